/*
 * Builds the FAQ list by pairing each entry of the v9_questions array with the answer at the same
 * index, then hands the items to V9FaqAdapter.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9ActivityFaqBinding;
import com.lanvaro.driving.ui.adapter.V9FaqAdapter;
import com.lanvaro.driving.ui.bean.V9FaqItem;

import java.util.ArrayList;
import java.util.List;

public class V9FaqActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V9ActivityFaqBinding binding = V9ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(v -> finish());

        String[] question = getResources().getStringArray(R.array.v9_questions);
        String[] answer = getResources().getStringArray(R.array.v9_answers);
        List<V9FaqItem> items = new ArrayList<>();
        // The answers array must have at least as many entries as the questions array, or
        // answer[i] throws. Only the first two items get true as the third constructor argument.
        for (int i=0; i<question.length; i++) {
            V9FaqItem item = new V9FaqItem(question[i], answer[i], i < 2);
            items.add(item);
        }
        V9FaqAdapter adapter = new V9FaqAdapter(items);
        binding.rvItem.setAdapter(adapter);
    }
}

package com.lanvaro.v10.ui.activity;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.v10.databinding.V10ActivitySupportGamesBinding;
import com.lanvaro.v10.ui.adapter.SupportPlatformAdapter;

/**
 * Supported games, grouped by platform in expandable cards.
 */
public class V10SupportActivity extends AppCompatActivity {
    private V10ActivitySupportGamesBinding binding;
    /**
     * Clips each platform card to 10 dp rounded corners.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    DimensUtil.getDpUnit(view.getContext(), 10));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivitySupportGamesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.rvPlatform.setAdapter(new SupportPlatformAdapter(provider));
    }
}

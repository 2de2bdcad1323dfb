/*
 * Settings list screen built from V9SettingsAdapter and a divider decoration. A tap on row 5 opens
 * the instructions and a tap on row 6 opens the FAQ. While the screen is started, a ConnStateEvent
 * with state 0 redraws row 4.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.databinding.V9ActivitySettingsBinding;
import com.lanvaro.driving.device.v9.ConnStateEvent;
import com.lanvaro.driving.ui.adapter.V9SettingsAdapter;
import com.lanvaro.driving.ui.widget.V9SettingsDivide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class V9SettingsActivity extends BaseActivity {

    private V9ActivitySettingsBinding binding;
    private V9SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        initView();
    }

    private void initView() {
        adapter = new V9SettingsAdapter();
        // Only positions 5 and 6 start another screen; taps on any other row are ignored here.
        adapter.setCallback(position -> {
            if (position == 5) {//使用说明
                startActivity(new Intent(this, V9InstructionActivity.class));
            } else if (position == 6) {//FAQ
                startActivity(new Intent(this, V9FaqActivity.class));
            }
        });
        binding.rvItem.setAdapter(adapter);

        // The listener only defers to the default behaviour, so it never intercepts touches.
        binding.rvItem.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        binding.rvItem.addItemDecoration(new V9SettingsDivide(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is matched by unregister in onStop, so events arrive only while
        // the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(ConnStateEvent event) {
        // Only state 0 is handled, and it redraws row 4 alone instead of the whole list.
        if (event.state == 0) {
            adapter.notifyItemChanged(4);
        }
    }
}

/*
 * Shows a settings list whose row texts come from a lambda keyed by row index: app name, app
 * version, phone model, Android version, and the device firmware version or a disconnected notice.
 * Taps on rows 5 and 6 open the instruction and FAQ screens. While visible the screen listens for
 * ConnStateEvent and refreshes row 4 when the state is 0, so the firmware row follows the
 * connection.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9ActivitySettingsBinding;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.device.v9.ConnStateEvent;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.ui.adapter.V9Gen2SettingsAdapter;
import com.lanvaro.driving.ui.widget.V9SettingsDivide;
import com.lanvaro.lib.util.AppInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V9Gen2SettingsActivity extends BaseActivity {

    private V9ActivitySettingsBinding binding;
    private V9Gen2SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        initView();
    }


    private void initView() {
        // The first lambda supplies the text for each row key; any key outside 0 to 4 gets an
        // empty string.
        adapter = new V9Gen2SettingsAdapter(key -> {
            switch (key) {
                case 0:
                    return getString(R.string.app_name);
                case 1:
                    return getString(R.string.v9_settings_version, AppInfo.getVersionName(this));
                case 2:
                    return AppInfo.getSystemModel();
                case 3:
                    return getString(R.string.v9_settings_android_version, AppInfo.getSystemVersion());
                case 4:
                    if (Array_V9.get().isConnected()) {
                        DeviceState state = Array_V9.get().getDeviceState();
                        // The firmware version is built from the device state, so major 1 and
                        // minor 3 give "1.3" inside the v9_settings_version string.
                        return getString(R.string.v9_settings_version, state.majorVer + "." + state.minorVer);
                    } else {
                        return getString(R.string.v9_settings_disconnected);
                    }
                default:
                    return "";
            }
        }, pos -> {
            switch (pos) {
                case 5://操作说明
                    startActivity(new Intent(this, V9Gen2InstructionActivity.class));
                    break;
                case 6://常见问题
                    startActivity(new Intent(this, V9FaqActivity.class));
                    break;
            }
        });
        binding.rvItem.setAdapter(adapter);
        binding.rvItem.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Defers to the default implementation, which intercepts no touch.
                return super.onInterceptTouchEvent(rv, e);
            }
        });

        binding.rvItem.addItemDecoration(new V9SettingsDivide(this));
    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(ConnStateEvent event) {
        // Only state 0 refreshes row 4, which then re-checks isConnected and redraws the firmware
        // text.
        if (event.state == 0) {
            adapter.notifyItemChanged(4);
        }
    }
}

/*
 * Shows live readings from the device in Wheel_V9.instance while this screen is visible. onStart
 * registers for events, sizes the angle bar from the device profile and turns test mode on, and
 * onStop undoes both steps. Each V9TestEvent posted on the default EventBus reaches onTestEvent on
 * the main thread. That method copies the event's TestData into four progress bars and three
 * pressure maps.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import com.lanvaro.driving.databinding.V9ActivityTestBinding;
import com.lanvaro.driving.device.v9.TestData;
import com.lanvaro.driving.device.v9.V9TestEvent;
import com.lanvaro.driving.device.v9.Wheel_V9;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V9TestActivity extends BaseActivity {
    private V9ActivityTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // The bar's maximum is taken from the device profile before test mode starts, so incoming
        // angle readings are scaled against it.
        binding.psbAngle.setMax(Wheel_V9.instance.getDeviceProfile().getAngle());
        Wheel_V9.instance.toggleTestMode(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart and onStop pair up, so test mode is on only while the activity is started.
        Wheel_V9.instance.toggleTestMode(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(V9TestEvent event) {
        TestData data = event.testData;
        binding.psbAngle.setValue(data.getAngle());
        binding.psbClutch.setValue(data.getClutch());
        binding.psbBrake.setValue(data.getBrake());
        binding.psbAcc.setValue(data.getAcc());
        // All three maps are given the same press array.
        binding.mapWheel.setPressArray(data.getPressArray());
        binding.mapPedal.setPressArray(data.getPressArray());
        binding.mapLever.setPressArray(data.getPressArray());
    }
}

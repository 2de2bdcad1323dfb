/*
 * Shows live input from the V10 wheel. onStart registers for events, loads the device profile's
 * angle limit and keymap into the views and turns test mode on, and onStop turns test mode off
 * again. Each V10TestEvent moves the angle, clutch, brake and accelerator sliders and passes the
 * same pressed-key array to all three mapping views.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import com.lanvaro.driving.databinding.V10ActivityTestV2Binding;
import com.lanvaro.driving.device.v10.V10TestData;
import com.lanvaro.driving.device.v10.V10TestEvent;
import com.lanvaro.driving.device.v10.Wheel_V10;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V10TestActivity extends BaseActivity {

    private V10ActivityTestV2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityTestV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(v -> finish());
        // The mapping views are disabled here; on this screen they only receive the pressed-key
        // array.
        binding.mapWheel.setEnabled(false);
        binding.mapPedal.setEnabled(false);
        binding.mapLever.setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Reloaded on every start, so the angle limit and keymap reflect the device profile as it
        // is on return.
        binding.psbAngle.setMax(Wheel_V10.instance.getDeviceProfile().getAngle());
        binding.mapWheel.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
        binding.mapPedal.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
        binding.mapLever.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
        // Test mode is enabled only after registering, so the first test events already have a
        // subscriber.
        Wheel_V10.instance.toggleTestMode(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Wheel_V10.instance.toggleTestMode(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(V10TestEvent event) {
        V10TestData data = event.testData;
        binding.psbAngle.setValue(data.getAngle());
        binding.psbClutch.setProgress(data.getClutch());
        binding.psbBrake.setProgress(data.getBrake());
        binding.psbAcc.setProgress(data.getAcc());

        binding.mapWheel.setPressArray(data.getPressArray());
        binding.mapPedal.setPressArray(data.getPressArray());
        binding.mapLever.setPressArray(data.getPressArray());
    }
}

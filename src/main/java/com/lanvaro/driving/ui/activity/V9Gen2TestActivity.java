/*
 * Live test screen for the connected device. onCreate sets the three mapping views from the
 * device's current mode and keymap. onStart registers for events and turns the device's test mode
 * on; onStop turns it off and unregisters, so test mode runs only while the screen is visible.
 * Each V9TestEvent redraws the angle, clutch, brake and accelerator bars and the pressed keys, and
 * in mode 1 also the console buttons.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import com.lanvaro.driving.databinding.V9Gen2ActivityTestBinding;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.device.v9.DeviceProfile;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.TestData;
import com.lanvaro.driving.device.v9.V9TestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V9Gen2TestActivity extends BaseActivity {

    private V9Gen2ActivityTestBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9Gen2ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Profile and mode are read once here, so a mode change during the test is not reflected
        // in the mapping views.
        DeviceProfile profile = Array_V9.get().getDeviceProfile();
        int mode = Array_V9.get().getDeviceState().mode;
        binding.mapWheel.setMode(mode);
        binding.mapPedal.setMode(mode);
        binding.mapLever.setMode(mode);
        binding.mapWheel.setKeymap(profile.getKeymap());
        binding.mapPedal.setKeymap(profile.getKeymap());
        binding.mapLever.setKeymap(profile.getKeymap());

        binding.imgBack.setOnClickListener(v -> finish());

        if (Array_V9.model == 15) {
            binding.mapWheel.setV900Gen2();
            binding.mapPedal.setV900Gen2();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        DeviceProfile profile = Array_V9.get().getDeviceProfile();
        // The angle bar's maximum is the profile's angle, refreshed on each start.
        binding.psbAngle.setMax(profile.getAngle());

        // Enabled after registering so the first test events already reach onTestEvent.
        Array_V9.get().toggleTestMode(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Test mode is turned off before unregistering, the reverse of onStart.
        Array_V9.get().toggleTestMode(false);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(V9TestEvent event) {
        TestData testData = event.testData;

        binding.psbAngle.setValue(testData.getAngle());
        binding.psbClutch.setValue(testData.getClutch());
        binding.psbBrake.setValue(testData.getBrake());
        binding.psbAcc.setValue(testData.getAcc());

        // The same press array goes to all three views; each shows the keys it contains.
        binding.mapWheel.setPressArray(testData.getPressArray());
        binding.mapPedal.setPressArray(testData.getPressArray());
        binding.mapLever.setPressArray(testData.getPressArray());

        DeviceState state = Array_V9.get().getDeviceState();
        // The mode is read from the device state on every event. Console button indices 0 to 31
        // feed the views in order, without indices 24 and 25.
        if (state.mode == 1) {
            binding.vStart.setPressDown(testData.console_buttons[0]);

            binding.vT5.setPressDown(testData.console_buttons[1]);

            // E buttons ///////////////////////////////////////////////
            binding.vE2.setDownPressed(testData.console_buttons[2]);
            binding.vE2.setRightPressed(testData.console_buttons[3]);
            binding.vE2.setLeftPressed(testData.console_buttons[4]);

            binding.vE1.setDownPressed(testData.console_buttons[5]);
            binding.vE1.setRightPressed(testData.console_buttons[6]);
            binding.vE1.setLeftPressed(testData.console_buttons[7]);

            // B buttons /////////////////////////////////////////////////
            binding.vB8.setPressDown(testData.console_buttons[8]);
            binding.vB7.setPressDown(testData.console_buttons[9]);
            binding.vB6.setPressDown(testData.console_buttons[10]);

            binding.vB5.setPressDown(testData.console_buttons[11]);
            binding.vB4.setPressDown(testData.console_buttons[12]);
            binding.vB3.setPressDown(testData.console_buttons[13]);

            binding.vB2.setPressDown(testData.console_buttons[14]);
            binding.vB1.setPressDown(testData.console_buttons[15]);

            // T3 T2 T1 buttons /////////////////////////////////////////////////
            binding.vT3.setDownPressed(testData.console_buttons[16]);
            binding.vT3.setUpPressed(testData.console_buttons[17]);

            binding.vT2.setDownPressed(testData.console_buttons[18]);
            binding.vT2.setUpPressed(testData.console_buttons[19]);

            binding.vT1.setDownPressed(testData.console_buttons[20]);
            binding.vT1.setUpPressed(testData.console_buttons[21]);

            // B9 B10 buttons ///////////////////////////////////////////////////
            binding.vB10.setPressDown(testData.console_buttons[22]);
            binding.vB9.setPressDown(testData.console_buttons[23]);

            // ST buttons ///////////////////////////////////////////////////////
            binding.vStick.setUpPressed(testData.console_buttons[26]);
            binding.vStick.setRightPressed(testData.console_buttons[27]);
            binding.vStick.setDownPressed(testData.console_buttons[28]);
            binding.vStick.setLeftPressed(testData.console_buttons[29]);

            // T4 /////////////////////////////////////////////////////////
            binding.vT4.setDownPressed(testData.console_buttons[30]);
            binding.vT4.setUpPressed(testData.console_buttons[31]);
        }
    }

}

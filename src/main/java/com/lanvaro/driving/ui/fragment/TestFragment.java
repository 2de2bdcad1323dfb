/*
 * Shows live device input while test mode is on: a wheel angle bar, three pedal bars on a 0 to 255
 * scale, and mapping views that mark pressed buttons. Test mode is switched on only while the
 * fragment is both started and not hidden, and off otherwise. processVisible makes that choice
 * from the running flag (set in onStart and onStop) and the hidden flag (set in onHiddenChanged).
 * The observer, subscribed over the same span, fills the bars on TestTransfer and refreshes
 * presses and keymaps on ReadProfile.
 */
package com.lanvaro.driving.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.DeviceAction;
import com.lanvaro.driving.device.DeviceClient;
import com.lanvaro.driving.device.DeviceObserver;
import com.lanvaro.driving.device.IDeviceObserver;
import com.lanvaro.driving.device.TestData;
import com.lanvaro.driving.device.V10Device;
import com.lanvaro.driving.device.property.DeviceProfile;
import com.lanvaro.driving.ui.widget.AngleSeekBar;
import com.lanvaro.driving.ui.widget.LeverMappingView;
import com.lanvaro.driving.ui.widget.PedalMappingView;
import com.lanvaro.driving.ui.widget.ProgressSeekBar;
import com.lanvaro.driving.ui.widget.WheelMappingView;

public class TestFragment extends BaseFragment {

    private AngleSeekBar psb_angle;
    private ProgressSeekBar psb_clutch;
    private ProgressSeekBar psb_brake;
    private ProgressSeekBar psb_acc;
    private WheelMappingView map_wheel;
    private PedalMappingView map_pedal;
    private LeverMappingView map_lever;

    private boolean hidden = false;
    private boolean running = false;

    @Override
    int getLayoutRes() {
        return R.layout.fragment_test;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        psb_angle = view.findViewById(R.id.psb_angle);
        psb_clutch = view.findViewById(R.id.psb_clutch);
        // The pedal bars are display-only and show raw values from 0 to 255.
        psb_clutch.setMax(255);
        psb_clutch.setDraggable(false);
        psb_brake = view.findViewById(R.id.psb_brake);
        psb_brake.setMax(255);
        psb_brake.setDraggable(false);
        psb_acc = view.findViewById(R.id.psb_acc);
        psb_acc.setMax(255);
        psb_acc.setDraggable(false);
        map_wheel = view.findViewById(R.id.map_wheel);
        map_pedal = view.findViewById(R.id.map_pedal);
        map_lever = view.findViewById(R.id.map_lever);
        // Views are filled here only when a device and its profile both exist; otherwise they wait
        // for observer events.
        if (DeviceClient.getInstance().getDevice() != null) {
            if(DeviceClient.getInstance().getDevice().getDeviceProfile()!=null){
                V10Device device = DeviceClient.getInstance().getDevice();
                DeviceProfile profile = device.getDeviceProfile();
                map_wheel.setPresses(device.getTestData().getPressMap());
                map_wheel.setKeymap(profile.getKeymap());
                map_pedal.setPresses(device.getTestData().getPressMap());
                map_pedal.setKeymap(profile.getKeymap());
                map_lever.setPresses(device.getTestData().getPressMap());
                map_lever.setKeymap(profile.getKeymap());
            }
        }
    }

    private IDeviceObserver observer = new DeviceObserver() {

        @Override
        public void onActionComplete(DeviceAction action) {
            V10Device device = DeviceClient.getInstance().getDevice();
            if (device == null) return;
            DeviceProfile profile = device.getDeviceProfile();
            TestData testData = device.getTestData();
            // Cases fall through: TestTransfer also refreshes presses and redraws, and ReadProfile
            // also redraws.
            switch (action) {
                case TestTransfer:
                    psb_angle.setProgress(testData.getAngle());
                    psb_clutch.setProgress(testData.getClutch());
                    psb_brake.setProgress(testData.getBrake());
                    psb_acc.setProgress(testData.getAcc());
                case ReadProfile:
                    map_wheel.setPresses(testData.getPressMap());
                    // The profile may still be null, so keymaps are set only when it exists, while
                    // presses are always set.
                    if (profile != null) map_wheel.setKeymap(profile.getKeymap());
                    map_pedal.setPresses(testData.getPressMap());
                    if (profile != null) map_pedal.setKeymap(profile.getKeymap());
                    map_lever.setPresses(testData.getPressMap());
                    if (profile != null) map_lever.setKeymap(profile.getKeymap());
                case UpdateMapping:
                    map_wheel.invalidate();
                    map_pedal.invalidate();
                    map_lever.invalidate();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        DeviceClient.getInstance().subscribe(observer);
        // running is set before processVisible so the visibility check sees the new value.
        running = true;
        processVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceClient.getInstance().unsubscribe(observer);
        running = false;
        processVisible();
    }

    /**
     * Test mode turns on only when the fragment is started and not hidden; e.g. hiding it while
     * started switches test mode off, and showing it again switches it back on.
     */
    private void processVisible() {
        if (running && !hidden) onVisible();
        else onInvisible();
    }

    private void onVisible() {
        if (DeviceClient.getInstance().isWritable()) {
            DeviceClient.getInstance().getDevice().switchTestMode(true);
            if (DeviceClient.getInstance().getDevice().getDeviceProfile() != null) {
                // The angle bar's range is re-read from the profile each time the fragment becomes
                // visible.
                psb_angle.setMaxValue(DeviceClient.getInstance().getDevice().getDeviceProfile().getAngle());
            }
        }
    }

    private void onInvisible() {
        if (DeviceClient.getInstance().isWritable()) {
            // Called on every stop or hide while writable, even if test mode was never switched
            // on.
            DeviceClient.getInstance().getDevice().switchTestMode(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so a later onStart or onStop also respects the hidden flag.
        this.hidden = hidden;
        processVisible();
    }

}

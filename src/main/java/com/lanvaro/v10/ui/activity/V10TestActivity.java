/*
 * Live input test screen for the V10 wheel: while in the foreground it switches the device into
 * test mode and mirrors each incoming test sample onto angle, pedal and key-map widgets. The
 * EventBus registration spans onStart to onStop, and test mode spans onResume to onPause, so test
 * mode is switched off whenever the screen loses the foreground. Each V10TestEvent refreshes all
 * widgets on the main thread. A V10ChangeEvent only matters when it reports an angle change, which
 * rescales the angle bar.
 */
package com.lanvaro.v10.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.v10.databinding.V10ActivityTestBinding;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.TestData;
import com.lanvaro.v10.device.Wheel_V10;
import com.lanvaro.v10.device.event.V10ChangeEvent;
import com.lanvaro.v10.device.event.V10TestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class V10TestActivity extends AppCompatActivity {
    private V10ActivityTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 返回按钮
        binding.imgBack.setOnClickListener(v -> finish());

        // The key maps are disabled here; their contents come only from setKeymap in onStart and
        // setPressArray in onTestEvent.
        binding.mapWheel.setEnabled(false);
        binding.mapPedal.setEnabled(false);
        binding.mapLever.setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // The maximum angle and keymap are read from the device profile each time the screen
        // starts, so changes made while it was stopped are picked up; all three maps share the
        // same keymap.
        DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
        binding.psbAngle.setMax(profile.getAngle());
        binding.mapWheel.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
        binding.mapPedal.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
        binding.mapLever.setKeymap(Wheel_V10.instance.getDeviceProfile().getKeymap());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启测试模式
        Wheel_V10.instance.toggleTestMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 关闭测试模式
        Wheel_V10.instance.toggleTestMode(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN makes the bus deliver on the UI thread, so views can be updated directly
     * even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(V10TestEvent event) {
        TestData data = event.testData;
        binding.psbAngle.setValue(data.getAngle());
        binding.psbClutch.setProgress(data.getClutch());
        binding.psbBrake.setProgress(data.getBrake());
        binding.psbAcc.setProgress(data.getAcc());
        // One press array feeds all three maps, each of which was given the same keymap in
        // onStart.
        binding.mapWheel.setPressArray(data.getPressArray());
        binding.mapPedal.setPressArray(data.getPressArray());
        binding.mapLever.setPressArray(data.getPressArray());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangedEvent(V10ChangeEvent event) {
        // Other change types are ignored; an angle change resets the bar's maximum so its range
        // matches the profile's current angle.
        if (event.type == V10ChangeEvent.TYPE_ANGLE) {
            Timber.d("角度更新");
            DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
            binding.psbAngle.setMax(profile.getAngle());
        }
    }
}

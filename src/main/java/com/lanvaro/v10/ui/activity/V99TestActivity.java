/*
 * Live input test screen for the V99 wheel that draws each incoming test sample on an angle bar,
 * three pedal bars and three key maps. EventBus registration spans onStart to onStop, while the
 * wheel's test mode spans onResume to onPause, so the two windows are not identical. The maximum
 * angle and the keymaps come from the wheel's device profile at start, and the angle limit is
 * reloaded when the wheel reports an angle change.
 */
package com.lanvaro.v10.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.v10.databinding.V10ActivityTestBinding;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.TestData;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.device.event.V10ChangeEvent;
import com.lanvaro.v10.device.event.V10TestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class V99TestActivity extends AppCompatActivity {

	private V10ActivityTestBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = V10ActivityTestBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.imgBack.setOnClickListener(v -> finish());
		// The three key maps are disabled here and are only driven by press arrays from test
		// events.
		binding.mapWheel.setEnabled(false);
		binding.mapPedal.setEnabled(false);
		binding.mapLever.setEnabled(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
		// Re-read on every start, so a profile change made while the screen was stopped is picked
		// up on return.
		binding.psbAngle.setMax(Wheel_V99.instance.getDeviceProfile().getAngle());
		binding.mapWheel.setKeymap(Wheel_V99.instance.getDeviceProfile().getKeymap());
		binding.mapPedal.setKeymap(Wheel_V99.instance.getDeviceProfile().getKeymap());
		binding.mapLever.setKeymap(Wheel_V99.instance.getDeviceProfile().getKeymap());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Wheel_V99.instance.toggleTestMode(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Wheel_V99.instance.toggleTestMode(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * No threadMode is set, so EventBus delivers this on whichever thread posts the event.
	 */
	@Subscribe
	public void onTestEvent(V10TestEvent event) {
		TestData data = event.testData;
		binding.psbAngle.setValue(data.getAngle());
		binding.psbClutch.setProgress(data.getClutch());
		binding.psbBrake.setProgress(data.getBrake());
		binding.psbAcc.setProgress(data.getAcc());
		// The same press array goes to all three maps, each of which received the same keymap in
		// onStart.
		binding.mapWheel.setPressArray(data.getPressArray());
		binding.mapPedal.setPressArray(data.getPressArray());
		binding.mapLever.setPressArray(data.getPressArray());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceChangedEvent(V10ChangeEvent event) {
		// Only change type 6 is handled; every other type falls through the switch with no effect.
		switch (event.type) {
			// wheel angle changed
			case 6:
				Timber.d("角度更新");
				DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
				binding.psbAngle.setMax(profile.getAngle());
				break;
		}
	}
}

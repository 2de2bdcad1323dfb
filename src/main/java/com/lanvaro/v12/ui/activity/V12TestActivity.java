/*
 * Shows live input readings from the wheel device for one component, chosen by an int extra: 0
 * panel, 1 pedal, 2 lever, 3 angle. onCreate reads the extra and then sets up the views. onResume
 * registers on the EventBus and switches the device into test mode; onPause undoes both. Each
 * DevTestEvent reads the shared TestData from the Array_V12 singleton. Event number 1 redraws the
 * panel map; number 2 updates the angle, the three pedal percentages and the pedal and lever maps.
 */
package com.lanvaro.v12.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvaro.v12.R;
import com.lanvaro.v12.databinding.V12ActivityTestBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.TestData;
import com.lanvaro.v12.event.DevTestEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V12TestActivity extends BaseBindingActivity<V12ActivityTestBinding> {

    /**
     * Component index from the intent; a missing extra gives 0, so the panel block is shown.
     */
    private int die;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
        initView();
    }

    private void getExtra() {
        die = getIntent().getIntExtra("component", 0);
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());

        SparseIntArray sparseIntArray = Array_V12.get().getDeviceProfile().getKeymap();
        binding.mapPanel.setKeymap(sparseIntArray);
        binding.mapPedal.setKeymap(sparseIntArray);
        binding.mapLever.setKeymap(sparseIntArray);

        // These views are only updated from onDevTestEvent below.
        binding.mapPedal.setEnabled(false);
        binding.mapLever.setEnabled(false);
        binding.vAccSlider.setEnabled(false);
        binding.vBrakeSlider.setEnabled(false);
        binding.vClutchSlider.setEnabled(false);

        // Exactly one block is visible for values 0–3; any other value hides all four.
        binding.blockPanel.setVisibility(die == 0 ? View.VISIBLE : View.GONE);
        binding.blockAngle.setVisibility(die == 3 ? View.VISIBLE : View.GONE);
        binding.blockPedal.setVisibility(die == 1 ? View.VISIBLE : View.GONE);
        binding.blockLever.setVisibility(die == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Panel uses test mode 0; pedal, lever and angle all use mode 1.
        Array_V12.get().enterTestMode(die == 0 ? 0 : 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Array_V12.get().exitTestMode();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevTestEvent(DevTestEvent event) {
        TestData testData = Array_V12.get().getTestData();
        if (event.num == 1) {
            binding.mapPanel.setPressArray(testData.getPressArray());
            // Top paddles are scaled by 255 and bottom paddles by 65535 to give a 0–1 fraction.
            binding.mapPanel.setLeftTopPaddleValue(testData.getLeft_top_paddle() / 255f);
            binding.mapPanel.setRightTopPaddleValue(testData.getRight_top_paddle() / 255f);
            binding.mapPanel.setLeftBottomPaddleValue(testData.getLeft_down_paddle() / 65535f);
            binding.mapPanel.setRightBottomPaddleValue(testData.getRight_down_paddle() / 65535f);
            // Stick is centred at raw 128: X raw 0 → -1, 128 → 0, 256 → 1; Y is inverted, so raw 0
            // → +1.
            binding.mapPanel.setStickValue(testData.getLx() / 128F - 1, 1 - testData.getLy() / 128F);
            binding.mapPanel.invalidate();
            // Press bits 41/42 turn the left knob one way or the other, and 44/45 do the same for
            // the right knob.
            if (testData.getPressArray().get(41)) {
                binding.mapPanel.turnLeftKnob(true);
            }
            if (testData.getPressArray().get(42)) {
                binding.mapPanel.turnLeftKnob(false);
            }
            if (testData.getPressArray().get(44)) {
                binding.mapPanel.turnRightKnob(true);
            }
            if (testData.getPressArray().get(45)) {
                binding.mapPanel.turnRightKnob(false);
            }
        }
        if (event.num == 2) {
            int maxAngle = Array_V12.get().getDeviceProfile().getAngle();
            int rawAngle = testData.getAngle();
            float angle = 0;
            // Readings within ±256 of the centre 32768 count as 0. Outside that band the offset is
            // divided by 32512 and rounded away from zero to 2 decimals. For example, raw 49280
            // gives (49280-33024)/32512 = 0.50, raw 65535 gives 0.99997 → 1.00, and raw 0 gives
            // -32512/32512 = -1.00.
            int diff = rawAngle - 32768;
            if (diff > 256) {
                BigDecimal value = new BigDecimal(rawAngle - 33024).divide(new BigDecimal(32512), 2, BigDecimal.ROUND_UP);
                angle = value.floatValue();
            }
            if (diff < -256) {
                BigDecimal value = new BigDecimal(rawAngle - 32512).divide(new BigDecimal(32512), 2, BigDecimal.ROUND_UP);
                angle = value.floatValue();
            }
            // Degrees are half the profile's max angle times the fraction; maxAngle 900 with 0.5
            // shows 225. The text uses the absolute value, while the rotation keeps the sign.
            binding.tvAngleValue.setText(getString(R.string.v12_test_angle_value, Math.abs((int) (maxAngle / 2f * angle))));
            binding.imgAngle.setRotation(maxAngle / 2f * angle);
            binding.vAngleSlider.setValue(angle);

            int accPercent = testData.getAcc();
            // Raw 0–65535 maps to 0–100, truncated; raw 32768 gives 50.0007 → 50. Brake and clutch
            // below use the same scaling.
            int acc = (int) (100f * accPercent / 65535);
            binding.tvAccValue.setText(getString(R.string.v12_params_percent, acc));
            binding.vAccSlider.setProgress(acc);

            int brakePercent = testData.getBrake();
            int brake = (int) (100f * brakePercent / 65535);
            binding.tvBrakeValue.setText(getString(R.string.v12_params_percent, brake));
            binding.vBrakeSlider.setProgress(brake);

            int clutchPercent = testData.getClutch();
            int clutch = (int) (100f * clutchPercent / 65535);
            binding.tvClutchValue.setText(getString(R.string.v12_params_percent, clutch));
            binding.vClutchSlider.setProgress(clutch);

            binding.mapPedal.setPressArray(testData.getPressArray());
            binding.mapLever.setPressArray(testData.getPressArray());
        }
    }

    /**
     * Launches this screen with the component index stored under the "component" extra read by
     * getExtra.
     */
    public static void startActivity(Context context, int die) {
        Intent intent = new Intent(context, V12TestActivity.class);
        intent.putExtra("component", die);
        context.startActivity(intent);
    }
}

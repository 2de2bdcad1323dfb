/*
 * Live test view for a single component, chosen by the "component" extra: 0 shows the panel block,
 * 1 the pedal block, 2 the lever block and 3 the angle block. The profile keymap is handed to the
 * three map views. Test mode is entered in onResume (argument 0 for the panel, 1 otherwise) and
 * left in onPause. Each DevTestEvent reads the shared TestData: num 1 updates the panel's buttons,
 * paddles, stick and knobs, and num 2 updates the wheel angle, the pedal percentages and the pedal
 * and lever key states.
 */
package com.lanvaro.v12.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvaro.v12.R;
import com.lanvaro.v12.databinding.V12ActivityTestDdmBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.TestData;
import com.lanvaro.v12.event.DevTestEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DdmTestActivity extends BaseBindingActivity<V12ActivityTestDdmBinding> {

    /**
     * Defaults to 0, the panel, when the extra is absent.
     */
    private int component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
        initView();
    }

    private void getExtra() {
        component = getIntent().getIntExtra("component", 0);
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());

        // The same keymap object goes to all three map views. The pedal and lever maps and all
        // three sliders are disabled, so they only display values.
        SparseIntArray map = Array_V12.get().getDeviceProfile().getKeymap();
        binding.mapPanel.setKeymap(map);
        binding.mapPedal.setKeymap(map);
        binding.mapLever.setKeymap(map);
        binding.mapPedal.setEnabled(false);
        binding.mapLever.setEnabled(false);

        binding.vAccSlider.setEnabled(false);
        binding.vBrakeSlider.setEnabled(false);
        binding.vClutchSlider.setEnabled(false);
        binding.blockPanel.setVisibility(component == 0 ? View.VISIBLE : View.GONE);
        binding.blockAngle.setVisibility(component == 3 ? View.VISIBLE : View.GONE);
        binding.blockPedal.setVisibility(component == 1 ? View.VISIBLE : View.GONE);
        binding.blockLever.setVisibility(component == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Always paired with exitTestMode in onPause, so the device leaves test mode whenever the
        // screen is not in the foreground.
        Array_V12.get().enterTestMode(component == 0 ? 0 : 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Array_V12.get().exitTestMode();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevTestEvent(DevTestEvent event) {
        TestData data = Array_V12.get().getTestData();
        if (event.num == 1) {
            binding.mapPanel.setPressArray(data.getPressArray());

            // Top paddles are scaled by 255 and bottom paddles by 65535, both to the 0–1 range.
            binding.mapPanel.setLeftTopPaddleValue(data.getLeft_top_paddle() / 255f);
            binding.mapPanel.setRightTopPaddleValue(data.getRight_top_paddle() / 255f);
            binding.mapPanel.setLeftBottomPaddleValue(data.getLeft_down_paddle() / 65535f);
            binding.mapPanel.setRightBottomPaddleValue(data.getRight_down_paddle() / 65535f);
            // Stick axes are centred on 128: lx 0 gives -1, 128 gives 0 and 255 gives about 0.99.
            // Y is inverted, so ly 0 gives +1.
            binding.mapPanel.setStickValue(data.getLx() / 128f - 1, 1 - data.getLy() / 128f);
            binding.mapPanel.invalidate();

            // Bits 41/42 turn the left knob and bits 44/45 the right one. If both bits of a pair
            // are set, both calls run in that order.
            if (data.getPressArray().get(41))
                binding.mapPanel.turnLeftKnob(true);
            if (data.getPressArray().get(42))
                binding.mapPanel.turnLeftKnob(false);
            if (data.getPressArray().get(44))
                binding.mapPanel.turnRightKnob(true);
            if (data.getPressArray().get(45))
                binding.mapPanel.turnRightKnob(false);
        }

        if (event.num == 2) {
            float angle = 0;
            int maxAngle = Array_V12.get().getDeviceProfile().getAngle();
            int effectiveAngle = data.getAngle();
            // Signed offset from the centre value 32768. On the positive side the dead band edge
            // 33024 is subtracted before dividing by 32512, rounding away from zero to 2 places.
            // For example, 49280 gives 16256/32512 = 0.50, and 65535 gives 1.00.
            int logicalAngle = effectiveAngle - 32768;

            // Values within 256 of the centre (32768) count as zero
            if (logicalAngle > 128 * 2)
                angle = new BigDecimal(effectiveAngle - 33024).divide(new BigDecimal(65024 / 2), 2, BigDecimal.ROUND_UP).floatValue();

            // The negative side subtracts 32512, the lower dead band edge, so a raw 0 gives
            // -32512/32512 = -1.00.
            if (logicalAngle < -128 * 2)
                angle = new BigDecimal(effectiveAngle - 32512).divide(new BigDecimal(65024 / 2), 2, BigDecimal.ROUND_UP).floatValue();

            // angle in -1..1 times half the profile angle gives degrees. For example, 0.50 with
            // 900 gives 225. The text shows the absolute value, while the rotation keeps the sign.
            binding.tvAngleValue.setText(getString(R.string.v12_test_angle_value, Math.abs((int) (angle * (maxAngle / 2f)))));
            binding.imgAngle.setRotation((angle * (maxAngle / 2f)));
            binding.vAngleSlider.setValue(angle);

            // Raw pedal values 0–65535 become truncated percentages. For example, 32768 gives 50.
            int acc = (int) (data.getAcc() * 100f / 65535f);
            binding.tvAccValue.setText(getString(R.string.v12_params_percent, acc));
            binding.vAccSlider.setProgress(acc);

            int brake = (int) (data.getBrake() * 100f / 65535f);
            binding.tvBrakeValue.setText(getString(R.string.v12_params_percent, brake));
            binding.vBrakeSlider.setProgress(brake);

            int clutch = (int) (data.getClutch() * 100f / 65535f);
            binding.tvClutchValue.setText(getString(R.string.v12_params_percent, clutch));
            binding.vClutchSlider.setProgress(clutch);

            binding.mapPedal.setPressArray(data.getPressArray());
            binding.mapLever.setPressArray(data.getPressArray());
        }
    }

    public static void startActivity(Context context, int component) {
        Intent intent = new Intent(context, DdmTestActivity.class);
        intent.putExtra("component", component);
        context.startActivity(intent);
    }
}

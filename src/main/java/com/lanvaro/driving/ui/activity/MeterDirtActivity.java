package com.lanvaro.driving.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.databinding.ActivityMeterDirtBinding;
import com.lanvaro.driving.ui.bean.DirtTelemetry;
import com.lanvaro.driving.util.TelemetryReceiver;

/**
 * Dashboard of the rally game: listens on the telemetry port while shown and shows speed as three
 * digit images, the gear image, the rpm needle and the rpm LEDs.
 */
public class MeterDirtActivity extends AppCompatActivity {
    /**
     * Needle angle at 0 rpm and the sweep up to max rpm, in degrees.
     */
    static final float POINTER_START = -120f;
    static final float POINTER_SWEEP = 240f;
    private static final int[] DIGITS = {
            R.drawable.meter_digit_0, R.drawable.meter_digit_1, R.drawable.meter_digit_2,
            R.drawable.meter_digit_3, R.drawable.meter_digit_4, R.drawable.meter_digit_5,
            R.drawable.meter_digit_6, R.drawable.meter_digit_7, R.drawable.meter_digit_8,
            R.drawable.meter_digit_9};
    /**
     * Indexed by gear: 0 neutral, then 1 to 9.
     */
    private static final int[] GEARS = {
            R.drawable.meter_gear_n, R.drawable.meter_gear_1, R.drawable.meter_gear_2,
            R.drawable.meter_gear_3, R.drawable.meter_gear_4, R.drawable.meter_gear_5,
            R.drawable.meter_gear_6, R.drawable.meter_gear_7, R.drawable.meter_gear_8,
            R.drawable.meter_gear_9};

    private ActivityMeterDirtBinding binding;
    private TelemetryReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeterDirtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(v -> finish());
        show(0, 0, 0, 0f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Packets are decoded on the receiver's thread; only the results reach the main thread.
        receiver = new TelemetryReceiver(Constants.TELEMETRY_PORT, (data, length) -> {
            DirtTelemetry telemetry = DirtTelemetry.parse(data, length);
            if (telemetry != null) {
                runOnUiThread(() -> show(telemetry.getSpeed(), telemetry.getGear(),
                        telemetry.getRpm(), telemetry.getRpmRatio()));
            }
        });
        receiver.start();
    }

    @Override
    protected void onStop() {
        receiver.close();
        super.onStop();
    }

    private void show(int speed, int gear, int rpm, float rpmRatio) {
        // Three digits: above 999 shows 999, and leading zeros are hidden.
        speed = Math.max(0, Math.min(999, speed));
        binding.imgHundredDigit.setImageResource(DIGITS[speed / 100]);
        binding.imgHundredDigit.setVisibility(speed >= 100 ? View.VISIBLE : View.INVISIBLE);
        binding.imgTenDigit.setImageResource(DIGITS[speed / 10 % 10]);
        binding.imgTenDigit.setVisibility(speed >= 10 ? View.VISIBLE : View.INVISIBLE);
        binding.imgSingleDigit.setImageResource(DIGITS[speed % 10]);
        binding.imgGearValue.setImageResource(gear < 0 || gear >= GEARS.length
                ? R.drawable.meter_gear_r : GEARS[gear]);
        binding.imgPointer.setRotation(POINTER_START + POINTER_SWEEP * rpmRatio);
        binding.vLed.setValue(rpmRatio);
        binding.tvData.setText(getString(R.string.meter_rpm, rpm));
    }
}

/*
 * Each onStart opens a new TelemetryReceiver on the shared telemetry port, and each onStop closes
 * it, so the port is held only while this dashboard is visible. Packets are parsed into
 * FrozaTelemetry on the receiver thread. Packets that parse rejects are dropped, and accepted ones
 * are posted to the main thread, where show writes every view. The needle uses the rally
 * dashboard's start and sweep angles, so both dials move alike.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.databinding.ActivityMeterFrozaBinding;
import com.lanvaro.driving.ui.bean.FrozaTelemetry;
import com.lanvaro.driving.util.TelemetryReceiver;

import java.util.Locale;

/**
 * Dashboard of the racing game: listens on the telemetry port while shown and shows speed, gear,
 * the rpm needle, the current lap and the current and best lap times.
 */
public class MeterFrozaActivity extends AppCompatActivity {
    private ActivityMeterFrozaBinding binding;
    private TelemetryReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeterFrozaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(v -> finish());
        // Until the first packet, the needle rests at the 0 rpm angle and the text views keep
        // their layout values.
        binding.imgPointer.setRotation(MeterDirtActivity.POINTER_START);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Packets are decoded on the receiver's thread; only the results reach the main thread.
        receiver = new TelemetryReceiver(Constants.TELEMETRY_PORT, (data, length) -> {
            FrozaTelemetry telemetry = FrozaTelemetry.parse(data, length);
            if (telemetry != null) {
                runOnUiThread(() -> show(telemetry));
            }
        });
        receiver.start();
    }

    @Override
    protected void onStop() {
        // The receiver is closed before super.onStop. close waits for the thread to leave, so a
        // screen opened next can bind the same port.
        receiver.close();
        super.onStop();
    }

    private void show(FrozaTelemetry telemetry) {
        binding.tvSpeed.setText(String.valueOf(telemetry.getSpeed()));
        int gear = telemetry.getGear();
        // parse turns gear byte 0 into -1, so any negative gear shows the reverse string. Other
        // gears show as plain numbers.
        binding.tvGear.setText(gear < 0 ? getString(R.string.meter_gear_reverse) : String.valueOf(gear));
        // Example: a ratio of 0.5 gives -120 + 240 × 0.5 = 0 degrees. getRpmRatio caps the ratio
        // at 1, so the needle stops at 120 degrees.
        binding.imgPointer.setRotation(MeterDirtActivity.POINTER_START
                + MeterDirtActivity.POINTER_SWEEP * telemetry.getRpmRatio());
        binding.tvCurrLapValue.setText(String.valueOf(telemetry.getLap()));
        binding.tvCurrLapTimeValue.setText(formatLapTime(telemetry.getCurrentLapTime()));
        binding.tvBestLapTimeValue.setText(formatLapTime(telemetry.getBestLapTime()));
    }

    /**
     * Seconds as m:ss.SSS.
     */
    private static String formatLapTime(float seconds) {
        // Rounding to whole milliseconds first makes all three parts come from one integer. For
        // example, 83.4567 s becomes 83457 ms and prints as 1:23.457. Locale.US keeps ASCII
        // digits.
        long millis = Math.round(seconds * 1000.0);
        return String.format(Locale.US, "%d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }
}

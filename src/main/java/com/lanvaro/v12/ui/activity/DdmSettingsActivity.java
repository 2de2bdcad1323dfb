/*
 * Shows a settings list whose rows take their text from app, system and device-state values, and
 * whose taps open dialogs, open the button screen or reset the device profile. Between onResume
 * and onPause the screen is registered with EventBus and asks the device for its state every 5
 * seconds; each DevUpdateEvent of type 1 then redraws the list, so the row text provider re-reads
 * the latest state. A DevConnEvent with state 0 starts the main action and closes this screen.
 * Before that it shows a calibration toast if calibration was finished while this instance was
 * alive.
 */
package com.lanvaro.v12.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.lanvaro.lib.util.AppInfo;
import com.lanvaro.v12.R;
import com.lanvaro.v12.databinding.V12ActivitySettingsDdmBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.device.V12State;
import com.lanvaro.v12.event.DevConnEvent;
import com.lanvaro.v12.event.DevUpdateEvent;
import com.lanvaro.v12.ui.adapter.DdmSettingsAdapter;
import com.lanvaro.v12.ui.bean.FanLevel;
import com.lanvaro.v12.ui.dialog.DdmCalibrateDialog;
import com.lanvaro.v12.ui.dialog.FanDialog;
import com.lanvaro.v12.ui.fragment.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DdmSettingsActivity extends BaseBindingActivity<V12ActivitySettingsDdmBinding> {
    private FanDialog fanDialog;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * activity, and the polling task runs there too.
     */
    private final Handler handler = new Handler();
    // Polls the device state every 5 seconds while the screen is visible
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            Array_V12.get().readState();
            // The task reposts itself, so polling only stops when onPause removes it with
            // removeCallbacks.
            handler.postDelayed(this, 5000);
        }
    };
    private DdmCalibrateDialog dialog;
    private DdmSettingsAdapter adapter;
    /**
     * Set once the calibration dialog reports its final step, and never cleared; it is read only
     * when the device connection event with state 0 arrives.
     */
    private boolean hasCalibrate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvVersionValue.setText(getString(R.string.v12_settings_v, AppInfo.getVersionName(this)));
        // The first lambda maps a row position to its value text, and any position it does not
        // list gets an empty string. Case 7 reads the temperature whether or not the device is
        // connected. When disconnected, case 10 falls out of the switch and also returns an empty
        // string.
        adapter = new DdmSettingsAdapter(position -> {
            switch (position) {
                case 0:
                    return getString(R.string.app_name);
                case 1:
                    return AppInfo.getSystemModel();
                case 2:
                    return getString(R.string.v12_settings_android_v, AppInfo.getSystemVersion());
                case 3:
                    if (Array_V12.get().isConnected()) {
                        V12State state = Array_V12.get().getDeviceState();
                        return getString(R.string.v12_settings_firmware_v, state.majorVer, state.minorVer);
                    } else
                        return getString(R.string.v12_settings_disconnect);
                case 7:
                    return getString(R.string.v12_test_angle_value, Array_V12.get().getDeviceState().temperature);
                case 10:
                    if (Array_V12.get().isConnected())
                        return getString(FanLevel.getTextByLevel(Array_V12.get().getDeviceState().fanLevel));
            }
            return "";
        }, id -> {
            switch (id) {
                case 9:
                    showCalibrateDialog();
                    break;
                case 11:
                    startActivity(new Intent(this, DdmButtonsActivity.class));
                    break;
                case 10:
                    showFanDialog();
                    break;
                case 8:
                    // Reset order: the profile reset command is sent first, then every panel LED
                    // entry is recoloured with the mode colour, that colour is sent, and profile
                    // packs 3 and 4 are written. For example, mode 4 gives 0xFF0000FF, so each LED
                    // becomes {0, 0, 255}.
                    Array_V12.get().writeProfileReset();

                    DeviceProfile tempProfile = Array_V12.get().getDeviceProfile();
                    int color = getResetColor();
                    // The int arrays returned by getPanelLed are overwritten in place before the
                    // profile is packed.
                    for (int[] led : tempProfile.getPanelLed()) {
                        led[0] = Color.red(color);
                        led[1] = Color.green(color);
                        led[2] = Color.blue(color);
                    }
                    Array_V12.get().writeLed(color);
                    Array_V12.get().writeProfile(tempProfile.pack(3));
                    Array_V12.get().writeProfile(tempProfile.pack(4));
                    Toast.makeText(this, R.string.v12_settings_reset_completed, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        binding.rvItem.setAdapter(adapter);
    }

    /**
     * The dialog is built lazily and reused. setLevel runs after showing, so the dialog shows the
     * current fan level each time it opens.
     */
    private void showFanDialog() {
        if (fanDialog == null) {
            fanDialog = new FanDialog(this, level -> Array_V12.get().writeFanLevel(level));
        }
        DialogUtil.safeShow(fanDialog);
        fanDialog.setLevel(Array_V12.get().getDeviceState().fanLevel);
    }

    /**
     * Each callback step forwards next to toggleCalibrateCenter. When next is false, the dialog is
     * dismissed and hasCalibrate is set. The isShowing check keeps a second tap from showing the
     * dialog again.
     */
    private void showCalibrateDialog() {
        if (dialog == null) {
            dialog = new DdmCalibrateDialog(this);
            dialog.setCallback((calibrateDialog, next) -> {
                Array_V12.get().toggleCalibrateCenter(next);

                if (!next) {
                    calibrateDialog.dismiss();
                    hasCalibrate = true;
                }
            });
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Maps state.mode to an opaque ARGB colour: 1–2 give red, 3–6 blue, 7–9 green, and any other
     * value, including 0, gives white.
     */
    private int getResetColor() {
        V12State state = Array_V12.get().getDeviceState();
        switch (state.mode) {
            case 1:
            case 2:
                return 0xFFFF0000;
            case 3:
            case 4:
            case 5:
            case 6:
                return 0xFF0000FF;
            case 7:
            case 8:
            case 9:
                return 0xFF00FF00;
            default:
                return 0xFFFFFFFF;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The first poll runs 5 seconds after resuming, not at once.
        handler.postDelayed(task, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(task);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevConnEvent(DevConnEvent event) {
        if (event.state == 0) {
            if (hasCalibrate)
                Toast.makeText(this, R.string.v12_toast_calibration_complete, Toast.LENGTH_SHORT).show();
            startActivity(new Intent("com.lanvaro.v12.action.MAIN"));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevStateEvent(DevUpdateEvent event) {
        // Only type 1 updates refresh the rows; all other types are ignored here.
        if (event.type == 1)
            adapter.notifyDataSetChanged();
    }
}

/*
 * Names the device's operating modes and maps each one to a label and an icon resource ID.
 * KeyCode_V10.getString also reads MODE_SWITCH_PRO and MODE_XBOX_ONE_WHEEL to choose button
 * labels.
 */
package com.lanvaro.v10.device;

import com.lanvaro.v10.R;

public class Mode_V10 {

    /**
     * The values are not contiguous: 3, 4, 6, 7 and 9 are unassigned.
     */
    public static final int MODE_WAITING = 0;
    public static final int MODE_PC_DINPUT = 1;
    public static final int MODE_PC_XINPUT = 2;
    public static final int MODE_PS4_WHEEL = 5;
    public static final int MODE_XBOX_ONE_WHEEL = 8;
    public static final int MODE_ANDROID = 10;
    public static final int MODE_SWITCH_PRO = 11;

    /**
     * MODE_WAITING has no case, so it shares v10_mode_unknown with every unlisted value.
     */
    public static int getString(int mode) {
        switch (mode) {
            case MODE_PC_DINPUT:
                return R.string.v10_mode_dinput;
            case MODE_PC_XINPUT:
                return R.string.v10_mode_xinput;
            case MODE_PS4_WHEEL:
                return R.string.v10_mode_ps4_wheel;
            case MODE_XBOX_ONE_WHEEL:
                return R.string.v10_mode_xbox_one_wheel;
            case MODE_ANDROID:
                return R.string.v10_mode_android;
            case MODE_SWITCH_PRO:
                return R.string.v10_mode_switch_pro;
            default:
                return R.string.v10_mode_unknown;
        }
    }

    /**
     * Returns 0 for MODE_WAITING, MODE_ANDROID and any unlisted value. Android resource IDs are
     * never 0, so a caller needs to test for 0 before loading the result as an icon.
     */
    public static int getDrawable(int mode) {
        switch (mode) {
            case MODE_PC_DINPUT:
                return R.drawable.v10_ic_mode_dinput;
            case MODE_PC_XINPUT:
                return R.drawable.v10_ic_mode_xinput;
            case MODE_PS4_WHEEL:
                return R.drawable.v10_ic_mode_ps4_wheel;
            case MODE_XBOX_ONE_WHEEL:
                return R.drawable.v10_ic_mode_xone_wheel;
            case MODE_SWITCH_PRO:
                return R.drawable.v10_ic_mode_switch;
            default:
                return 0;
        }
    }
}

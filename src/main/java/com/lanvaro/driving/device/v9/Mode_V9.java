/*
 * Lists the operating-mode codes used for DeviceState.mode and Wheel_V9.switchMode, and maps a
 * code to a string resource for display.
 */
package com.lanvaro.driving.device.v9;

import com.lanvaro.driving.R;

public class Mode_V9 {
    public static final int MODE_WAITING = 0x00;
    public static final int MODE_PC_DINPUT = 0x01;
    public static final int MODE_PC_XINPUT = 0x02;
    public static final int MODE_PS3_HID = 0x03;
    public static final int MODE_PS3_SONY = 0x04;
    public static final int MODE_PS4_WHEEL = 0x05;
    public static final int MODE_PS4_GAMEPAD = 0x06;
    public static final int MODE_XBOX_360 = 0x07;
    public static final int MODE_XBOX_ONE_WHEEL = 0x08;
    public static final int MODE_XBOX_ONE_GAMEPAD = 0x09;
    public static final int MODE_ANDROID = 0x0a;
    public static final int MODE_SWITCH_PRO = 0x0b;

    /**
     * Returns an R.string resource ID, not text, so the caller resolves it through Android
     * resources. MODE_WAITING and any code outside 0x01–0x0b, such as 0x00 or 0x0c, fall through
     * to mode_unknown.
     */
    public static int getString(int mode) {
        switch (mode) {
            case MODE_PC_DINPUT:
                return R.string.mode_dinput;
            case MODE_PC_XINPUT:
                return R.string.mode_xinput;
            case MODE_PS3_HID:
                return R.string.mode_ps3_hid;
            case MODE_PS3_SONY:
                return R.string.mode_ps3_gamepad;
            case MODE_PS4_WHEEL:
                return R.string.mode_ps4_wheel;
            case MODE_PS4_GAMEPAD:
                return R.string.mode_ps4_gamepad;
            case MODE_XBOX_360:
                return R.string.mode_xbox_360;
            case MODE_XBOX_ONE_WHEEL:
                return R.string.mode_xbox_one_wheel;
            case MODE_XBOX_ONE_GAMEPAD:
                return R.string.mode_xbox_one_gamepad;
            case MODE_ANDROID:
                return R.string.mode_android;
            case MODE_SWITCH_PRO:
                return R.string.mode_switch;
        }
        return R.string.mode_unknown;
    }
}

/*
 * Static helpers for settings list rows keyed by the int constants 0–11. For each row they give
 * the label resource, the value text shown beside it, and whether the row has a forward action.
 * getValue reads the Array_V12 singleton for the firmware, temperature and fan rows; ids not
 * handled in its switch return an empty string.
 */
package com.lanvaro.v12.ui.bean;

import android.content.Context;

import com.lanvaro.lib.util.AppInfo;
import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.V12State;

public class SettingsItem {

    public static final int APP_NAME = 0;
    public static final int MOBILE_MODEL = 1;
    public static final int SYSTEM_VERSION = 2;
    public static final int FIRMWARE_VERSION = 3;
    public static final int INSTRUCTION = 4;
    public static final int FAQ = 5;
    public static final int COMPANY = 6;
    public static final int TEMPERATURE = 7;
    public static final int RESET = 8;
    public static final int CALIBRATE = 9;
    public static final int FAN_LEVEL = 10;
    public static final int VIRTUAL_BUTTON = 11;

    /**
     * Every constant has a case; any other id throws IllegalArgumentException.
     */
    public static int getLabelString(int item) {
        switch (item) {
            case APP_NAME:
                return R.string.v12_settings_app_name;
            case MOBILE_MODEL:
                return R.string.v12_settings_mobile_model;
            case SYSTEM_VERSION:
                return R.string.v12_settings_system_version;
            case FIRMWARE_VERSION:
                return R.string.v12_settings_firmware_version;
            case INSTRUCTION:
                return R.string.v12_settings_instruction;
            case FAQ:
                return R.string.v12_settings_faq;
            case COMPANY:
                return R.string.company_name;
            case TEMPERATURE:
                return R.string.v12_settings_temperature;
            case FAN_LEVEL:
                return R.string.v12_fan_title;
            case VIRTUAL_BUTTON:
                return R.string.v12_virtual_button;
            case RESET:
                return R.string.v12_settings_reset;
            case CALIBRATE:
                return R.string.v12_settings_calibrate;
        }
        throw new IllegalArgumentException();
    }

    public static String getValue(Context context, int item) {
        switch (item) {
            case APP_NAME:
                return context.getString(R.string.app_name);
            case MOBILE_MODEL:
                return AppInfo.getSystemModel();
            case SYSTEM_VERSION:
                return context.getString(R.string.v12_settings_android_v, AppInfo.getSystemVersion());
            // The firmware version comes from the device state's major and minor numbers and is
            // shown only while connected; otherwise the disconnect text is returned.
            case FIRMWARE_VERSION:
                if (Array_V12.get().isConnected()) {
                    V12State devState = Array_V12.get().getDeviceState();
                    return context.getString(R.string.v12_settings_firmware_v, devState.majorVer, devState.minorVer);
                }
                return context.getString(R.string.v12_settings_disconnect);
            case TEMPERATURE:
                // The temperature has no connection check and is formatted with the same string
                // resource the test screen uses for angle degrees.
                return context.getString(R.string.v12_test_angle_value, Array_V12.get().getDeviceState().temperature);
            case FAN_LEVEL:
                // FanLevel.getTextByLevel maps the device's fan level to a string resource. The
                // value is empty while disconnected.
                if (Array_V12.get().isConnected()) {
                    return context.getString(FanLevel.getTextByLevel(Array_V12.get().getDeviceState().fanLevel));
                }
                return "";
        }
        return "";
    }

    /**
     * Six ids return true here; APP_NAME, MOBILE_MODEL, SYSTEM_VERSION, FIRMWARE_VERSION, COMPANY
     * and TEMPERATURE return false.
     */
    public static boolean hasForward(int item) {
        return item == INSTRUCTION || item == FAQ || item == VIRTUAL_BUTTON || item == FAN_LEVEL || item == CALIBRATE || item == RESET;
    }
}

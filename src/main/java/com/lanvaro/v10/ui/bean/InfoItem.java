/*
 * Defines ids for the settings info rows and turns each into a label resource and a display
 * string. getValue reads the app, the phone and the wheel's connection state each time it is
 * called, so the firmware text changes once the wheel connects.
 */
package com.lanvaro.v10.ui.bean;

import android.content.Context;

import com.lanvaro.lib.util.AppInfo;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.Wheel_V10;

public class InfoItem {
    public static final int APP_NAME = 0;
    public static final int APP_VERSION = 1;
    public static final int MOBILE_MODEL = 2;
    public static final int SYSTEM_VERSION = 3;
    public static final int FIRMWARE_VERSION = 4;
    public static final int COMPANY = 5;
    public static final int BOOK = 6;
    public static final int SUPPORT_GAMES = 7;

    public static int getString(int item) {
        switch (item) {
            case APP_NAME:
                return R.string.v10_settings_app_name;
            case APP_VERSION:
                return R.string.v10_settings_app_version;
            case MOBILE_MODEL:
                return R.string.v10_settings_mobile_model;
            case SYSTEM_VERSION:
                return R.string.v10_settings_system_version;
            case FIRMWARE_VERSION:
                return R.string.v10_settings_firmware_version;
            case BOOK:
                return R.string.v10_settings_instruction;
            case COMPANY:
                return R.string.company_name;
            case SUPPORT_GAMES:
                return R.string.v10_settings_support_games;
            default:
                // Unknown ids throw here, while getValue returns an empty string for them.
                throw new IllegalArgumentException();
        }
    }

    public static String getValue(Context context, int item) {
        switch (item) {
            case APP_NAME:
                return context.getString(R.string.app_name);
            case APP_VERSION:
                // The version name is formatted into the shared v10_settings_ver template, which
                // the firmware row also uses.
                return context.getString(R.string.v10_settings_ver, AppInfo.getVersionName(context));
            case MOBILE_MODEL:
                return AppInfo.getSystemModel();
            case SYSTEM_VERSION:
                return context.getString(R.string.v10_settings_android_ver, AppInfo.getSystemVersion());
            case FIRMWARE_VERSION:
                // The version is read from the wheel's device state only while it is connected.
                // Otherwise the row shows a disconnected message.
                return Wheel_V10.instance.isConnected() ? context.getString(R.string.v10_settings_ver, String.valueOf(Wheel_V10.instance.getDeviceState().version)) : context.getString(R.string.v10_settings_disconnected);
            default:
                // COMPANY, BOOK, SUPPORT_GAMES and unknown ids all get an empty value.
                return "";
        }
    }
}

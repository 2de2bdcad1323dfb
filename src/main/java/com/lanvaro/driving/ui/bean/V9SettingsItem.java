/*
 * Maps each row position of a settings list, numbered 0 to 7 by the constants below, to a label
 * string resource and a value text, and says which rows show an arrow. Rows 0 to 4 show values
 * read from the app, the system or the connected wheel. Rows 5 to 7 have no value text and are the
 * ones hasArrow marks.
 */
package com.lanvaro.driving.ui.bean;

import android.content.Context;

import androidx.annotation.StringRes;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.Wheel_V9;
import com.lanvaro.lib.util.AppInfo;

public class V9SettingsItem {
    public static final int APP_NAME = 0;
    public static final int APP_VERSION = 1;
    public static final int MOBILE_MODEL = 2;
    public static final int SYSTEM_VERSION = 3;
    public static final int FIRMWARE_VERSION = 4;
    public static final int INSTRUCTION = 5;
    public static final int FAQ = 6;
    public static final int COMPANY = 7;

    public static @StringRes
    int getLeftString(int position) {
        // Stays 0 for any position outside 0 to 7, so callers get a resource id of 0 rather than
        // an exception.
        int string = 0;
        switch (position) {
            case APP_NAME:
                string = R.string.v9_settings_app_name;
                break;
            case APP_VERSION:
                string = R.string.v9_settings_app_version;
                break;
            case MOBILE_MODEL:
                string = R.string.v9_settings_mobile_model;
                break;
            case SYSTEM_VERSION:
                string = R.string.v9_settings_system_version;
                break;
            case FIRMWARE_VERSION:
                string = R.string.v9_settings_firmware_version;
                break;
            case INSTRUCTION:
                string = R.string.v9_settings_instruction;
                break;
            case FAQ:
                string = R.string.v9_settings_faq;
                break;
            case COMPANY:
                string = R.string.v9_settings_company;
                break;
            default:
                break;
        }
        return string;
    }

    /**
     * Builds the value text shown beside each label, using the context for the string resources
     * that serve as format templates.
     */
    public static String getRightText(int position, Context context) {
        switch (position) {
            case APP_NAME:
                return context.getString(R.string.app_name);
            case APP_VERSION:
                return context.getString(R.string.v9_settings_version, AppInfo.getVersionName(context));
            case MOBILE_MODEL:
                return AppInfo.getSystemModel();
            case SYSTEM_VERSION:
                return context.getString(R.string.v9_settings_android_version, AppInfo.getSystemVersion());
            case FIRMWARE_VERSION:
                // Reads the firmware version only while the wheel is connected; otherwise the row
                // shows the disconnected string.
                if (Wheel_V9.instance.isConnected()) {
                    DeviceState deviceState = Wheel_V9.instance.getDeviceState();
                    // For example, majorVer 1 and minorVer 2 are joined as "1.2" and placed into
                    // the version template.
                    return context.getString(R.string.v9_settings_version,
                            deviceState.majorVer + "." + deviceState.minorVer);
                } else {
                    return context.getString(R.string.v9_settings_disconnected);
                }
            // INSTRUCTION, FAQ, COMPANY and any unknown position all land here and get an empty
            // string.
            default:
                return "";
        }
    }

    public static boolean hasArrow(int position) {
        return position == INSTRUCTION || position == FAQ || position == COMPANY;
    }
}

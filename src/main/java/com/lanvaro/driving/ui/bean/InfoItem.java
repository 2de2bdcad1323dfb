/*
 * Keys for the rows of an about screen. Each key maps to a label string resource and to a value
 * text built from the context and AppInfo.
 */
package com.lanvaro.driving.ui.bean;

import android.content.Context;

import com.lanvaro.driving.R;
import com.lanvaro.lib.util.AppInfo;

public class InfoItem {
    public static final int APP_NAME = 0;
    public static final int APP_VERSION = 1;
    public static final int MOBILE_MODEL = 2;
    public static final int SYSTEM_VERSION = 3;
    public static final int EMAIL = 4;
    public static final int COMPANY = 5;
    public static final int TERMS_OF_USE = 6;
    public static final int PRIVACY_POLICY = 7;

    public static int getString(int item) {
        switch (item) {
            case APP_NAME:
                return R.string.setting_app_name_label;
            case COMPANY:
                return R.string.setting_company;
            case EMAIL:
                return R.string.setting_mail;
            case MOBILE_MODEL:
                return R.string.setting_mobile_model_label;
            case SYSTEM_VERSION:
                return R.string.setting_system_version_label;
            case APP_VERSION:
                return R.string.setting_app_version_label;
            case TERMS_OF_USE:
                return R.string.info_user_agreement;
            case PRIVACY_POLICY:
                return R.string.info_privacy_policy;
            default:
                // Keys outside 0 to 7 throw here, whereas getValue returns an empty string for
                // them.
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only APP_NAME, APP_VERSION, MOBILE_MODEL, SYSTEM_VERSION and EMAIL produce text; the version
     * and system rows insert their value into a string resource.
     */
    public static String getValue(Context context, int item) {
        switch (item) {
            case APP_NAME:
                return context.getString(R.string.app_name);
            case APP_VERSION:
                return context.getString(R.string.info_version, AppInfo.getVersionName(context));
            case MOBILE_MODEL:
                return AppInfo.getSystemModel();
            case SYSTEM_VERSION:
                return context.getString(R.string.info_android_version, AppInfo.getSystemVersion());
            case EMAIL:
                return "developer@company.example";
            case COMPANY:
            // These rows and any unknown key get an empty value, so only the label shows.
            case TERMS_OF_USE:
            case PRIVACY_POLICY:
            default:
                return "";
        }
    }
}

package com.lanvaro.lib.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location checks a BLE scan needs.
 */
public class BluetoothUtils {
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either GPS or network location counts as location being on.
        return isGpsProvider || isNetWorkProvider;
    }

    /**
     * Opens the system location settings. Callers ask the user first in their own dialog.
     */
    public static void requestLocationEnabled(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

/*
 * Static helpers for three preconditions of a Bluetooth scan: the default adapter is on, fine
 * location permission is granted, and a location provider is enabled. Each precondition has a
 * check that returns a boolean and a request method that hands off to a system screen or to the
 * runtime permission prompt. Callers check first and request only when the check fails. Outcomes
 * arrive later through the activity, not as return values.
 */
package com.lanvaro.driving.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;

public class BluetoothUtils {
    public static boolean isBluetoothOpen() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Starts the system enable-Bluetooth prompt with startActivity, so no result comes back here;
     * callers re-check isBluetoothOpen afterwards.
     */
    public static void requestBluetoothOpen(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        context.startActivity(intent);
    }

    public static boolean isPermissionGranted(Context context) {
        int res = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        // Uses request code 0, which is what onRequestPermissionsResult receives.
        requestPermission(activity, 0);
    }

    public static void requestPermission(Activity activity, int reqCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                reqCode);
    }

    public static boolean isLocationOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either GPS or network location is on; false only when both are off.
        return isGpsProvider || isNetWorkProvider;
    }

    public static void requestLocationOpen(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_need_location_title)
                .setMessage(R.string.dialog_need_location_msg)
                .setPositiveButton(R.string.dialog_set, (dialog, which) -> {
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create().show();
    }
}

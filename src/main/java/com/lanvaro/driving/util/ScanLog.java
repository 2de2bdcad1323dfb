/*
 * A scanner-library ScanCallback that only logs to Timber at debug level. It logs the callback
 * type, device address and name for a single result, the count for a batch, and the error code
 * when a scan fails.
 */
package com.lanvaro.driving.util;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import timber.log.Timber;

public class ScanLog extends ScanCallback {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        Timber.d("onScanResult(%s){address=%s, name=%s}", callbackType, device.getAddress(), device.getName());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        Timber.d("onBatchScanResults(%s)", results.size());
    }

    @Override
    public void onScanFailed(int errorCode) {
        Timber.d("onScanFailed(%s)", errorCode);
    }
}

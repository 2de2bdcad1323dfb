/*
 * Bound Android service that holds the current V10Device so it does not depend on any single
 * screen. Clients reach it through LocalBinder, then call bindDevice to create the device with
 * this service's handler and application context. onDestroy disconnects a device that is still
 * connected and drops the reference.
 */
package com.lanvaro.driving.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import timber.log.Timber;

public class DeviceService extends Service {
    private  LocalBinder binder = new LocalBinder();
    private V10Device device;
    /**
     * Takes the looper of the constructing thread, and Android creates services on the main
     * thread.
     */
    private Handler handler = new Handler();
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public DeviceService getService() {
            return DeviceService.this;
        }
    }

    public void bindDevice(BluetoothDevice bluetoothDevice) {
        device = new V10Device(bluetoothDevice, handler,getApplicationContext());
    }

    public void unbindDevice() {
        device =null;
    }


    public V10Device getDevice() {
        return device;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Service Stop");
        if (device != null && device.isConnected()) {
            device.disconnect();
        }
        device = null;
    }
}

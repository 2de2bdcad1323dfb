/*
 * Process-wide singleton that binds to DeviceService, gives callers access to its V10Device, and
 * passes device events on to subscribers. Call bindService first: the service reference is set
 * only when the connection callback arrives, and bindDevice uses it without a null check.
 * bindDevice creates the device inside the service and attaches a forwarding observer. That
 * observer reposts each callback onto the main thread before it reaches the subscribers, so
 * subscribers run on the main thread.
 */
package com.lanvaro.driving.device;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanvaro.driving.util.WeakObservers;

public class DeviceClient {

    /**
     * Bound to the main looper, so subscribers get device callbacks on the UI thread whatever
     * thread those callbacks arrive on.
     */
    private Handler handler;
    private ServiceConnection connection;
    private WeakObservers<IDeviceObserver> observers;
    private DeviceService deviceService;

    private DeviceClient() {
        observers = new WeakObservers<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public static DeviceClient getInstance() {
        return DeviceClient.Holder.INSTANCE;
    }

    public void bindService(Context context) {
        // Uses the application context so the binding is not tied to the calling component, and
        // the same context is used later to unbind.
        Intent intent = new Intent(context.getApplicationContext(), DeviceService.class);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast holds because onBind in DeviceService returns its LocalBinder within
                // the same process.
                DeviceService.LocalBinder binder = (DeviceService.LocalBinder) iBinder;
                deviceService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                deviceService = null;
            }
        };
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context) {
        // Needs a prior bindService, which sets connection. The reference is cleared here because
        // onServiceDisconnected is not called for a deliberate unbind.
        context.getApplicationContext().unbindService(connection);
        deviceService = null;
        context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), DeviceService.class));
    }

    public void subscribe(IDeviceObserver deviceObserver) {
        this.observers.add(deviceObserver);
    }

    public void unsubscribe(IDeviceObserver deviceObserver) {
        this.observers.remove(deviceObserver);
    }

    public void bindDevice(BluetoothDevice bluetoothDevice) {
        // Each call replaces the service's device and subscribes a new forwarder to that device.
        deviceService.bindDevice(bluetoothDevice);
        deviceService.getDevice().subscribe(new IDeviceObserver() {
            @Override
            public void onStateChange() {
                handler.post(() -> {
                    observers.call((it) -> it.onStateChange());
                });
            }

            @Override
            public void onActionComplete(DeviceAction action) {
                handler.post(() -> {
                    observers.call((it) -> it.onActionComplete(action));
                });
            }

            @Override
            public void onWriteError() {
                handler.post(() -> {
                    observers.call((it) -> it.onWriteError());
                });
            }

        });
    }


    public DeviceService getService() {
        return deviceService;
    }

    public V10Device getDevice() {
        if (deviceService == null) {
            return null;
        }
        return deviceService.getDevice();
    }

    /**
     * True only when the service is bound, a device exists and it reports connected. The checks
     * run in that order so none dereferences null.
     */
    public boolean isWritable() {
        if (getService() == null) {
            return false;
        }
        if (getDevice() == null) {
            return false;
        }
        if (!getDevice().isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * The holder class is initialized only when getInstance first runs, and class initialization
     * creates the instance once.
     */
    private static class Holder {
        private static DeviceClient INSTANCE = new DeviceClient();
    }
}

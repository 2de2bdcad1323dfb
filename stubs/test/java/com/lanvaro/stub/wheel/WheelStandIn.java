package com.lanvaro.stub.wheel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.lanvaro.driving.app.Constants;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Stand-in for a racing wheel (a Bluetooth LE device), played over Robolectric's Bluetooth shadows.
 * It advertises a model's name to the app's scan, accepts the GATT connection, exposes the service
 * (ffe0) with its write (ffe1) and notify (ffe2) characteristics and the client configuration
 * descriptor, and hands every frame the app writes to the model's {@link Protocol}, which answers
 * through {@link #notifyApp(byte[])} from its own state. Callbacks and replies are posted to the
 * main looper, as a phone's Bluetooth stack delivers them later, not inside the app's call.
 */
public class WheelStandIn extends BluetoothGattCallback {
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** One wheel model's side of the protocol: answers each frame the app writes. */
    public interface Protocol {
        void onFrame(WheelStandIn wheel, byte[] frame);
    }

    public final BluetoothDevice device;
    public final Protocol protocol;
    /** Every frame the app wrote to the write characteristic, in order. */
    public final List<byte[]> frames = new ArrayList<>();
    /** The wheel's reply reaches the app before the write callback, as some phones deliver them. */
    public boolean replyFirst;
    final BluetoothGattService service =
            new BluetoothGattService(Constants.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(Constants.UUID_WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Constants.UUID_NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    final BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(CCCD,
            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private Runnable stream;

    public WheelStandIn(String name, String address, Protocol protocol) {
        this.name = name;
        this.protocol = protocol;
        notify.addDescriptor(cccd);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
    }

    /** Grants the Bluetooth permissions and switches the adapter on, as a user would. */
    public static void bluetoothReady(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Makes the wheel visible to scans started later and to scans already running. */
    public void advertise() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        ShadowBluetoothLeScanner scanner =
                shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback cb : new ArrayList<>(scanner.getScanCallbacks())) {
            cb.onScanResult(1, result);
        }
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** The wheel goes away (switched off / out of range). */
    public void drop() {
        stopStream();
        if (gatt != null) {
            BluetoothGatt g = gatt;
            main.post(() -> shadowOf(g).notifyDisconnection(device.getAddress()));
        }
    }

    /** A notification on the notify characteristic, delivered later on the main looper. */
    public void notifyApp(byte[] value) {
        byte[] v = value.clone();
        main.post(() -> {
            if (gatt == null || !Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return;
            }
            notify.setValue(v);
            app.onCharacteristicChanged(gatt, notify, v);
        });
    }

    /** Sends {@code next.get()} every {@code periodMs} until {@link #stopStream()} (a test stream). */
    public void startStream(Supplier<byte[]> next, long periodMs) {
        stopStream();
        stream = new Runnable() {
            @Override
            public void run() {
                notifyApp(next.get());
                main.postDelayed(this, periodMs);
            }
        };
        main.postDelayed(stream, periodMs);
    }

    public void stopStream() {
        if (stream != null) {
            main.removeCallbacks(stream);
            stream = null;
        }
    }

    public boolean isStreaming() {
        return stream != null;
    }

    /** Called by ShadowBluetoothDevice inside connectGatt(), before it returns. */
    private void onConnectGatt(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        app = sg.getGattCallback();
        sg.setGattCallback(this);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(notify);
        main.post(() -> sg.notifyConnection(device.getAddress()));
    }

    // Pass-through of what ShadowBluetoothGatt calls synchronously inside the app's call: each is
    // posted, so the app has returned from its call (and set its flags) before the callback runs.
    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
        byte[] frame = c.getValue() == null ? new byte[0] : c.getValue().clone();
        if (replyFirst && c.getUuid().equals(Constants.UUID_WRITE)) {
            frames.add(frame);
            protocol.onFrame(this, frame);
            main.post(() -> app.onCharacteristicWrite(g, c, s));
            return;
        }
        main.post(() -> {
            app.onCharacteristicWrite(g, c, s);
            if (c.getUuid().equals(Constants.UUID_WRITE)) {
                frames.add(frame);
                protocol.onFrame(this, frame);
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int s, int n) {
        if (n == BluetoothGatt.STATE_DISCONNECTED) {
            stopStream();
            gatt = null;
        }
        main.post(() -> app.onConnectionStateChange(g, s, n));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int s) {
        main.post(() -> app.onServicesDiscovered(g, s));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) {
        main.post(() -> app.onDescriptorWrite(g, d, s));
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int s) {
        main.post(() -> app.onMtuChanged(g, mtu, s));
    }
}

package com.lanvaro.lib.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import timber.log.Timber;

/**
 * GATT callback that only logs each event and changes no state, so subclasses can override just
 * the events they handle.
 */
public class GattLog extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Timber.d("onConnectionStateChange(%s, %s)", status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Timber.d("onServicesDiscovered(%s)", status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Logs status, byte count and the value as space-separated hex.
        byte[] buffer = descriptor.getValue();
        if (buffer == null) {
            Timber.d("onDescriptorWrite(%s)[%s] %s", status, 0, "");
        } else {
            Timber.d("onDescriptorWrite(%s)[%s] %s", status, buffer.length, HexDump.toHexStringWithSpace(buffer));
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        byte[] buffer = descriptor.getValue();
        if (buffer == null) {
            Timber.d("onDescriptorRead(%s)[%s] %s", status, 0, "");
        } else {
            Timber.d("onDescriptorRead(%s)[%s] %s", status, buffer.length, HexDump.toHexStringWithSpace(buffer));
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A null value is logged as length 0 with empty text, so every line keeps the same shape.
        byte[] buffer = characteristic.getValue();
        if (buffer == null) {
            Timber.d("onCharacteristicWrite(%s)[%s] %s", status, 0, "");
        } else {
            Timber.d("onCharacteristicWrite(%s)[%s] %s", status, buffer.length, HexDump.toHexStringWithSpace(buffer));
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] buffer = characteristic.getValue();
        if (buffer == null) {
            Timber.d("onCharacteristicRead(%s)[%s] %s", status, 0, "");
        } else {
            Timber.d("onCharacteristicRead(%s)[%s] %s", status, buffer.length, HexDump.toHexStringWithSpace(buffer));
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] buffer = characteristic.getValue();
        if (buffer == null) {
            Timber.d("onCharacteristicChanged()[%s] %s", 0, "");
        } else {
            Timber.d("onCharacteristicChanged()[%s] %s", buffer.length, HexDump.toHexStringWithSpace(buffer));
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Here the MTU comes first and the status second, the reverse of the other callbacks.
        Timber.d("onMtuChanged(%s,%s)", mtu, status);
    }
}

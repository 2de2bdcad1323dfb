/*
 * Drives one wheel over BLE GATT: it connects, discovers a service, enables notifications on one
 * characteristic, then sends command frames through another. Outgoing frames go through a single
 * queue so that only one write is in flight, advancing from the write callback. Incoming
 * notifications are copied and handed to the main thread, where handleNotifyData decodes them into
 * the cached V12State, DeviceProfile and TestData and posts EventBus events naming what changed.
 * Each mode-dependent frame takes the mode from the cached state, so readState or a mode echo
 * should arrive first.
 */
package com.lanvaro.v12.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.lanvaro.lib.util.GattLog;
import com.lanvaro.v12.event.DevConnEvent;
import com.lanvaro.v12.event.DevTestEvent;
import com.lanvaro.v12.event.DevUpdateEvent;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * A V12 or V12 Lite wheel (one per model, see Array_V12). The frames follow the sibling wheels'
 * scheme: byte 0 is the report id, the reply is id | 0x80.
 * <pre>
 * 50 01                      read state          → D0 01 (V12State)
 * 51 mode page               read profile page   → D1 mode page payload (DeviceProfile, pages 0-8)
 * 52 mode page payload       write profile page  → D2 mode page
 * 53 01 mode                 switch mode         → echo
 * 53 02 mode key value       key mapping         → echo
 * 53 03 mode ffb reverse     force feedback      → echo
 * 53 04 mode 01 lo hi        angle (degrees)     → echo
 * 53 06 mode state           pedal attached      (sent by the wheel)
 * 53 07 mode state           lever attached      (sent by the wheel)
 * 53 08 mode                 reset the profile   → echo
 * 53 09 mode p0..p8          the 9 game params   → echo
 * 53 0B mode r g b           panel LED colour    → echo
 * 53 10 level                fan level           → echo
 * 53 11 next                 centre calibration step (1 next, 0 end)
 * 53 12 k0 k1 k2             virtual keys: bit (tag % 8) of byte (tag / 8) set while held
 * 54 01 kind                 enter test mode (0 panel, 1 base) → D4 03 kind ... (TestData)
 * 54 02                      exit test mode
 * </pre>
 * Frames are sent one at a time: the next goes after the write callback of the previous one.
 */
public class Wheel_V12 {
    private static final UUID UUID_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte EDIT = 0x53;

    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic gattCharacteristic;
    /**
     * 0 disconnected, 2 connected with notifications enabled, 3 disconnect requested; isConnected
     * checks only for 2, so frames written in any other state are dropped.
     */
    private int state;
    private final Queue<byte[]> writeQueue = new LinkedList<>();
    /**
     * True while a frame has been handed to the GATT and its write callback has not yet started
     * the next one.
     */
    private boolean writing;
    /**
     * Main-thread handler: next(), the disconnect clean-up and notification decoding are all
     * posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final V12State deviceState = new V12State();
    private final TestData testData = new TestData();

    public void connect(BluetoothDevice device, Context context) {
        device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            // State 3 is set at once; the connection callback later sets 0 when the link drops.
            setState(3);
        }
    }

    public boolean isConnected() {
        return state == 2;
    }

    private void setState(int state) {
        this.state = state;
        EventBus.getDefault().post(new DevConnEvent(state));
    }

    public V12State getDeviceState() {
        return deviceState;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public TestData getTestData() {
        return testData;
    }

    private void write(byte[] bytes) {
        if (!isConnected()) {
            return;
        }
        writeQueue.add(bytes);
        // Only starts sending when idle; otherwise the frame waits for the write callback to call
        // next().
        if (!writing) {
            next();
        }
    }

    private void next() {
        byte[] bytes = writeQueue.poll();
        // An empty queue or a closed link clears writing, so the next write() starts sending
        // again.
        writing = bytes != null && bluetoothGatt != null;
        if (writing) {
            gattCharacteristic.setValue(bytes);
            if (!bluetoothGatt.writeCharacteristic(gattCharacteristic)) {
                // The refused frame has already been polled, so it is not resent; the posted
                // next() moves on to the following frame.
                handler.post(this::next);
            }
        }
    }

    private final BluetoothGattCallback gattCallback = new GattLog() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt = gatt;
                gatt.discoverServices();
            }
            // A failed status also counts as a drop. close() runs here, while the queue reset is
            // posted to the main thread; bluetoothGatt is cleared only if it still holds this
            // gatt, so a newer connection set in the meantime stays.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                setState(0);
                gatt.close();
                handler.post(() -> {
                    writeQueue.clear();
                    writing = false;
                    if (bluetoothGatt == gatt) {
                        bluetoothGatt = null;
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            // Without the service the link is dropped, which leads to the disconnect path in
            // onConnectionStateChange.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                gatt.disconnect();
                return;
            }
            gattCharacteristic = service.getCharacteristic(UUID_WRITE);
            BluetoothGattCharacteristic notify = service.getCharacteristic(UUID_NOTIFY);
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(UUID_DESCRIPTOR);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Sets the connected state whatever the status, which lets write() start sending.
            setState(2);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            handler.post(Wheel_V12.this::next);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Copied so that later notifications on the same characteristic cannot change the
            // bytes before the posted decode runs.
            byte[] value = characteristic.getValue().clone();
            handler.post(() -> handleNotifyData(value));
        }
    };

    public void readState() {
        write(new byte[]{0x50, 0x01});
    }

    /** Reads pages 0-8; DevUpdateEvent(2) follows the last. */
    public void readProfile() {
        for (int page = 0; page < DeviceProfile.PAGES; page++) {
            // Nine frames are queued back-to-back with the cached mode, and the replies come one
            // per page.
            write(new byte[]{0x51, (byte) deviceState.mode, (byte) page});
        }
    }

    /** Writes one page made by DeviceProfile.pack(page). */
    public void writeProfile(byte[] bytes) {
        // Overwrites bytes 0 and 1 of the caller's array in place with the write command and the
        // current mode.
        bytes[0] = 0x52;
        bytes[1] = (byte) deviceState.mode;
        write(bytes);
    }

    public void writeMapping(int keyId, int mapTo) {
        write(new byte[]{EDIT, 2, (byte) deviceState.mode, (byte) keyId, (byte) mapTo});
    }

    public void writeForceFeedback(int strength) {
        // Sends the cached reverse flag with the new strength; the cache itself changes only when
        // the echo is handled.
        write(new byte[]{EDIT, 3, (byte) deviceState.mode, (byte) strength, (byte) deviceProfile.getFfbReverse()});
    }

    public void writeForceFeedbackReverse(int reverse) {
        write(new byte[]{EDIT, 3, (byte) deviceState.mode, (byte) deviceProfile.getForceFeedback(), (byte) reverse});
    }

    public void writeAngle(int angle) {
        // The angle goes little-endian after a fixed 1: 1080 = 0x0438 gives lo 0x38 and hi 0x04,
        // and the echo is reassembled the same way in handleEditReply.
        write(new byte[]{EDIT, 4, (byte) deviceState.mode, 1, (byte) angle, (byte) (angle >> 8)});
    }

    public void writeProfileReset() {
        write(new byte[]{EDIT, 8, (byte) deviceState.mode});
    }

    /** Writes the 9 game params (ParamItem ids 2-10), with one of them changed. */
    public void writeGameParam(int index, int value) {
        int[] params = deviceProfile.getGameParams();
        byte[] bytes = new byte[3 + params.length];
        bytes[0] = EDIT;
        bytes[1] = 9;
        bytes[2] = (byte) deviceState.mode;
        for (int i = 0; i < params.length; i++) {
            // Only the entry at index is replaced; an index outside 0-8 sends the cached values
            // unchanged. Example: index 2 with value 5 puts 5 at bytes[5].
            bytes[3 + i] = (byte) (i == index ? value : params[i]);
        }
        write(bytes);
    }

    public void writeLed(int argb) {
        write(new byte[]{EDIT, 0x0B, (byte) deviceState.mode, (byte) Color.red(argb), (byte) Color.green(argb), (byte) Color.blue(argb)});
    }

    public void writeFanLevel(int level) {
        write(new byte[]{EDIT, 0x10, (byte) level});
    }

    public void toggleCalibrateCenter(boolean next) {
        write(new byte[]{EDIT, 0x11, (byte) (next ? 1 : 0)});
    }

    public void sendVirtualKeyCode(int[][] press) {
        byte[] bytes = new byte[2 + press.length];
        bytes[0] = EDIT;
        bytes[1] = 0x12;
        for (int row = 0; row < press.length; row++) {
            for (int col = 0; col < press[row].length; col++) {
                // Row r fills byte 2 + r and column c sets bit c: an entry of 1 at row 1, column 3
                // sets bytes[3] to 0x08, the key with tag 11. Entries above 1 also set higher
                // bits.
                bytes[2 + row] |= (byte) (press[row][col] << col);
            }
        }
        write(bytes);
    }

    /** 0 = the panel's inputs, 1 = the base's (angle, pedals, lever). */
    public void enterTestMode(int mode) {
        write(new byte[]{0x54, 0x01, (byte) mode});
    }

    public void exitTestMode() {
        write(new byte[]{0x54, 0x02});
    }

    private void handleNotifyData(byte[] bytes) {
        int command = bytes[0] & 0xFF;
        if (command == 0xD0) {
            deviceState.unpack(bytes);
            EventBus.getDefault().post(new DevUpdateEvent(1));
        }
        if (command == 0xD1) {
            deviceProfile.unpack(bytes);
            // Page 8 is the last page readProfile requests, and frames are sent in page order, so
            // its arrival marks the whole profile as read.
            if ((bytes[2] & 0xFF) == DeviceProfile.PAGES - 1) {
                EventBus.getDefault().post(new DevUpdateEvent(2));
            }
        }
        if (command == 0xD2) {
            EventBus.getDefault().post(new DevUpdateEvent(12));
        }
        if (command == 0xD3) {
            handleEditReply(bytes);
        }
        // Only subtype 3 is test data; other D4 frames are ignored. Panel packets post 1 and base
        // packets post 2.
        if (command == 0xD4 && bytes[1] == 3) {
            int kind = testData.unpack(bytes);
            EventBus.getDefault().post(new DevTestEvent(kind == TestData.PANEL ? 1 : 2));
        }
    }

    private void handleEditReply(byte[] bytes) {
        // Each case updates the cache from the wheel's echo, not from what was sent, then posts
        // its event type; subtypes not listed here are ignored.
        switch (bytes[1]) {
            case 1:
                deviceState.mode = bytes[2] & 0xFF;
                EventBus.getDefault().post(new DevUpdateEvent(3));
                break;
            case 2:
                deviceProfile.getKeymap().put(bytes[3] & 0xFF, bytes[4] & 0xFF);
                EventBus.getDefault().post(new DevUpdateEvent(4));
                break;
            case 3:
                deviceProfile.setForceFeedback(bytes[3] & 0xFF);
                deviceProfile.setFfbReverse(bytes[4] & 0xFF);
                EventBus.getDefault().post(new DevUpdateEvent(5));
                break;
            case 4:
                // Reassembled low byte first from bytes 4 and 5; byte 3 holds the fixed 1 sent by
                // writeAngle.
                deviceProfile.setAngle((bytes[4] & 0xFF) | (bytes[5] & 0xFF) << 8);
                EventBus.getDefault().post(new DevUpdateEvent(6));
                break;
            case 6:
                deviceState.pedalState = bytes[3] & 0xFF;
                EventBus.getDefault().post(new DevUpdateEvent(8));
                break;
            case 7:
                deviceState.leverState = bytes[3] & 0xFF;
                EventBus.getDefault().post(new DevUpdateEvent(9));
                break;
            case 8:
                EventBus.getDefault().post(new DevUpdateEvent(10));
                break;
            case 9:
                int[] params = deviceProfile.getGameParams();
                for (int i = 0; i < params.length; i++) {
                    params[i] = bytes[3 + i] & 0xFF;
                }
                EventBus.getDefault().post(new DevUpdateEvent(11));
                break;
            case 0x10:
                // The fan frame carries no mode byte, so the level is at byte 2; it posts the same
                // event type 1 as a state reply.
                deviceState.fanLevel = bytes[2] & 0xFF;
                EventBus.getDefault().post(new DevUpdateEvent(1));
                break;
        }
    }
}

/*
 * Bluetooth LE client for the wheel, held as a single shared instance. It connects, finds the
 * service, turns on notifications, then sends command packets one at a time and decodes the
 * replies into a shared DeviceState and DeviceProfile. Setup runs through the GATT callbacks in
 * order: connection, service discovery, then the descriptor write, after which the state becomes 2
 * and write() starts sending. Outgoing packets wait in a queue that advances only once both the
 * write callback and a notification have come in. Results reach subscribers as EventBus events.
 */
package com.lanvaro.driving.device.v9;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.device.DeviceCons;
import com.lanvaro.driving.util.CRC16;
import com.lanvaro.driving.util.GattLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Wheel_V9 {
    /**
     * Class initialisation of Holder creates the one instance, and the public field copies it when
     * Wheel_V9 is initialised.
     */
    private static class Holder {
        private static final Wheel_V9 instance = new Wheel_V9();
    }
    public static Wheel_V9 instance = Holder.instance;

    private Wheel_V9() {}

    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic gattCharacteristic;

    /**
     * autoConnect is false, so one direct attempt is made. The returned gatt is ignored;
     * bluetoothGatt is set only in onConnectionStateChange.
     */
    public void connect(BluetoothDevice device, Context context) {
        this.device = device;
        this.device.connectGatt(context, false, gattCallback);
    }

    /**
     * Does nothing until a connection callback has stored bluetoothGatt. State 3 is posted right
     * after the disconnect call; the disconnect callback later sets 0, closes the gatt and clears
     * the queue.
     */
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            setState(3);
        }
    }

    public boolean isIdle() {
        return state == 0;
    }

    public boolean isConnected() {
        return state == 2;
    }


    /**
     * 0 means idle or dropped, 2 connected and ready, and 3 disconnect requested; each change is
     * posted as a ConnStateEvent.
     */
    private int state;
    public void setState(int state) {
        this.state = state;
        EventBus.getDefault().post(new ConnStateEvent(state));
    }

    public int getState() {
        return state;
    }

    /**
     * Checksums of the last written profile packets, indexed by packet number 0–2 and compared
     * against the device's write-profile replies.
     */
    private final int[] chkSums = new int[3];
    /**
     * The head is the packet in flight; it is removed in onCharacteristicWrite, or the whole queue
     * is cleared on disconnect.
     */
    private final List<byte[]> writeQueue = new ArrayList<>();
    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final DeviceState deviceState = new DeviceState();
    private boolean writing;
    // a notification came while the current command was still being written
    private boolean replied;
    public DeviceState getDeviceState() {
        return deviceState;
    }
    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Packets passed in while not connected are dropped. Only a packet added to an empty queue
     * starts a send; otherwise the callbacks drain the queue.
     */
    public synchronized void write(byte[] data) {
        if(!isConnected()) return;
        writeQueue.add(data);
        if(writeQueue.size() == 1) {
            write();
        }
    }

    /**
     * Sends the head only if no write is outstanding. Resetting replied here makes the next packet
     * wait for a fresh notification.
     */
    private synchronized void write() {
        if(!isConnected()) return;
        if(!writing && writeQueue.size() > 0) {
            byte[] data = writeQueue.get(0);
            gattCharacteristic.setValue(data);
            bluetoothGatt.writeCharacteristic(gattCharacteristic);
            writing = true;
            replied = false;
        }
    }

    public void readState() {
        write(new byte[]{Cons_V9.REPORT_ID_READ_STATE_REQ, 0x01});
    }

    /**
     * Uses deviceState.mode, which is 0 until a state reply or a mode switch sets it, so
     * readState's reply should arrive first. The three requests ask for packets 0, 1 and 2.
     */
    public void readProfile() {
        for(int i = 0; i < 3; i++) {
            write(new byte[]{
                    Cons_V9.REPORT_ID_READ_PROFILE_REQ,
                    (byte) deviceState.mode,
                    (byte) i});
        }
    }

    public void writeProfile(DeviceProfile profile, int mode) {
        byte[][] arrays = profile.pack();
        for(byte[] a: arrays) {
            a[1] = (byte) mode;
            // The CRC covers all 20 bytes, including the mode byte just set, so it must come after
            // that assignment. a[2] is 0–2 as pack sets it.
            chkSums[a[2]] = CRC16.CRC16_Check(a, a.length);
            write(a);
        }
    }

    /**
     * deviceState.mode changes only when the device's reply to this command reaches
     * handleNotifyData.
     */
    public void switchMode(int mode) {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ,
                Cons_V9.CMD_SWITCH_MODE,
                (byte) mode,
        });
    }

    public void writeMapping(int key, int value) {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ ,
                Cons_V9.CMD_UPDATE_KEYMAP,
                (byte) deviceState.mode,
                (byte) key,
                (byte) value});
    }

    public void writeSensitivity(int sensitivity) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_SENSITIVITY, (byte) deviceState.mode, (byte) sensitivity});
    }

    public void writeAngle(int value) {
        // Byte 3 is fixed at 0x01, and the angle follows little-endian, so 900 becomes 0x84, 0x03.
        // The reply's byte 3 is stored as deviceState.angleMode.
        byte[] v = new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_ANGLE, (byte) deviceState.mode, 0x01, (byte) (value & 0xff), (byte) ((value >> 8) & 0xff)};
        write(v);
    }

    public void writeVibrate(int vibrate) {
        byte[] v = new byte[4];
        v[0] = Cons_V9.REPORT_ID_EDIT_PARAMS_REQ;
        v[1] = Cons_V9.CMD_UPDATE_VIBRATE;
        v[2] = (byte) deviceState.mode;
        v[3] = (byte) vibrate;
        write(v);
    }

    public void writeProfileReset(){
        byte[] v = new byte[3];
        v[0] = Cons_V9.REPORT_ID_EDIT_PARAMS_REQ;
        v[1] = Cons_V9.CMD_RESET_PROFILE;
        v[2] = (byte) deviceState.mode;
        write(v);
    }


    public void toggleTestMode(boolean b) {
        byte a = (byte) (b ? Cons_V9.CMD_TESTING_ENTER: Cons_V9.CMD_TESTING_EXIT);
        write(new byte[]{ Cons_V9.REPORT_ID_TESTING_REQ, a});
    }

    private void handleWriteData(byte[] a) {

    }

    private final BluetoothGattCallback gattCallback = new GattLog() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if(newState == BluetoothGatt.STATE_CONNECTED) {
                bluetoothGatt = gatt;
                gatt.discoverServices();
            }
            // Runs on any failed status as well as on disconnect, so a failed connect also resets
            // the state to 0. The queue is cleared under the same lock as write(), so no old
            // packet is sent after the next connect.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothGatt.STATE_DISCONNECTED) {
                setState(0);
                gatt.close();
                synchronized (Wheel_V9.this) {
                    writeQueue.clear();
                    writing = false;
                }
                bluetoothGatt = null;
            }
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BluetoothGattService service = gatt.getService(Constants.UUID_SERVICE);
            // Without the service the link is dropped, and the disconnect callback then resets the
            // state.
            if (service == null) {
                gatt.disconnect();
                return;
            }
            gattCharacteristic = service.getCharacteristic(Constants.UUID_WRITE);
            enableNotification(gatt, service.getCharacteristic(Constants.UUID_NOTIFY));
        }
        // Android needs both the local notification flag and a write of the client configuration
        // descriptor before the device sends notifications.
        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(UUID.fromString(DeviceCons.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The CCCD write is the only descriptor write made here, so its callback marks setup
            // finished and lets write() send.
            setState(2);
        }
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (Wheel_V9.this) {
                // Whichever of this callback and the notification arrives second sends the next
                // packet; here that happens only if the reply was already seen.
                writing = false;
                writeQueue.remove(0);
            }
            handleWriteData(characteristic.getValue());
            // the reply came first and could not send the next one then
            if (replied) write();
        }

        // 处理接收到的通知  处理配置请求的响应
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Any notification, including an unrequested one, sets replied and can release the
            // next queued packet.
            super.onCharacteristicChanged(gatt, characteristic);
            handleNotifyData(characteristic.getValue());
            replied = true;
            // 再写下一条
            write();
        }
    };

    /**
     * Dispatches on the report ID in byte 0; edit messages are handled under either the response
     * ID 0xD3 or the request ID 0x53. Where a branch updates DeviceState or DeviceProfile, it does
     * so before posting, so subscribers read the new values.
     */
    private void handleNotifyData(byte[] a) {
        int t = a[0] & 0xff;  // reportID
        if (t == Cons_V9.REPORT_ID_READ_STATE_RESP) {
            deviceState.unpack(a);
            EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_STATE));
        }
        if (t == Cons_V9.REPORT_ID_READ_PROFILE_RESP) {
            int pkgNum = a[2] & 0xff;
            // Every packet merges into the same profile object; the update event relies on packet
            // 2 arriving last.
            deviceProfile.unpack(a);
            // 最后一条
            if(pkgNum == 2) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_PROFILE));
            }
        }
        if(t == Cons_V9.REPORT_ID_WRITE_PROFILE_RESP) {
            int pkgNum = a[2] & 0xff;
            // The device echoes the packet number in byte 2 and its CRC little-endian in bytes
            // 3–4. Success means this value equals the one writeProfile stored for that packet.
            short chk2 = ByteBuffer.wrap(a, 3, 2)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getShort();
            boolean success = chkSums[pkgNum] == chk2;
            EventBus.getDefault().post(new V9ProfileWriteEvent(pkgNum, success));
        }
        if(t == Cons_V9.REPORT_ID_EDIT_PARAMS_RESP || t == Cons_V9.REPORT_ID_EDIT_PARAMS_REQ) {
            int command = a[1] & 0xff;
            if(command == Cons_V9.CMD_SWITCH_MODE) {
                deviceState.mode = a[2] & 0xff;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_MODE));
            }
            if(command == Cons_V9.CMD_UPDATE_KEYMAP) {
                int keyCode = a[3] & 0xff;
                int keyValue = a[4] & 0xff;
                deviceProfile.getKeymap().put(keyCode, keyValue);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_MAPPING));
            }
            if(command == Cons_V9.CMD_UPDATE_SENSITIVITY) {
                int v = a[3] & 0xff;
                deviceProfile.setSensitivity(v);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_SENSITIVITY));
            }
            if(command == Cons_V9.CMD_UPDATE_ANGLE) {
                deviceState.angleMode = a[3] & 0xff;
                short angle = ByteBuffer.wrap(a, 4, 2)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .getShort();
                deviceProfile.setAngle(angle);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_ANGLE));
            }
            if(command == Cons_V9.CMD_UPDATE_VIBRATE) {
                deviceProfile.setVibrate(a[3] & 0xff);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_VIBRATE));
            }
            if(command == Cons_V9.CMD_UPDATE_PEDAL) {
                deviceState.pedalState = a[3] & 0xff;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_PEDAL));
            }
            if(command == Cons_V9.CMD_UPDATE_LEVER) {
                deviceState.leverState = a[3] & 0xff;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_LEVER));
            }
            if(command == Cons_V9.CMD_RESET_PROFILE) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_RESET));
            }
        }
        if(t == Cons_V9.REPORT_ID_TESTING_RESP) {
            int command = a[1] & 0xff;
            if(command == Cons_V9.CMD_TESTING_DATA) {
                // A new TestData per notification, so each event holds its own snapshot.
                TestData testData = new TestData();
                testData.unpack(a);
                EventBus.getDefault().post(new V9TestEvent(testData));
            }
        }
    }

}

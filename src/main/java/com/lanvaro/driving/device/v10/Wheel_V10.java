/*
 * Drives one Bluetooth LE wheel through a single shared instance. The connection goes through
 * connect, service discovery and enabling notifications before it reports connected. Outgoing
 * commands go through a first-in, first-out queue in which only one characteristic write is in
 * flight, and onCharacteristicWrite removes the head and starts the next. Notifications go to
 * handleNotifyData, which dispatches on byte 0 (and byte 1 for edits), updates deviceState,
 * deviceProfile or testData, and posts an event on the default EventBus. Every state change (0
 * idle, 2 connected, 3 from disconnect) is posted as a ConnStateEvent.
 */
package com.lanvaro.driving.device.v10;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.device.DeviceCons;
import com.lanvaro.driving.device.v9.ConnStateEvent;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.V9ProfileWriteEvent;
import com.lanvaro.driving.util.CRC16;
import com.lanvaro.driving.util.GattLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Wheel_V10 {

    /**
     * The class-initialization rules of the JVM create the holder's Wheel_V10 exactly once, when
     * instance first reads it.
     */
    private static class Holder {
        private static final Wheel_V10 instance = new Wheel_V10();
    }

    public static Wheel_V10 instance = Holder.instance;
    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic gattCharacteristic;
    private int state;
    /**
     * Pending frames. The head is the frame being written and stays in the list until the write
     * callback arrives. Guarded by the lock on this instance.
     */
    private final List<byte[]> writeQueue = new ArrayList<>();
    /**
     * True from writeCharacteristic until onCharacteristicWrite.
     */
    private volatile boolean writing;
    private final V10DeviceProfile deviceProfile = new V10DeviceProfile();
    private final DeviceState deviceState = new DeviceState();
    private final V10TestData testData = new V10TestData();
    private final BluetoothGattCallback gattCallback = new GattLog() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Discovery is started only once connected, and its result arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt = gatt;
                gatt.discoverServices();
            }
            // On a failed status or a disconnect, the gatt is closed and pending frames are
            // dropped with writing cleared, so a later connection starts with an empty queue. The
            // lock matches the synchronized write methods.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                // idle
                setState(0);
                gatt.close();
                synchronized (Wheel_V10.this) {
                    writeQueue.clear();
                    writing = false;
                }
                bluetoothGatt = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BluetoothGattService gattService = gatt.getService(Constants.UUID_SERVICE);
            // Without the expected service, disconnecting leads back through
            // onConnectionStateChange to state 0.
            if (gattService == null) {
                gatt.disconnect();
                return;
            }
            gattCharacteristic = gattService.getCharacteristic(Constants.UUID_WRITE);
            BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(Constants.UUID_NOTIFY);
            // gattCharacteristic is the target of every write(), and the device sends its
            // responses through the notify characteristic.
            enableNotification(gatt, notifyCharacteristic);
        }

        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // setCharacteristicNotification only enables local delivery; writing the client
            // configuration descriptor asks the device to start sending notifications.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor gattDescriptor = characteristic.getDescriptor(UUID.fromString(DeviceCons.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION));
            gattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(gattDescriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor write completion marks the connection as connected whatever its
            // status, and only from then does write() accept frames.
            super.onDescriptorWrite(gatt, descriptor, status);
            // connected
            setState(2);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The head leaves the queue only after the callback, whatever its status, and write()
            // then sends the next frame.
            synchronized (Wheel_V10.this) {
                writing = false;
                writeQueue.remove(0);
            }
            handleWriteData(characteristic.getValue());
            write();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            handleNotifyData(characteristic.getValue());
        }
    };

    private Wheel_V10() {
    }

    public void connect(BluetoothDevice device, Context context) {
        this.device = device;
        // autoConnect is false, and every callback goes to gattCallback. The state is not changed
        // here; it moves only on the callbacks.
        device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        // The state stays 3 until the disconnect callback sets it to 0.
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

    public void setState(int state) {
        this.state = state;
        EventBus.getDefault().post(new ConnStateEvent(state));
    }

    public int getState() {
        return state;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public V10DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    // 请求写数据
    public synchronized void write(byte[] data) {
        // Frames are dropped while not connected. A size of 1 means the queue was empty and
        // nothing is in flight, so sending starts now; otherwise the callback chain reaches this
        // frame later. For example, of the three readProfile requests the first is sent at once
        // and the other two wait.
        if (!isConnected()) return;
        writeQueue.add(data);
        if (writeQueue.size() == 1) {
            write();
        }
    }

    // 写数据
    private synchronized void write() {
        if (!isConnected()) return;
        // The writing flag stops a second writeCharacteristic before the previous one completes,
        // because the GATT client handles one operation at a time.
        if (!writing && writeQueue.size() > 0) {
            byte[] data = writeQueue.get(0);
            gattCharacteristic.setValue(data);
            bluetoothGatt.writeCharacteristic(gattCharacteristic);
            writing = true;
        }
    }

    // 读设备状态
    public void readState() {
        write(new byte[]{Cons_V10.REPORT_ID_READ_STATE_REQ, 0x01});
    }

    // 读取配置文件
    public void readProfile() {
        // Requests frames 0, 1 and 2 of the current mode in order. handleNotifyData posts
        // TYPE_PROFILE only when frame 2 arrives, so listeners see the whole profile.
        for (int i = 0; i < 3; i++) {
            write(new byte[]{Cons_V10.REPORT_ID_READ_PROFILE_REQ, (byte) deviceState.mode, (byte) i});
        }
    }

    // 写入配置文件
    private final int[] chkSums = new int[3];

    /**
     * Byte 1 is set to the mode before the CRC is taken, so chkSums[i] covers the frame exactly as
     * sent. It is later compared with the checksum the device returns for frame i.
     */
    public void writeProfile(V10DeviceProfile deviceProfile, int mode) {
        byte[][] datas = deviceProfile.pack();
        for (int i = 0; i < datas.length; i++) {
            datas[i][1] = (byte) mode;
            chkSums[i] = CRC16.CRC16_Check(datas[i], datas[i].length);
            write(datas[i]);
        }
    }

    // 切换模式
    public void switchMode(int mode) {
        // deviceState.mode changes only when the device's response arrives, so commands sent
        // before then still carry the old mode.
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_SWITCH_MODE, (byte) mode});
    }

    // 修改映射值
    public void writeMapping(int key, int value) {
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_KEYMAP, (byte) deviceState.mode, (byte) key, (byte) value});
    }

    // 修改力反馈强度
    public void writeForceFeedback(int ffb) {
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_FFB, (byte) deviceState.mode, (byte) ffb});
    }

    // 修改转动角度
    public void writeAngle(int angle) {
        // After a fixed 0x01, the angle goes low byte first: 1080 (0x0438) is sent as 0x38, 0x04.
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_ANGLE, (byte) deviceState.mode, 0x01, (byte) (angle & 0xff), (byte) ((angle >> 8) & 0xff)});
    }

    // 重置当前模式为默认值
    public void writeProfileReset() {
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_RESET_PROFILE, (byte) deviceState.mode});
    }

    // 修改弹簧、阻尼、摩擦、惯量值
    public void writeForce(int spring, int damping, int friction, int inertia) {
        // All four forces always travel together, with a fixed 0x01 at index 2 instead of the
        // current mode.
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_FORCE, 0x01, (byte) spring, (byte) damping, (byte) friction, (byte) inertia});
    }

    // 修改弹簧强度
    public void writeSpringForce(int spring) {
        // The other three forces are re-sent from deviceProfile, which changes only when a force
        // response arrives.
        writeForce(spring,
                deviceProfile.getDampingForce(),
                deviceProfile.getFrictionForce(),
                deviceProfile.getInertiaForce());
    }

    // 修改阻尼强度
    public void writeDampingForce(int damping) {
        writeForce(deviceProfile.getSpringForce(),
                damping,
                deviceProfile.getFrictionForce(),
                deviceProfile.getInertiaForce());
    }

    // 修改摩擦强度
    public void writeFrictionForce(int friction) {
        writeForce(deviceProfile.getSpringForce(),
                deviceProfile.getDampingForce(),
                friction,
                deviceProfile.getInertiaForce());
    }

    // 修改惯量强度
    public void writeInertiaForce(int inertia) {
        writeForce(deviceProfile.getSpringForce(),
                deviceProfile.getDampingForce(),
                deviceProfile.getFrictionForce(),
                inertia);
    }

    public void toggleTestMode(boolean open) {
        byte value = (byte) (open ? Cons_V10.CMD_TESTING_ENTER : Cons_V10.CMD_TESTING_EXIT);
        write(new byte[]{Cons_V10.REPORT_ID_TESTING_REQ, value});
    }

    // 读取返回的数据
    private void handleNotifyData(byte[] data) {
        // The report id in byte 0 is read unsigned and chooses which branch below handles the
        // frame.
        int protocolId = data[0] & 0xFF;
        // 0xD0
        if (protocolId == Cons_V10.REPORT_ID_READ_STATE_RESP) {
            deviceState.unpack(data);
            EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_STATE));
        }
        // 0xD1
        if (protocolId == Cons_V10.REPORT_ID_READ_PROFILE_RESP) {
            // Each frame overwrites its part of the profile at once, but listeners hear of it only
            // after frame 2.
            int zoneId = data[2] & 0xFF;
            deviceProfile.unpack(data);
            if (zoneId == 2) {
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_PROFILE));
            }
        }
        // 0xD2
        if (protocolId == Cons_V10.REPORT_ID_WRITE_PROFILE_RESP) {
            int id = data[2] & 0xFF;
            byte[] crcBytes = new byte[2];
            crcBytes[0] = data[3];
            crcBytes[1] = data[4];
            ByteBuffer buffer = ByteBuffer.wrap(crcBytes).order(ByteOrder.LITTLE_ENDIAN);
            short checkSum = buffer.getShort();
            // The frame index in byte 2 picks the stored CRC, so only 0 to 2 are usable. A
            // little-endian checksum is compared with what writeProfile stored for that frame.
            EventBus.getDefault().post(new V9ProfileWriteEvent(id, chkSums[id] == checkSum));
        }
        // Edit responses and frames carrying the request id are handled alike, by the sub-command
        // in byte 1.
        if (protocolId == Cons_V10.REPORT_ID_EDIT_PARAMS_RESP || protocolId == Cons_V10.REPORT_ID_EDIT_PARAMS_REQ) {
            int protocolSubId = data[1] & 0xFF;
            if (protocolSubId == Cons_V10.CMD_SWITCH_MODE) {
                // The mode is taken from the device's reply, and the later mode-dependent commands
                // use it from here on.
                deviceState.mode = data[2] & 0xFF;
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_MODE));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_KEYMAP) {
                int key = data[3] & 0xFF;
                int value = data[4] & 0xFF;
                deviceProfile.getKeymap().put(key, value);
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_MAPPING));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_FFB) {
                int ffb = data[3] & 0xFF;
                deviceProfile.setForceFeedback(ffb);
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_FFB));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_ANGLE) {
                deviceState.angleMode = data[3] & 0xFF;
                byte[] angleBytes = new byte[2];
                angleBytes[0] = data[4];
                angleBytes[1] = data[5];
                ByteBuffer buffer = ByteBuffer.wrap(angleBytes).order(ByteOrder.LITTLE_ENDIAN);
                // The angle is decoded with the same little-endian signed read as profile frame 2.
                short angle = buffer.getShort();
                deviceProfile.setAngle(angle);
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_ANGLE));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_PEDAL) {
                deviceState.pedalState = data[3] & 0xFF;
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_PEDAL));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_LEVER) {
                deviceState.leverState = data[3] & 0xFF;
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_LEVER));
            }
            if (protocolSubId == Cons_V10.CMD_RESET_PROFILE) {
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_RESET));
            }
            if (protocolSubId == Cons_V10.CMD_UPDATE_FORCE) {
                deviceProfile.setSpringForce(data[3] & 0xFF);
                deviceProfile.setDampingForce(data[4] & 0xFF);
                deviceProfile.setFrictionForce(data[5] & 0xFF);
                deviceProfile.setInertiaForce(data[6] & 0xFF);
                EventBus.getDefault().post(new V10UpdateEvent(V10UpdateEvent.TYPE_FORCE));
            }
        }
        if (protocolId == Cons_V10.REPORT_ID_TESTING_RESP) {
            int typeId = data[1] & 0xFF;
            // Other test report types are ignored. The same testData object is posted each time,
            // so a listener's reference reflects the next report once it arrives.
            if (typeId == Cons_V10.CMD_TESTING_DATA) {
                testData.unpack(data);
                EventBus.getDefault().post(new V10TestEvent(testData));
            }
        }
    }

    private void handleWriteData(byte[] data) {

    }

}

/*
 * Manages one Bluetooth LE link to the wheel as a process-wide singleton: it connects, finds
 * service ffe0, writes commands to characteristic ffe1 and receives replies as notifications from
 * ffe2. Command methods build small byte frames and add them to a queue. A Handler sends one
 * queued frame at a time, and each handled reply schedules the next send 100 ms later. Replies
 * update the shared DeviceState, DeviceProfile and TestData, and each change is announced on the
 * EventBus. Connection states are plain ints: 0 idle, 2 ready and 3 disconnecting, each posted as
 * a V10ConnEvent.
 */
package com.lanvaro.v10.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.lanvaro.lib.util.GattLog;
import com.lanvaro.v10.device.event.V10ChangeEvent;
import com.lanvaro.v10.device.event.V10ConnEvent;
import com.lanvaro.v10.device.event.V10TestEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Wheel_V10 {
    private static class Holder {
        private static final Wheel_V10 instance = new Wheel_V10();
    }

    public static Wheel_V10 instance = Holder.instance;

    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic gattCharacteristic;
    /**
     * Connection state as posted by setState: 0 idle, 2 ready for commands, 3 disconnect
     * requested.
     */
    private int chkSum;
    private int state;
    /**
     * Holds outgoing frames in FIFO order; frames added while not connected are dropped by
     * write(byte[]).
     */
    private final List<byte[]> writeQueue = new ArrayList<>();
    private volatile boolean writing;

    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final DeviceState deviceState = new DeviceState();
    private final TestData testData = new TestData();

    private static final int MSG_IDLE = 0;
    private static final int MSG_NEXT = 1;
    /**
     * MSG_IDLE re-checks the queue every 100 ms while it is empty. MSG_NEXT sends the head frame
     * and schedules nothing itself; the next MSG_NEXT comes from handleNotifyData once a reply
     * arrives, so sends are paced by the device's answers.
     */
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_IDLE:
                if (writeQueue.isEmpty()) {
                    msg.getTarget().sendEmptyMessageDelayed(MSG_IDLE, 100);
                } else {
                    msg.getTarget().sendEmptyMessage(MSG_NEXT);
                }
                break;
            case MSG_NEXT:
                if (writeQueue.isEmpty()) {
                    msg.getTarget().sendEmptyMessageDelayed(MSG_IDLE, 100);
                } else {
                    // The frame is removed before it is written, so a failed write is not retried.
                    byte[] bytes = writeQueue.remove(0);
                    gattCharacteristic.setValue(bytes);
                    bluetoothGatt.writeCharacteristic(gattCharacteristic);
                }
                break;
        }
        return true;
    });

    private Wheel_V10() {
    }

    public void connect(BluetoothDevice device, Context context) {
        this.device = device;
        device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            // Marks state 3 at once; the disconnect callback later sets 0 and clears the queue.
            setState(3);
        }
    }

    public boolean isIdle() {
        return this.state == 0;
    }

    public boolean isConnected() {
        return this.state == 2;
    }

    public void setState(int state) {
        this.state = state;
        EventBus.getDefault().post(new V10ConnEvent(state));
    }

    public int getState() {
        return this.state;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Only queues the frame; the Handler sends it. Frames sent before onDescriptorWrite sets state
     * 2 are lost.
     */
    public void write(byte[] head) {
        if (!isConnected()) {
            return;
        }
        writeQueue.add(head);
    }

    private void write() {
        if (!isConnected()) {
            return;
        }
        if (writing) {
            return;
        }
        if (writeQueue.size() > 0) {
            byte[] bytes = writeQueue.get(0);
            gattCharacteristic.setValue(bytes);
            bluetoothGatt.writeCharacteristic(gattCharacteristic);
            writing = true;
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

            // Any failing status or a disconnect fully resets the link: the gatt is closed,
            // pending frames and the write flag are cleared, and all Handler messages are removed
            // so the idle poll stops.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                setState(0);
                gatt.close();
                writeQueue.clear();
                writing = false;
                bluetoothGatt = null;
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BluetoothGattService service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            if (service == null) {
                // The disconnect leads to onConnectionStateChange, which does the cleanup.
                gatt.disconnect();
                return;
            }
            gattCharacteristic = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));

            enableNotification(gatt, service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")));
        }

        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            gatt.setCharacteristicNotification(characteristic, true);
            // Writing ENABLE_NOTIFICATION_VALUE to the standard client configuration descriptor
            // 0x2902 makes the device push ffe2 changes.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The notification enable is the only descriptor write issued, so its completion marks
            // the link ready and starts the queue poll.
            setState(2);
            handler.sendEmptyMessage(MSG_IDLE);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] value = characteristic.getValue();
            handleNotifyData(value);
        }

    };

    public void readState() {
        write(new byte[]{Cons_V10.REPORT_ID_READ_STATE_REQ, 1});
    }

    /**
     * Asks for the six profile segments 0 to 5 of the current mode; replies arrive as 0xD1 frames,
     * and the last one triggers TYPE_PROFILE.
     */
    public void readProfile() {
        byte READ_PROFILE_COMMAND = (byte) 0x51;

        for (int j = 0; j < 6; j++) {
            byte[] bytes = new byte[]{READ_PROFILE_COMMAND, (byte) deviceState.mode, (byte) j};
            write(bytes);
        }
    }

    public void writeProfile(DeviceProfile profile, int mode) {
        byte UPDATE_PROFILE_COMMAND = (byte) 0x52;
        for (int j = 0; j < 6; j++) {
            // pack must return at least two bytes, because bytes 0 and 1 are overwritten with the
            // command and the target mode.
            byte[] bytes = profile.pack(j);
            bytes[0] = UPDATE_PROFILE_COMMAND;
            bytes[1] = (byte) mode;
            write(bytes);
        }
    }

    /**
     * Overwrites bytes 0 and 1 of the caller's array in place, so it must hold at least two bytes.
     */
    public void writeProfile(byte[] bytes) {
        byte UPDATE_PROFILE_COMMAND = (byte) 0x52;
        bytes[0] = UPDATE_PROFILE_COMMAND;
        bytes[1] = (byte) deviceState.mode;
        write(bytes);
    }

    /**
     * Every 0x53 frame carries a sub-type in byte 1 (1 mode, 2 mapping, 3 force feedback, 8 reset,
     * 9 forces), and handleNotifyData dispatches replies on that same byte.
     */
    public void switchMode(int mode) {
        byte SWITCH_MODE_COMMAND = (byte) 0x53;
        byte[] bytes = new byte[]{SWITCH_MODE_COMMAND, 1, (byte) mode};
        write(bytes);
    }

    public void writeMapping(int keyId, int mapTo) {
        byte MAPPING_COMMAND = (byte) 0x53;
        byte MAPPING_VALUE = 2;
        byte[] bytes = new byte[]{MAPPING_COMMAND, MAPPING_VALUE, (byte) deviceState.mode, (byte) keyId, (byte) mapTo};
        write(bytes);
    }

    public void writeForceFeedback(int strength) {
        byte FFB_COMMAND = (byte) 0x53;
        byte FFB_VALUE = 3;
        // Strength and reverse always travel together, so the reverse value is taken from the
        // cached profile; writeForceFeedbackReverse does the reverse.
        byte[] bytes = new byte[]{FFB_COMMAND, FFB_VALUE, (byte) deviceState.mode, (byte) strength, (byte) deviceProfile.getFfbReverse()};
        write(bytes);
    }

    public void writeForceFeedbackReverse(int reverse) {
        byte REVERSE_COMMAND = (byte) 0x53;
        byte REVERSE_VALUE = 3;
        byte[] bytes = new byte[]{REVERSE_COMMAND, REVERSE_VALUE, (byte) deviceState.mode, (byte) deviceProfile.getForceFeedback(), (byte) reverse};
        write(bytes);
    }

    public void writeAngle(int angle) {
        // The angle is sent little-endian in two bytes: 900 = 0x0384 gives 0x84 then 0x03.
        write(new byte[]{Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_ANGLE, (byte) deviceState.mode, 1, (byte) angle, (byte) (angle >> 8)});
    }

    public void writeProfileReset() {
        byte PROFILE_RESET_COMMAND = (byte) 0x53;
        byte PROFILE_RESET_VALUE = 8;
        byte[] bytes = new byte[]{PROFILE_RESET_COMMAND, PROFILE_RESET_VALUE, (byte) deviceState.mode};
        write(bytes);
    }

    public void writeForce(int springForce, int dampingForce, int frictionForce, int inertiaForce) {
        byte FORCE_COMMAND = (byte) 0x53;
        byte FORCE_VALUE = 9;
        // Each (byte) cast keeps only the low 8 bits, so 300 is sent as 44.
        byte[] bytes = new byte[]{FORCE_COMMAND, FORCE_VALUE, 1, (byte) springForce, (byte) dampingForce, (byte) frictionForce, (byte) inertiaForce};
        write(bytes);
    }

    /**
     * The other three forces come from the cached profile, so they match the device only after a
     * profile read or force reply has filled it.
     */
    public void writeSpringForce(int springForce) {
        writeForce(springForce, deviceProfile.getDampingForce(), deviceProfile.getFrictionForce(), deviceProfile.getInertiaForce());
    }

    public void writeDampingForce(int dampingForce) {
        writeForce(deviceProfile.getSpringForce(), dampingForce, deviceProfile.getFrictionForce(), deviceProfile.getInertiaForce());
    }

    public void writeFrictionForce(int frictionForce) {
        writeForce(deviceProfile.getSpringForce(), deviceProfile.getDampingForce(), frictionForce, deviceProfile.getInertiaForce());
    }

    public void writeInertiaForce(int inertiaForce) {
        writeForce(deviceProfile.getSpringForce(), deviceProfile.getDampingForce(), deviceProfile.getFrictionForce(), inertiaForce);
    }

    public void toggleTestMode(boolean test) {
        byte TEST_COMMAND = (byte) 0x54;
        byte TEST_ON = (byte) 0x01;
        byte TEST_OFF = (byte) 0x02;
        byte value = test ? TEST_ON : TEST_OFF;
        byte[] bytes = new byte[]{TEST_COMMAND, value};
        write(bytes);
    }

    private void handleWriteData(byte[] bytes) {

    }


    private void handleNotifyData(byte[] bytes) {
        // Byte 0 is read unsigned so it can be compared with reply ids from 0xD0 upward. The reply
        // ids are distinct, so at most one branch matches.
        int command = bytes[0] & 0xFF;

        final int DEVICE_STATE_COMMAND = 0xD0;
        if (command == DEVICE_STATE_COMMAND) {
            deviceState.unpack(bytes);
            EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_STATE));
        }

        final int READ_PROFILE_COMMAND = 0xD1;
        if (command == READ_PROFILE_COMMAND) {
            int segIndex = bytes[2] & 0xFF;

            deviceProfile.unpack(bytes);

            // Segment 5 is the last of the six requested by readProfile, so TYPE_PROFILE is posted
            // once the whole profile is in.
            if (segIndex == 5) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PROFILE));
            }
        }

        final int READ_PROFILE_VERSION_COMMAND = 0xD2;
        if (command == READ_PROFILE_VERSION_COMMAND) {
            int segIndex = bytes[2] & 0xFF;

            short version = ByteBuffer.wrap(bytes, 3, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();

            if (segIndex == 2) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PROFILE_WROTE));
            }
        }

        final int XXXX_COMMAND = 0xD3;
        final byte SETTINGS_COMMAND = (byte) 0x53;

        // Both the 0xD3 reply and an echoed 0x53 frame are handled by the same dispatch on byte 1.
        if (command == XXXX_COMMAND || command == SETTINGS_COMMAND) {
            int cfgType = bytes[1] & 0xFF;

            if (cfgType == 1) {
                deviceState.mode = bytes[2] & 0xFF;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_MODE));
            }
            if (cfgType == 2) {
                int keyId = bytes[3] & 0xFF;
                int keyTo = bytes[4] & 0xFF;
                deviceProfile.getKeymap().put(keyId, keyTo);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_MAPPING));
            }
            if (cfgType == 3) {
                int ffb = bytes[3] & 0xFF;
                deviceProfile.setForceFeedback(ffb);
                deviceProfile.setFfbReverse(bytes[4]);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_FFB));
            }
            if (cfgType == 4) {
                deviceState.angleMode = bytes[3] & 0xFF;
                // Read as a signed little-endian short: bytes 0x84, 0x03 give 900, while values
                // above 32767 come out negative.
                short angle = ByteBuffer.wrap(bytes, 4, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                deviceProfile.setAngle(angle);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_ANGLE));
            }
            if (cfgType == 6) {
                deviceState.pedalState = bytes[3] & 0xFF;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PEDAL));
            }
            if (cfgType == 7) {
                deviceState.leverState = bytes[3] & 0xFF;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_LEVER));
            }
            if (cfgType == 14) {
                deviceState.brakeState = bytes[3] & 0xFF;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_BRAKE));
            }
            if (cfgType == 8) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_RESET));
            }
            if (cfgType == 9) {
                deviceProfile.setSpringForce(bytes[3] & 0xFF);
                deviceProfile.setDampingForce(bytes[4] & 0xFF);
                deviceProfile.setFrictionForce(bytes[5] & 0xFF);
                deviceProfile.setInertiaForce(bytes[6] & 0xFF);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_FORCE));
            }

        }
        final int TEST_COMMAND = 0xD4;
        if (command == TEST_COMMAND) {
            final byte OP_ON = 3;
            int op = bytes[1] & 0xff;
            // Each test report is unpacked into the one shared TestData, and that same object is
            // posted, so listeners see it change with every report. The early return keeps test
            // reports from advancing the write queue.
            if (op == OP_ON) {
                testData.unpack(bytes);
                EventBus.getDefault().post(new V10TestEvent(testData));
                return;
            }
        }

        // Any pending MSG_IDLE or MSG_NEXT is replaced, so the next queued frame goes out 100 ms
        // after this reply.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_NEXT, 100);
    }
}

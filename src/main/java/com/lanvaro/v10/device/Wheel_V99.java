/*
 * Drives a Bluetooth LE wheel over one GATT link. connect opens the link, service discovery picks
 * the ffe0 service's ffe1 characteristic for writes and enables notifications on ffe2, and the
 * descriptor-write callback marks the link connected (state 2) and starts the send loop. Public
 * command methods build short byte frames and append them to a shared queue, which a Handler
 * drains one frame at a time. Notifications are decoded into the shared DeviceState, DeviceProfile
 * and TestData objects and posted as EventBus events. Most replies also release the next queued
 * frame 100 ms later.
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

public class Wheel_V99 {

    /**
     * Handler message codes: MSG_IDLE polls an empty queue every 100 ms, and MSG_NEXT sends the
     * head frame.
     */
    private static final int MSG_IDLE = 0;
    private static final int MSG_NEXT = 1;

    /**
     * Single shared instance, built through the nested holder class; the constructor is private.
     */
    public static Wheel_V99 instance = Holder.instance;

    private static class Holder {
        private static final Wheel_V99 instance = new Wheel_V99();
    }

    private Wheel_V99() {}

    /**
     * Values set here are 0 (disconnected), 2 (notifications enabled, ready to send) and 3
     * (disconnect requested, awaiting the callback).
     */
    private int state;
    private volatile boolean writing;
    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic gattCharacteristic;
    /**
     * FIFO of outgoing frames: write appends to the tail and MSG_NEXT removes from the head.
     */
    private final List<byte[]> writeQueue = new ArrayList<>();
    private int chkSum;

    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final DeviceState deviceState = new DeviceState();
    private final TestData testData = new TestData();

    /**
     * After MSG_NEXT sends a frame, it does not reschedule itself; the next send is triggered only
     * when handleNotifyData posts MSG_NEXT on a reply. For example, with three frames queued, the
     * first goes out at once and each later frame waits for a reply plus 100 ms.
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
                    // The frame is removed before the write, so it is not resent even if no reply
                    // comes.
                    byte[] data = writeQueue.remove(0);
                    gattCharacteristic.setValue(data);
                    bluetoothGatt.writeCharacteristic(gattCharacteristic);
                }
                break;
        }
        return true;
    });

    /**
     * autoConnect is false, so this attempts a direct connection; state and bluetoothGatt stay
     * unchanged until onConnectionStateChange reports success.
     */
    public void connect(BluetoothDevice device, Context context) {
        this.device = device;
        device.connectGatt(context, false, gattCallback);
    }

    /**
     * State becomes 3 at once; the later disconnect callback sets it to 0 and closes the GATT.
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
     * Posts a V10ConnEvent on every call, even when the value is unchanged.
     */
    public void setState(int state) {
        this.state = state;
        EventBus.getDefault().post(new V10ConnEvent(state));
    }

    public int getState() {
        return state;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Frames passed here while the state is not 2 are dropped, not held for later.
     */
    public void write(byte[] data) {
        if (!isConnected()) {
            return;
        }
        writeQueue.add(data);
    }

    private void write() {
        if (!isConnected()) {
            return;
        }

        if (!writing) {
            if (writeQueue.size() > 0) {
                byte[] data = writeQueue.get(0);
                gattCharacteristic.setValue(data);
                bluetoothGatt.writeCharacteristic(gattCharacteristic);
                writing = true;
            }
        }

    }

    public void readState() {
        byte[] data = {Cons_V10.REPORT_ID_READ_STATE_REQ, 1};
        write(data);
    }

    /**
     * Queues six requests (0x51, current mode, chunk 0..5). The 0xd1 reply with sub-id 5 is the
     * last chunk, and only that reply posts TYPE_PROFILE.
     */
    public void readProfile() {
        for (int i = 0; i < 6; i++) {
            byte[] data = {
                    (byte) 0x51,
                    (byte) deviceState.mode,
                    (byte) i,
            };
            write(data);
        }
    }

    public void writeProfile(DeviceProfile profile, int mode) {
        for (int i = 0; i < 6; i++) {
            // pack's first two bytes are overwritten in place with the opcode and target mode, so
            // each packed array needs at least two bytes.
            byte[] data = profile.pack(i);
            data[0] = 0x52;
            data[1] = (byte) mode;
            write(data);
        }
    }

    public void writeProfile(byte[] data) {
        // Overwrites the caller's array in place with the opcode and the current mode.
        data[0] = 0x52;
        data[1] = (byte) deviceState.mode;
        write(data);
    }

    /**
     * The 0x53 sub-ids sent here and below (01 mode, 02 mapping, 03 feedback, 08 reset, 09 forces)
     * match the sub-ids decoded from 0xd3/0x53 replies.
     */
    public void switchMode(int mode) {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x01,
                (byte) mode,
        };
        write(data);
    }

    public void writeMapping(int key, int value) {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x02,
                (byte) deviceState.mode,
                (byte) key,
                (byte) value,
        };
        write(data);
    }

    /**
     * The frame always carries both feedback fields; the reverse flag comes from the cached
     * profile, so that cache must already hold the device's value.
     */
    public void writeForceFeedback(int value) {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x03,
                (byte) deviceState.mode,
                (byte) value,
                (byte) deviceProfile.getFfbReverse(),
        };
        write(data);
    }

    /**
     * Mirror of writeForceFeedback: the strength byte is taken from the cached profile.
     */
    public void writeForceFeedbackReverse(final int value) {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x03,
                (byte) deviceState.mode,
                (byte) deviceProfile.getForceFeedback(),
                (byte) value,
        };
        write(data);
    }

    /**
     * Rotation goes out low byte first; for example, 900 (0x0384) becomes 0x84, 0x03, matching the
     * little-endian decode of sub-id 4 replies.
     */
    public void writeAngle(final int rotation) {
        byte[] data = {Cons_V10.REPORT_ID_EDIT_PARAMS_REQ, Cons_V10.CMD_UPDATE_ANGLE, (byte) deviceState.mode, 1, (byte) rotation, (byte) (rotation >> 8)};
        write(data);
    }

    public void writeProfileReset() {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x08,
                (byte) deviceState.mode,
        };
        write(data);
    }

    /**
     * All four forces go in one frame, and the third byte is fixed at 0x01 rather than the current
     * mode.
     */
    public void writeForce(int spring, int damping, int friction, int inertia) {
        byte[] data = {
                (byte) 0x53,
                (byte) 0x09,
                (byte) 0x01,
                (byte) spring,
                (byte) damping,
                (byte) friction,
                (byte) inertia,
        };
        write(data);
    }

    /**
     * Each single-force setter fills the other three from the cached profile, so they resend
     * whatever was last decoded.
     */
    public void writeSpringForce(int spring) {
        writeForce(spring,
                deviceProfile.getDampingForce(),
                deviceProfile.getFrictionForce(),
                deviceProfile.getInertiaForce());
    }

    public void writeDampingForce(int damping) {
        writeForce(deviceProfile.getSpringForce(),
                damping,
                deviceProfile.getFrictionForce(),
                deviceProfile.getInertiaForce());
    }

    public void writeFrictionForce(int friction) {
        writeForce(deviceProfile.getSpringForce(),
                deviceProfile.getDampingForce(),
                friction,
                deviceProfile.getInertiaForce());
    }

    public void writeInertiaForce(int inertia) {
        writeForce(deviceProfile.getSpringForce(),
                deviceProfile.getDampingForce(),
                deviceProfile.getFrictionForce(),
                inertia);
    }

    /**
     * 0x01 enters test mode and 0x02 leaves it.
     */
    public void toggleTestMode(boolean ok) {
        byte[] data = {
                (byte) 0x54,
                (byte) (ok ? 0x01 : 0x02),
        };
        write(data);
    }

    private void handleWriteData(byte[] data) {

    }

    /**
     * Dispatches on the first byte, and the type values are distinct, so at most one branch runs.
     * The 0xd1/0xd2 replies carry their sub-id in byte 2, while 0xd3 replies and 0x53 echoes carry
     * it in byte 1.
     */
    private void handleNotifyData(byte[] data) {
        int type;
        type = data[0] & 0xff;

        if (type == 0xd0) {
            deviceState.unpack(data);
            EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_STATE));
        }

        if (type == 0xd1) {
            int subId = data[2] & 0xff;

            deviceProfile.unpack(data);

            if (subId == 0x05) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PROFILE));
            }
        }

        if (type == 0xd2) {
            int subId = data[2] & 0xff;
            short status = ByteBuffer.wrap(data, 3, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();

            if (subId == 0x02) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PROFILE_WROTE));
            }
        }

        // A 0x53 frame is the same shape as the command sent, so an echoed command updates the
        // cache like a 0xd3 reply.
        if (type == 0xd3 || type == 0x53) {
            int subId = data[1] & 0xff;

            if (subId == 0x01) {
                deviceState.mode = data[2] & 0xff;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_MODE));
            }

            if (subId == 0x02) {
                int button = data[3] & 0xff;
                int keyCode = data[4] & 0xff;
                deviceProfile.getKeymap().put(button, keyCode);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_MAPPING));
            }

            if (subId == 0x03) {
                int forceFeedback = data[3] & 0xff;
                deviceProfile.setForceFeedback(forceFeedback);
                deviceProfile.setFfbReverse(data[4]);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_FFB));
            }

            if (subId == 0x04) {
                deviceState.angleMode = data[3] & 0xff;
                // Signed little-endian short from bytes 4–5; for example, 0x84, 0x03 gives 900.
                short angle = ByteBuffer.wrap(data, 4, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                deviceProfile.setAngle(angle);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_ANGLE));
            }

            if (subId == 0x06) {
                deviceState.pedalState = data[3] & 0xff;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_PEDAL));
            }

            if (subId == 0x07) {
                deviceState.leverState = data[3] & 0xff;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_LEVER));
            }

            if (subId == 0x0e) {
                deviceState.brakeState = data[3] & 0xff;
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_BRAKE));
            }

            if (subId == 0x08) {
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_RESET));
            }

            if (subId == 0x09) {
                deviceProfile.setSpringForce(data[3] & 0xff);
                deviceProfile.setDampingForce(data[4] & 0xff);
                deviceProfile.setFrictionForce(data[5] & 0xff);
                deviceProfile.setInertiaForce(data[6] & 0xff);
                EventBus.getDefault().post(new V10ChangeEvent(V10ChangeEvent.TYPE_FORCE));
            }
        }

        if (type == 0xd4) {
            int subId = data[1] & 0xff;
            if (subId == 0x03) {
                testData.unpack(data);
                EventBus.getDefault().post(new V10TestEvent(testData));
                // Returning here skips the rescheduling below, so a test-data report does not
                // release the next queued frame.
                return;
            }
        }

        // a reply from the device lets the next queued command go out, in place of any pending poll
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_NEXT, 100);
    }

    /**
     * Each override calls the GattLog superclass first, then does its own handling.
     */
    private final BluetoothGattCallback gattCallback = new GattLog() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The GATT handle is kept only after a successful connect; write paths depend on
                // it staying non-null while the state is 2.
                bluetoothGatt = gatt;
                gatt.discoverServices();
            }

            // Any failure status, whatever newState is, tears the link down as well. Removing
            // handler messages stops the idle polling loop until the next connection.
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

            // Both UUIDs are 16-bit IDs on the Bluetooth base UUID. When the service is missing,
            // disconnect leads to the teardown in onConnectionStateChange.
            BluetoothGattService service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            if (service == null) {
                gatt.disconnect();
                return;
            }
            gattCharacteristic = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            enableNotification(gatt, service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")));
        }

        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
            gatt.setCharacteristicNotification(gattCharacteristic, true);
            // 0x2902 is the standard Client Characteristic Configuration descriptor; writing
            // ENABLE_NOTIFICATION_VALUE makes the device push changes on ffe2.
            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The state becomes 2 only once the descriptor write returns, so write() accepts
            // frames only after notifications are live; MSG_IDLE then starts the polling loop.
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
            // Every notification is decoded, and apart from test-data reports, each one schedules
            // the next queued frame.
            handleNotifyData(characteristic.getValue());
        }

    };

}

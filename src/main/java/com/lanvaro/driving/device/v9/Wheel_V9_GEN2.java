/*
 * Runs a Bluetooth LE link to one device and turns its configuration protocol into queued commands
 * and decoded state. Setup runs through the GATT callbacks in a fixed order: connect, discover
 * services, enable notifications on the notify characteristic, then mark the link CONNECTED once
 * the descriptor write returns. Commands are accepted only after that point. A Handler sends them
 * one at a time: each stays in flight until a matching notification arrives, is resent after a
 * reply timeout, and the link is dropped after too many resends. Every notification is decoded by
 * its header into DeviceState, DeviceProfile or DeviceRunTime, and listeners are told through
 * EventBus events.
 */
package com.lanvaro.driving.device.v9;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.device.DeviceCons;
import com.lanvaro.driving.util.CRC16;
import com.lanvaro.driving.util.GattLog;
import com.lanvaro.lib.net.entity.DeviceRunTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class Wheel_V9_GEN2 {

    /**
     * Handler message codes: NEXT takes the next queued command, TIMEOUT counts a missing reply,
     * RETRY resends the in-flight command, and IDLE polls the queue.
     */
    private static final int MSG_NEXT = 1;
    private static final int MSG_TIMEOUT = 2;
    private static final int MSG_RETRY = 3;
    private static final int MSG_IDLE = 4;
    /**
     * INTERVAL is the idle poll period in ms and TIMEOUT the reply wait in ms. With MAX_RETRY 5, a
     * command that never gets a reply is written 6 times, and the link drops after about 6 × 2000
     * ms plus write latency.
     */
    private static final int INTERVAL = 100;
    private static final int TIMEOUT = 2000;
    private static final int MAX_RETRY = 5;

    /**
     * Read from the holder while this class initializes; the constructor is still public, so other
     * instances can exist alongside it.
     */
    public static Wheel_V9_GEN2 instance = Holder.instance;


    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    /**
     * The write characteristic, set in onServicesDiscovered; write() sends the in-flight command
     * through it.
     */
    private BluetoothGattCharacteristic gattCharacteristic;

    /**
     * Holds a BluetoothProfile STATE_ value and changes only through setState, so every change is
     * broadcast. Its default of 0 equals STATE_DISCONNECTED.
     */
    private int state;
    private int retryCount;
    /**
     * CRC16 of each profile sub-package, indexed by the sub-package number in byte 2, so only
     * numbers 0 to 2 fit. Later compared with the checksum the device echoes back.
     */
    private final int[] chkSums = new int[3];
    private final DeviceProfile deviceProfile = new DeviceProfile();
    private final DeviceState deviceState = new DeviceState();
    private final DeviceRunTime runTime = new DeviceRunTime();
    /**
     * The command currently awaiting a reply. It is set by MSG_NEXT and cleared by
     * handleNotifyData when a matching reply arrives.
     */
    private byte[] command;
    /**
     * FIFO of pending commands, filled by the public write(byte[]) and drained one entry per
     * MSG_NEXT.
     */
    private final Queue<byte[]> queue = new LinkedList<>();
    /**
     * Bound to the Looper of the thread that constructs this object. IDLE polling stops while a
     * command is in flight and restarts only after its reply, which is what keeps at most one
     * command outstanding.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT:
                    // MSG_IDLE sends NEXT only when the queue is non-empty, so the empty branch
                    // just resumes polling. The retry count is reset for each new command.
                    if (queue.isEmpty()) {
                        handler.sendEmptyMessageDelayed(MSG_IDLE, INTERVAL);
                    } else {
                        command = queue.poll();
                        write();
                    }
                    retryCount = 0;
                    break;
                case MSG_TIMEOUT:
                    // Disconnecting lets onConnectionStateChange do the teardown and stop the
                    // polling.
                    if (retryCount < MAX_RETRY) {
                        retryCount++;
                        handler.sendEmptyMessage(MSG_RETRY);
                    } else {
                        retryCount = 0;
                        bluetoothGatt.disconnect();
                    }
                    break;
                case MSG_RETRY:
                    write();
                    break;
                // Polling loop. handleNotifyData also enters it after each reply.
                case MSG_IDLE:
                    if (queue.isEmpty()) {
                        handler.sendEmptyMessageDelayed(MSG_IDLE, INTERVAL);
                    } else {
                        handler.sendEmptyMessage(MSG_NEXT);
                    }
                    break;
            }
            return true;
        }
    });

    private final BluetoothGattCallback gattCallback = new GattLog() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The rest of the setup continues in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt = gatt;
                gatt.discoverServices();
            }
            // Any failed status or a disconnect tears the link down: the state is broadcast, the
            // gatt is closed and forgotten, and queue polling stops.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                setState(BluetoothProfile.STATE_DISCONNECTED);
                gatt.close();
                bluetoothGatt = null;
                handler.removeMessages(MSG_IDLE);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Without the expected service the link is dropped, which comes back here through
            // onConnectionStateChange.
            BluetoothGattService service = gatt.getService(Constants.UUID_SERVICE);
            if (service == null) {
                gatt.disconnect();
                return;
            }
            gattCharacteristic = service.getCharacteristic(Constants.UUID_WRITE);
            enableNotification(gatt, service.getCharacteristic(Constants.UUID_NOTIFY));
            // Stale commands from an earlier link are dropped and polling starts. Public writes
            // are still refused until onDescriptorWrite sets CONNECTED.
            queue.clear();
            handler.sendEmptyMessage(MSG_IDLE);
        }

        // Enables notifications locally and writes ENABLE_NOTIFICATION_VALUE to the client
        // configuration descriptor so the device starts sending. Completion arrives in
        // onDescriptorWrite.
        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(DeviceCons.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The status is not checked; from here on write(byte[]) accepts commands.
            setState(BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The reply timer starts when the stack reports the write done, so each resend gets a
            // full TIMEOUT window.
            handler.removeMessages(MSG_TIMEOUT);
            // the reply may have come first and released the command already
            if (command != null) handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Each notification both releases the pending command, if it matches, and updates
            // local state.
            handleNotifyData(characteristic.getValue());
        }
    };

    private static class Holder {
        private static final Wheel_V9_GEN2 instance = new Wheel_V9_GEN2();
    }

    public Wheel_V9_GEN2() {
        runTime.firmware = 1;
    }

    /**
     * Uses autoConnect false and returns at once; progress and state changes come only through
     * gattCallback.
     */
    public void connect(BluetoothDevice device, Context context) {
        this.device = device;
        device.connectGatt(context, false, gattCallback);
    }

    /**
     * Does nothing without an open gatt. The state stays DISCONNECTING until the callback reports
     * DISCONNECTED.
     */
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            setState(BluetoothProfile.STATE_DISCONNECTING);
        }
    }

    public boolean isIdle() {
        return this.state == BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean isConnected() {
        return this.state == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Posts a ConnStateEvent on every call, even when the value is unchanged.
     */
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

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public DeviceRunTime getRunTime() {
        return runTime;
    }

    /**
     * Silently drops commands while not connected. The array itself is queued, not a copy, so
     * changing it before it is sent changes what goes out.
     */
    public void write(byte[] command) {
        if (!this.isConnected()) {
            return;
        }
        queue.offer(command);
    }

    /**
     * Used for both the first send and retries of the in-flight command. It is skipped if the link
     * is no longer connected.
     */
    private void write() {
        if (!this.isConnected()) {
            return;
        }
        gattCharacteristic.setValue(this.command);
        bluetoothGatt.writeCharacteristic(gattCharacteristic);
    }

    /**
     * Edit-parameter frames share the layout report id, command, current mode, then any values.
     * The device answers in the matching branch of handleNotifyData.
     */
    public void readUid() {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_DEVICE_UID, (byte) deviceState.mode});
    }

    public void readRuntime() {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_DEVICE_RUNTIME, (byte) deviceState.mode});
    }

    public void readState() {
        write(new byte[]{
                Cons_V9.REPORT_ID_READ_STATE_REQ, 1});
    }

    /**
     * Queues three separate reads, for slots 0, 1 and 2. Each waits for its own reply before the
     * next is sent.
     */
    public void readProfile() {
        for (int i = 0; i < 3; i++) {
            readProfile(i);
        }
    }

    public void readProfile(int index) {
        write(new byte[]{
                Cons_V9.REPORT_ID_READ_PROFILE_REQ, (byte) deviceState.mode, (byte) index});
    }

    /**
     * Byte 1 of each sub-package is overwritten with the slot index before the CRC is taken, so
     * the stored checksum covers the index. Each sub-package is queued and acknowledged on its
     * own.
     */
    public void writeProfile(DeviceProfile profile, int index) {
        for (byte[] subPackage : profile.pack()) {
            subPackage[1] = (byte) index;
            chkSums[subPackage[2]] = CRC16.CRC16_Check(subPackage, subPackage.length);
            write(subPackage);
        }
    }

    public void switchMode(int mode) {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_SWITCH_MODE, (byte) mode});
    }

    public void writeMapping(int id, int keymap) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_KEYMAP, (byte) deviceState.mode, (byte) id, (byte) keymap});
    }

    public void writeSensitivity(int sensitivity) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_SENSITIVITY, (byte) deviceState.mode, (byte) sensitivity});
    }

    /**
     * The fixed 1 goes where the reply carries the angle mode, and the angle follows low byte
     * first. For example, 900 (0x0384) is sent as 0x84, 0x03.
     */
    public void writeAngle(int angle) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_ANGLE, (byte) deviceState.mode, 1, (byte) angle, (byte) (angle >> 8)});
    }

    public void writeVibrate(int vibrate) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_VIBRATE, (byte) deviceState.mode, (byte) vibrate});
    }

    public void writeLighting(int lighting) {
        write(new byte[]{Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_LIGHTING, (byte) deviceState.mode, (byte) lighting});
    }

    public void writeProfileReset() {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_RESET_PROFILE, (byte) deviceState.mode});
    }

    public void writeConsoleBrightness(int value) {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_CONSOLE_BRIGHTNESS, (byte) deviceState.mode, (byte) value});
    }

    /**
     * Each channel is cut to its low 8 bits, so 256 is sent as 0.
     */
    public void writeConsoleLed(int r, int g, int b) {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_UPDATE_CONSOLE_LED, (byte) deviceState.mode, (byte) r, (byte) g, (byte) b});
    }

    public void writeConsoleReset() {
        write(new byte[]{
                Cons_V9.REPORT_ID_EDIT_PARAMS_REQ, Cons_V9.CMD_CONSOLE_RESET, (byte) deviceState.mode});
    }

    public void toggleTestMode(boolean open) {
        write(new byte[]{
                Cons_V9.REPORT_ID_TESTING_REQ, open ? (byte) Cons_V9.CMD_TESTING_ENTER : (byte) Cons_V9.CMD_TESTING_EXIT});
    }

    private void handleNotifyData(byte[] data) {
        // The header is read unsigned so it compares with 0..255 constants.
        int header = data[0] & 0xFF;
        // A reply to the pending command (same header or header with the high bit set) releases the queue
        if (command != null && ((command[0] == data[0])
                || (command[0] | 0x80) == header)) {
            // With command cleared, onCharacteristicWrite will not arm a new timer, and IDLE
            // restarts the queue. For example, a pending command starting 0x05 is released by a
            // reply header of 0x05 or 0x85.
            command = null;
            handler.removeMessages(MSG_TIMEOUT);
            handler.sendEmptyMessage(MSG_IDLE);
        }
        // The headers are checked one after another, so a reply that released the queue above is
        // still decoded here.
        if (header == Cons_V9.REPORT_ID_READ_STATE_RESP) {
            deviceState.unpack(data);
            EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_STATE));
        }
        if (header == Cons_V9.REPORT_ID_READ_PROFILE_RESP) {
            // Byte 2 selects the event: 2 gives TYPE_PROFILE and 4 gives TYPE_CONSOLE_PROFILE.
            // Other types are unpacked without an event.
            int profileType = data[2] & 0xFF;
            deviceProfile.unpack(data);
            if (profileType == 2) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_PROFILE));
            }

            if (profileType == 4) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_CONSOLE_PROFILE));
            }
        }
        if (header == Cons_V9.REPORT_ID_WRITE_PROFILE_RESP) {
            // Byte 2 is the sub-package number. Bytes 3 and 4 hold the device's little-endian
            // checksum, which is compared with the CRC stored in writeProfile.
            int pkgNum = data[2] & 0xFF;
            short chk = ByteBuffer.wrap(data, 3, 2)
                    .order(ByteOrder.LITTLE_ENDIAN).getShort();
            EventBus.getDefault().post(new V9ProfileWriteEvent(pkgNum, chkSums[pkgNum] == chk));
        }
        // Responses and echoed requests are decoded alike. Byte 1 names the parameter, and values
        // sit where the request put them, after the mode in byte 2.
        if (header == Cons_V9.REPORT_ID_EDIT_PARAMS_RESP || header == Cons_V9.REPORT_ID_EDIT_PARAMS_REQ) {
            int param = data[1] & 0xFF;
            if (param == Cons_V9.CMD_SWITCH_MODE) {
                // A mode switch carries the new mode in byte 2. Later commands embed this stored
                // mode.
                deviceState.mode = data[2] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_MODE));
            }
            if (param == Cons_V9.CMD_UPDATE_KEYMAP) {
                int id = data[3] & 0xFF;
                int keymap = data[4] & 0xFF;
                deviceProfile.getKeymap().put(id, keymap);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_MAPPING));
            }
            if (param == Cons_V9.CMD_UPDATE_SENSITIVITY) {
                int sensitivity = data[3] & 0xFF;
                deviceProfile.setSensitivity(sensitivity);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_SENSITIVITY));
            }
            if (param == Cons_V9.CMD_UPDATE_ANGLE) {
                // Byte 3 holds the angle mode and bytes 4 and 5 a little-endian signed angle, so
                // 0x84, 0x03 reads back as 900.
                deviceState.angleMode = data[3] & 0xFF;
                short angle = ByteBuffer.wrap(data, 4, 2)
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                deviceProfile.setAngle(angle);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_ANGLE));
            }
            if (param == Cons_V9.CMD_UPDATE_VIBRATE) {
                int vibrate = data[3] & 0xFF;
                deviceProfile.setVibrate(vibrate);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_VIBRATE));
            }
            // No sender in this class asks for pedal or lever; these values arrive only from the
            // device.
            if (param == Cons_V9.CMD_UPDATE_PEDAL) {
                deviceState.pedalState = data[3] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_PEDAL));
            }
            if (param == Cons_V9.CMD_UPDATE_LEVER) {
                deviceState.leverState = data[3] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_LEVER));
            }
            if (param == Cons_V9.CMD_RESET_PROFILE) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_RESET));
            }
            if (param == Cons_V9.CMD_UPDATE_CONSOLE_STATE) {
                deviceState.consoleState = data[3] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_CONSOLE));
            }
            if (param == Cons_V9.CMD_CONSOLE_RESET) {
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_RESET));
            }
            if (param == Cons_V9.CMD_UPDATE_CONSOLE_LED) {
                deviceProfile.console_light_r = data[3] & 0xFF;
                deviceProfile.console_light_g = data[4] & 0xFF;
                deviceProfile.console_light_b = data[5] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_CONSOLE_LED));
            }
            if (param == Cons_V9.CMD_UPDATE_CONSOLE_BRIGHTNESS) {
                deviceProfile.console_light_brightness = data[3] & 0xFF;
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_CONSOLE_LED));
            }
            if (param == Cons_V9.CMD_DEVICE_UID) {
                // Bytes 3 to the end become two-digit uppercase hex, so 0x0A, 0xFF gives "0AFF".
                // No event is posted.
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 3; i < data.length; i++) {
                    String buf = Integer.toHexString(data[i] & 0xFF);
                    if (buf.length() == 1) {
                        sBuilder.append('0');
                    }
                    sBuilder.append(buf.toUpperCase());
                }
                runTime.device = sBuilder.toString();
            }
            if (param == Cons_V9.CMD_DEVICE_RUNTIME) {
                // Seven little-endian signed shorts sit at offsets 3 to 15, so the reply needs at
                // least 17 bytes.
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                runTime.dinputRuntime = buffer.getShort(3);
                runTime.xinputRuntime = buffer.getShort(5);
                runTime.ps4Runtime = buffer.getShort(7);
                runTime.ps3Runtime = buffer.getShort(9);
                runTime.switchsRuntime = buffer.getShort(11);
                runTime.xboxoneRuntime = buffer.getShort(13);
                runTime.xboxwheelRuntime = buffer.getShort(15);
                EventBus.getDefault().post(new V9UpdateEvent(V9UpdateEvent.TYPE_DEVICE_RUNTIME));
            }
        }
        // Only the CMD_TESTING_DATA subtype of a testing response is decoded and posted.
        if (header == Cons_V9.REPORT_ID_TESTING_RESP && (data[1] & 0xFF) == Cons_V9.CMD_TESTING_DATA) {
            TestData testData = new TestData();
            testData.unpack(data);
            EventBus.getDefault().post(new V9TestEvent(testData));
        }
    }
}

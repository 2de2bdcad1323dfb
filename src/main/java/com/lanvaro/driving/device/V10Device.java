/*
 * Drives a Bluetooth LE wheel over GATT. It connects, finds the service, enables notifications,
 * reports itself connected and reads state, and each state reply chains into reading three profile
 * pages. The public write methods build request packets and feed a FIFO that write and next drain.
 * Each notification is parsed into a response packet, and handlePacket copies its values into
 * deviceState, deviceProfile or testData before observers hear about it. GATT callback work is
 * reposted to the handler, where the timeout also runs, so queue and cache changes from those
 * sources happen on one thread.
 */
package com.lanvaro.driving.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.device.packet.IReqPacket;
import com.lanvaro.driving.device.packet.IRespPacket;
import com.lanvaro.driving.device.packet.ReadProfilePacket;
import com.lanvaro.driving.device.packet.ReadStatePacket;
import com.lanvaro.driving.device.packet.ResetProfilePacket;
import com.lanvaro.driving.device.packet.SwitchTestPacket;
import com.lanvaro.driving.device.packet.UpdateAnglePacket;
import com.lanvaro.driving.device.packet.UpdateFFBPacket;
import com.lanvaro.driving.device.packet.UpdateForcePacket;
import com.lanvaro.driving.device.packet.UpdateLeverPacket;
import com.lanvaro.driving.device.packet.UpdateMappingPacket;
import com.lanvaro.driving.device.packet.UpdateModePacket;
import com.lanvaro.driving.device.packet.UpdatePedalPacket;
import com.lanvaro.driving.device.property.DeviceProfile;
import com.lanvaro.driving.device.property.DeviceState;
import com.lanvaro.driving.util.GattLog;
import com.lanvaro.driving.util.ObserverAction;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The V10 wheel behind DeviceService. Requests go out one at a time on the handler's thread; the
 * next one leaves when the reply (request id | 0x80) arrives or the wait times out. Replies update
 * the state, profile and test data, then observers hear onActionComplete.
 */
public class V10Device {
    /**
     * Milliseconds a request may wait for its reply before the timeout runnable gives up on it.
     */
    private static final long TIMEOUT = 3000;

    private final Handler handler;
    /**
     * Set from connectGatt, set again on a successful connect and nulled after close; next sends
     * nothing while it is null.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Found during service discovery; next writes every request through it.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    // BluetoothProfile values: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
    private int state;
    // Held strongly: DeviceClient subscribes an anonymous observer that nothing else keeps.
    private final List<IDeviceObserver> observers = new ArrayList<>();
    /**
     * Requests waiting for pending to clear, sent in arrival order; a disconnect discards them.
     */
    private final LinkedList<IReqPacket> writeQueue = new LinkedList<>();
    /**
     * The one request sent and not yet answered or timed out; next sends only while this is null.
     */
    private IReqPacket pending;
    /**
     * Replaced by each ReadState reply and null until the first one arrives, so getMode falls back
     * to 0 before then.
     */
    private DeviceState deviceState;
    private DeviceProfile deviceProfile;
    /**
     * A single instance that each test-stream frame refills in place, so a TestData from
     * getTestData keeps showing the latest values.
     */
    private final TestData testData = new TestData();
    // Profile pages 0..2 as read, joined into the flat image once page 2 arrives.
    private final byte[][] profilePages = new byte[3][];

    /**
     * The unanswered request is dropped, not retried. Observers get onWriteError, and the queue
     * moves on.
     */
    private final Runnable timeout = () -> {
        pending = null;
        notifyObservers(IDeviceObserver::onWriteError);
        next();
    };

    private final GattLog gattCallback = new GattLog() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            handler.post(() -> {
                // Only a successful connect proceeds. Any other result, including a normal
                // disconnect with GATT_SUCCESS and newState 0, closes the GATT, drops queued and
                // pending requests and the timeout, and reports disconnected.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    bluetoothGatt = gatt;
                    gatt.discoverServices();
                } else {
                    gatt.close();
                    bluetoothGatt = null;
                    writeQueue.clear();
                    pending = null;
                    handler.removeCallbacks(timeout);
                    setState(BluetoothProfile.STATE_DISCONNECTED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            handler.post(() -> {
                BluetoothGattService service = gatt.getService(Constants.UUID_SERVICE);
                // Without the expected service the link is dropped, and the disconnect callback
                // above does the cleanup.
                if (service == null) {
                    gatt.disconnect();
                    return;
                }
                writeCharacteristic = service.getCharacteristic(Constants.UUID_WRITE);
                BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(Constants.UUID_NOTIFY);
                // Enabling it locally only routes notifications to this callback; writing the
                // client configuration descriptor is what asks the device to send them.
                gatt.setCharacteristicNotification(notifyCharacteristic, true);
                BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(
                        UUID.fromString(DeviceCons.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            handler.post(() -> {
                // Connected is reported only once notifications are on. write drops requests until
                // then, so no request can go out before its reply could be received.
                setState(BluetoothProfile.STATE_CONNECTED);
                readState();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // The bytes are taken here, before posting, so the posted task parses this
            // notification and not whatever the characteristic holds later.
            byte[] value = characteristic.getValue();
            handler.post(() -> handleNotifyData(value));
        }
    };

    public V10Device(BluetoothDevice bluetoothDevice, Handler handler, Context context) {
        this.handler = handler;
        // Observers see connecting before connectGatt runs; autoConnect false makes one direct
        // attempt instead of waiting for the device to appear.
        setState(BluetoothProfile.STATE_CONNECTING);
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
    }

    public void subscribe(IDeviceObserver observer) {
        observers.add(observer);
    }

    public void unsubscribe(IDeviceObserver observer) {
        observers.remove(observer);
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == BluetoothProfile.STATE_CONNECTED;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            // While still connecting, no disconnect callback is awaited: the GATT is closed and
            // disconnected is reported at once. Otherwise the callback later closes it and reports
            // disconnected.
            if (state == BluetoothProfile.STATE_CONNECTING) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                bluetoothGatt = null;
                setState(BluetoothProfile.STATE_DISCONNECTED);
                return;
            }
            bluetoothGatt.disconnect();
            setState(BluetoothProfile.STATE_DISCONNECTING);
        }
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public TestData getTestData() {
        return testData;
    }

    // Switches the device mode.
    public void writeDeviceState(int mode) {
        // The reply updates the cached mode and then re-reads state, which in turn re-reads the
        // profile for the new mode.
        write(new UpdateModePacket(mode));
    }

    public void writeAngle(int angle) {
        // Tagged with the cached mode, which is 0 before the first state reply.
        write(new UpdateAnglePacket(getMode(), angle));
    }

    public void writeFFB(int ffb) {
        write(new UpdateFFBPacket(getMode(), ffb));
    }

    public void writeSpringForce(int spring) {
        // The packet carries all four forces, so the three left unchanged come from the cached
        // profile, or from a fresh DeviceProfile before any profile was read. The four write
        // methods pair dumping with damp, friction with sine and inertia with constant, as
        // handlePacket does.
        DeviceProfile p = getProfileOrEmpty();
        write(new UpdateForcePacket(spring, p.getDampForce(), p.getSineForce(), p.getConstantForce()));
    }

    public void writeDumpingForce(int dumping) {
        DeviceProfile p = getProfileOrEmpty();
        write(new UpdateForcePacket(p.getSpringForce(), dumping, p.getSineForce(), p.getConstantForce()));
    }

    public void writeFrictionForce(int friction) {
        DeviceProfile p = getProfileOrEmpty();
        write(new UpdateForcePacket(p.getSpringForce(), p.getDampForce(), friction, p.getConstantForce()));
    }

    public void writeInertiaForce(int inertia) {
        DeviceProfile p = getProfileOrEmpty();
        write(new UpdateForcePacket(p.getSpringForce(), p.getDampForce(), p.getSineForce(), inertia));
    }

    public void writeMapping(int phyCode, int funcCode) {
        write(new UpdateMappingPacket(getMode(), phyCode, funcCode));
    }

    public void writeReset() {
        write(new ResetProfilePacket(getMode()));
    }

    public void switchTestMode(boolean open) {
        write(new SwitchTestPacket(open));
    }

    private void readState() {
        write(new ReadStatePacket());
    }

    private void readProfile() {
        // Queues pages 0, 1 and 2 in order; the profile is rebuilt when page 2's reply arrives.
        for (int i = 0; i < profilePages.length; i++) {
            write(new ReadProfilePacket(getMode(), i));
        }
    }

    private int getMode() {
        return deviceState == null ? 0 : deviceState.mode;
    }

    private DeviceProfile getProfileOrEmpty() {
        // With no profile cached, each call makes a new object that is never stored.
        return deviceProfile == null ? new DeviceProfile() : deviceProfile;
    }

    private void setState(int state) {
        this.state = state;
        // Observers are notified on every call, even when the value is unchanged.
        notifyObservers(IDeviceObserver::onStateChange);
    }

    private void notifyObservers(ObserverAction<IDeviceObserver> call) {
        // Iterating a copy lets an observer subscribe or unsubscribe during its callback without a
        // ConcurrentModificationException.
        for (IDeviceObserver observer : new ArrayList<>(observers)) {
            call.perform(observer);
        }
    }

    private void complete(DeviceAction action) {
        notifyObservers(it -> it.onActionComplete(action));
    }

    private void write(IReqPacket packet) {
        // Requests made while not connected are dropped, not queued.
        if (!isConnected()) return;
        writeQueue.add(packet);
        // If a request is already outstanding, this one waits until a reply or the timeout calls
        // next.
        if (pending == null) {
            next();
        }
    }

    // Sends the head of the queue; one request is outstanding at a time.
    private void next() {
        // Returns without sending while a request is outstanding, the queue is empty or the GATT
        // is gone.
        if (pending != null || writeQueue.isEmpty() || bluetoothGatt == null) return;
        pending = writeQueue.poll();
        writeCharacteristic.setValue(pending.pack());
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
        // One timeout per outstanding request; a matching reply or a disconnect removes it.
        handler.postDelayed(timeout, TIMEOUT);
    }

    private void handleNotifyData(byte[] data) {
        // Null or too-short frames are dropped without touching pending or the queue.
        if (data == null || data.length < 2) return;
        int reportId = PacketParser.getReportId(data);
        int cmd = PacketParser.getCMD(data);
        // The test stream (D4 03) is unsolicited and answers no request.
        boolean stream = reportId == 0xD4 && cmd == 3;
        // Only a frame that checkReportId matches against the pending request's first byte frees
        // the slot and cancels the timeout. Anything else leaves the request waiting.
        if (!stream && pending != null && PacketParser.checkReportId(pending.pack()[0] & 0xFF, reportId)) {
            handler.removeCallbacks(timeout);
            pending = null;
        }
        // Frames are parsed whether or not they matched, so unsolicited ones still update the
        // cache; a null from parse means the frame is skipped.
        IRespPacket packet = PacketParser.parse(data);
        if (packet != null) {
            packet.unpack(data);
            handlePacket(packet);
        }
        // Sends the next queued request if the reply freed the slot and handlePacket did not
        // already send one through write.
        next();
    }

    private void handlePacket(IRespPacket packet) {
        if (packet instanceof ReadStatePacket) {
            deviceState = ((ReadStatePacket) packet).getDeviceState();
            complete(DeviceAction.ReadState);
            // Every state reply, including ones that follow a mode switch, leads to a full profile
            // read for the mode just received.
            readProfile();
        } else if (packet instanceof ReadProfilePacket) {
            ReadProfilePacket p = (ReadProfilePacket) packet;
            // Page indexes outside 0..2 are ignored.
            if (p.getIndex() < 0 || p.getIndex() >= profilePages.length) return;
            profilePages[p.getIndex()] = p.getData();
            // Pages are kept between reads, so a page 2 reply can join with pages 0 and 1 from an
            // earlier read. The new DeviceProfile replaces the cached one only after unpack
            // finishes.
            if (p.getIndex() == profilePages.length - 1 && profilePages[0] != null && profilePages[1] != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                for (byte[] page : profilePages) {
                    os.write(page, 0, page.length);
                }
                DeviceProfile profile = new DeviceProfile();
                profile.unpack(os.toByteArray());
                deviceProfile = profile;
                complete(DeviceAction.ReadProfile);
            }
        } else if (packet instanceof UpdateModePacket) {
            if (deviceState != null) deviceState.mode = ((UpdateModePacket) packet).getMode();
            complete(DeviceAction.SwitchMode);
            readState();
        } else if (packet instanceof UpdateAnglePacket) {
            UpdateAnglePacket p = (UpdateAnglePacket) packet;
            // Angle replies are ignored until both state and profile are cached; the angle mode
            // goes to the state and the angle to the profile.
            if (deviceState != null && deviceProfile != null) {
                deviceState.angleMode = p.getAngleMode();
                deviceProfile.setAngle(p.getAngle());
                complete(DeviceAction.UpdateAngle);
            }
        } else if (packet instanceof UpdateMappingPacket) {
            UpdateMappingPacket p = (UpdateMappingPacket) packet;
            if (deviceProfile != null) {
                // Overwrites whatever function was mapped to that physical code in the cached
                // keymap.
                deviceProfile.getKeymap().put(p.getPhyCode(), p.getFuncCode());
                complete(DeviceAction.UpdateMapping);
            }
        } else if (packet instanceof UpdateFFBPacket) {
            if (deviceProfile != null) {
                deviceProfile.setFFB(((UpdateFFBPacket) packet).getFFB());
                complete(DeviceAction.UpdateFFB);
            }
        } else if (packet instanceof UpdateForcePacket) {
            UpdateForcePacket p = (UpdateForcePacket) packet;
            if (deviceProfile != null) {
                // The setters pair the fields the same way the write methods did: dumping to damp,
                // friction to sine, inertia to constant.
                deviceProfile.setSpringForce(p.getSpringForce());
                deviceProfile.setDampForce(p.getDumpingForce());
                deviceProfile.setSineForce(p.getFrictionForce());
                deviceProfile.setConstantForce(p.getInertiaForce());
                complete(DeviceAction.UpdateForce);
            }
        } else if (packet instanceof UpdatePedalPacket) {
            if (deviceState != null) {
                deviceState.pedalState = ((UpdatePedalPacket) packet).getState();
                complete(DeviceAction.UpdatePedal);
            }
        } else if (packet instanceof UpdateLeverPacket) {
            if (deviceState != null) {
                deviceState.leverState = ((UpdateLeverPacket) packet).getState();
                complete(DeviceAction.UpdateLever);
            }
        } else if (packet instanceof ResetProfilePacket) {
            // DeviceAction has no reset member: the profile is read again instead.
            readProfile();
        } else if (packet instanceof SwitchTestPacket) {
            SwitchTestPacket p = (SwitchTestPacket) packet;
            // A cmd 3 frame carries a test report and refills testData; any other cmd answers the
            // enter or exit request.
            if (p.getCmd() == 3) {
                testData.unpack(p.getData());
                complete(DeviceAction.TestTransfer);
            } else {
                complete(DeviceAction.TestMode);
            }
        }
    }
}

package com.lanvaro.stub.wheel;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.util.CRC16;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the V9 wheel's side of the protocol (report ids 0x50..0x54, replies id|0x80). It
 * keeps the wheel's state: the mode, firmware version, accessories (pedals, lever), one profile
 * per mode (36 key functions, angle, sensitivity, vibration, lighting) and the inputs the test
 * stream reports, and answers every frame from that state with one notification.
 */
public class V9Protocol implements WheelStandIn.Protocol {
    /** The advertised name: the app's V10 name with the V9 model. */
    public static final String NAME = Constants.DEVICE_NAME.replace("-V10", "-V9");

    public int mode = 1;
    public int major = 1, minor = 3;
    public int pedal = 1;           // != 0: pedals plugged in
    public int lever = 2;           // 2: shifter plugged in
    public int angleMode = 1;       // 1: angle adjustable
    public int console = 0;

    /** One profile page set per mode. */
    public static class Profile {
        public final int[] keys = new int[36];
        public int angle = 900, sensitivity = 1, vibrate = 2, lighting = 0;

        Profile() {
            for (int i = 0; i < keys.length; i++) keys[i] = i;
        }
    }

    public final Map<Integer, Profile> profiles = new HashMap<>();

    // inputs reported by the test stream
    public int pressed;             // bits: keys 0..19
    public int angle = 128, acc, brake, clutch, gear;
    public int consoleBits;
    public long streamPeriodMs = 50;

    public Profile profile(int m) {
        return profiles.computeIfAbsent(m, k -> new Profile());
    }

    @Override
    public void onFrame(WheelStandIn wheel, byte[] f) {
        if (f.length == 0) return;   // nothing to answer (the app's queue then stalls, as on the wheel)
        int id = f[0] & 0xff;
        switch (id) {
            case 0x50:
                wheel.notifyApp(pad(0xD0, 0x01, mode, minor, major, pedal, lever, angleMode, console));
                break;
            case 0x51:
                wheel.notifyApp(page(f[1] & 0xff, f[2] & 0xff));
                break;
            case 0x52:
                store(f);
                int crc = CRC16.CRC16_Check(f, f.length) & 0xFFFF;   // the checksum both sides use
                wheel.notifyApp(pad(0xD2, f[1] & 0xff, f[2] & 0xff, crc & 0xff, (crc >> 8) & 0xff));
                break;
            case 0x53:
                wheel.notifyApp(edit(f));
                break;
            case 0x54:
                if (f[1] == 0x01) {
                    wheel.notifyApp(pad(0xD4, 0x01));
                    wheel.startStream(this::testFrame, streamPeriodMs);
                } else {
                    wheel.stopStream();
                    wheel.notifyApp(pad(0xD4, 0x02));
                }
                break;
            default:
                break;
        }
    }

    /** An edit command (0x53): applied to the state, answered as 0xD3 with the new values. */
    protected byte[] edit(byte[] f) {
        int cmd = f[1] & 0xff;
        byte[] r = Arrays.copyOf(f, Math.max(f.length, 20));
        r[0] = (byte) 0xD3;
        switch (cmd) {
            case 0x01:
                mode = f[2] & 0xff;
                break;
            case 0x02:
                int key = f[3] & 0xff;
                if (key < 36) profile(f[2] & 0xff).keys[key] = f[4] & 0xff;
                break;
            case 0x03:
                profile(f[2] & 0xff).sensitivity = f[3] & 0xff;
                break;
            case 0x04:
                profile(f[2] & 0xff).angle = (f[4] & 0xff) | (f[5] & 0xff) << 8;
                r[3] = (byte) angleMode;
                break;
            case 0x05:
                profile(f[2] & 0xff).vibrate = f[3] & 0xff;
                break;
            case 0x08:
                profiles.remove(f[2] & 0xff);
                break;
            default:
                break;
        }
        return r;
    }

    /** The wheel's pedals are plugged in (1) or out (0): told to the app unasked. */
    public void setPedal(WheelStandIn wheel, int state) {
        pedal = state;
        wheel.notifyApp(pad(0xD3, 0x06, mode, state));
    }

    private byte[] page(int m, int index) {
        Profile p = profile(m);
        byte[] r = pad(0xD1, m, index);
        if (index == 0 || index == 1) {
            for (int i = 0; i < 17; i++) r[3 + i] = (byte) p.keys[index * 17 + i];
        } else if (index == 2) {
            r[3] = (byte) p.keys[34];
            r[4] = (byte) p.keys[35];
            r[5] = (byte) p.angle;
            r[6] = (byte) (p.angle >> 8);
            r[7] = (byte) p.sensitivity;
            r[8] = (byte) p.vibrate;
            r[9] = (byte) p.lighting;
        }
        return r;
    }

    private void store(byte[] f) {
        Profile p = profile(f[1] & 0xff);
        int index = f[2] & 0xff;
        if (index == 0 || index == 1) {
            for (int i = 0; i < 17; i++) p.keys[index * 17 + i] = f[3 + i] & 0xff;
        } else if (index == 2) {
            p.keys[34] = f[3] & 0xff;
            p.keys[35] = f[4] & 0xff;
            p.angle = (f[5] & 0xff) | (f[6] & 0xff) << 8;
            p.sensitivity = f[7] & 0xff;
            p.vibrate = f[8] & 0xff;
            p.lighting = f[9] & 0xff;
        }
    }

    /** D4 03 k0 k1 k2 00 angle 00 acc brake clutch gearStatus 00 gear c0 c1 c2 c3 */
    private byte[] testFrame() {
        byte[] r = pad(0xD4, 0x03, pressed, pressed >> 8, pressed >> 16, 0, angle, 0, acc, brake, clutch,
                gear != 0 ? 1 : 0, 0, gear, consoleBits, consoleBits >> 8, consoleBits >> 16, consoleBits >> 24);
        return Arrays.copyOf(r, 18);
    }

    static byte[] pad(int... v) {
        byte[] r = new byte[Math.max(20, v.length)];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }
}

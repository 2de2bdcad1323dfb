package com.lanvaro.stub.wheel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the V10 / V99 wheel's side of the protocol (both models speak the same bytes; the
 * stand-in advertises whichever name it is given). It keeps the device state (mode, firmware
 * version, accessories, angle mode), a profile of six 17-byte pages per mode (key map, angle,
 * force feedback and its reverse flag, spring / damping / friction / inertia, three pedal curves)
 * and the test inputs, and answers each request with exactly one reply built from that state:
 * 50 01 state -> D0, 51 page read -> D1, 52 page write -> D2, 53 settings -> D3 echo,
 * 54 01 / 54 02 test mode -> D4 01 / D4 02 with a D4 03 input stream in between.
 */
public class V10Protocol implements WheelStandIn.Protocol {
    /** Key codes in page order: page 0 bytes 3..19, page 1 bytes 3..19, page 2 bytes 3..4. */
    static final int[] KEY_SEQUENCE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16,
            47, 14, 15, 47, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};

    public int mode = 1;
    public int major = 1;
    public int minor = 2;
    public int pedalState = 1;
    public int leverState = 1;
    public int brakeState = 1;
    public int angleMode = 1;
    /** Profile pages per mode: pages[page][0..16] = frame bytes 3..19. */
    private final Map<Integer, byte[][]> profiles = new HashMap<>();

    /** Test inputs, streamed while test mode is on. */
    public int buttons;      // bits 0..17: keys 0..17 as the D4 03 frame packs them
    public int wheel = 128;  // 0..255, centre 128
    public int acc;
    public int brake;
    public int clutch;
    public int gear;         // 0 neutral, 1..6, 255 reverse
    public long streamPeriodMs = 50;

    /** The page bytes (frame bytes 3..19) of a mode's profile, made with defaults on first use. */
    public byte[][] profile(int m) {
        return profiles.computeIfAbsent(m, k -> defaults());
    }

    /** Default profile: every key mapped to itself, 900 degrees, FFB 50, forces 20, straight curves. */
    static byte[][] defaults() {
        byte[][] p = new byte[6][17];
        for (int i = 0; i < KEY_SEQUENCE.length; i++) {
            p[i / 17][i % 17] = (byte) KEY_SEQUENCE[i];
        }
        p[2][2] = (byte) 900;
        p[2][3] = (byte) (900 >> 8);
        p[2][4] = 50;
        p[2][5] = 20;
        p[2][6] = 20;
        p[2][7] = 20;
        p[2][8] = 20;
        p[2][9] = 0;
        for (int page = 3; page < 6; page++) {
            for (int i = 0; i < 4; i++) {
                int x = 1365 * i;
                int y = 21845 * i;
                p[page][i * 4] = (byte) x;
                p[page][i * 4 + 1] = (byte) (x >> 8);
                p[page][i * 4 + 2] = (byte) y;
                p[page][i * 4 + 3] = (byte) (y >> 8);
            }
        }
        return p;
    }

    /** The mapped code of a key in a mode (the page-1 byte wins for key 47). */
    public int mapping(int m, int key) {
        int found = -1;
        for (int i = 0; i < KEY_SEQUENCE.length; i++) {
            if (KEY_SEQUENCE[i] == key) found = profile(m)[i / 17][i % 17] & 0xFF;
        }
        return found;
    }

    public int angle(int m) {
        byte[] p = profile(m)[2];
        return (p[2] & 0xFF) | (p[3] & 0xFF) << 8;
    }

    public int ffb(int m) {
        return profile(m)[2][4] & 0xFF;
    }

    /** 0 spring, 1 damping, 2 friction, 3 inertia. */
    public int force(int m, int which) {
        return profile(m)[2][5 + which] & 0xFF;
    }

    public int ffbReverse(int m) {
        return profile(m)[2][9];
    }

    /** Point i of curve c (0 acc, 1 brake, 2 clutch) as {x, y}. */
    public int[] curvePoint(int m, int c, int i) {
        byte[] p = profile(m)[3 + c];
        return new int[]{(p[i * 4] & 0xFF) | (p[i * 4 + 1] & 0xFF) << 8,
                (p[i * 4 + 2] & 0xFF) | (p[i * 4 + 3] & 0xFF) << 8};
    }

    @Override
    public void onFrame(WheelStandIn wheel, byte[] f) {
        if (f.length < 2) {
            return; // not a request this wheel knows: no reply, as a device would stay silent
        }
        int id = f[0] & 0xFF;
        int cmd = f[1] & 0xFF;
        switch (id) {
            case 0x50:
                wheel.notifyApp(new byte[]{(byte) 0xD0, 0x01, (byte) mode, (byte) minor, (byte) major,
                        (byte) pedalState, (byte) leverState, (byte) angleMode, (byte) brakeState});
                break;
            case 0x51: {
                int page = f[2] & 0xFF;
                byte[] reply = new byte[20];
                reply[0] = (byte) 0xD1;
                reply[1] = f[1];
                reply[2] = (byte) page;
                System.arraycopy(profile(cmd)[page], 0, reply, 3, 17);
                wheel.notifyApp(reply);
                break;
            }
            case 0x52: {
                int page = f[2] & 0xFF;
                byte[] payload = new byte[17];
                System.arraycopy(f, 3, payload, 0, Math.min(17, f.length - 3));
                profile(cmd)[page] = payload;
                wheel.notifyApp(new byte[]{(byte) 0xD2, f[1], (byte) page, 0, 0});
                break;
            }
            case 0x53:
                settings(cmd, f);
                byte[] echo = f.clone();
                echo[0] = (byte) 0xD3;
                wheel.notifyApp(echo);
                break;
            case 0x54:
                if (cmd == 0x01) {
                    wheel.notifyApp(new byte[]{(byte) 0xD4, 0x01});
                    wheel.startStream(this::testFrame, streamPeriodMs);
                } else {
                    wheel.stopStream();
                    wheel.notifyApp(new byte[]{(byte) 0xD4, 0x02});
                }
                break;
            default:
                break;
        }
    }

    private void settings(int cmd, byte[] f) {
        switch (cmd) {
            case 0x01: // mode
                mode = f[2] & 0xFF;
                break;
            case 0x02: { // one key of the mode's map
                int m = f[2] & 0xFF;
                for (int i = 0; i < KEY_SEQUENCE.length; i++) {
                    if (KEY_SEQUENCE[i] == (f[3] & 0xFF)) profile(m)[i / 17][i % 17] = f[4];
                }
                break;
            }
            case 0x03: // force feedback and its reverse flag
                profile(f[2] & 0xFF)[2][4] = f[3];
                profile(f[2] & 0xFF)[2][9] = f[4];
                break;
            case 0x04: // angle mode and angle (LE)
                angleMode = f[3] & 0xFF;
                profile(f[2] & 0xFF)[2][2] = f[4];
                profile(f[2] & 0xFF)[2][3] = f[5];
                break;
            case 0x08: // the mode's profile back to defaults
                profiles.put(f[2] & 0xFF, defaults());
                break;
            case 0x09: // spring, damping, friction, inertia of the active profile
                System.arraycopy(f, 3, profile(mode)[2], 5, 4);
                break;
            default:
                break;
        }
    }

    /** D4 03: keys 0..7, 8..15, 16..17 as bit fields, then angle, pedals and gear. */
    byte[] testFrame() {
        return new byte[]{(byte) 0xD4, 0x03, (byte) buttons, (byte) (buttons >> 8), (byte) (buttons >> 16),
                0, (byte) wheel, 0, (byte) acc, (byte) brake, (byte) clutch, 0, 0, (byte) gear};
    }

    @Override
    public String toString() {
        return "V10Protocol{mode=" + mode + ", pages=" + Arrays.deepToString(profile(mode)) + '}';
    }
}

package com.lanvaro.stub.wheel;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.util.CRC16;

import java.util.Arrays;

/**
 * Stand-in for the V9 Gen2 and V900 Gen2 wheels' side of the protocol (a {@link WheelStandIn.Protocol}):
 * answers every frame the app's Wheel_V9_GEN2 writes from the wheel's own state (mode, accessories,
 * profile pages 0..2, console pages 3 and 4 with the console LED and brightness, run time, UID, the
 * test stream with the 32 console bits), as notes/driving.md §3.2 and §3.6 describe.
 */
public class Gen2Protocol implements WheelStandIn.Protocol {
    /** The names the two Gen2 models advertise (the V900 Gen2 also as "...A"). */
    public static final String V9_GEN2 = Constants.DEVICE_NAME.replace("V10", "V9 GEN2");
    public static final String V900_GEN2 = Constants.DEVICE_NAME.replace("V10", "V900 GEN2");
    public static final String V900_GEN2A = V900_GEN2 + "A";

    // state
    public int mode = 1;
    public int minorVer = 3;
    public int majorVer = 2;
    public int pedal = 1;
    public int lever = 2;
    public int angleMode = 1;
    public int console = 1;
    /** key (0..35 wheel, 160..189 console) -> function; a key maps to itself by default. */
    public final int[] keymap = new int[256];
    public int angle = 900;
    public int sensitivity = 1;
    public int vibrate = 2;
    public int lighting = 1;
    public int brightness = 60;
    public int red = 255;
    public int green = 255;
    public int blue = 255;
    /** Minutes in dinput, xinput, PS4, PS3, Switch, Xbox One, Xbox wheel mode. */
    public final int[] runtimes = {120, 45, 300, 7, 0, 61, 1000};
    public final byte[] uid = {0x12, 0x34, 0x56, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE};
    /** Profile pages the app wrote with 0x52, by index. */
    public final byte[][] written = new byte[3][];

    // live inputs for the test stream
    public int keys;            // bits 0..19: wheel keys 0..19 (b2, b3, b4 low nibble)
    public int wheelAngle = 128;
    public int acc, brake, clutch, gear;
    public int consoleBits;     // 32 console bits, LSB first (b14..b17)
    public long streamPeriodMs = 50;

    public Gen2Protocol() {
        resetProfile();
        resetConsole();
    }

    private void resetProfile() {
        for (int k = 0; k < 36; k++) {
            keymap[k] = k;
        }
        angle = 900;
        sensitivity = 1;
        vibrate = 2;
        lighting = 1;
    }

    private void resetConsole() {
        for (int k = 160; k < 190; k++) {
            keymap[k] = k;
        }
        brightness = 60;
        red = green = blue = 255;
    }

    @Override
    public void onFrame(WheelStandIn wheel, byte[] f) {
        if (f.length == 0) {
            return; // an empty frame has no report id: nothing to answer
        }
        int id = f[0] & 0xFF;
        if (id == 0x50) {
            wheel.notifyApp(bytes(0xD0, 0x01, mode, minorVer, majorVer, pedal, lever, angleMode, console));
        } else if (id == 0x51) {
            wheel.notifyApp(page(f[2] & 0xFF));
        } else if (id == 0x52) {
            int index = f[2] & 0xFF;
            written[index] = f.clone();
            int crc = CRC16.CRC16_Check(f, f.length);
            wheel.notifyApp(bytes(0xD2, f[1], index, crc & 0xFF, (crc >> 8) & 0xFF));
        } else if (id == 0x53) {
            wheel.notifyApp(edit(f));
        } else if (id == 0x54) {
            int cmd = f[1] & 0xFF;
            wheel.notifyApp(bytes(0xD4, cmd));
            if (cmd == 1) {
                wheel.startStream(this::testFrame, streamPeriodMs);
            } else {
                wheel.stopStream();
            }
        }
    }

    private byte[] edit(byte[] f) {
        int cmd = f[1] & 0xFF;
        byte[] r = Arrays.copyOf(f, f.length);
        r[0] = (byte) 0xD3;
        switch (cmd) {
            case 1:
                mode = f[2] & 0xFF;
                break;
            case 2:
                keymap[f[3] & 0xFF] = f[4] & 0xFF;
                break;
            case 3:
                sensitivity = f[3] & 0xFF;
                break;
            case 4:
                angle = (f[4] & 0xFF) | (f[5] & 0xFF) << 8;
                r[3] = (byte) angleMode;
                break;
            case 5:
                vibrate = f[3] & 0xFF;
                break;
            case 8:
                resetProfile();
                break;
            case 9:
                lighting = f[3] & 0xFF;
                break;
            case 11:
                red = f[3] & 0xFF;
                green = f[4] & 0xFF;
                blue = f[5] & 0xFF;
                break;
            case 12:
                brightness = f[3] & 0xFF;
                break;
            case 13:
                resetConsole();
                break;
            case 14:
                r = new byte[17];
                r[0] = (byte) 0xD3;
                r[1] = 14;
                r[2] = (byte) mode;
                for (int i = 0; i < runtimes.length; i++) {
                    r[3 + 2 * i] = (byte) runtimes[i];
                    r[4 + 2 * i] = (byte) (runtimes[i] >> 8);
                }
                break;
            case 15:
                r = new byte[3 + uid.length];
                r[0] = (byte) 0xD3;
                r[1] = 15;
                r[2] = (byte) mode;
                System.arraycopy(uid, 0, r, 3, uid.length);
                break;
            default:
                break;
        }
        return r;
    }

    /** The reply to {@code 51 mode index}: D1 mode index + 17 payload bytes. */
    private byte[] page(int index) {
        byte[] r = new byte[20];
        r[0] = (byte) 0xD1;
        r[1] = (byte) mode;
        r[2] = (byte) index;
        if (index == 0 || index == 1) {
            for (int j = 0; j < 17; j++) {
                r[3 + j] = (byte) keymap[index * 17 + j];
            }
        } else if (index == 2) {
            r[3] = (byte) keymap[34];
            r[4] = (byte) keymap[35];
            r[5] = (byte) angle;
            r[6] = (byte) (angle >> 8);
            r[7] = (byte) sensitivity;
            r[8] = (byte) vibrate;
            r[9] = (byte) lighting;
        } else if (index == 3) {
            for (int j = 0; j < 17; j++) {
                r[3 + j] = (byte) keymap[160 + j];
            }
        } else if (index == 4) {
            for (int j = 0; j < 13; j++) {
                r[3 + j] = (byte) keymap[177 + j];
            }
            r[16] = (byte) brightness;
            r[17] = (byte) red;
            r[18] = (byte) green;
            r[19] = (byte) blue;
        }
        return r;
    }

    /** One frame of the test stream: D4 03 k0 k1 k2 00 angle 00 acc brake clutch 00 00 gear c0 c1 c2 c3. */
    public byte[] testFrame() {
        return bytes(0xD4, 0x03, keys, keys >> 8, (keys >> 16) & 0x0F, 0, wheelAngle, 0, acc, brake, clutch, 0, 0,
                gear, consoleBits, consoleBits >> 8, consoleBits >> 16, consoleBits >>> 24);
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }
}

package com.lanvaro.stub.wheel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the V12 / V12 Lite wheel's side of the protocol (see com.lanvaro.v12.device.Wheel_V12
 * for the frames): it keeps the wheel's state (mode, firmware, attached parts, temperature, fan,
 * the 9 profile pages, the LED colour, the virtual keys) and the inputs a user holds, and answers
 * every frame from them. Test mode streams the held inputs as panel or base packets.
 */
public class V12Protocol implements WheelStandIn.Protocol {
    /** Where each key's mapping sits in the profile pages: {page, offset}. */
    private static final int[][] KEY_PAGES = {
            {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
            {1, 17, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 20, 21, 22},
            {8, 25, 26, 27, 28, 29, 30, 31, 32, 33}};

    public final boolean lite;
    public int mode = 1;
    public int major = 1;
    public int minor = 2;
    public int panel = 1;
    public int pedal = 1;
    public int lever = 1;
    public int temperature = 41;
    public int fan;
    public final byte[][] pages = new byte[9][17];
    /** The last LED colour written (r, g, b) and the virtual keys held (3 bit masks). */
    public final int[] led = new int[3];
    public final int[] virtualKeys = new int[3];
    public int calibrationSteps;
    public int resets;
    /** What the user holds on the wheel, streamed in test mode. */
    public final Set<Integer> held = new HashSet<>();
    public int angle = 32768;
    public int acc;
    public int brake;
    public int clutch;
    public int gear;
    public int leftTopPaddle;
    public int stickX = 128;
    public int stickY = 128;
    public int testKind = -1;

    public V12Protocol(boolean lite) {
        this.lite = lite;
        reset();
    }

    private void reset() {
        for (byte[] page : pages) {
            Arrays.fill(page, (byte) 0);
        }
        for (int[] keys : KEY_PAGES) {
            for (int i = 1; i < keys.length; i++) {
                pages[keys[0]][i - 1] = (byte) keys[i];
            }
        }
        setShort(pages[2], 0, 900);
        pages[2][2] = 8;
        byte[] params = {5, 5, 5, 5, (byte) (lite ? 40 : 80), 10, 3, 3, 5};
        System.arraycopy(params, 0, pages[2], 4, params.length);
        setLed(255, 255, 255);
        for (int chart = 5; chart <= 7; chart++) {
            for (int point = 0; point < 4; point++) {
                setShort(pages[chart], point * 4, 16384 * (point + 1) - (point == 3 ? 1 : 0));
                setShort(pages[chart], point * 4 + 2, 16384 * (point + 1) - (point == 3 ? 1 : 0));
            }
        }
    }

    private void setLed(int r, int g, int b) {
        led[0] = r;
        led[1] = g;
        led[2] = b;
        for (int i = 0; i < 10; i++) {
            byte[] page = pages[3 + i / 5];
            page[i % 5 * 3] = (byte) r;
            page[i % 5 * 3 + 1] = (byte) g;
            page[i % 5 * 3 + 2] = (byte) b;
        }
    }

    private static void setShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    public int angleDegrees() {
        return (pages[2][0] & 0xFF) | (pages[2][1] & 0xFF) << 8;
    }

    public int gameParam(int index) {
        return pages[2][4 + index] & 0xFF;
    }

    /** The function a key is mapped to in the wheel's profile. */
    public int mapping(int key) {
        for (int[] keys : KEY_PAGES) {
            for (int i = 1; i < keys.length; i++) {
                if (keys[i] == key) {
                    return pages[keys[0]][i - 1] & 0xFF;
                }
            }
        }
        return -1;
    }

    @Override
    public void onFrame(WheelStandIn wheel, byte[] f) {
        int id = f[0] & 0xFF;
        if (id == 0x50) {
            wheel.notifyApp(new byte[]{(byte) 0xD0, 1, (byte) mode, (byte) minor, (byte) major, (byte) pedal,
                    (byte) lever, (byte) panel, (byte) temperature, (byte) fan});
        } else if (id == 0x51) {
            byte[] reply = new byte[20];
            reply[0] = (byte) 0xD1;
            reply[1] = (byte) mode;
            reply[2] = f[2];
            System.arraycopy(pages[f[2]], 0, reply, 3, 17);
            wheel.notifyApp(reply);
        } else if (id == 0x52) {
            System.arraycopy(f, 3, pages[f[2]], 0, 17);
            wheel.notifyApp(new byte[]{(byte) 0xD2, f[1], f[2]});
        } else if (id == 0x53) {
            onEdit(wheel, f);
        } else if (id == 0x54) {
            if (f[1] == 1) {
                testKind = f[2];
                wheel.startStream(this::testPacket, 20);
            } else {
                testKind = -1;
                wheel.stopStream();
            }
        }
    }

    private void onEdit(WheelStandIn wheel, byte[] f) {
        boolean echo = true;
        switch (f[1]) {
            case 1:
                mode = f[2];
                break;
            case 2:
                for (int[] keys : KEY_PAGES) {
                    for (int i = 1; i < keys.length; i++) {
                        if (keys[i] == f[3]) {
                            pages[keys[0]][i - 1] = f[4];
                        }
                    }
                }
                break;
            case 3:
                pages[2][2] = f[3];
                pages[2][3] = f[4];
                break;
            case 4:
                pages[2][0] = f[4];
                pages[2][1] = f[5];
                break;
            case 8:
                resets++;
                reset();
                break;
            case 9:
                System.arraycopy(f, 3, pages[2], 4, 9);
                break;
            case 0x0B:
                setLed(f[3] & 0xFF, f[4] & 0xFF, f[5] & 0xFF);
                break;
            case 0x10:
                fan = f[2];
                break;
            case 0x11:
                calibrationSteps++;
                echo = false;
                if (f[2] == 0) {
                    wheel.drop();   // the wheel restarts after calibrating its centre
                }
                break;
            case 0x12:
                for (int i = 0; i < 3; i++) {
                    virtualKeys[i] = f[2 + i] & 0xFF;
                }
                echo = false;
                break;
            default:
                echo = false;
        }
        if (echo) {
            byte[] reply = f.clone();
            reply[0] = (byte) 0xD3;
            wheel.notifyApp(reply);
        }
    }

    private byte[] testPacket() {
        byte[] p = new byte[16];
        p[0] = (byte) 0xD4;
        p[1] = 3;
        p[2] = (byte) testKind;
        if (testKind == 0) {
            int[][] groups = {{0, 8}, {8, 8}, {16, 2}, {36, 8}, {44, 2}};
            for (int g = 0; g < groups.length; g++) {
                for (int i = 0; i < groups[g][1]; i++) {
                    if (held.contains(groups[g][0] + i)) {
                        p[3 + g] |= (byte) (1 << i);
                    }
                }
            }
            p[8] = (byte) leftTopPaddle;
            p[14] = (byte) stickX;
            p[15] = (byte) stickY;
        } else {
            setShort(p, 3, angle);
            setShort(p, 5, acc);
            setShort(p, 7, brake);
            setShort(p, 9, clutch);
            p[11] = (byte) gear;
            p[12] = (byte) ((held.contains(25) ? 1 : 0) | (held.contains(26) ? 2 : 0));
        }
        return p;
    }
}

package com.lanvaro.stub.wheel;

import com.lanvaro.driving.app.Constants;

/**
 * Stand-in for the V9 Gen2 and V900 Gen2 wheels' side of the protocol: the V9 wheel's (profiles,
 * mode, accessories, test stream with the 32 console bits) plus the console (console key pages 3
 * and 4, LED colour, brightness, console reset), lighting, run time and UID, each answered from the
 * wheel's own state (notes/driving.md §3.2, §3.6).
 */
public class Gen2Protocol extends V9Protocol {
    /** The names the two Gen2 models advertise (the V900 Gen2 also as "...A"). */
    public static final String V9_GEN2 = Constants.DEVICE_NAME.replace("V10", "V9 GEN2");
    public static final String V900_GEN2 = Constants.DEVICE_NAME.replace("V10", "V900 GEN2");
    public static final String V900_GEN2A = V900_GEN2 + "A";

    /** Console inputs 160..189 (E1, E2, T5, START, B1..B10, T1..T4, stick) -> function. */
    public final int[] consoleKeys = new int[30];
    public int brightness, red, green, blue;
    /** Minutes in dinput, xinput, PS4, PS3, Switch, Xbox One, Xbox wheel mode. */
    public final int[] runtimes = {120, 45, 300, 7, 0, 61, 1000};
    public final byte[] uid = {0x12, 0x34, 0x56, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE};

    public Gen2Protocol() {
        console = 1;
        resetConsole();
    }

    private void resetConsole() {
        for (int i = 0; i < consoleKeys.length; i++) {
            consoleKeys[i] = 160 + i;
        }
        brightness = 60;
        red = green = blue = 255;
    }

    @Override
    public void onFrame(WheelStandIn wheel, byte[] f) {
        if (f.length == 3 && f[0] == 0x51 && (f[2] == 3 || f[2] == 4)) {
            wheel.notifyApp(consolePage(f[1] & 0xff, f[2]));
        } else {
            super.onFrame(wheel, f);
        }
    }

    /** D1 mode 3: keys 160..176; D1 mode 4: keys 177..189, brightness, r, g, b. */
    private byte[] consolePage(int m, int index) {
        byte[] r = pad(0xD1, m, index);
        int first = index == 3 ? 0 : 17;
        for (int i = 0; i < (index == 3 ? 17 : 13); i++) {
            r[3 + i] = (byte) consoleKeys[first + i];
        }
        if (index == 4) {
            r[16] = (byte) brightness;
            r[17] = (byte) red;
            r[18] = (byte) green;
            r[19] = (byte) blue;
        }
        return r;
    }

    @Override
    protected byte[] edit(byte[] f) {
        int cmd = f[1] & 0xff;
        if (cmd == 0x02 && (f[3] & 0xff) >= 160) {
            consoleKeys[(f[3] & 0xff) - 160] = f[4] & 0xff;
        } else if (cmd == 0x09) {
            profile(f[2] & 0xff).lighting = f[3] & 0xff;
        } else if (cmd == 0x0B) {
            red = f[3] & 0xff;
            green = f[4] & 0xff;
            blue = f[5] & 0xff;
        } else if (cmd == 0x0C) {
            brightness = f[3] & 0xff;
        } else if (cmd == 0x0D) {
            resetConsole();
        } else if (cmd == 0x0E) {
            byte[] r = pad(0xD3, 0x0E, mode);
            for (int i = 0; i < runtimes.length; i++) {
                r[3 + 2 * i] = (byte) runtimes[i];
                r[4 + 2 * i] = (byte) (runtimes[i] >> 8);
            }
            return r;
        } else if (cmd == 0x0F) {
            byte[] r = new byte[3 + uid.length];
            r[0] = (byte) 0xD3;
            r[1] = 0x0F;
            r[2] = (byte) mode;
            System.arraycopy(uid, 0, r, 3, uid.length);
            return r;
        }
        return super.edit(f);
    }
}

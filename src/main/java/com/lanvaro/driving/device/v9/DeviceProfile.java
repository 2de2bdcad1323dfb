/*
 * Holds a profile (key remapping, wheel angle, sensitivity, vibration, lighting, console light)
 * and converts it to and from 20-byte packets. Wheel_V9 calls pack to build the three
 * write-profile packets, and it passes each read-profile response to unpack, which learns from
 * byte 2 which packet it holds. All keys live in one sparse map keyed by key index, so packets 0–2
 * and the console packets 3–4 fill different key ranges of the same map.
 */
package com.lanvaro.driving.device.v9;

import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceProfile {
    /**
     * Key indexes carried in packet 0, one per byte from byte 3; the 17 keys fill bytes 3–19
     * exactly.
     */
    private final int[] PROFILE_KEY_SEQUENCE_1 = {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 10, 11, 12, 13, 14, 15, 16,
    };
    private final int[] PROFILE_KEY_SEQUENCE_2 = {
            17, 18, 19, 20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31, 32, 33,
    };
    /**
     * Console key indexes for packets 3 and 4; unpack reads them but pack never writes them.
     */
    private final int[] CONSOLE_KEY_SEQUENCE_1 = {
            160, 161, 162, 163, 164, 165, 166, 167,
            168, 169, 170, 171, 172, 173, 174, 175, 176
    };
    private final int[] CONSOLE_KEY_SEQUENCE_2 = {
            177, 178, 179, 180, 181, 182, 183, 184,
            185, 186, 187, 188, 189
    };
    /**
     * Maps a key index to its assigned value; pack treats a key with no entry as mapped to itself.
     */
    private final SparseIntArray keymap = new SparseIntArray();
    private int angle = 90;
    private int sensitivity;
    private int vibrate;
    private int lighting;

    public int console_light_brightness;
    public int console_light_r;
    public int console_light_g;
    public int console_light_b;

    public SparseIntArray getKeymap() {
        return keymap;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public int getLighting() {
        return lighting;
    }

    public void setLighting(int lighting) {
        this.lighting = lighting;
    }

    /**
     * Builds packets 0–2. Byte 0 is the write-profile report ID, byte 1 stays 0 so that
     * Wheel_V9.writeProfile can fill in the mode, byte 2 is the packet index, and the payload
     * starts at byte 3; unused bytes stay 0.
     */
    public byte[][] pack() {
        byte[][] arrays = new byte[3][];
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = new byte[20];
            arrays[i][0] = Cons_V9.REPORT_ID_WRITE_PROFILE_REQ;
            arrays[i][2] = (byte) i;
            if (i == 0) {
                for (int j = 0; j < PROFILE_KEY_SEQUENCE_1.length; j++) {
                    int key = PROFILE_KEY_SEQUENCE_1[j];
                    // get(key, key) falls back to the key itself, so key 5 with no entry is sent
                    // as 5.
                    arrays[i][j + 3] = (byte) keymap.get(key, key);
                }
            }
            if (i == 1) {
                for (int j = 0; j < PROFILE_KEY_SEQUENCE_2.length; j++) {
                    int key = PROFILE_KEY_SEQUENCE_2[j];
                    arrays[i][j + 3] = (byte) keymap.get(key, key);
                }
            }
            if (i == 2) {
                arrays[i][3] = (byte) keymap.get(34, 34);
                arrays[i][4] = (byte) keymap.get(35, 35);
                // The angle goes out little-endian: 900 = 0x0384 gives byte 5 = 0x84 and byte 6 =
                // 0x03. The byte casts keep only the low 8 bits, so a sensitivity of 300 would go
                // out as 44.
                arrays[i][5] = (byte) (angle & 0xff);
                arrays[i][6] = (byte) ((angle >> 8) & 0xff);
                arrays[i][7] = (byte) (sensitivity);
                arrays[i][8] = (byte) (vibrate);
                arrays[i][9] = (byte) (lighting);
            }
        }
        return arrays;
    }

    public void unpack(byte[] a) {
        // Picks the payload layout from the packet index in byte 2; an index outside 0–4 changes
        // nothing. Packets 0, 1 and 3 read up to byte 19, so they need all 20 bytes.
        int pkgNum = a[2] & 0xff;
        if (pkgNum == 0) {
            for (int i = 0; i < PROFILE_KEY_SEQUENCE_1.length; i++) {
                int key = PROFILE_KEY_SEQUENCE_1[i];
                keymap.put(key, a[i + 3] & 0xff);
            }
        }
        if (pkgNum == 1) {
            for (int i = 0; i < PROFILE_KEY_SEQUENCE_2.length; i++) {
                int key = PROFILE_KEY_SEQUENCE_2[i];
                keymap.put(key, a[i + 3] & 0xff);
            }
        }
        if (pkgNum == 2) {
            keymap.put(34, a[3] & 0xff);
            keymap.put(35, a[4] & 0xff);

            // Read as a signed little-endian short, so the bytes 0x84, 0x03 give 900.
            angle = ByteBuffer.wrap(a, 5, 2)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getShort();
            sensitivity = a[7] & 0xff;
            vibrate = a[8] & 0xff;
            lighting = a[9] & 0xff;
        }
        if (pkgNum == 3) {
            for (int i = 0; i < CONSOLE_KEY_SEQUENCE_1.length; i++) {
                int key = CONSOLE_KEY_SEQUENCE_1[i];
                keymap.put(key, a[i + 3] & 0xff);
            }
        }
        if (pkgNum == 4) {
            for (int i = 0; i < CONSOLE_KEY_SEQUENCE_2.length; i++) {
                int key = CONSOLE_KEY_SEQUENCE_2[i];
                keymap.put(key, a[i + 3] & 0xff);
            }

            // Brightness is kept as a signed byte (-128 to 127), while the colour bytes are masked
            // to 0–255.
            console_light_brightness = a[16];
            console_light_r = a[17]& 0xff;
            console_light_g = a[18]& 0xff;
            console_light_b = a[19]& 0xff;
        }
    }

}

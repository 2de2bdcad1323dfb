/*
 * Decodes one testing-data notification into pressed flags per input index, a one-byte wheel
 * angle, three pedal values and 32 console-button flags. Wheel_V9 builds a new instance for each
 * such notification and posts it in a V9TestEvent.
 */
package com.lanvaro.driving.device.v9;

import android.util.SparseBooleanArray;

import java.util.Arrays;

public class TestData {
    /**
     * These indexes come from bits 0–7 of byte 2; the next two arrays cover byte 3 and the low
     * four bits of byte 4.
     */
    private final int[] TEST_KEY_SEQUENCE_1 = {
            0, 1, 2, 3, 4, 5, 6, 7,
    };
    private final int[] TEST_KEY_SEQUENCE_2 = {
            8, 9, 10, 11, 12, 13, 14, 15,
    };
    private final int[] TEST_KEY_SEQUENCE_3 = {
            16, 17, 18, 19,
    };
    private final int[] TEST_KEY_SEQUENCE_4 = {
    };
    private final SparseBooleanArray pressArray = new SparseBooleanArray();
    private int angle;
    private int acc;
    private int brake;
    private int clutch;

    public boolean[] console_buttons = new boolean[32];

    public SparseBooleanArray getPressArray() {
        return pressArray;
    }

    public int getAngle() {
        return angle;
    }

    public int getAcc() {
        return acc;
    }

    public int getBrake() {
        return brake;
    }

    public int getClutch() {
        return clutch;
    }

    private byte[] source;
    public void unpack(byte[] a) {
        // Returns early when the contents equal the last decoded array, which is kept by
        // reference, not copied. The packet needs at least 18 bytes, because bytes 14–17 are read.
        if(Arrays.equals(source, a)) return;
        source = a;
        int a0 = a[2] & 0xff;
        int[] b0 = toBits(a0);
        for (int i = 0; i < TEST_KEY_SEQUENCE_1.length; i++) {
            int t = TEST_KEY_SEQUENCE_1[i];
            pressArray.put(t, b0[i] == 1);
        }
        int a1 = a[3] & 0xff;
        int[] b1 = toBits(a1);
        for (int i = 0; i < TEST_KEY_SEQUENCE_2.length; i++) {
            int t = TEST_KEY_SEQUENCE_2[i];
            pressArray.put(t, b1[i] == 1);
        }
        int a2 = a[4] & 0xff;
        int[] b2 = toBits(a2);
        for (int i = 0; i < TEST_KEY_SEQUENCE_3.length; i++) {
            int t = TEST_KEY_SEQUENCE_3[i];
            pressArray.put(t, b2[i] == 1);
        }

        angle = a[6] & 0xff;
        acc = a[8] & 0xff;
        brake = a[9] & 0xff;
        clutch = a[10] & 0xff;
        // Each pedal also counts as pressed input 20–22 whenever its value is above 0.
        pressArray.put(20, acc > 0);
        pressArray.put(21, brake > 0);
        pressArray.put(22, clutch > 0);
        int a3 = a[12] & 0xff;
        int[] b3 = toBits(a3);
        for (int i = 0; i < TEST_KEY_SEQUENCE_4.length; i++) {
            int t = TEST_KEY_SEQUENCE_4[i];
            pressArray.put(t, b3[i] == 1);
        }

        // Gear 1–6 sets index 27–32 and gear 255 sets index 33; any other value, such as 0, clears
        // all seven.
        int gear = a[13] & 0xff;
        pressArray.put(27, gear == 1);
        pressArray.put(28, gear == 2);
        pressArray.put(29, gear == 3);
        pressArray.put(30, gear == 4);
        pressArray.put(31, gear == 5);
        pressArray.put(32, gear == 6);
        pressArray.put(33, gear == 255);

        for(int i = 0; i < 4; i++) {
            for(int j = 0; j < 8; j++) {
                // Bit j of byte 14+i gives button i*8+j, so byte 15 = 0x05 sets buttons 8 and 10.
                // Sign extension of the byte leaves bits 0–7 untouched.
                console_buttons[i*8+j] = (a[14+i] >> j & 1) == 1;
            }
        }
    }

    /**
     * Returns the bits least significant first: 0x06 gives [0,1,1,0,0,0,0,0].
     */
    private int[] toBits(int a) {
        int[] bits = new int[8];
        for(int i = 0; i < 8; i++) {
            bits[i] = a >> i & 1;
        }
        return bits;
    }
}

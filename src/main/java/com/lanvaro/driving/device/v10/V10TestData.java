/*
 * Decodes a test-mode report into button press flags and raw axis values. unpack reads bytes 2 to
 * 4 as bit masks and bytes 6 and 8 to 13 as single unsigned values, then writes the results into
 * pressArray keyed by button number. Wheel_V10 reuses one instance and posts it inside a
 * V10TestEvent, so each report overwrites the previous state.
 */
package com.lanvaro.driving.device.v10;

import android.util.SparseBooleanArray;

import java.util.Arrays;

public class V10TestData {

    /**
     * Bit i of byte 2 gives the key at position i, with bit 0 the lowest.
     */
    private final int[] TEST_KEY_SEQUENCE_1 = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7
    };
    private final int[] TEST_KEY_SEQUENCE_2 = new int[]{
            8, 9, 10, 11, 12, 13, 14, 15
    };
    /**
     * Only bits 0 and 1 of byte 4 are read; higher bits are ignored.
     */
    private final int[] TEST_KEY_SEQUENCE_3 = new int[]{
            16, 17
    };
    private final int[] TEST_KEY_SEQUENCE_4 = new int[]{};
    /**
     * Key number to pressed flag: keys 0 to 17 come from bit masks, 20 to 22 from pedal values,
     * and 27 to 33 from the gear level.
     */
    private final SparseBooleanArray pressArray = new SparseBooleanArray();
    private byte[] source;
    private int angle;
    private int acc;
    private int brake;
    private int clutch;
    private int gearStatus;
    private int gearLevel;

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

    public int getGearStatus() {
        return gearStatus;
    }

    public int getGearLevel() {
        return gearLevel;
    }


    public void unpack(byte[] data) {
        // Arrays.equals compares contents, so an identical repeated report returns before any
        // field changes. On the first call source is null, and the comparison is false for a
        // non-null report.
        if (Arrays.equals(source, data)) return;
        this.source = data;
        int bit1 = data[2] & 0xFF;
        // For example, byte 2 = 0x05 gives bits [1,0,1,0,0,0,0,0], so keys 0 and 2 are pressed and
        // keys 1 and 3 to 7 are released.
        int[] keybit1 = toBits(bit1);
        for (int i = 0; i < TEST_KEY_SEQUENCE_1.length; i++) {
            int key = TEST_KEY_SEQUENCE_1[i];
            pressArray.put(key, keybit1[i] == 1);
        }

        int bit2 = data[3] & 0xFF;
        int[] keybit2 = toBits(bit2);
        for (int i = 0; i < TEST_KEY_SEQUENCE_2.length; i++) {
            int key = TEST_KEY_SEQUENCE_2[i];
            pressArray.put(key, keybit2[i] == 1);
        }

        int bit3 = data[4] & 0xFF;
        int[] keybit3 = toBits(bit3);
        for (int i = 0; i < TEST_KEY_SEQUENCE_3.length; i++) {
            int key = TEST_KEY_SEQUENCE_3[i];
            pressArray.put(key, keybit3[i] == 1);
        }

        // The angle comes from byte 6 alone, so it ranges over 0 to 255; bytes 5 and 7 are not
        // read.
        angle = data[6] & 0xFF;
        acc = data[8] & 0xFF;
        brake = data[9] & 0xFF;
        clutch = data[10] & 0xFF;

        // Each pedal counts as pressed whenever its value is above zero.
        pressArray.put(20, acc > 0);
        pressArray.put(21, brake > 0);
        pressArray.put(22, clutch > 0);

        gearStatus = data[11] & 0xFF;
        int bit5 = data[12] & 0xFF;
        int[] keybit5 = toBits(bit5);
        for (int i = 0; i < TEST_KEY_SEQUENCE_4.length; i++) {
            int key = TEST_KEY_SEQUENCE_4[i];
            pressArray.put(key, keybit5[i] == 1);
        }
        gearLevel = data[13] & 0xFF;
        // A gear level of 1 to 6 sets exactly one of keys 27 to 32, and 255 sets key 33. Any other
        // value, such as 0, leaves all seven false.
        pressArray.put(27, gearLevel == 1);
        pressArray.put(28, gearLevel == 2);
        pressArray.put(29, gearLevel == 3);
        pressArray.put(30, gearLevel == 4);
        pressArray.put(31, gearLevel == 5);
        pressArray.put(32, gearLevel == 6);
        pressArray.put(33, gearLevel == 255);
    }

    /**
     * bits[i] is bit i counted from the lowest, and only the low 8 bits are examined.
     */
    private int[] toBits(int source) {
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = ((source >> i) & 0x01);
        }
        return bits;
    }

}

/*
 * Decodes a device test report into pressed flags and raw values for buttons, pedals and the gear
 * lever, which callers read through the getters after unpack. Pressed flags go into one shared
 * SparseBooleanArray keyed by input id; some come straight from bit fields, others are derived
 * from the axis and gear bytes.
 */
package com.lanvaro.v10.device;

import android.util.SparseBooleanArray;

import java.util.Arrays;

public class TestData {
    private byte[] source;
    /**
     * Position i in each sequence is the input id set from bit i of its report byte, least
     * significant bit first.
     */
    private final int[] TEST_KEY_SEQUENCE_1 = {0, 1, 2, 3, 4, 5, 6, 7};
    private final int[] TEST_KEY_SEQUENCE_2 = {8, 9, 10, 11, 12, 13, 14, 15};
    private final int[] TEST_KEY_SEQUENCE_3 = {16, 17};
    private final int[] TEST_KEY_SEQUENCE_4 = {};

    private final SparseBooleanArray pressArray = new SparseBooleanArray();

    public SparseBooleanArray getPressArray() {
        return pressArray;
    }

    //轴值数据
    private int angle;
    private int acc;
    private int brake;
    private int clutch;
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

    //档杆信息
    private int gearStatus;
    private int gearLevel;

    public int getGearStatus() {
        return gearStatus;
    }

    public int getGearLevel() {
        return gearLevel;
    }


    /**
     * A report equal in content to the last one is skipped. The report needs at least 14 bytes,
     * because index 13 is read.
     */
    public void unpack(byte[] source) {
        if (Arrays.equals(this.source, source)) {
            return;
        }
        this.source = source;

        // Example: byte 0x05 gives bits [1,0,1,0,0,0,0,0], so ids 0 and 2 are pressed.
        int[] bits2 = toBits(source[2] & 0xFF);
        for (int i = 0; i < TEST_KEY_SEQUENCE_1.length; i++) {
            pressArray.put(TEST_KEY_SEQUENCE_1[i], bits2[i] == 1);
        }

        bits2 = toBits(source[3] & 0xFF);
        for (int i = 0; i < TEST_KEY_SEQUENCE_2.length; i++) {
            pressArray.put(TEST_KEY_SEQUENCE_2[i], bits2[i] == 1);
        }
        bits2 = toBits(source[4] & 0xFF);
        for (int i = 0; i < TEST_KEY_SEQUENCE_3.length; i++) {
            pressArray.put(TEST_KEY_SEQUENCE_3[i], bits2[i] == 1);
        }

        angle = source[6] & 0xFF;
        acc = source[8] & 0xFF;
        brake = source[9] & 0xFF;
        clutch = source[10] & 0xFF;

        // Any pedal reading above 0 counts as pressed.
        pressArray.put(20, acc > 0);
        pressArray.put(21, brake > 0);
        pressArray.put(22, clutch > 0);

        gearStatus = source[11] & 0xFF;

        bits2 = toBits(source[12] & 0xFF);
        for (int i = 0; i < TEST_KEY_SEQUENCE_4.length; i++) {
            pressArray.put(TEST_KEY_SEQUENCE_4[i], bits2[i] == 1);
        }

        gearLevel = source[13] & 0xFF;

        // Gear level 3 sets only id 29 and 255 sets id 33; any other level leaves all seven false.
        pressArray.put(27, gearLevel == 1);
        pressArray.put(28, gearLevel == 2);
        pressArray.put(29, gearLevel == 3);
        pressArray.put(30, gearLevel == 4);
        pressArray.put(31, gearLevel == 5);
        pressArray.put(32, gearLevel == 6);
        pressArray.put(33, gearLevel == 255);
    }

    /**
     * Index i holds bit i of src; only the low 8 bits are read.
     */
    private int[] toBits(int src) {
        int[] dist = new int[8];
        for (int i = 0; i < 8; i++) {
            dist[i] = (src >> i) & 1;
        }
        return dist;
    }

}

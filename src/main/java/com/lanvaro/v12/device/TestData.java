/*
 * Keeps the latest live inputs from test-mode frames. unpack reads the kind at byte 2 and updates
 * only the fields of that kind, so panel and base values persist between packets and together form
 * the current state. Pressed keys, including pedals and gears derived from base values, go into
 * one key-to-boolean map.
 */
package com.lanvaro.v12.device;

import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Live input of the test mode, merged from two packets (D4 03 kind ...).
 * Panel (kind 0): key bits [3] keys 0-7, [4] 8-15, [5] 16-17, [6] 36-43, [7] 44-45; top paddles
 * [8], [9] (0-255); bottom paddles [10-11], [12-13] (16-bit LE); stick x [14], y [15] (centre 128).
 * Base (kind 1): angle [3-4] (centre 32768), acc [5-6], brake [7-8], clutch [9-10] (16-bit LE),
 * gear [11] (1-6, 255 reverse), lever key bits [12] (keys 25, 26).
 */
public class TestData {
    public static final int PANEL = 0;
    public static final int BASE = 1;
    private static final int[][] PANEL_KEYS = {
            {0, 1, 2, 3, 4, 5, 6, 7}, {8, 9, 10, 11, 12, 13, 14, 15}, {16, 17},
            {36, 37, 38, 39, 40, 41, 42, 43}, {44, 45}};

    private final SparseBooleanArray pressArray = new SparseBooleanArray();
    private int leftTopPaddle;
    private int rightTopPaddle;
    private int leftDownPaddle;
    private int rightDownPaddle;
    /**
     * Starts at the centre values so the stick and the angle read as centred before the first
     * packet arrives.
     */
    private int lx = 128;
    private int ly = 128;
    private int angle = 32768;
    private int acc;
    private int brake;
    private int clutch;

    public SparseBooleanArray getPressArray() {
        return pressArray;
    }

    public int getLeft_top_paddle() {
        return leftTopPaddle;
    }

    public int getRight_top_paddle() {
        return rightTopPaddle;
    }

    public int getLeft_down_paddle() {
        return leftDownPaddle;
    }

    public int getRight_down_paddle() {
        return rightDownPaddle;
    }

    public int getLx() {
        return lx;
    }

    public int getLy() {
        return ly;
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

    /** Returns the packet kind: {@link #PANEL} or {@link #BASE}. */
    public int unpack(byte[] source) {
        ByteBuffer buffer = ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN);
        // Any kind other than PANEL is read as a base packet and returned unchanged.
        int kind = source[2] & 0xFF;
        if (kind == PANEL) {
            for (int i = 0; i < PANEL_KEYS.length; i++) {
                // Bytes 3-7 map to the five key groups; groups 2 and 4 have two keys each, so only
                // bits 0 and 1 of bytes 5 and 7 count.
                putBits(source[3 + i], PANEL_KEYS[i]);
            }
            leftTopPaddle = source[8] & 0xFF;
            rightTopPaddle = source[9] & 0xFF;
            // Absolute getShort reads leave the buffer position untouched, so each offset is read
            // independently of the others.
            leftDownPaddle = buffer.getShort(10) & 0xFFFF;
            rightDownPaddle = buffer.getShort(12) & 0xFFFF;
            lx = source[14] & 0xFF;
            ly = source[15] & 0xFF;
        } else {
            angle = buffer.getShort(3) & 0xFFFF;
            acc = buffer.getShort(5) & 0xFFFF;
            brake = buffer.getShort(7) & 0xFFFF;
            clutch = buffer.getShort(9) & 0xFFFF;
            // A pedal counts as pressed as soon as its value is above 0.
            pressArray.put(20, acc > 0);
            pressArray.put(21, brake > 0);
            pressArray.put(22, clutch > 0);
            int gear = source[11] & 0xFF;
            // Gears 1-6 set keys 27-32 (26 + g) with exactly one true; 255 sets only key 33, and
            // any other gear value, such as 0, leaves keys 27-33 all false.
            for (int g = 1; g <= 6; g++) {
                pressArray.put(26 + g, gear == g);
            }
            pressArray.put(33, gear == 255);
            putBits(source[12], new int[]{25, 26});
        }
        return kind;
    }

    private void putBits(byte bits, int[] keys) {
        for (int i = 0; i < keys.length; i++) {
            // Bit i, counted from the least significant, drives keys[i]; for example, 0x05 on the
            // group 0-7 marks keys 0 and 2 pressed and clears the other six.
            pressArray.put(keys[i], ((bits >> i) & 1) == 1);
        }
    }
}

/*
 * Holds a profile made of a keymap, an angle, six force settings and three 4x2 charts, and
 * converts it to and from 20-byte little-endian blocks, one block per index 0 to 5. pack(index)
 * writes the index into byte 2 and that block's payload from byte 3 on. unpack reads byte 2 of a
 * block to decide which fields to overwrite. Keymap entries travel in KEYMAP_SEQUENCE order, split
 * 17, 17 and 2 across blocks 0, 1 and 2. The getters return the live map and arrays, so callers
 * edit them in place before packing.
 */
package com.lanvaro.v10.device;

import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public class DeviceProfile {
    @SuppressWarnings("SpellCheckingInspection")
    private final int[] KEYMAP_SEQUENCE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16,
            47, 14, 15, 47, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};
    /**
     * A key that is absent packs as its own number (get(key, key)), so an empty map sends the
     * identity mapping.
     */
    private final SparseIntArray keymap = new SparseIntArray();
    /**
     * Each chart row holds two values, packed as two little-endian shorts. Four rows take 16
     * bytes, covering bytes 3 to 18.
     */
    private final int[][] acc_chart = new int[4][2];
    private final int[][] brake_chart = new int[4][2];
    private final int[][] clutch_chart = new int[4][2];
    /**
     * Sent as a 16-bit value, so only angles from 0 to 65535 survive a pack.
     */
    private int angle = 90;
    private int ffb;
    private int springForce;
    private int dampingForce;
    private int frictionForce;
    private int inertiaForce;
    private int ffbReverse;

    public SparseIntArray getKeymap() {
        return keymap;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getForceFeedback() {
        return ffb;
    }

    public void setForceFeedback(int value) {
        ffb = value;
    }

    public int getSpringForce() {
        return springForce;
    }

    public void setSpringForce(int springForce) {
        this.springForce = springForce;
    }

    public int getDampingForce() {
        return dampingForce;
    }

    public void setDampingForce(int dampingForce) {
        this.dampingForce = dampingForce;
    }

    public int getFrictionForce() {
        return frictionForce;
    }

    public void setFrictionForce(int frictionForce) {
        this.frictionForce = frictionForce;
    }

    public int getInertiaForce() {
        return inertiaForce;
    }

    public void setInertiaForce(int inertiaForce) {
        this.inertiaForce = inertiaForce;
    }

    public int getFfbReverse() {
        return ffbReverse;
    }

    public void setFfbReverse(int value) {
        ffbReverse = value;
    }

    public int[][] getAccChart() {
        return acc_chart;
    }

    public int[][] getBrakeChart() {
        return brake_chart;
    }

    public int[][] getClutchChart() {
        return clutch_chart;
    }

    public byte[] pack(int index) {
        // Bytes 0 and 1 are left zero here.
        ByteBuffer data = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        // An absolute put does not move the position, so position(3) still has to set where the
        // payload starts.
        data.put(2, (byte) index);
        data.position(3);
        // Any index outside 0 to 5 returns a buffer with only byte 2 set.
        switch (index) {
            case 0: {
                // 17 keymap bytes fill offsets 3 to 19, which is exactly the end of the buffer.
                for (int i = 0; i < 17; i++) {
                    int key = KEYMAP_SEQUENCE[i];
                    // The byte cast keeps only the low 8 bits of each mapped value.
                    data.put((byte) keymap.get(key, key));
                }
                break;
            }
            case 1: {
                for (int i = 0; i < 17; i++) {
                    int key = KEYMAP_SEQUENCE[i + 17];
                    data.put((byte) keymap.get(key, key));
                }
                break;
            }
            // Layout: keys at bytes 3 and 4, angle at 5 and 6, then ffb, spring, damping, friction
            // and inertia at 7 to 11, and reverse at 12. Bytes 13 to 19 stay zero.
            case 2: {
                for (int i = 0; i < 2; i++) {
                    int key = KEYMAP_SEQUENCE[i + 34];
                    data.put((byte) keymap.get(key, key));
                }
                // For example, an angle of 900 is written as 0x84 followed by 0x03.
                data.putShort((short) angle);
                data.put((byte) ffb);
                data.put((byte) springForce);
                data.put((byte) dampingForce);
                data.put((byte) frictionForce);
                data.put((byte) inertiaForce);
                data.put((byte) ffbReverse);
                break;
            }
            case 3: {
                for (int[] acc_entry : acc_chart) {
                    data.putShort((short) acc_entry[0]);
                    data.putShort((short) acc_entry[1]);
                }
                break;
            }
            case 4: {
                for (int[] brake_entry : brake_chart) {
                    data.putShort((short) brake_entry[0]);
                    data.putShort((short) brake_entry[1]);
                }
                break;
            }
            case 5: {
                for (int[] clutch_entry : clutch_chart) {
                    data.putShort((short) clutch_entry[0]);
                    data.putShort((short) clutch_entry[1]);
                }
                break;
            }
        }
        return data.array();
    }

    /**
     * Reads the layout that pack writes, so the array must reach at least the last byte its block
     * uses, or an index exception is thrown. A profile ID outside 0 to 5 leaves every field
     * unchanged.
     */
    public void unpack(byte[] data) {
        int profileId = data[2] & 0xFF;
        if (profileId == 0) {
            int i;
            for (i = 0; i < 17; i++) {
                // Masking with 0xFF stores each key as a value from 0 to 255.
                keymap.put(KEYMAP_SEQUENCE[i], data[i + 3] & 0xFF);
            }
        }
        if (profileId == 1) {
            for (int i = 0; i < 17; i++) {
                keymap.put(KEYMAP_SEQUENCE[i + 17], data[i + 3] & 0xFF);
            }
        }
        if (profileId == 2) {
            for (int i = 0; i < 2; i++) {
                keymap.put(KEYMAP_SEQUENCE[i + 34], data[i + 3] & 0xFF);
            }
            // The angle is read as a signed short: bytes 0x84 0x03 give 900, and any value above
            // 32767 comes back negative.
            angle = ByteBuffer.wrap(data, 5, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
            ffb = data[7] & 0xFF;
            springForce = data[8] & 0xFF;
            dampingForce = data[9] & 0xFF;
            frictionForce = data[10] & 0xFF;
            inertiaForce = data[11] & 0xFF;
            // This field is not masked, unlike the bytes above, so 0xFF reads as -1.
            ffbReverse = data[12];
        }
        if (profileId == 3) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(3);
            for (int i = 0; i < acc_chart.length; i++) {
                // Masking with 0xFFFF keeps chart values in the range 0 to 65535.
                acc_chart[i][0] = buffer.getShort() & 0xFFFF;
                acc_chart[i][1] = buffer.getShort() & 0xFFFF;
            }
        }
        if (profileId == 4) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(3);
            for (int[] brake_entry : brake_chart) {
                brake_entry[0] = buffer.getShort() & 0xFFFF;
                brake_entry[1] = buffer.getShort() & 0xFFFF;
            }
        }
        if (profileId == 5) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(3);
            for (int i = 0; i < clutch_chart.length; i++) {
                clutch_chart[i][0] = buffer.getShort() & 0xFFFF;
                clutch_chart[i][1] = buffer.getShort() & 0xFFFF;
            }
        }
    }
}

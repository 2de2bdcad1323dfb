/*
 * Holds one wheel profile (a button keymap, a steering angle and five force levels) and converts
 * it to and from three 20-byte frames. pack builds frames 0, 1 and 2, which Wheel_V10.writeProfile
 * stamps with a mode byte and sends. unpack takes one response frame at a time and uses its byte 2
 * to choose which part of the profile to overwrite, so a full profile needs all three frames. The
 * keymap is shared: unpack and the keymap edit responses write into it, and pack reads it.
 */
package com.lanvaro.driving.device.v10;

import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class V10DeviceProfile {

    /**
     * Keys carried in frame 0: the key at position j goes to byte j+3, so these 16 keys fill bytes
     * 3 to 18. pack and unpack both read this order, so it must match the device layout.
     */
    private final int[] PROFILE_KEY_SEQUENCE_1 = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16
    };
    /**
     * Keys carried in frame 1: 17 keys fill bytes 3 to 19, the last byte of a 20-byte frame. One
     * more entry would index past the end of the frame in pack.
     */
    private final int[] PROFILE_KEY_SEQUENCE_2 = new int[]{
            14, 15, -254, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33
    };

    /**
     * Maps key number to mapped value. pack treats a key with no entry as mapped to itself. Keys
     * 34 and 35 also live here and travel in frame 2.
     */
    private final SparseIntArray keymap = new SparseIntArray();
    /**
     * Stays 90 until a frame 2 or an angle update response overwrites it.
     */
    private int angle = 90;
    private int ffb;
    private int springForce;
    private int dampingForce;
    private int frictionForce;
    private int inertiaForce;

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

    public void setForceFeedback(int ffb) {
        this.ffb = ffb;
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

    public byte[][] pack() {
        // Byte 0 is always 0x52 and byte 2 is the frame index. Byte 1 stays zero for the caller to
        // fill, and unused tail bytes stay zero.
        byte[][] datas = new byte[3][];
        for (int i = 0; i < datas.length; i++) {
            byte[] data = new byte[20];
            data[0] = (byte) 0x52;
            data[2] = (byte) i;

            if (i == 0) {
                for (int j = 0; j < PROFILE_KEY_SEQUENCE_1.length; j++) {
                    int key = PROFILE_KEY_SEQUENCE_1[j];
                    // The default argument makes an unmapped key encode as itself, so if key 5 was
                    // never set, byte 8 holds 5. The byte cast keeps only the low 8 bits, so a
                    // value of 300 is sent as 44.
                    int value = keymap.get(key, key);
                    data[j + 3] = (byte) value;
                }
            }

            if (i == 1) {
                for (int j = 0; j < PROFILE_KEY_SEQUENCE_2.length; j++) {
                    int key = PROFILE_KEY_SEQUENCE_2[j];
                    int value = keymap.get(key, key);
                    data[j + 3] = (byte) value;
                }
            }

            if (i == 2) {
                int bmode = keymap.get(34, 34);
                int seqSwitch = keymap.get(35, 35);
                data[3] = (byte) bmode;
                data[4] = (byte) seqSwitch;
                // The angle is split little-endian: 900 (0x0384) gives byte 5 = 0x84 and byte 6 =
                // 0x03.
                data[5] = (byte) (angle & 0xFF);
                data[6] = (byte) ((angle >> 8) & 0xFF);
                data[7] = (byte) ffb;
                data[8] = (byte) springForce;
                data[9] = (byte) dampingForce;
                data[10] = (byte) frictionForce;
                data[11] = (byte) inertiaForce;
            }

            datas[i] = data;
        }

        return datas;
    }

    public void unpack(byte[] data) {
        // Byte 2 selects the part to overwrite, and any index other than 0, 1 or 2 leaves the
        // profile unchanged. Every field is read unsigned, giving 0 to 255.
        int index = data[2] & 0xFF;

        if (index == 0) {
            for (int j = 0; j < PROFILE_KEY_SEQUENCE_1.length; j++) {
                int key = PROFILE_KEY_SEQUENCE_1[j];
                int value = data[j + 3] & 0xFF;
                keymap.put(key, value);
            }
        }

        if (index == 1) {
            for (int j = 0; j < PROFILE_KEY_SEQUENCE_2.length; j++) {
                int key = PROFILE_KEY_SEQUENCE_2[j];
                int value = data[j + 3] & 0xFF;
                keymap.put(key, value);
            }

        }

        if (index == 2) {
            int bmode = data[3] & 0xFF;
            int seqSwitch = data[4] & 0xFF;
            keymap.put(34, bmode);
            keymap.put(35, seqSwitch);

            byte[] anglebytes = new byte[2];
            anglebytes[0] = data[5];
            anglebytes[1] = data[6];
            ByteBuffer buffer = ByteBuffer.wrap(anglebytes).order(ByteOrder.LITTLE_ENDIAN);
            // getShort is signed: bytes 0x84 0x03 give 900, but values above 32767 come back
            // negative, so 0xFF 0xFF gives -1.
            angle = buffer.getShort();
            ffb = data[7] & 0xFF;
            springForce = data[8] & 0xFF;
            dampingForce = data[9] & 0xFF;
            frictionForce = data[10] & 0xFF;
            inertiaForce = data[11] & 0xFF;
        }

    }
}

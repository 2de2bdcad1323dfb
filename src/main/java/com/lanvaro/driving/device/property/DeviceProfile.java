/*
 * Holds a wheel profile and converts it to and from bytes: one keymap byte per entry of
 * ProtocolTools.WHEEL_PHY_CODES, a two-byte little-endian angle, one ffb byte, then spring,
 * damper, sine and constant force bytes, so N codes give an N+7 byte frame. pack and unpack walk
 * the same code list in the same order, which ties each byte to its code.
 */
package com.lanvaro.driving.device.property;

import com.lanvaro.driving.device.ProtocolTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class DeviceProfile {

    /* One uint8_t per entry of ProtocolTools.WHEEL_PHY_CODES. */
    private Map<Integer, Integer> keymap = new HashMap<>();

    private int angle;
    private int ffb;
    private int springForce;
    private int dampForce;
    private int sineForce;
    private int constantForce;

    public byte[] pack() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // 1 byte per physical code, keymap data.
        for (Integer code : ProtocolTools.WHEEL_PHY_CODES) {
            // A null entry still takes a zero byte so later codes keep their positions; unpack
            // reads and discards that same byte.
            if (code == null) {
                os.write((byte)0);
                continue;
            }
            // An unmapped code is written as itself, so an empty keymap sends the identity
            // mapping. The cast keeps the low 8 bits, so 300 becomes 44.
            int k = keymap.getOrDefault(code, code);
            os.write((byte)k);
        }

        // 2 bytes, angle data, little-endian.
        os.write((byte)(angle & 0xFF));
        // An angle of 900 (0x0384) goes out as 0x84, then 0x03.
        os.write((byte)((angle >> 8) & 0xFF));

        // 1 byte, ffb data.
        os.write(ffb);

        // 4 bytes, force data.
        os.write(springForce);
        os.write(dampForce);
        os.write(sineForce);
        os.write(constantForce);

        return os.toByteArray();
    }

    public void unpack(byte[] data) {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        // keymap data, null codes are skipped.
        for (Integer code : ProtocolTools.WHEEL_PHY_CODES) {
            int k = is.read();
            if (code == null) {
                continue;
            }
            // Every non-null code is overwritten in the current map, which may be one passed to
            // setKeymap, and keys outside the code list stay. A short array stores -1.
            this.keymap.put(code, k);
        }

        // 2 bytes, angle data, little-endian.
        byte[] angleTmp = new byte[2];
        is.read(angleTmp, 0, angleTmp.length);
        // getShort is signed and unmasked, so values up to 32767 round-trip, while 40000 comes
        // back as -25536.
        this.angle = ByteBuffer.wrap(angleTmp)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort();
        this.ffb = is.read();
        this.springForce = is.read();
        this.dampForce = is.read();
        this.sineForce = is.read();
        this.constantForce = is.read();
    }

    /**
     * Returns the live map, so changes made through it show up in the next pack.
     */
    public Map<Integer, Integer> getKeymap() {
        return keymap;
    }

    public void setKeymap(Map<Integer, Integer> keymap) {
        this.keymap = keymap;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getFFB() {
        return ffb;
    }

    public void setFFB(int ffb) {
        this.ffb = ffb;
    }

    public int getSpringForce() {
        return springForce;
    }

    public void setSpringForce(int springForce) {
        this.springForce = springForce;
    }

    public int getDampForce() {
        return dampForce;
    }

    public void setDampForce(int dampForce) {
        this.dampForce = dampForce;
    }

    public int getSineForce() {
        return sineForce;
    }

    public void setSineForce(int sineForce) {
        this.sineForce = sineForce;
    }

    public int getConstantForce() {
        return constantForce;
    }

    public void setConstantForce(int constantForce) {
        this.constantForce = constantForce;
    }

}

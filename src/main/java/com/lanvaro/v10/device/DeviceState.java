/*
 * Decodes a state report into public fields: byte 2 holds the mode, bytes 3 and 4 the version, and
 * bytes 5 to 8 the pedal, lever, angle-mode and brake states. toString prints every field.
 */
package com.lanvaro.v10.device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public class DeviceState {
    public int mode;
    public int majorVer;
    public int minorVer;
    public int version;
    public int pedalState;
    public int leverState;
    public int angleMode;
    public int brakeState;

    public void unpack(byte[] data) {
        mode = data[2] & 0xFF;
        // Because this is a little-endian signed short, version equals majorVer * 256 + minorVer,
        // e.g. minor 2 and major 1 give 258. It turns negative once majorVer reaches 128.
        version = ByteBuffer.wrap(data, 3, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        minorVer = data[3] & 0xFF;
        majorVer = data[4] & 0xFF;
        pedalState = data[5] & 0xFF;
        leverState = data[6] & 0xFF;
        angleMode = data[7] & 0xFF;
        brakeState = data[8] & 0xFF;
    }

    @Override
    public String toString() {
        return "DeviceState{" +
                "mode=" + mode +
                ", majorVer=" + majorVer +
                ", minorVer=" + minorVer +
                ", version=" + version +
                ", pedalState=" + pedalState +
                ", leverState=" + leverState +
                ", angleMode=" + angleMode +
                ", brakeState=" + brakeState +
                '}';
    }
}

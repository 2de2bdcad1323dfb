/*
 * Decodes the read-state response into public fields. Wheel_V9 also updates these fields in place
 * from later edit replies: mode switch, pedal, lever and angle.
 */
package com.lanvaro.driving.device.v9;

public class DeviceState {
    public int mode;
    public int majorVer;
    public int minorVer;
    public int pedalState;
    public int leverState;
    public int angleMode;
    public int consoleState;

    /**
     * Needs at least 9 bytes. The minor version comes before the major one, and consoleState is
     * kept signed, unlike the other fields, which are masked.
     */
    public void unpack(byte[] a) {
        mode = a[2] & 0xff;
        minorVer = a[3] & 0xff;
        majorVer = a[4] & 0xff;
        pedalState = a[5] & 0xff;
        leverState = a[6] & 0xff;
        angleMode = a[7] & 0xff;
        consoleState = a[8];
    }

    @Override
    public String toString() {
        return "DeviceState{" +
                "mode=" + mode +
                ", majorVer=" + majorVer +
                ", minorVer=" + minorVer +
                ", pedalState=" + pedalState +
                ", leverState=" + leverState +
                ", angleMode=" + angleMode +
                ", consoleState=" + consoleState +
                '}';
    }
}

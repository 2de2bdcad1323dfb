/*
 * Holds six device status values in public mutable fields with no checks; toString prints all of
 * them.
 */
package com.lanvaro.driving.device.property;

public class DeviceState {

    public int mode;

    public int majorVer;

    public int minorVer;

    public int pedalState;

    public int leverState;

    public int angleMode;

    @Override
    public String toString() {
        return "DeviceState{" +
                "mode=" + mode +
                ", majorVer=" + majorVer +
                ", minorVer=" + minorVer +
                ", pedalState=" + pedalState +
                ", leverState=" + leverState +
                ", angleMode=" + angleMode +
                '}';
    }

}

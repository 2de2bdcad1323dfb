package com.lanvaro.v12.device;

/**
 * The state reply (D0 01): mode [2], minor [3], major [4], pedal [5], lever [6], panel [7],
 * temperature [8] (degrees C), fan level [9].
 */
public class V12State {
    public int mode;
    public int majorVer;
    public int minorVer;
    public int pedalState;
    public int leverState;
    public int panelState;
    public int temperature;
    public int fanLevel;

    public void unpack(byte[] data) {
        mode = data[2] & 0xFF;
        minorVer = data[3] & 0xFF;
        majorVer = data[4] & 0xFF;
        pedalState = data[5] & 0xFF;
        leverState = data[6] & 0xFF;
        panelState = data[7] & 0xFF;
        temperature = data[8];
        fanLevel = data[9] & 0xFF;
    }
}

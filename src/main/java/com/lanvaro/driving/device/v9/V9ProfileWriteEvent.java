/*
 * Reports whether the device's checksum for one written profile packet matched the one Wheel_V9
 * computed.
 */
package com.lanvaro.driving.device.v9;

public class V9ProfileWriteEvent {
    public int pkgNum;
    public boolean success;
    public V9ProfileWriteEvent(int pkgNum, boolean success) {
        this.pkgNum = pkgNum;
        this.success = success;
    }
}

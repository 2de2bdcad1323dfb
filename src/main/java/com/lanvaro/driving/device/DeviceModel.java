/*
 * Integer model codes for the V9 and V10 devices.
 */
package com.lanvaro.driving.device;

public class DeviceModel {
    public static final int MODEL_V9 = 6;
    public static final int MODEL_V10 = 11;
}

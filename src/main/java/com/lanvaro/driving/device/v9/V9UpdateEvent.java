/*
 * Signals by type alone which part of the device data changed. It carries no values, so
 * subscribers read them back from Wheel_V9's DeviceState and DeviceProfile.
 */
package com.lanvaro.driving.device.v9;

public class V9UpdateEvent {
    public static final int TYPE_STATE          = 1;
    /**
     * Posted once per profile read, when packet 2 arrives, not after each packet.
     */
    public static final int TYPE_PROFILE        = 2;
    public static final int TYPE_MODE           = 3;
    public static final int TYPE_MAPPING        = 4;
    public static final int TYPE_SENSITIVITY    = 5;
    public static final int TYPE_ANGLE          = 6;
    public static final int TYPE_VIBRATE        = 7;
    public static final int TYPE_PEDAL          = 8;
    public static final int TYPE_LEVER          = 9;
    public static final int TYPE_RESET          = 10;
    public static final int TYPE_CONSOLE        = 11;
    public static final int TYPE_CONSOLE_PROFILE    = 12;
    public static final int TYPE_DEVICE_RUNTIME     = 13;
    public static final int TYPE_CONSOLE_LED        = 14;
    public int type;
    public V9UpdateEvent(int type) {
        this.type = type;
    }
}

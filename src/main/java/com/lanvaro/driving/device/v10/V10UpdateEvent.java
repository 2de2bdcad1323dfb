/*
 * Tells event bus listeners which part of the device state or profile changed. type holds one of
 * the TYPE_ constants, and Wheel_V10 posts one event per matching response.
 */
package com.lanvaro.driving.device.v10;

public class V10UpdateEvent {

    public static final int TYPE_STATE = 1;
    public static final int TYPE_PROFILE = 2;
    public static final int TYPE_MODE = 3;
    public static final int TYPE_MAPPING = 4;
    public static final int TYPE_FFB = 5;
    public static final int TYPE_ANGLE = 6;
    public static final int TYPE_PEDAL = 8;
    public static final int TYPE_LEVER = 9;
    public static final int TYPE_RESET = 10;
    public static final int TYPE_FORCE = 11;

    public int type;

    public V10UpdateEvent(int type) {
        this.type = type;
    }
}

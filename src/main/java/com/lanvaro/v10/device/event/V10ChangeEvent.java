/*
 * Tells EventBus subscribers which cached wheel value changed. Wheel_V99 posts one for each
 * decoded reply type, and subscribers read the value back from the shared DeviceState or
 * DeviceProfile.
 */
package com.lanvaro.v10.device.event;

public class V10ChangeEvent {

    public static final int TYPE_STATE = 0x1;
    public static final int TYPE_PROFILE = 0x2;
    public static final int TYPE_MODE = 0x3;
    public static final int TYPE_MAPPING = 0x4;
    public static final int TYPE_FFB = 0x5;
    public static final int TYPE_ANGLE = 0x6;
    public static final int TYPE_PEDAL = 0x8;
    public static final int TYPE_LEVER = 0x9;
    public static final int TYPE_RESET = 0xa; // profile reset
    public static final int TYPE_FORCE = 0xb; // 手柄力度反馈
    public static final int TYPE_PROFILE_WROTE = 0xc; // 配置写入成功
    public static final int TYPE_BRAKE = 0xd;

    public int type;

    public V10ChangeEvent(int type) {
        this.type = type;
    }

}

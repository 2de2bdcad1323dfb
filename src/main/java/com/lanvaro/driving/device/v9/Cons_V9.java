/*
 * Byte codes of the wheel's report protocol. Byte 0 of each packet is a report ID, and for edit
 * and testing reports byte 1 is a command code.
 */
package com.lanvaro.driving.device.v9;

public interface Cons_V9 {
    // 读板子信息
    int REPORT_ID_READ_STATE_REQ = 0x50;
    /**
     * Each response ID is its request ID with bit 7 set, e.g. 0x50 | 0x80 = 0xD0. Request IDs stay
     * below 0x80, so they fit byte array initialisers as they are; response IDs are outside the
     * byte range and are compared after masking with 0xff.
     */
    int REPORT_ID_READ_STATE_RESP = 0xD0;
    // 读配置信息
    int REPORT_ID_READ_PROFILE_REQ = 0x51;
    int REPORT_ID_READ_PROFILE_RESP = 0xD1;
    // 写配置信息
    int REPORT_ID_WRITE_PROFILE_REQ = 0x52;
    int REPORT_ID_WRITE_PROFILE_RESP = 0xD2;
    // 编辑参数
    int REPORT_ID_EDIT_PARAMS_REQ = 0x53;
    int REPORT_ID_EDIT_PARAMS_RESP = 0xD3;
    // 测试
    int REPORT_ID_TESTING_REQ = 0x54;
    int REPORT_ID_TESTING_RESP = 0xD4;

    // 编辑参数请求
    int CMD_SWITCH_MODE = 0x01;  // 模式切换
    int CMD_UPDATE_KEYMAP = 0x02; // 单键映射
    int CMD_UPDATE_SENSITIVITY = 0x03; // 灵敏度
    int CMD_UPDATE_ANGLE = 0x04; // 角度
    int CMD_UPDATE_VIBRATE = 0x05; // 震动
    int CMD_UPDATE_PEDAL = 0x06; // 踏板联动
    int CMD_UPDATE_LEVER = 0x07; // 档位联动
    int CMD_RESET_PROFILE = 0x08; // 复位配置

    // 诊断设备(板子测试)
    int CMD_TESTING_ENTER = 0x01;
    int CMD_TESTING_EXIT = 0x02;
    int CMD_TESTING_DATA = 0x03;

    int CMD_UPDATE_CONSOLE_STATE = 0x0a;// 控制台
    // brightness 亮度
    int CMD_UPDATE_CONSOLE_BRIGHTNESS = 0x0c;
    int CMD_DEVICE_RUNTIME = 0x0e;
    int CMD_DEVICE_UID = 0x0f;
    int CMD_UPDATE_CONSOLE_LED = 0x0b;
    int CMD_CONSOLE_RESET = 0x0d;

    int CMD_UPDATE_LIGHTING = 0x09;
}

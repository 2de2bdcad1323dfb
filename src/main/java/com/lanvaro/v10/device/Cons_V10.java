/*
 * Constant codes for device messages: report IDs for the five request kinds and their matching
 * responses, followed by command codes.
 */
package com.lanvaro.v10.device;

@SuppressWarnings("unused")
public interface Cons_V10 {
    int REPORT_ID_READ_STATE_REQ = 0x50;
    int REPORT_ID_READ_PROFILE_REQ = 0x51;
    int REPORT_ID_WRITE_PROFILE_REQ = 0x52;
    int REPORT_ID_EDIT_PARAMS_REQ = 0x53;
    int REPORT_ID_TESTING_REQ = 0x54;

    /**
     * Each response ID is its request ID plus 0x80, e.g. 0x50 maps to 0xD0.
     */
    int REPORT_ID_READ_STATE_RESP = 0xD0;
    int REPORT_ID_READ_PROFILE_RESP = 0xD1;
    int REPORT_ID_WRITE_PROFILE_RESP = 0xD2;
    int REPORT_ID_EDIT_PARAMS_RESP = 0xD3;
    int REPORT_ID_TESTING_RESP = 0xD4;

    int CMD_SWITCH_MODE = 0x01;
    int CMD_UPDATE_KEYMAP = 0x02;
    int CMD_UPDATE_FFB = 0x03;
    int CMD_UPDATE_ANGLE = 0x04;
    int CMD_UPDATE_PEDAL = 0x06;
    int CMD_UPDATE_LEVER = 0x07;
    int CMD_RESET_PROFILE = 0x08;
    int CMD_UPDATE_FORCE = 0x09;
    int CMD_UPDATE_BRAKE = 0x0E;

    /**
     * These testing codes reuse 0x01 to 0x03, which the CMD_ values above also use, so a code only
     * has meaning together with its report.
     */
    int CMD_TESTING_ENTER = 0x01;
    int CMD_TESTING_EXIT = 0x02;
    int CMD_TESTING_DATA = 0x03;
}

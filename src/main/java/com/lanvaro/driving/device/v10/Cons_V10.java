/*
 * Numeric report ids and command codes for the V10 device protocol; as interface fields they are
 * implicitly public static final.
 */
package com.lanvaro.driving.device.v10;

public interface Cons_V10 {


    /* --- Report id. --- */
    int REPORT_ID_READ_STATE_REQ = 80;
    int REPORT_ID_READ_PROFILE_REQ = 81;
    int REPORT_ID_WRITE_PROFILE_REQ = 82;
    int REPORT_ID_EDIT_PARAMS_REQ = 83;
    int REPORT_ID_TESTING_REQ = 84;

    /**
     * Each response id is its request id plus 128, so 80 maps to 208.
     */
    int REPORT_ID_READ_STATE_RESP = 208;
    int REPORT_ID_READ_PROFILE_RESP = 209;
    int REPORT_ID_WRITE_PROFILE_RESP = 210;
    int REPORT_ID_EDIT_PARAMS_RESP = 211;
    int REPORT_ID_TESTING_RESP = 212;

    /* --- CMD of EDIT mode. --- */
    int CMD_SWITCH_MODE = 1;
    int CMD_UPDATE_KEYMAP = 2;
    int CMD_UPDATE_FFB = 3;
    int CMD_UPDATE_ANGLE = 4;
    int CMD_UPDATE_PEDAL = 6;
    int CMD_UPDATE_LEVER = 7;
    int CMD_RESET_PROFILE = 8;
    int CMD_UPDATE_FORCE = 9;

    /**
     * These overlap values 1 to 3 of the edit commands, so a command value alone does not identify
     * a command without its report id.
     */
    int CMD_TESTING_ENTER = 1;
    int CMD_TESTING_EXIT = 2;
    int CMD_TESTING_DATA = 3;

}

/*
 * Protocol numbers that the packet classes write into their first bytes: a report id, then, for
 * edit/update requests, a CMD code and a Mode value.
 */
package com.lanvaro.driving.device.cons;

public interface ProtocolCons {

    /**
     * Each response id is its request id with bit 7 set, e.g. 0x51 | 0x80 = 0xD1.
     */
    interface REPORT_ID {
        int REQUEST_DEVICE_STATE = 0x50;
        int RESPONSE_DEVICE_STATE = 0xD0;

        int REQUEST_READ_PROFILE = 0x51;
        int RESPONSE_READ_PROFILE = 0xD1;

        int REQUEST_WRITE_PROFILE = 0x52;
        int RESPONSE_WRITE_PROFILE = 0xD2;

        int REQUEST_EDIT_UPDATE = 0x53;
        int RESPONSE_EDIT_UPDATE = 0xD3;

        int REQUEST_TESTING = 0x54;
        int RESPONSE_TESTING = 0xD4;
    }

    /**
     * Mode values run from 0 to 11 without gaps, so each one fits in the single byte the packets
     * write.
     */
    interface Mode {
        int MODE_WAITING = 0;
        int MODE_PC_DINPUT =1;
        int MODE_PC_XINPUT =2;

        int MODE_PS3_HID = 3;
        int MODE_PS3_SONY =4;

        int MODE_PS4_WHEEL = 5;
        int MODE_PS4_GAMEPAD = 6;

        int MODE_XBOX_360 = 7;
        int MODE_XBOX_ONE_WHEEL = 8;
        int MODE_XBOX_ONE_GAMEPAD = 9;
        int MODE_ANDROID = 10;
        int MODE_SWITCH_PRO = 11;

    }

    interface CMD {
        int CMD_SWITCH_MODE = 0x01;
        int CMD_UPDATE_KEYMAP = 0x02;
        int CMD_UPDATE_FFB = 0x03;
        int CMD_UPDATE_ANGLE = 0x04;
        int CMD_UPDATE_VIBRATE = 0x05;
        int CMD_UPDATE_PEDAL = 0x06;
        int CMD_UPDATE_LEVER = 0x07;
        int CMD_RESET_PROFILE = 0x08;
        int CMD_UPDATE_FORCE = 0x09;
    }
}

/*
 * Integer key codes grouped into nested interfaces for wheel controls, function keys, mouse
 * buttons and keyboard keys. Names repeat across groups with different values: Wheel and Mouse
 * both define KEYCODE_LEFT, and Wheel and Keyboard both define KEYCODE_A. The group qualifier is
 * therefore what selects the code. Wheel codes lie in 0x00–0x23, Mouse codes in 0x30–0x3E and
 * Keyboard codes in 0x40–0x9C, so those ranges never overlap, while Function codes are negative.
 */
package com.lanvaro.driving.device.cons;

public interface KeyTable {

    /**
     * Values here do not follow declaration order, and no name in this group takes 0x12 or 0x13.
     */
    interface Wheel {
        int KEYCODE_L3 = 0x01;
        int KEYCODE_R3 = 0x02;

        int KEYCODE_MENU = 0x03;
        int KEYCODE_VIEW = 0x00;

        /**
         * By value the directions run clockwise: UP 0x04, RIGHT 0x05, DOWN 0x06, LEFT 0x07.
         */
        int KEYCODE_UP = 0x04;
        int KEYCODE_DOWN = 0x06;
        int KEYCODE_LEFT = 0x07;
        int KEYCODE_RIGHT = 0x05;

        /**
         * By value the face buttons run Y, B, A, X across 0x08–0x0B.
         */
        int KEYCODE_A = 0x0A;
        int KEYCODE_B = 0x09;
        int KEYCODE_X = 0x0B;
        int KEYCODE_Y = 0x08;

        int KEYCODE_L1 = 0x0C;
        int KEYCODE_R1 = 0x0D;
        int KEYCODE_L2 = 0x0E;
        int KEYCODE_R2 = 0x0F;

        int KEYCODE_HOME = 0x10;
        int KEYCODE_SHARE = 0x11;

        int KEYCODE_ACCELERATOR = 0x14;
        int KEYCODE_BRAKE = 0x15;
        int KEYCODE_CLUTCH = 0x16;
        int KEYCODE_GD = 0x18;
        /**
         * GU takes 0x17 and GD takes 0x18, the reverse of their declaration order.
         */
        int KEYCODE_GU = 0x17;
        int KEYCODE_HAND_BRAKE = 0x19;

        int KEYCODE_GEAR_SWITCH = 0x1A;
        /**
         * Gear n for 1 to 6 is 0x1A + n, so KEYCODE_GEAR_6 is 0x20, and R follows at 0x21 even
         * though it is declared first.
         */
        int KEYCODE_GEAR_R = 0x21;
        int KEYCODE_GEAR_1 = 0x1B;
        int KEYCODE_GEAR_2 = 0x1C;
        int KEYCODE_GEAR_3 = 0x1D;
        int KEYCODE_GEAR_4 = 0x1E;
        int KEYCODE_GEAR_5 = 0x1F;
        int KEYCODE_GEAR_6 = 0x20;

        int KEYCODE_LX_MINUS = 0x22;
        int KEYCODE_LX_PLUS = 0x23;
    }

    /**
     * 功能键位
     */
    public interface Function {


        /**
         * Negative values keep these apart from every code in the other groups, which are all
         * non-negative.
         */
        int KEYCODE_DEL = -1;
        int KEYCODE_123 = -2;
        int KEYCODE_WHEEL = -3;
        int KEYCODE_BACK = -4;
        int KEYCODE_RESERVED = -254;
    }

    /**
     * 鼠标键位
     */
    public interface Mouse {
        int KEYCODE_LEFT = 0x30;
        int KEYCODE_RIGHT = 0x31;
        int KEYCODE_MIDDLE = 0x32;


        /**
         * Button n is 0x2F + n, e.g. KEYCODE_4 is 0x33 and KEYCODE_15 is 0x3E.
         */
        int KEYCODE_4 = 0x33;
        int KEYCODE_5 = 0x34;
        int KEYCODE_6 = 0x35;
        int KEYCODE_7 = 0x36;
        int KEYCODE_8 = 0x37;
        int KEYCODE_9 = 0x38;
        int KEYCODE_10 = 0x39;
        int KEYCODE_11 = 0x3A;
        int KEYCODE_12 = 0x3B;
        int KEYCODE_13 = 0x3C;
        int KEYCODE_14 = 0x3D;
        int KEYCODE_15 = 0x3E;
    }

    /**
     * 键盘键位
     */
    public interface Keyboard {
        /**
         * A letter's code is 0x40 plus its zero-based alphabet position, e.g. Z is 0x40 + 25 =
         * 0x59.
         */
        int KEYCODE_A = 0x40;
        int KEYCODE_B = 0x41;
        int KEYCODE_C = 0x42;
        int KEYCODE_D = 0x43;
        int KEYCODE_E = 0x44;
        int KEYCODE_F = 0x45;
        int KEYCODE_G = 0x46;
        int KEYCODE_H = 0x47;
        int KEYCODE_I = 0x48;
        int KEYCODE_J = 0x49;
        int KEYCODE_K = 0x4A;
        int KEYCODE_L = 0x4B;
        int KEYCODE_M = 0x4C;
        int KEYCODE_N = 0x4D;
        int KEYCODE_O = 0x4E;
        int KEYCODE_P = 0x4F;
        int KEYCODE_Q = 0x50;
        int KEYCODE_R = 0x51;
        int KEYCODE_S = 0x52;
        int KEYCODE_T = 0x53;
        int KEYCODE_U = 0x54;
        int KEYCODE_V = 0x55;
        int KEYCODE_W = 0x56;
        int KEYCODE_X = 0x57;
        int KEYCODE_Y = 0x58;
        int KEYCODE_Z = 0x59;

        /**
         * Digits 1 to 9 are 0x59 + n, and 0 comes after 9 at 0x63.
         */
        int KEYCODE_0 = 0x63;
        int KEYCODE_1 = 0x5A;
        int KEYCODE_2 = 0x5B;
        int KEYCODE_3 = 0x5C;
        int KEYCODE_4 = 0x5D;
        int KEYCODE_5 = 0x5E;
        int KEYCODE_6 = 0x5F;
        int KEYCODE_7 = 0x60;
        int KEYCODE_8 = 0x61;
        int KEYCODE_9 = 0x62;

        int KEYCODE_F1 = 0x64;
        int KEYCODE_F2 = 0x65;
        int KEYCODE_F3 = 0x66;
        int KEYCODE_F4 = 0x67;
        int KEYCODE_F5 = 0x68;
        int KEYCODE_F6 = 0x69;
        int KEYCODE_F7 = 0x6A;
        int KEYCODE_F8 = 0x6B;
        int KEYCODE_F9 = 0x6C;
        int KEYCODE_F10 = 0x6D;
        int KEYCODE_F11 = 0x6E;
        int KEYCODE_F12 = 0x6F;

        int KEYCODE_ENTER = 0x7E;
        /**
         * SPACE sits at 0x88, just past SLASH at 0x87, not beside ENTER or TAB.
         */
        int KEYCODE_SPACE = 0x88;
        int KEYCODE_TAB = 0x74;
        int KEYCODE_CAPS_LOCK = 0x75;

        int KEYCODE_BACKSPACE = 0x7F;

        int KEYCODE_ESC = 0x70;


        /**
         * Left modifiers by value run CTRL, SHIFT, ALT, WIN over 0x76–0x79, and the right ones
         * repeat that order over 0x7A–0x7D.
         */
        int KEYCODE_SHIFT_LEFT = 0x77;
        int KEYCODE_CTRL_LEFT = 0x76;
        int KEYCODE_WIN_LEFT = 0x79;
        int KEYCODE_ALT_LEFT = 0x78;


        int KEYCODE_SHIFT_RIGHT = 0x7B;
        int KEYCODE_CTRL_RIGHT = 0x7A;
        int KEYCODE_WIN_RIGHT = 0x7D;
        int KEYCODE_ALT_RIGHT = 0x7C;

        int KEYCODE_GRAVE = 0x71;
        int KEYCODE_MINUS = 0x72;
        int KEYCODE_EQUALS = 0x73;

        int KEYCODE_LEFT_BRACKET = 0x80;
        int KEYCODE_RIGHT_BRACKET = 0x81;
        int KEYCODE_BACKSLASH = 0x82;
        int KEYCODE_SEMICOLON = 0x83;
        int KEYCODE_APOSTROPHE = 0x84;
        int KEYCODE_COMMA = 0x85;
        int KEYCODE_PERIOD = 0x86;
        int KEYCODE_SLASH = 0x87;

        int KEYCODE_DPAD_UP = 0x89;
        int KEYCODE_DPAD_DOWN = 0x8A;
        int KEYCODE_DPAD_LEFT = 0x8B;
        int KEYCODE_DPAD_RIGHT = 0x8C;

        int KEYCODE_NUMPAD_DIVIDE = 0x8D;
        int KEYCODE_NUMPAD_MULTIPLY = 0x8E;
        int KEYCODE_NUMPAD_SUBTRACT = 0x8F;
        int KEYCODE_NUMPAD_ADD = 0x90;
        int KEYCODE_NUMPAD_ENTER = 0x91;
        int KEYCODE_NUMPAD_DOT = 0x92;

        /**
         * Numpad digit n is 0x93 + n, so NUMPAD_9 at 0x9C is the largest code in the table.
         */
        int KEYCODE_NUMPAD_0 = 0x93;
        int KEYCODE_NUMPAD_1 = 0x94;
        int KEYCODE_NUMPAD_2 = 0x95;
        int KEYCODE_NUMPAD_3 = 0x96;
        int KEYCODE_NUMPAD_4 = 0x97;
        int KEYCODE_NUMPAD_5 = 0x98;
        int KEYCODE_NUMPAD_6 = 0x99;
        int KEYCODE_NUMPAD_7 = 0x9A;
        int KEYCODE_NUMPAD_8 = 0x9B;
        int KEYCODE_NUMPAD_9 = 0x9C;
    }

}

/*
 * Defines the integer key codes for a controller's gamepad, wheel, mouse and keyboard inputs, plus
 * negative function codes, and maps each code to a string resource ID for its display label. The
 * codes sit in separate ranges: 0 to 17 for gamepad buttons, 20 to 35 for wheel and gear inputs,
 * 0x2e and 0x2f for reset and a reserved slot, 0x30 to 0x3e for mouse buttons and 0x40 to 0x9c for
 * keyboard keys. getString takes a code together with a mode constant from Mode_V10, because the
 * face and shoulder button labels depend on the mode. Codes it does not list fall back to the
 * platform's unknown-name string.
 */
package com.lanvaro.v10.device;

import com.lanvaro.v10.R;

/**
 * Holds only static constants and one static lookup with no state of its own, so getString always
 * returns the same ID for the same pair of arguments.
 */
public class KeyCode_V10 {

    /**
     * The function codes are negative, while every device code below is zero or above, so the two
     * sets cannot overlap; getString has no case for these four, so each yields the unknown-name
     * string.
     */
    public static final int KEYCODE_FUNCTION_DEL = -1;
    public static final int KEYCODE_FUNCTION_123 = -2;
    public static final int KEYCODE_FUNCTION_WHEEL = -3;
    public static final int KEYCODE_FUNCTION_BACK = -4;

    /**
     * 手柄按键
     */
    public static final int KEYCODE_VIEW = 0;
    /**
     * Gamepad codes run without gaps from 0 (VIEW, above) to 17.
     */
    public static final int KEYCODE_L3 = 1;
    public static final int KEYCODE_R3 = 2;
    public static final int KEYCODE_MENU = 3;
    public static final int KEYCODE_UP = 4;
    public static final int KEYCODE_RIGHT = 5;
    public static final int KEYCODE_DOWN = 6;
    public static final int KEYCODE_LEFT = 7;
    /**
     * The four face buttons, 8 to 11, are the only gamepad codes whose label getString swaps in
     * Switch Pro mode; the constant names match the labels used in every other mode.
     */
    public static final int KEYCODE_Y = 8;
    public static final int KEYCODE_B = 9;
    public static final int KEYCODE_A = 10;
    public static final int KEYCODE_X = 11;
    /**
     * The shoulder and trigger codes, 12 to 15, take one of three labels depending on the mode,
     * chosen in getString.
     */
    public static final int KEYCODE_L1 = 12;
    public static final int KEYCODE_R1 = 13;
    public static final int KEYCODE_L2 = 14;
    public static final int KEYCODE_R2 = 15;
    public static final int KEYCODE_HOME = 16;
    public static final int KEYCODE_SHARE = 17;
    /**
     * The wheel and gear block starts at 20, so 18 and 19 are unassigned, and getString returns
     * the unknown-name string for them.
     */
    public static final int KEYCODE_ACCELERATOR = 20;//加速
    public static final int KEYCODE_BRAKE = 21;//刹车
    public static final int KEYCODE_CLUTCH = 22;//离合
    public static final int KEYCODE_HAND_BRAKE = 23;//手刹
    public static final int KEYCODE_GD = 24;
    public static final int KEYCODE_GEAR_RIGHT = 25;//右挡方向
    public static final int KEYCODE_GEAR_LEFT = 26;//左挡方向
    public static final int KEYCODE_GEAR_1 = 27;//1挡
    public static final int KEYCODE_GEAR_2 = 28;//2挡
    public static final int KEYCODE_GEAR_3 = 29;//3挡
    public static final int KEYCODE_GEAR_4 = 30;//4挡
    public static final int KEYCODE_GEAR_5 = 31;//5挡
    public static final int KEYCODE_GEAR_6 = 32;//6挡
    public static final int KEYCODE_GEAR_R = 33;//倒挡
    /**
     * These two codes, 34 and 35, have no case in getString, so they are labelled with the
     * unknown-name string.
     */
    public static final int KEYCODE_LX_MINUS = 34;//左摇杆减
    public static final int KEYCODE_LX_PLUS = 35;//左摇杆加


    /**
     * 鼠标
     */
    public static final int KEYCODE_MOUSE_LEFT = 0x30;//鼠标左键
    /**
     * Mouse codes fill 0x30 to 0x3e with no gaps, but getString names only the first three, so
     * 0x33 to 0x3e (back, forward, the wheel-tilt buttons and the reserved slots) all come out as
     * the unknown-name string.
     */
    public static final int KEYCODE_MOUSE_RIGHT = 0x31;//鼠标右键
    public static final int KEYCODE_MOUSE_MIDDLE = 0x32;//鼠标中键
    public static final int KEYCODE_MOUSE_4 = 0x33;//鼠标后退键
    public static final int KEYCODE_MOUSE_5 = 0x34;//鼠标前进键
    public static final int KEYCODE_MOUSE_6 = 0x35;//鼠标滚轮左
    public static final int KEYCODE_MOUSE_7 = 0x36;//鼠标滚轮右
    public static final int KEYCODE_MOUSE_8 = 0x37;//预留
    public static final int KEYCODE_MOUSE_9 = 0x38;//预留
    public static final int KEYCODE_MOUSE_10 = 0x39;//预留
    public static final int KEYCODE_MOUSE_11 = 0x3a;//预留
    public static final int KEYCODE_MOUSE_12 = 0x3b;//预留
    public static final int KEYCODE_MOUSE_13 = 0x3c;//预留
    public static final int KEYCODE_MOUSE_14 = 0x3d;//预留
    public static final int KEYCODE_MOUSE_15 = 0x3e;//预留

    /**
     * 键盘输入
     */
    public static final int KEYCODE_RESET = 0x2e;//复位
    /**
     * RESET (0x2e, above) and this reserved code sit just below the mouse block; only RESET has a
     * label in getString, so 0x2f gives the unknown-name string.
     */
    public static final int KEYCODE_RESERVED = 0x2f;//保留
    /**
     * Keyboard codes start at 0x40 and run without gaps to 0x9c. The letters A to Z take 0x40 to
     * 0x59 in alphabet order, so a letter's code is 0x40 plus its offset from A; for example, M is
     * 0x40 + 12 = 0x4c.
     */
    public static final int KEYCODE_KEYBOARD_A = 0x40;
    public static final int KEYCODE_KEYBOARD_B = 0x41;
    public static final int KEYCODE_KEYBOARD_C = 0x42;
    public static final int KEYCODE_KEYBOARD_D = 0x43;
    public static final int KEYCODE_KEYBOARD_E = 0x44;
    public static final int KEYCODE_KEYBOARD_F = 0x45;
    public static final int KEYCODE_KEYBOARD_G = 0x46;
    public static final int KEYCODE_KEYBOARD_H = 0x47;
    public static final int KEYCODE_KEYBOARD_I = 0x48;
    public static final int KEYCODE_KEYBOARD_J = 0x49;
    public static final int KEYCODE_KEYBOARD_K = 0x4a;
    public static final int KEYCODE_KEYBOARD_L = 0x4b;
    public static final int KEYCODE_KEYBOARD_M = 0x4c;
    public static final int KEYCODE_KEYBOARD_N = 0x4d;
    public static final int KEYCODE_KEYBOARD_O = 0x4e;
    public static final int KEYCODE_KEYBOARD_P = 0x4f;
    public static final int KEYCODE_KEYBOARD_Q = 0x50;
    public static final int KEYCODE_KEYBOARD_R = 0x51;
    public static final int KEYCODE_KEYBOARD_S = 0x52;
    public static final int KEYCODE_KEYBOARD_T = 0x53;
    public static final int KEYCODE_KEYBOARD_U = 0x54;
    public static final int KEYCODE_KEYBOARD_V = 0x55;
    public static final int KEYCODE_KEYBOARD_W = 0x56;
    public static final int KEYCODE_KEYBOARD_X = 0x57;
    public static final int KEYCODE_KEYBOARD_Y = 0x58;
    public static final int KEYCODE_KEYBOARD_Z = 0x59;
    /**
     * Digits run 1 to 9 and then 0 (0x5a to 0x63), in top-row order, so a digit's code is not 0x5a
     * plus its value: 1 is 0x5a and 0 is 0x63.
     */
    public static final int KEYCODE_KEYBOARD_1 = 0x5a;
    public static final int KEYCODE_KEYBOARD_2 = 0x5b;
    public static final int KEYCODE_KEYBOARD_3 = 0x5c;
    public static final int KEYCODE_KEYBOARD_4 = 0x5d;
    public static final int KEYCODE_KEYBOARD_5 = 0x5e;
    public static final int KEYCODE_KEYBOARD_6 = 0x5f;
    public static final int KEYCODE_KEYBOARD_7 = 0x60;
    public static final int KEYCODE_KEYBOARD_8 = 0x61;
    public static final int KEYCODE_KEYBOARD_9 = 0x62;
    public static final int KEYCODE_KEYBOARD_0 = 0x63;
    /**
     * F1 to F12 take 0x64 to 0x6f, so Fn is 0x63 + n; for example, F5 is 0x68.
     */
    public static final int KEYCODE_KEYBOARD_F1 = 0x64;
    public static final int KEYCODE_KEYBOARD_F2 = 0x65;
    public static final int KEYCODE_KEYBOARD_F3 = 0x66;
    public static final int KEYCODE_KEYBOARD_F4 = 0x67;
    public static final int KEYCODE_KEYBOARD_F5 = 0x68;
    public static final int KEYCODE_KEYBOARD_F6 = 0x69;
    public static final int KEYCODE_KEYBOARD_F7 = 0x6a;
    public static final int KEYCODE_KEYBOARD_F8 = 0x6b;
    public static final int KEYCODE_KEYBOARD_F9 = 0x6c;
    public static final int KEYCODE_KEYBOARD_F10 = 0x6d;
    public static final int KEYCODE_KEYBOARD_F11 = 0x6e;
    public static final int KEYCODE_KEYBOARD_F12 = 0x6f;
    public static final int KEYCODE_KEYBOARD_ESC = 0x70;
    public static final int KEYCODE_KEYBOARD_GRAVE = 0x71;//~ `
    public static final int KEYCODE_KEYBOARD_MINUS = 0x72;//-  _
    public static final int KEYCODE_KEYBOARD_EQUALS = 0x73;// = +
    public static final int KEYCODE_KEYBOARD_TAB = 0x74;
    public static final int KEYCODE_KEYBOARD_CAPS_LOCK = 0x75;
    /**
     * Left and right Ctrl, Shift, Alt and Win keep distinct codes (0x76 to 0x79 and 0x7a to 0x7d),
     * but getString gives each pair one shared label, so the label alone does not tell the sides
     * apart.
     */
    public static final int KEYCODE_KEYBOARD_CTRL_LEFT = 0x76;
    public static final int KEYCODE_KEYBOARD_SHIFT_LEFT = 0x77;
    public static final int KEYCODE_KEYBOARD_ALT_LEFT = 0x78;
    public static final int KEYCODE_KEYBOARD_WIN_LEFT = 0x79;
    public static final int KEYCODE_KEYBOARD_CTRL_RIGHT = 0x7a;
    public static final int KEYCODE_KEYBOARD_SHIFT_RIGHT = 0x7b;
    public static final int KEYCODE_KEYBOARD_ALT_RIGHT = 0x7c;
    public static final int KEYCODE_KEYBOARD_WIN_RIGHT = 0x7d;
    public static final int KEYCODE_KEYBOARD_ENTER = 0x7e;
    public static final int KEYCODE_KEYBOARD_BACKSPACE = 0x7f;
    public static final int KEYCODE_KEYBOARD_LEFT_BRACKET = 0x80;//[{
    public static final int KEYCODE_KEYBOARD_RIGHT_BRACKET = 0x81;//}]
    public static final int KEYCODE_KEYBOARD_BACKSLASH = 0x82;//\|
    public static final int KEYCODE_KEYBOARD_SEMICOLON = 0x83;//;:
    public static final int KEYCODE_KEYBOARD_APOSTROPHE = 0x84;//"
    public static final int KEYCODE_KEYBOARD_COMMA = 0x85;//,<
    public static final int KEYCODE_KEYBOARD_PERIOD = 0x86;//.>
    public static final int KEYCODE_KEYBOARD_SLASH = 0x87;//?/
    public static final int KEYCODE_KEYBOARD_SPACE = 0x88;
    /**
     * These arrow-key codes are separate from the gamepad d-pad codes 4 to 7 and have their own
     * labels.
     */
    public static final int KEYCODE_KEYBOARD_DPAD_UP = 0x89;//方向键上
    public static final int KEYCODE_KEYBOARD_DPAD_DOWN = 0x8a;//方向键下
    public static final int KEYCODE_KEYBOARD_DPAD_LEFT = 0x8b;//方向键左
    public static final int KEYCODE_KEYBOARD_DPAD_RIGHT = 0x8c;//方向键右
    /**
     * Numpad codes run from 0x8d to 0x9c. Digits 0 to 9 take 0x93 to 0x9c in value order, so
     * numpad n is 0x93 + n; for example, numpad 7 is 0x9a.
     */
    public static final int KEYCODE_KEYBOARD_NUMPAD_DIVIDE = 0x8d;//数字键盘 /
    public static final int KEYCODE_KEYBOARD_NUMPAD_MULTIPLY = 0x8e;//数字键盘 *
    public static final int KEYCODE_KEYBOARD_NUMPAD_SUBTRACT = 0x8f;//数字键盘 -
    public static final int KEYCODE_KEYBOARD_NUMPAD_ADD = 0x90;//数字键盘 +
    public static final int KEYCODE_KEYBOARD_NUMPAD_ENTER = 0x91;//数字键盘 回车
    public static final int KEYCODE_KEYBOARD_NUMPAD_DOT = 0x92;//数字键盘 .(Del)
    public static final int KEYCODE_KEYBOARD_NUMPAD_0 = 0x93;//数字键盘 0/Insert
    public static final int KEYCODE_KEYBOARD_NUMPAD_1 = 0x94;//数字键盘 1/End
    public static final int KEYCODE_KEYBOARD_NUMPAD_2 = 0x95;///数字键盘 2/↓
    public static final int KEYCODE_KEYBOARD_NUMPAD_3 = 0x96;//数字键盘 3/PageDown
    public static final int KEYCODE_KEYBOARD_NUMPAD_4 = 0x97;//数字键盘 4/←
    public static final int KEYCODE_KEYBOARD_NUMPAD_5 = 0x98;//数字键盘 5
    public static final int KEYCODE_KEYBOARD_NUMPAD_6 = 0x99;//数字键盘 6/→
    public static final int KEYCODE_KEYBOARD_NUMPAD_7 = 0x9a;//数字键盘 7/Home
    public static final int KEYCODE_KEYBOARD_NUMPAD_8 = 0x9b;//数字键盘 8/↑
    public static final int KEYCODE_KEYBOARD_NUMPAD_9 = 0x9c;//数字键盘 9/PageUp

    /**
     * Returns a string resource ID rather than text, so the result must be resolved against
     * resources before it is shown. The mode argument changes the result only for codes 8 to 15
     * and is ignored for every other code; any mode other than MODE_SWITCH_PRO or
     * MODE_XBOX_ONE_WHEEL gives the default labels. Every case label is a compile-time constant of
     * this class, so giving two codes the same value would stop this switch from compiling.
     */
    public static int getString(int code, int mode) {
        // Each case returns directly. The only cases that share a return are the stacked left and
        // right modifier pairs.
        switch (code) {
            case KEYCODE_VIEW:
                return R.string.v10_keycode_view;
            case KEYCODE_L3:
                return R.string.v10_keycode_l3;
            case KEYCODE_R3:
                return R.string.v10_keycode_r3;
            case KEYCODE_MENU:
                return R.string.v10_keycode_menu;
            case KEYCODE_UP:
                return R.string.v10_keycode_up;
            case KEYCODE_RIGHT:
                return R.string.v10_keycode_right;
            case KEYCODE_DOWN:
                return R.string.v10_keycode_down;
            case KEYCODE_LEFT:
                return R.string.v10_keycode_left;
            case KEYCODE_Y:
                // In Switch Pro mode the face labels swap in pairs. Code 8 (Y) with mode 11
                // returns v10_keycode_x; with any other mode it returns v10_keycode_y. X and Y
                // trade labels in the same way, and so do A and B.
                return mode == Mode_V10.MODE_SWITCH_PRO ? R.string.v10_keycode_x : R.string.v10_keycode_y;
            case KEYCODE_B:
                return mode == Mode_V10.MODE_SWITCH_PRO ? R.string.v10_keycode_a : R.string.v10_keycode_b;
            case KEYCODE_A:
                return mode == Mode_V10.MODE_SWITCH_PRO ? R.string.v10_keycode_b : R.string.v10_keycode_a;
            case KEYCODE_X:
                return mode == Mode_V10.MODE_SWITCH_PRO ? R.string.v10_keycode_y : R.string.v10_keycode_x;
            case KEYCODE_L1:
                // With code 12, mode 8 gives v10_keycode_lb, mode 11 gives v10_keycode_l, and
                // every other mode gives v10_keycode_l1, including MODE_PS4_WHEEL (5) and unknown
                // values. R1, L2 and R2 below follow the same three-way pattern.
                switch (mode) {
                    case Mode_V10.MODE_XBOX_ONE_WHEEL:
                        return R.string.v10_keycode_lb;
                    case Mode_V10.MODE_SWITCH_PRO:
                        return R.string.v10_keycode_l;
                    default:
                        return R.string.v10_keycode_l1;
                }
            case KEYCODE_R1:
                switch (mode) {
                    case Mode_V10.MODE_XBOX_ONE_WHEEL:
                        return R.string.v10_keycode_rb;
                    case Mode_V10.MODE_SWITCH_PRO:
                        return R.string.v10_keycode_r;
                    default:
                        return R.string.v10_keycode_r1;
                }
            // Trigger example: getString(14, 8) returns v10_keycode_lt, getString(14, 11) returns
            // v10_keycode_zl, and getString(14, 1) returns v10_keycode_l2.
            case KEYCODE_L2:
                switch (mode) {
                    case Mode_V10.MODE_XBOX_ONE_WHEEL:
                        return R.string.v10_keycode_lt;
                    case Mode_V10.MODE_SWITCH_PRO:
                        return R.string.v10_keycode_zl;
                    default:
                        return R.string.v10_keycode_l2;
                }
            case KEYCODE_R2:
                switch (mode) {
                    case Mode_V10.MODE_XBOX_ONE_WHEEL:
                        return R.string.v10_keycode_rt;
                    case Mode_V10.MODE_SWITCH_PRO:
                        return R.string.v10_keycode_zr;
                    default:
                        return R.string.v10_keycode_r2;
                }
            case KEYCODE_HOME:
                return R.string.v10_keycode_home;
            case KEYCODE_SHARE:
                return R.string.v10_keycode_share;
            // Wheel and gear codes 20 to 33 each map to a single label whatever the mode.
            case KEYCODE_ACCELERATOR:
                return R.string.v10_keycode_acc;
            case KEYCODE_BRAKE:
                return R.string.v10_keycode_brake;
            case KEYCODE_CLUTCH:
                return R.string.v10_keycode_clutch;
            case KEYCODE_HAND_BRAKE:
                return R.string.v10_keycode_gu;
            case KEYCODE_GD:
                return R.string.v10_keycode_gd;
            case KEYCODE_GEAR_RIGHT:
                return R.string.v10_keycode_gear_switch;
            case KEYCODE_GEAR_LEFT:
                return R.string.v10_keycode_hand_brake;
            case KEYCODE_GEAR_1:
                return R.string.v10_keycode_gear_1;
            case KEYCODE_GEAR_2:
                return R.string.v10_keycode_gear_2;
            case KEYCODE_GEAR_3:
                return R.string.v10_keycode_gear_3;
            case KEYCODE_GEAR_4:
                return R.string.v10_keycode_gear_4;
            case KEYCODE_GEAR_5:
                return R.string.v10_keycode_gear_5;
            case KEYCODE_GEAR_6:
                return R.string.v10_keycode_gear_6;
            case KEYCODE_GEAR_R:
                return R.string.v10_keycode_gear_r;
            // Only the left, right and middle mouse buttons have cases; the remaining mouse codes
            // reach the fallback at the end.
            case KEYCODE_MOUSE_LEFT:
                return R.string.v10_keycode_mouse_left;
            case KEYCODE_MOUSE_RIGHT:
                return R.string.v10_keycode_mouse_right;
            case KEYCODE_MOUSE_MIDDLE:
                return R.string.v10_keycode_mouse_middle;
            // RESET has its own label even though it sits outside the keyboard block.
            case KEYCODE_RESET:
                return R.string.v10_keycode_reset;
            case KEYCODE_KEYBOARD_A:
                return R.string.v10_keycode_keyboard_a;
            case KEYCODE_KEYBOARD_B:
                return R.string.v10_keycode_keyboard_b;
            case KEYCODE_KEYBOARD_C:
                return R.string.v10_keycode_keyboard_c;
            case KEYCODE_KEYBOARD_D:
                return R.string.v10_keycode_keyboard_d;
            case KEYCODE_KEYBOARD_E:
                return R.string.v10_keycode_keyboard_e;
            case KEYCODE_KEYBOARD_F:
                return R.string.v10_keycode_keyboard_f;
            case KEYCODE_KEYBOARD_G:
                return R.string.v10_keycode_keyboard_g;
            case KEYCODE_KEYBOARD_H:
                return R.string.v10_keycode_keyboard_h;
            case KEYCODE_KEYBOARD_I:
                return R.string.v10_keycode_keyboard_i;
            case KEYCODE_KEYBOARD_J:
                return R.string.v10_keycode_keyboard_j;
            case KEYCODE_KEYBOARD_K:
                return R.string.v10_keycode_keyboard_k;
            case KEYCODE_KEYBOARD_L:
                return R.string.v10_keycode_keyboard_l;
            case KEYCODE_KEYBOARD_M:
                return R.string.v10_keycode_keyboard_m;
            case KEYCODE_KEYBOARD_N:
                return R.string.v10_keycode_keyboard_n;
            case KEYCODE_KEYBOARD_O:
                return R.string.v10_keycode_keyboard_o;
            case KEYCODE_KEYBOARD_P:
                return R.string.v10_keycode_keyboard_p;
            case KEYCODE_KEYBOARD_Q:
                return R.string.v10_keycode_keyboard_q;
            case KEYCODE_KEYBOARD_R:
                return R.string.v10_keycode_keyboard_r;
            case KEYCODE_KEYBOARD_S:
                return R.string.v10_keycode_keyboard_s;
            case KEYCODE_KEYBOARD_T:
                return R.string.v10_keycode_keyboard_t;
            case KEYCODE_KEYBOARD_U:
                return R.string.v10_keycode_keyboard_u;
            case KEYCODE_KEYBOARD_V:
                return R.string.v10_keycode_keyboard_v;
            case KEYCODE_KEYBOARD_W:
                return R.string.v10_keycode_keyboard_w;
            case KEYCODE_KEYBOARD_X:
                return R.string.v10_keycode_keyboard_x;
            case KEYCODE_KEYBOARD_Y:
                return R.string.v10_keycode_keyboard_y;
            case KEYCODE_KEYBOARD_Z:
                return R.string.v10_keycode_keyboard_z;
            case KEYCODE_KEYBOARD_1:
                return R.string.v10_keycode_keyboard_1;
            case KEYCODE_KEYBOARD_2:
                return R.string.v10_keycode_keyboard_2;
            case KEYCODE_KEYBOARD_3:
                return R.string.v10_keycode_keyboard_3;
            case KEYCODE_KEYBOARD_4:
                return R.string.v10_keycode_keyboard_4;
            case KEYCODE_KEYBOARD_5:
                return R.string.v10_keycode_keyboard_5;
            case KEYCODE_KEYBOARD_6:
                return R.string.v10_keycode_keyboard_6;
            case KEYCODE_KEYBOARD_7:
                return R.string.v10_keycode_keyboard_7;
            case KEYCODE_KEYBOARD_8:
                return R.string.v10_keycode_keyboard_8;
            case KEYCODE_KEYBOARD_9:
                return R.string.v10_keycode_keyboard_9;
            case KEYCODE_KEYBOARD_0:
                return R.string.v10_keycode_keyboard_0;
            case KEYCODE_KEYBOARD_F1:
                return R.string.v10_keycode_keyboard_f1;
            case KEYCODE_KEYBOARD_F2:
                return R.string.v10_keycode_keyboard_f2;
            case KEYCODE_KEYBOARD_F3:
                return R.string.v10_keycode_keyboard_f3;
            case KEYCODE_KEYBOARD_F4:
                return R.string.v10_keycode_keyboard_f4;
            case KEYCODE_KEYBOARD_F5:
                return R.string.v10_keycode_keyboard_f5;
            case KEYCODE_KEYBOARD_F6:
                return R.string.v10_keycode_keyboard_f6;
            case KEYCODE_KEYBOARD_F7:
                return R.string.v10_keycode_keyboard_f7;
            case KEYCODE_KEYBOARD_F8:
                return R.string.v10_keycode_keyboard_f8;
            case KEYCODE_KEYBOARD_F9:
                return R.string.v10_keycode_keyboard_f9;
            case KEYCODE_KEYBOARD_F10:
                return R.string.v10_keycode_keyboard_f10;
            case KEYCODE_KEYBOARD_F11:
                return R.string.v10_keycode_keyboard_f11;
            case KEYCODE_KEYBOARD_F12:
                return R.string.v10_keycode_keyboard_f12;
            case KEYCODE_KEYBOARD_ESC:
                return R.string.v10_keycode_keyboard_esc;
            case KEYCODE_KEYBOARD_GRAVE:
                return R.string.v10_keycode_keyboard_grave;
            case KEYCODE_KEYBOARD_MINUS:
                return R.string.v10_keycode_keyboard_minus;
            case KEYCODE_KEYBOARD_EQUALS:
                return R.string.v10_keycode_keyboard_equals;
            case KEYCODE_KEYBOARD_TAB:
                return R.string.v10_keycode_keyboard_tab;
            case KEYCODE_KEYBOARD_CAPS_LOCK:
                return R.string.v10_keycode_keyboard_caps_lock;
            // Stacked left and right cases share one return, so both sides get the same label.
            case KEYCODE_KEYBOARD_CTRL_LEFT:
            case KEYCODE_KEYBOARD_CTRL_RIGHT:
                return R.string.v10_keycode_keyboard_ctrl;
            case KEYCODE_KEYBOARD_SHIFT_LEFT:
            case KEYCODE_KEYBOARD_SHIFT_RIGHT:
                return R.string.v10_keycode_keyboard_shift;
            case KEYCODE_KEYBOARD_ALT_LEFT:
            case KEYCODE_KEYBOARD_ALT_RIGHT:
                return R.string.v10_keycode_keyboard_alt;
            case KEYCODE_KEYBOARD_WIN_LEFT:
            case KEYCODE_KEYBOARD_WIN_RIGHT:
                return R.string.v10_keycode_keyboard_win;
            case KEYCODE_KEYBOARD_ENTER:
                return R.string.v10_keycode_keyboard_enter;
            case KEYCODE_KEYBOARD_BACKSPACE:
                return R.string.v10_keycode_keyboard_backspace;
            case KEYCODE_KEYBOARD_LEFT_BRACKET:
                return R.string.v10_keycode_keyboard_left_bracket;
            case KEYCODE_KEYBOARD_RIGHT_BRACKET:
                return R.string.v10_keycode_keyboard_right_bracket;
            case KEYCODE_KEYBOARD_BACKSLASH:
                return R.string.v10_keycode_keyboard_backslash;
            case KEYCODE_KEYBOARD_SEMICOLON:
                return R.string.v10_keycode_keyboard_semicolon;
            case KEYCODE_KEYBOARD_APOSTROPHE:
                return R.string.v10_keycode_keyboard_apostrophe;
            case KEYCODE_KEYBOARD_COMMA:
                return R.string.v10_keycode_keyboard_comma;
            case KEYCODE_KEYBOARD_PERIOD:
                return R.string.v10_keycode_keyboard_period;
            case KEYCODE_KEYBOARD_SLASH:
                return R.string.v10_keycode_keyboard_slash;
            case KEYCODE_KEYBOARD_SPACE:
                return R.string.v10_keycode_keyboard_space;
            case KEYCODE_KEYBOARD_DPAD_UP:
                return R.string.v10_keycode_keyboard_dpad_up;
            case KEYCODE_KEYBOARD_DPAD_DOWN:
                return R.string.v10_keycode_keyboard_dpad_down;
            case KEYCODE_KEYBOARD_DPAD_LEFT:
                return R.string.v10_keycode_keyboard_dpad_left;
            case KEYCODE_KEYBOARD_DPAD_RIGHT:
                return R.string.v10_keycode_keyboard_dpad_right;
            case KEYCODE_KEYBOARD_NUMPAD_DIVIDE:
                return R.string.v10_keycode_keyboard_num_divide;
            case KEYCODE_KEYBOARD_NUMPAD_MULTIPLY:
                return R.string.v10_keycode_keyboard_num_multiply;
            case KEYCODE_KEYBOARD_NUMPAD_SUBTRACT:
                return R.string.v10_keycode_keyboard_num_subtract;
            case KEYCODE_KEYBOARD_NUMPAD_ADD:
                return R.string.v10_keycode_keyboard_num_add;
            // Numpad Enter reuses the main Enter label, so the two keys display alike.
            case KEYCODE_KEYBOARD_NUMPAD_ENTER:
                return R.string.v10_keycode_keyboard_enter;
            case KEYCODE_KEYBOARD_NUMPAD_DOT:
                return R.string.v10_keycode_keyboard_num_dot;
            case KEYCODE_KEYBOARD_NUMPAD_0:
                return R.string.v10_keycode_keyboard_num_0;
            case KEYCODE_KEYBOARD_NUMPAD_1:
                return R.string.v10_keycode_keyboard_num_1;
            case KEYCODE_KEYBOARD_NUMPAD_2:
                return R.string.v10_keycode_keyboard_num_2;
            case KEYCODE_KEYBOARD_NUMPAD_3:
                return R.string.v10_keycode_keyboard_num_3;
            case KEYCODE_KEYBOARD_NUMPAD_4:
                return R.string.v10_keycode_keyboard_num_4;
            case KEYCODE_KEYBOARD_NUMPAD_5:
                return R.string.v10_keycode_keyboard_num_5;
            case KEYCODE_KEYBOARD_NUMPAD_6:
                return R.string.v10_keycode_keyboard_num_6;
            case KEYCODE_KEYBOARD_NUMPAD_7:
                return R.string.v10_keycode_keyboard_num_7;
            case KEYCODE_KEYBOARD_NUMPAD_8:
                return R.string.v10_keycode_keyboard_num_8;
            case KEYCODE_KEYBOARD_NUMPAD_9:
                return R.string.v10_keycode_keyboard_num_9;
            // The empty default only leaves the switch. Unlisted codes continue to the return
            // below: 18, 19, 34, 35, 0x2f, 0x33 to 0x3e and the negative function codes.
            default:
        }
        // The fallback is the platform's own unknown-name string from android.R rather than an app
        // string, so an unlabelled code still yields a usable string resource ID.
        return android.R.string.unknownName;
    }
}

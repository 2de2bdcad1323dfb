/*
 * Turns numeric mode ids (pid) and key codes into display text, and holds one ordered list of key
 * codes. getModeText and getModeNameRes share one pid-to-string-resource table: the first resolves
 * the text through a Context, and the second returns the resource id. getKeyText labels a key code
 * with names that can depend on pid and with localized resources. getKeyboardShortStr labels the
 * same code space with fixed text, using neither pid nor Context, and isIconButton answers yes or
 * no for a key and pid pair. All members are static, and the shared WHEEL_PHY_CODES list is the
 * only state.
 */
package com.lanvaro.driving.device;

import android.content.Context;

import com.lanvaro.driving.R;

import java.util.ArrayList;
import java.util.List;

public class ProtocolTools {
    /**
     * Key codes in a fixed order, so a reader finds a code by its index in this list. Two entries
     * are null, so code that unboxes an element to int must handle null, which would throw
     * NullPointerException. The list is built by an anonymous ArrayList subclass whose initializer
     * block runs the add calls once. It is one public static instance that every caller shares.
     */
    public static List<Integer> WHEEL_PHY_CODES = new ArrayList<Integer>() {
        {
            // Each add appends one entry whatever the row layout below suggests, so the list ends
            // with 36 entries, indices 0–35.
            add(0);
            add(1);                     add(2);
            add(3);                     add(4);
            add(5);                     add(6);
            add(7);                     add(8);
            add(9);                     add(10);
            add(11);                        add(12);
            // From index 14 to 19 the value differs from its index: 14 holds 17, 15 holds 16, 16
            // holds null, 17 holds 14, 18 holds 15 and 19 holds null. At indices 0–13 and 20–35
            // value and index match, so inserting or moving an entry here shifts every later
            // index.
            add(13);                        add(17);
            add(16);
            add(null);
            add(14);                        add(15);
            add(null);                      add(20);
            add(21);                        add(22);
            add(23);                        add(24);
            add(25);                        add(26);
            add(27);                        add(28);
            add(29);                        add(30);
            add(31);                        add(32);
            add(33);
            add(34);
            add(35);
        }
    };

    /**
     * Resolves the label with context.getString, so context must be non-null and the text follows
     * its resources' translations. The pid cases match getModeNameRes one for one; change both
     * tables together or the two methods will disagree.
     */
    public static String getModeText(int pid, Context context) {
        switch (pid) {
            case 1:
                return context.getString(R.string.mode_dinput);
            case 2:
                return context.getString(R.string.mode_xinput);
            case 3:
                return context.getString(R.string.mode_ps3_hid);
            case 4:
                return context.getString(R.string.mode_ps3_gamepad);
            case 5:
                return context.getString(R.string.mode_ps4_wheel);
            case 6:
                return context.getString(R.string.mode_ps4_gamepad);
            case 7:
                return context.getString(R.string.mode_xbox_360);
            case 8:
                return context.getString(R.string.mode_xbox_one_wheel);
            case 9:
                return context.getString(R.string.mode_xbox_one_gamepad);
            case 10:
                return context.getString(R.string.mode_android);
            case 11:
                // pid 11 is also the value that getKeyText and isIconButton test to choose their
                // own labels and answers.
                return context.getString(R.string.mode_switch);
            default:
                // Any pid outside 1–11, including 0 and negatives, gets mode_unknown.
                return context.getString(R.string.mode_unknown);
        }
    }

    /**
     * Codes 0–7, 17 and the keyboard range 64–156 ignore pid, while 8–16 change with it. Codes
     * 20–33, 48–62, -1 and -4 come from string resources, and context is dereferenced only on
     * those cases. Codes with no case, such as 18, 19, 34, 35, 63, -3, -5 or anything above 156,
     * return an empty string, not null.
     */
    public static String getKeyText(int key, int pid, Context context) {
        switch (key) {
            case 0:
                return "VIEW";
            case 1:
                return "L3";
            case 2:
                return "R3";
            case 3:
                return "MENU";
            case 4:
                return "▲";
            case 5:
                return "▶";
            case 6:
                return "▼";
            case 7:
                return "◀";
            case 8:
                // For codes 8–11, pid 11 uses one letter set and every other pid another, with
                // each letter on a different code. Code 8 gives X or Y, 9 gives A or B, 10 gives B
                // or A, and 11 gives Y or X.
                if (pid == 11) {
                    return "X";
                }
                return "Y";
            case 9:
                if (pid == 11) {
                    return "A";
                }
                return "B";
            case 10:
                if (pid == 11) {
                    return "B";
                }
                return "A";
            case 11:
                if (pid == 11) {
                    return "Y";
                }
                return "X";
            case 12:
                // Codes 12–15 have three naming schemes: pids 7, 8 and 9 give LB/RB/LT/RT, pid 11
                // gives L/R/ZL/ZR, and every other pid, unknown ones included, gives L1/R1/L2/R2.
                // Example: code 14 gives LT for pid 8, ZL for pid 11 and L2 for pid 1.
                if (pid == 7
                        || pid == 8
                        || pid == 9) {
                    return "LB";
                } else if (pid == 11) {
                    return "L";
                } else {
                    return "L1";
                }
            case 13:
                if (pid == 7
                        || pid == 8
                        || pid == 9) {
                    return "RB";
                } else if (pid == 11) {
                    return "R";
                } else {
                    return "R1";
                }
            case 14:
                if (pid == 7
                        || pid == 8
                        || pid == 9) {
                    return "LT";
                } else if (pid == 11) {
                    return "ZL";
                } else {
                    return "L2";
                }
            case 15:
                if (pid == 7
                        || pid == 8
                        || pid == 9) {
                    return "RT";
                } else if (pid == 11) {
                    return "ZR";
                } else {
                    return "R2";
                }
            case 16:
                // Code 16 reads PS only for pids 3–6, and HOME for every other pid, including
                // unknown ones.
                if (pid == 3
                        || pid == 4
                        || pid == 5
                        || pid == 6) {
                    return "PS";
                } else {
                    return "HOME";
                }
            case 17:
                return "SHARE";
            case 20:
                // Codes 20–33 are resolved through string resources, so their text follows the
                // app's translations, unlike the fixed literals above.
                return context.getString(R.string.mapping_accelerator);
            case 21:
                return context.getString(R.string.mapping_brake);
            case 22:
                return context.getString(R.string.mapping_clutch);
            case 23:
                return context.getString(R.string.mapping_gu);
            case 24:
                return context.getString(R.string.mapping_gd);
            case 25:
                return context.getString(R.string.mapping_hand_brake);
            case 26:
                return context.getString(R.string.mapping_gear_switch);
            case 27:
                return context.getString(R.string.mapping_gear_1);
            case 28:
                return context.getString(R.string.mapping_gear_2);
            case 29:
                return context.getString(R.string.mapping_gear_3);
            case 30:
                return context.getString(R.string.mapping_gear_4);
            case 31:
                return context.getString(R.string.mapping_gear_5);
            case 32:
                return context.getString(R.string.mapping_gear_6);
            case 33:
                return context.getString(R.string.mapping_gear_r);
            case 48:
                // Codes 48–62 form one contiguous run of resource-backed labels; 63 has no case
                // and falls to the default.
                return context.getString(R.string.keycode_mouse_left);
            case 49:
                return context.getString(R.string.keycode_mouse_right);
            case 50:
                return context.getString(R.string.keycode_mouse_middle);
            case 51:
                return context.getString(R.string.keycode_mouse_4);
            case 52:
                return context.getString(R.string.keycode_mouse_5);
            case 53:
                return context.getString(R.string.keycode_mouse_6);
            case 54:
                return context.getString(R.string.keycode_mouse_7);
            case 55:
                return context.getString(R.string.keycode_mouse_8);
            case 56:
                return context.getString(R.string.keycode_mouse_9);
            case 57:
                return context.getString(R.string.keycode_mouse_10);
            case 58:
                return context.getString(R.string.keycode_mouse_11);
            case 59:
                return context.getString(R.string.keycode_mouse_12);
            case 60:
                return context.getString(R.string.keycode_mouse_13);
            case 61:
                return context.getString(R.string.keycode_mouse_14);
            case 62:
                return context.getString(R.string.keycode_mouse_15);
            case 64:
                // Codes 64–89 map to A–Z in order, so the letter is 'A' + (key - 64). For key 75,
                // 75 - 64 = 11, and 'A' + 11 is L. Code 64 and code 10 can both give A, so a label
                // alone does not identify its code.
                return "A";
            case 65:
                return "B";
            case 66:
                return "C";
            case 67:
                return "D";
            case 68:
                return "E";
            case 69:
                return "F";
            case 70:
                return "G";
            case 71:
                return "H";
            case 72:
                return "I";
            case 73:
                return "J";
            case 74:
                return "K";
            case 75:
                return "L";
            case 76:
                return "M";
            case 77:
                return "N";
            case 78:
                return "O";
            case 79:
                return "P";
            case 80:
                return "Q";
            case 81:
                return "R";
            case 82:
                return "S";
            case 83:
                return "T";
            case 84:
                return "U";
            case 85:
                return "V";
            case 86:
                return "W";
            case 87:
                return "X";
            case 88:
                return "Y";
            case 89:
                return "Z";
            case 90:
                // Codes 90–99 give each digit with its shifted symbol, 1 through 9 and then 0; for
                // example 94 gives 5%.
                return "1!";
            case 91:
                return "2@";
            case 92:
                return "3#";
            case 93:
                return "4$";
            case 94:
                return "5%";
            case 95:
                return "6^";
            case 96:
                return "7&";
            case 97:
                return "8*";
            case 98:
                return "9(";
            case 99:
                return "0)";
            case 100:
                // Codes 100–111 are F1–F12, so the number is key - 99: 105 - 99 = 6 gives F6.
                return "F1";
            case 101:
                return "F2";
            case 102:
                return "F3";
            case 103:
                return "F4";
            case 104:
                return "F5";
            case 105:
                return "F6";
            case 106:
                return "F7";
            case 107:
                return "F8";
            case 108:
                return "F9";
            case 109:
                return "F10";
            case 110:
                return "F11";
            case 111:
                return "F12";
            case 112:
                return "Esc";
            case 113:
                return "`";
            case 114:
                return "-";
            case 115:
                return "=";
            case 116:
                return "Tab";
            case 117:
                return "Cap";
            case 118:
            // Codes 118–121 and 122–125 share labels in the same order, so 118 and 122 both give
            // Ctrl and the text cannot tell the two codes apart.
            case 122:
                return "Ctrl";
            case 119:
            case 123:
                return "Shift";
            case 120:
            case 124:
                return "Alt";
            case 121:
            case 125:
                return "Win";
            case 126:
                return "Enter";
            case 127:
                return "Backspace";
            case 128:
                // Codes 128–135 pair each punctuation character with its shifted one. The
                // backslash is escaped in the literal, so 130 returns the two characters \ and |.
                return "[{";
            case 129:
                return "]}";
            case 130:
                return "\\|";
            case 131:
                return ";:";
            case 132:
                return "'\"";
            case 133:
                return ",<";
            case 134:
                return ".>";
            case 135:
                return "/?";
            case 136:
                return "Space";
            case 137:
                return "↑";
            case 138:
                return "↓";
            case 139:
                return "←";
            case 140:
                return "→";
            case 141:
                // Codes 141–156 repeat labels used elsewhere: 143 gives - like 114, and 145 gives
                // Enter like 126. Codes 147–156 give the digits 0–9, so the digit is key - 147;
                // for example 150 gives 3.
                return "/";
            case 142:
                return "*";
            case 143:
                return "-";
            case 144:
                return "+";
            case 145:
                return "Enter";
            case 146:
                return ".";
            case 147:
                return "0";
            case 148:
                return "1";
            case 149:
                return "2";
            case 150:
                return "3";
            case 151:
                return "4";
            case 152:
                return "5";
            case 153:
                return "6";
            case 154:
                return "7";
            case 155:
                return "8";
            case 156:
                return "9";
            case -1:
                // -1 and -4 come from resources, -2 is the fixed text ?123, and -3 and -5 share
                // the default, so they return an empty string like any unknown code.
                return context.getString(R.string.keycode_function_del);
            case -2:
                return "?123";
            case -4:
                return context.getString(R.string.keycode_function_back);
            case -3:
            case -5:
            default:
                return "";
        }
    }

    /**
     * Labels the same codes as getKeyText without pid or Context, so it can follow neither the
     * mode nor the app's translations. Codes 8–11 give Y/B/A/X, 12–15 give LB/RB/LT/RT and 16
     * gives MODE for every input. Codes 0, 3 and 17 give View, Menu and Share, where getKeyText
     * gives capitals. Codes that getKeyText takes from resources return hard-coded Chinese text
     * here, and unmapped codes return an empty string.
     */
    public static String getKeyboardShortStr(int key) {
        switch (key) {
            case 0:
                return "View";
            case 1:
                return "L3";
            case 2:
                return "R3";
            case 3:
                return "Menu";
            case 4:
                return "▲";
            case 5:
                return "▶";
            case 6:
                return "▼";
            case 7:
                return "◀";
            case 8:
                return "Y";
            case 9:
                return "B";
            case 10:
                return "A";
            case 11:
                return "X";
            case 12:
                return "LB";
            case 13:
                return "RB";
            case 14:
                return "LT";
            case 15:
                return "RT";
            case 16:
                return "MODE";
            case 17:
                return "Share";
            case 20:
                // Codes 20–33 here are fixed Chinese literals, one per code in the same run as
                // getKeyText's mapping_ resources, and they do not change with the device locale.
                return "油门";
            case 21:
                return "刹车";
            case 22:
                return "离合";
            case 23:
                return "加挡";
            case 24:
                return "减挡";
            case 25:
                return "手刹";
            case 26:
                return "换挡";
            case 27:
                return "1挡";
            case 28:
                return "2挡";
            case 29:
                return "3挡";
            case 30:
                return "4挡";
            case 31:
                return "5挡";
            case 32:
                return "6挡";
            case 33:
                return "倒挡";
            case 48:
                return "鼠标左键";
            case 49:
                return "鼠标右键";
            case 50:
                return "鼠标中键";
            case 51:
                return "鼠标4键";
            case 52:
                return "鼠标5键";
            case 53:
                return "鼠标6键";
            case 54:
                return "鼠标7键";
            case 55:
                return "鼠标8键";
            case 56:
                return "鼠标9键";
            case 57:
                return "鼠标10键";
            case 58:
                return "鼠标11键";
            case 59:
                return "鼠标12键";
            case 60:
                return "鼠标13键";
            case 61:
                return "鼠标14键";
            case 62:
                return "鼠标15键";
            case 64:
                return "A";
            case 65:
                return "B";
            case 66:
                return "C";
            case 67:
                return "D";
            case 68:
                return "E";
            case 69:
                return "F";
            case 70:
                return "G";
            case 71:
                return "H";
            case 72:
                return "I";
            case 73:
                return "J";
            case 74:
                return "K";
            case 75:
                return "L";
            case 76:
                return "M";
            case 77:
                return "N";
            case 78:
                return "O";
            case 79:
                return "P";
            case 80:
                return "Q";
            case 81:
                return "R";
            case 82:
                return "S";
            case 83:
                return "T";
            case 84:
                return "U";
            case 85:
                return "V";
            case 86:
                return "W";
            case 87:
                return "X";
            case 88:
                return "Y";
            case 89:
                return "Z";
            case 90:
                // Digit codes 90–99 drop the shifted symbol, so 94 gives 5 here but 5% from
                // getKeyText.
                return "1";
            case 91:
                return "2";
            case 92:
                return "3";
            case 93:
                return "4";
            case 94:
                return "5";
            case 95:
                return "6";
            case 96:
                return "7";
            case 97:
                return "8";
            case 98:
                return "9";
            case 99:
                return "0";
            case 100:
                return "F1";
            case 101:
                return "F2";
            case 102:
                return "F3";
            case 103:
                return "F4";
            case 104:
                return "F5";
            case 105:
                return "F6";
            case 106:
                return "F7";
            case 107:
                return "F8";
            case 108:
                return "F9";
            case 109:
                return "F10";
            case 110:
                return "F11";
            case 111:
                return "F12";
            case 112:
                return "Esc";
            case 113:
                return "`";
            case 114:
                return "-";
            case 115:
                return "=";
            case 116:
                return "Tab";
            case 117:
                return "Cap";
            case 118:
            case 122:
                return "Ctrl";
            case 119:
            case 123:
                return "Shift";
            case 120:
            case 124:
                return "Alt";
            case 121:
            case 125:
                return "Win";
            case 126:
                return "Enter";
            case 127:
                return "Backspace";
            case 128:
                // Codes 128–135 keep only the first character of getKeyText's pair, so 128 gives [
                // instead of [{.
                return "[";
            case 129:
                return "]";
            case 130:
                return "\\";
            case 131:
                return ";";
            case 132:
                return "'";
            case 133:
                return ",";
            case 134:
                return ".";
            case 135:
                return "/";
            case 136:
                return "Space";
            case 137:
                return "↑";
            case 138:
                return "↓";
            case 139:
                return "←";
            case 140:
                return "→";
            case 141:
                return "/";
            case 142:
                return "*";
            case 143:
                return "-";
            case 144:
                return "+";
            case 145:
                return "Enter";
            case 146:
                return ".";
            case 147:
                return "0";
            case 148:
                return "1";
            case 149:
                return "2";
            case 150:
                return "3";
            case 151:
                return "4";
            case 152:
                return "5";
            case 153:
                return "6";
            case 154:
                return "7";
            case 155:
                return "8";
            case 156:
                return "9";
            case -1:
                // -1 and -4 are fixed literals here, where getKeyText reads keycode_function_del
                // and keycode_function_back.
                return "删除";
            case -2:
                return "?123";
            case -4:
                return "返回";
            case -3:
            case -5:
            default:
                return "";

        }
    }

    /**
     * Returns the resource id rather than text, so a caller can resolve it later with its own
     * Context. The pid table matches getModeText, and pids outside 1–11 give mode_unknown.
     */
    public static int getModeNameRes(int pid) {
        switch (pid) {
            case 1:
                return R.string.mode_dinput;
            case 2:
                return R.string.mode_xinput;
            case 3:
                return R.string.mode_ps3_hid;
            case 4:
                return R.string.mode_ps3_gamepad;
            case 5:
                return R.string.mode_ps4_wheel;
            case 6:
                return R.string.mode_ps4_gamepad;
            case 7:
                return R.string.mode_xbox_360;
            case 8:
                return R.string.mode_xbox_one_wheel;
            case 9:
                return R.string.mode_xbox_one_gamepad;
            case 10:
                return R.string.mode_android;
            case 11:
                return R.string.mode_switch;
            default:
                return R.string.mode_unknown;
        }
    }

    /**
     * Returns true only for these pairs: codes 0 and 3 with pid 8, 9 or 11; codes 8–11 with pids
     * 3–6; and code 16 with pid 7, 8, 9 or 11. Every other pair gives false. Example: code 16 is
     * true for pid 7 but false for pid 3, where getKeyText labels it PS.
     */
    public static boolean isIconButton(int key, int pid) {
        switch (key) {
            case 0:
            case 3:
                return pid == 8 || pid == 9 || pid == 11;
            case 8:
            case 9:
            case 10:
            case 11:
                return pid == 3 || pid == 4 || pid == 5 || pid == 6;
            case 16:
                return pid == 7 || pid == 8 || pid == 9 || pid == 11;
            default:
                return false;
        }
    }
}

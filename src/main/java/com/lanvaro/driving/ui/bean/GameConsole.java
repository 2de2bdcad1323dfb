/*
 * Integer ids for game consoles, with two lookups: from an id to its name resource, and from a
 * device mode number (1 to 11) to its console. The ids have the same values as the GamePlatform
 * constants.
 */
package com.lanvaro.driving.ui.bean;

import com.lanvaro.driving.R;

public class GameConsole {
    public static final int UNKNOWN = -1;

    public static final int PC = 1;
    public static final int PS3 = 2;
    public static final int PS4 = 3;
    public static final int SWITCH = 4;
    public static final int XBOX_ONE = 5;
    public static final int ANDROID = 6;
    public static final int XBOX_360 = 7;

    /**
     * Four of the seven consoles, in this order.
     */
    public static final Integer[] SUPPORT_CONSOLES = {
            PC,
            PS4,
            XBOX_ONE,
            SWITCH
    };

    public static int getConsoleNameRes(int console) {
        switch (console) {
            case PC:
                return R.string.console_pc;
            case PS3:
                return R.string.console_ps3;
            case PS4:
                return R.string.console_ps4;
            case SWITCH:
                return R.string.console_switch;
            case XBOX_ONE:
                return R.string.console_xbox_one;
            case ANDROID:
                return R.string.console_android;
            case XBOX_360:
                return R.string.console_xbox_360;
            default:
                // Returns 0 for UNKNOWN or any unlisted id, so check the result before using it as
                // a string resource.
                return 0;
        }
    }

    /**
     * PC, PS3, PS4 and Xbox One each take two modes. For example, mode 6 gives PS4 (3), mode 11
     * gives SWITCH and mode 12 gives UNKNOWN.
     */
    public static int getConsoleByMode(int mode) {
        switch (mode) {
            case 1:
            case 2:
                return PC;
            case 3:
            case 4:
                return PS3;
            case 5:
            case 6:
                return PS4;
            case 7:
                return XBOX_360;
            case 8:
            case 9:
                return XBOX_ONE;
            case 10:
                return ANDROID;
            case 11:
                return SWITCH;
            default:
                return UNKNOWN;
        }
    }
}

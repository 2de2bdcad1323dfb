package com.lanvaro.v12.ui.bean;

/**
 * Labels of the key codes the V12 parts report and map: panel 0-17 and 36-45, pedals 20-22,
 * lever 25-33. Codes 0-17 are also the functions a key can be mapped to.
 */
public class KeyName {
    public static final int[] PANEL_KEYS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
            36, 37, 38, 39, 40, 41, 42, 43, 44, 45};
    public static final int[] PEDAL_KEYS = {20, 21, 22};
    public static final int[] LEVER_KEYS = {25, 26, 27, 28, 29, 30, 31, 32, 33};
    public static final int[] FUNCTIONS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    private static final String[] NAMES = {"VIEW", "L3", "R3", "MENU", "UP", "RIGHT", "DOWN", "LEFT",
            "Y", "B", "A", "X", "L1", "R1", "L2", "R2", "HOME", "SHARE", "", "",
            "ACC", "BRAKE", "CLUTCH", "", "", "HB", "GEAR", "1", "2", "3", "4", "5", "6", "R", "", "",
            "LT", "RT", "LB", "RB", "K1", "K1-", "K1+", "K2", "K2-", "K2+"};

    public static String get(int code) {
        return code >= 0 && code < NAMES.length ? NAMES[code] : String.valueOf(code);
    }
}

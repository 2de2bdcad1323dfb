package com.lanvaro.driving.device.v9;

import android.content.Context;

/**
 * Labels of the inputs a V9 Gen2 key can carry, as the console views, console dialogs and
 * keyboards show them: the d-pad 4..7 as icon-font glyphs (R.font.iconfont draws them), the console
 * inputs 160..189 by name, and every other code with its mode-1 (dinput) label from KeyCode_V9.
 */
public class V9Gen2KeyCode {

    /** Up, right, down, left: the d-pad codes 4..7. */
    private static final String[] DPAD = {"\u25B2", "\u25B6", "\u25BC", "\u25C0"};

    /**
     * Console inputs from 160: encoders E1/E2 (left, right, push), T5, START, B1..B10, toggles
     * T1..T4 (up, down) and the stick (up, right, down, left).
     */
    private static final String[] CONSOLE = {
            "E1-L", "E1-R", "E1-P", "E2-L", "E2-R", "E2-P", "T5", "START",
            "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8", "B9", "B10",
            "T1-U", "T1-D", "T2-U", "T2-D", "T3-U", "T3-D", "T4-U", "T4-D",
            "ST-U", "ST-R", "ST-D", "ST-L"
    };

    /** The context may be null for d-pad and console codes. */
    public static String getInputString(int code, Context context) {
        if (isDpadInput(code)) {
            return DPAD[code - 4];
        }
        if (code >= 160 && code < 160 + CONSOLE.length) {
            return getConsoleInputString(code);
        }
        return context.getString(KeyCode_V9.getKeyString(code, 1));
    }

    public static boolean isDpadInput(int code) {
        return code >= 4 && code <= 7;
    }

    public static boolean isIconFont(String text) {
        for (String glyph : DPAD) {
            if (glyph.equals(text)) {
                return true;
            }
        }
        return false;
    }

    public static String getConsoleInputString(int code) {
        if (code < 160 || code >= 160 + CONSOLE.length) {
            return "";
        }
        return CONSOLE[code - 160];
    }
}

/*
 * Fan level codes and their display strings.
 */
package com.lanvaro.v12.ui.bean;

import com.lanvaro.v12.R;

/**
 * Fan levels of the base: 0 auto, 1 low, 2 medium, 3 high.
 */
public class FanLevel {
    public static final int AUTO = 0;
    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int HIGH = 3;
    /**
     * The order of LEVELS is the order in which FanDialog lists the choices.
     */
    public static final int[] LEVELS = {AUTO, LOW, MEDIUM, HIGH};

    public static int getTextByLevel(int level) {
        switch (level) {
            case LOW:
                return R.string.v12_fan_low;
            case MEDIUM:
                return R.string.v12_fan_medium;
            case HIGH:
                return R.string.v12_fan_high;
            // Any level outside 1..3, not only AUTO, shows the auto text, so an unexpected value
            // still gets a label.
            default:
                return R.string.v12_fan_auto;
        }
    }
}

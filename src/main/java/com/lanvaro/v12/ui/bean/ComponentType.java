/*
 * Maps each part code to its tab's string, icon and view id. All three lookups accept the same
 * five codes and throw IllegalArgumentException for any other value, including 4, which has no
 * constant.
 */
package com.lanvaro.v12.ui.bean;

import com.lanvaro.v12.R;

/**
 * The parts of a V12: 0 panel, 1 pedal, 2 lever, 3 motor (the base), 5 dashboard.
 */
public class ComponentType {
    public static final int PANEL = 0;
    public static final int PEDAL = 1;
    public static final int LEVER = 2;
    public static final int MOTOR = 3;
    /**
     * DASHBOARD is 5, not 4, so code that walks the parts must use these constants rather than a
     * 0..n loop.
     */
    public static final int DASHBOARD = 5;

    public static int getTabString(int type) {
        switch (type) {
            case PANEL:
                return R.string.v12_tab_panel;
            case PEDAL:
                return R.string.v12_tab_pedal;
            case LEVER:
                return R.string.v12_tab_lever;
            case MOTOR:
                return R.string.v12_tab_motor;
            case DASHBOARD:
                return R.string.v12_tab_dashboard;
        }
        // The throw sits after the switch rather than in a default, so an unknown code fails at
        // once instead of yielding an unusable resource id.
        throw new IllegalArgumentException();
    }

    public static int getTabIcon(int type) {
        switch (type) {
            case PANEL:
                return R.drawable.v12_ic_tab_panel;
            case PEDAL:
                return R.drawable.v12_ic_tab_pedal;
            case LEVER:
                return R.drawable.v12_ic_tab_lever;
            case MOTOR:
                return R.drawable.v12_ic_tab_motor;
            case DASHBOARD:
                return R.drawable.v12_ic_tab_dashboard;
        }
        throw new IllegalArgumentException();
    }

    /**
     * These are view ids, not text or image resources; the same code must name the same tab in all
     * three methods.
     */
    public static int getTabId(int type) {
        switch (type) {
            case PANEL:
                return R.id.tab_panel;
            case PEDAL:
                return R.id.tab_pedal;
            case LEVER:
                return R.id.tab_lever;
            case MOTOR:
                return R.id.tab_motor;
            case DASHBOARD:
                return R.id.tab_dashboard;
        }
        throw new IllegalArgumentException();
    }
}

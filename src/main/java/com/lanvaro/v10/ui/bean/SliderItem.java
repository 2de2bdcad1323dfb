/*
 * Describes the six sliders by id: their label, hint text and range. Ranges are in steps of ten,
 * which matches ParamsAdapter showing progress times ten.
 */
package com.lanvaro.v10.ui.bean;

import com.lanvaro.v10.R;

public class SliderItem {
    public static final int ANGEL = 0;
    public static final int FORCE_FEEDBACK = 1;
    public static final int SPRING_FORCE = 2;
    public static final int DAMPING_FORCE = 3;
    public static final int FRICTION_FORCE = 4;
    public static final int INERTIA_FORCE = 5;

    public static int getString(int item) {
        switch (item) {
            case ANGEL:
                return R.string.v10_main_angle;
            case FORCE_FEEDBACK:
                return R.string.v10_main_force_feedback;
            case SPRING_FORCE:
                return R.string.v10_main_game_spring_force;
            case DAMPING_FORCE:
                return R.string.v10_main_game_damping_force;
            case FRICTION_FORCE:
                return R.string.v10_main_game_friction_force;
            case INERTIA_FORCE:
                return R.string.v10_main_game_inertia_force;
            default:
                // Any id outside 0 to 5 throws, both here and in getHint.
                throw new IllegalArgumentException();
        }
    }

    /**
     * Appended after a raw step count to show the scaled value. For example, 45 followed by "0°"
     * reads "450°".
     */
    public static String getSuffix(int item) {
        return item == ANGEL ? "0°" : "0";
    }

    public static int getHint(int item) {
        switch (item) {
            case ANGEL:
                return R.string.v10_dialog_slider_hint_angle;
            case FORCE_FEEDBACK:
                return R.string.v10_dialog_slider_hint_ffb;
            case SPRING_FORCE:
                return R.string.v10_dialog_slider_hint_spring_force;
            case DAMPING_FORCE:
                return R.string.v10_dialog_slider_hint_damping_force;
            case FRICTION_FORCE:
                return R.string.v10_dialog_slider_hint_friction_force;
            case INERTIA_FORCE:
                return R.string.v10_dialog_slider_hint_inertia_force;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * The angle spans up to 90 steps (900° once scaled). The others span up to 10 (100 once
     * scaled).
     */
    public static int getMax(int item) {
        return item == ANGEL ? 90 : 10;
    }

    /**
     * For the angle, 9 steps equals 90° once scaled by ten. Every other slider can go down to 0.
     */
    public static int getMin(int item) {
        return item == ANGEL ? 9 : 0;
    }
}

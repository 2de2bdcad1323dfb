/*
 * Defines the ids of six wheel setting sliders, numbered 1 to 6, and the label string resource for
 * each.
 */
package com.lanvaro.driving.ui.bean;

import com.lanvaro.driving.R;

public class WheelSlider {
    public static final int SLIDER_ANGLE = 1;
    public static final int SLIDER_FFB = 2;
    public static final int SLIDER_SPRING_FORCE = 3;
    public static final int SLIDER_DAMP_FORCE = 4;
    public static final int SLIDER_SINE_FORCE = 5;
    public static final int SLIDER_CONSTANT_FORCE = 6;
    /**
     * SLIDER_IDS and SLIDER_LABEL_RES are parallel arrays: the label for SLIDER_IDS[i] is
     * SLIDER_LABEL_RES[i], so reordering one means reordering the other.
     */
    public static final int[] SLIDER_IDS = {SLIDER_ANGLE, SLIDER_FFB, SLIDER_SPRING_FORCE, SLIDER_DAMP_FORCE, SLIDER_SINE_FORCE, SLIDER_CONSTANT_FORCE};
    public static final int[] SLIDER_LABEL_RES = {R.string.home_wheel_angle, R.string.home_wheel_ffb, R.string.home_wheel_spring_force, R.string.home_wheel_damping_force, R.string.home_wheel_sine_force, R.string.home_wheel_constant_force};

    /**
     * Takes a slider id, not an array index: id 1 gives the angle label, which is
     * SLIDER_LABEL_RES[0], and any id outside 1 to 6 returns 0.
     */
    public static int getSliderLabelRes(int pos) {
        switch (pos) {
            case SLIDER_ANGLE:
                return R.string.home_wheel_angle;
            case SLIDER_FFB:
                return R.string.home_wheel_ffb;
            case SLIDER_SPRING_FORCE:
                return R.string.home_wheel_spring_force;
            case SLIDER_DAMP_FORCE:
                return R.string.home_wheel_damping_force;
            case SLIDER_SINE_FORCE:
                return R.string.home_wheel_sine_force;
            case SLIDER_CONSTANT_FORCE:
                return R.string.home_wheel_constant_force;
            default:
                return 0;
        }
    }

}

/*
 * Static lookup table for wheel parameter items identified by the int constants 0–10. It gives
 * each item's label and hint string resources, its value format resource, suffix and slider range,
 * and lists which items appear for a display mode. getLabelString and getHint throw
 * IllegalArgumentException for an unknown id. The other getters fall through to a default, so an
 * unknown id gets the percent format, the "%" suffix and the range 0–10.
 */
package com.lanvaro.v12.ui.bean;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;

public class ParamItem {

    /**
     * These ids are also the values returned in the getItemsByMode arrays.
     */
    public static final int ANGLE = 0;
    public static final int FORCE_FEEDBACK = 1;
    public static final int GAME_SPRING_FORCE = 2;
    public static final int GAME_DAMPING_FORCE = 3;
    public static final int GAME_FRICTION_FORCE = 4;
    public static final int GAME_INERTIA_FORCE = 5;
    public static final int MAX_TORQUE = 6;
    public static final int MAX_RPM = 7;
    public static final int MACHINE_SPRING_FORCE = 8;
    public static final int MACHINE_DAMPING_FORCE = 9;
    public static final int ROAD_SENSITIVITY = 10;

    public static int getLabelString(int type) {
        switch (type) {
            case ANGLE:
                return R.string.v12_params_angle;
            case FORCE_FEEDBACK:
                return R.string.v12_params_force_feedback;
            case GAME_SPRING_FORCE:
                return R.string.v12_params_game_spring_force;
            case GAME_DAMPING_FORCE:
                return R.string.v12_params_game_damping_force;
            case GAME_FRICTION_FORCE:
                return R.string.v12_params_game_friction_force;
            case GAME_INERTIA_FORCE:
                return R.string.v12_params_game_inertia_force;
            case MAX_TORQUE:
                return R.string.v12_params_max_torque;
            case MAX_RPM:
                return R.string.v12_params_max_rpm;
            case MACHINE_SPRING_FORCE:
                return R.string.v12_params_machine_spring_force;
            case MACHINE_DAMPING_FORCE:
                return R.string.v12_params_machine_damping_force;
            case ROAD_SENSITIVITY:
                return R.string.v12_params_road_sensitivity;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Only ANGLE, MAX_TORQUE and MAX_RPM have their own format; every other id, known or not, gets
     * the percent format.
     */
    public static int getValueString(int item) {
        if (item == ANGLE) {
            return R.string.v12_params_degree;
        } else if (item == MAX_TORQUE) {
            return R.string.v12_params_nm;
        } else if (item == MAX_RPM) {
            return R.string.v12_params_rpm;
        } else {
            return R.string.v12_params_percent;
        }
    }

    /**
     * MAX_RPM is not special-cased here, so it gets "%" like the force items.
     */
    public static String getSuffix(int item) {
        if (item == ANGLE) {
            return "0°";
        } else if (item == MAX_TORQUE) {
            return "";
        } else {
            return "%";
        }
    }

    /**
     * Paired with getMax: ANGLE 9–160, MAX_RPM 3–20, all others 0–10. MAX_TORQUE depends on the
     * static Array_V12.model, read at call time: model 12 gives 30–100, any other model gives
     * 20–60.
     */
    public static int getMin(int item) {
        if (item == ANGLE) {
            return 9;
        } else if (item == MAX_TORQUE) {
            return Array_V12.model == 12 ? 30 : 20;
        } else if (item == MAX_RPM) {
            return 3;
        } else {
            return 0;
        }

    }

    public static int getMax(int item) {
        if (item == ANGLE) {
            return 160;
        } else if (item == MAX_TORQUE) {
            return Array_V12.model == 12 ? 100 : 60;
        } else if (item == MAX_RPM) {
            return 20;
        } else {
            return 10;
        }
    }

    public static int getHint(int item) {
        switch (item) {
            case ANGLE:
                return R.string.v12_params_angle_hint;
            case FORCE_FEEDBACK:
                return R.string.v12_params_force_feedback_hint;
            case GAME_SPRING_FORCE:
                return R.string.v12_params_game_spring_force_hint;
            case GAME_DAMPING_FORCE:
                return R.string.v12_params_game_damping_force_hint;
            case GAME_FRICTION_FORCE:
                return R.string.v12_params_game_friction_force_hint;
            case GAME_INERTIA_FORCE:
                return R.string.v12_params_game_inertia_force_hint;
            case MAX_TORQUE:
                return R.string.v12_params_max_torque_hint;
            case MAX_RPM:
                return R.string.v12_params_max_rpm_hint;
            case MACHINE_SPRING_FORCE:
                return R.string.v12_params_machine_spring_force_hint;
            case MACHINE_DAMPING_FORCE:
                return R.string.v12_params_machine_damping_force_hint;
            case ROAD_SENSITIVITY:
                return R.string.v12_params_road_sensitivity_hint;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Display mode 8 returns 7 items without the four game force items; any other mode returns all
     * 11 in constant order. A new array is built on each call.
     */
    public static Integer[] getItemsByMode(int displayModel) {
        return displayModel == 8 ? new Integer[]{ANGLE, FORCE_FEEDBACK, MAX_TORQUE, MAX_RPM, MACHINE_SPRING_FORCE, MACHINE_DAMPING_FORCE, ROAD_SENSITIVITY} : new Integer[]{ANGLE, FORCE_FEEDBACK, GAME_SPRING_FORCE, GAME_DAMPING_FORCE, GAME_FRICTION_FORCE, GAME_INERTIA_FORCE, MAX_TORQUE, MAX_RPM, MACHINE_SPRING_FORCE, MACHINE_DAMPING_FORCE, ROAD_SENSITIVITY};
    }
}

package com.lanvaro.v12.device;

import androidx.collection.SparseArrayCompat;

/**
 * One wheel per model (12 = V12, 13 = V12 Lite); the scan pages set {@link #model} on resume.
 */
public class Array_V12 {
    public static int model;
    private static final SparseArrayCompat<Wheel_V12> array = new SparseArrayCompat<>();

    public static Wheel_V12 get() {
        return get(model);
    }

    public static Wheel_V12 get(int model) {
        Wheel_V12 wheel = array.get(model);
        if (wheel == null) {
            wheel = new Wheel_V12();
            array.put(model, wheel);
        }
        return wheel;
    }
}

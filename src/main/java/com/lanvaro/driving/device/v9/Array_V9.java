/*
 * Caches one Wheel_V9_GEN2 per model number and creates it on the first request. get() without
 * arguments uses the static model field, which is 0 until set.
 */
package com.lanvaro.driving.device.v9;

import androidx.collection.SparseArrayCompat;

public class Array_V9 {
    public static int model;
    private static final SparseArrayCompat<Wheel_V9_GEN2> array = new SparseArrayCompat<>();
    public static Wheel_V9_GEN2 get() {
        return get(model);
    }
    public static Wheel_V9_GEN2 get(int model) {
        Wheel_V9_GEN2 wheel = array.get(model);
        if (wheel == null) {
            wheel = new Wheel_V9_GEN2();
            array.put(model, wheel);
        }
        return wheel;
    }
}

package com.lanvaro.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts dp or sp values to pixels with the given display metrics. For example, 10 dp at density
 * 2.0 gives 20 px.
 */
public class DimensUtil {
    public static float getDpUnit(Context ctx, float value) {
        return getDpUnit(ctx.getResources().getDisplayMetrics(), value);
    }

    public static float getDpUnit(DisplayMetrics dm, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm);
    }

    public static float getSpUnit(Context ctx, float value) {
        return getSpUnit(ctx.getResources().getDisplayMetrics(), value);
    }

    /**
     * Unlike dp, sp also scales with the user's font size setting.
     */
    public static float getSpUnit(DisplayMetrics dm, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, dm);
    }
}

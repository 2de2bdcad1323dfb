package com.lanvaro.lib.util;

import android.graphics.Paint;
import android.view.View;

/**
 * Measuring helpers for custom views.
 */
public class ViewUtils {
    /**
     * EXACTLY takes the given size, AT_MOST the smaller of it and the default, UNSPECIFIED the
     * default.
     */
    public static int measureSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.AT_MOST:
                return Math.min(defaultSize, size);
            default:
                return defaultSize;
        }
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Offset from a text line's vertical centre down to its baseline: drawing at centerY + this
     * centres the text vertically.
     */
    public static float getTextBaseline(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) / 2 - fm.descent;
    }
}

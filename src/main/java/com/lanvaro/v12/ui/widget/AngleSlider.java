/*
 * Draws a horizontal bar whose filled part runs from the centre towards the left or right edge in
 * proportion to a value kept in -1..1. setValue clamps the value and triggers a redraw, and onDraw
 * paints the background and then the filled span.
 */
package com.lanvaro.v12.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A centre-zero bar for the wheel angle: -1 full left .. 1 full right.
 */
public class AngleSlider extends View {
    private final Paint paint = new Paint();
    private float value;

    public AngleSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        // The clamp keeps the fill inside the view: 1.5 becomes 1 and fills the whole right half,
        // while -0.5 fills from mid*0.5 to mid.
        this.value = Math.max(-1, Math.min(1, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        paint.setColor(Color.parseColor("#37474F"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FF9800"));
        // min and max put the edges in order, since for a negative value mid + value*mid lies left
        // of mid.
        canvas.drawRect(Math.min(mid, mid + value * mid), 0, Math.max(mid, mid + value * mid), getHeight(), paint);
    }
}

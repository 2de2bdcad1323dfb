/*
 * Extends the key grid with a strip below it, sized by extraHeight, where it draws four vertical
 * paddle bars, a stick dot inside a circle and two knob hands. The paddle and stick setters only
 * store values and do not redraw, so they appear at the next invalidate, such as a knob turn or a
 * keymap or press-array update. The knob methods count steps and redraw right away.
 */
package com.lanvaro.v12.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The panel's keys plus its analog inputs: four paddle bars (0..1), the stick (-1..1, y up) and
 * the two knobs, each turned one step per reported turn.
 */
public class PanelMappingView extends KeyMapView {
    /**
     * A paint of its own, since the grid's paint is private to KeyMapView.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexes 0 to 3 hold left top, right top, left bottom and right bottom, in the order their
     * setters write them.
     */
    private final float[] paddles = new float[4];
    private float stickX;
    private float stickY;
    private int leftKnob;
    private int rightKnob;

    public PanelMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftTopPaddleValue(float value) {
        paddles[0] = value;
    }

    public void setRightTopPaddleValue(float value) {
        paddles[1] = value;
    }

    public void setLeftBottomPaddleValue(float value) {
        paddles[2] = value;
    }

    public void setRightBottomPaddleValue(float value) {
        paddles[3] = value;
    }

    public void setStickValue(float x, float y) {
        stickX = x;
        stickY = y;
    }

    public void turnLeftKnob(boolean left) {
        // left=true counts one step down and otherwise one step up, with no bound on the count.
        leftKnob += left ? -1 : 1;
        invalidate();
    }

    public void turnRightKnob(boolean left) {
        rightKnob += left ? -1 : 1;
        invalidate();
    }

    @Override
    protected int extraHeight() {
        // 80 dp leaves room for the 64 dp drawings and the 8 dp gap above them.
        return (int) (80 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        // The strip starts 8 dp below the grid that super.onDraw has just drawn.
        float top = gridHeight() + 8 * d;
        float size = 64 * d;
        // paddles: four bars filled from the bottom
        for (int i = 0; i < paddles.length; i++) {
            float left = i * 18 * d;
            paint.setColor(Color.parseColor("#37474F"));
            canvas.drawRect(left, top, left + 14 * d, top + size, paint);
            paint.setColor(Color.parseColor("#FF9800"));
            // The fill's top rises with the value: at 0.25 it starts 75% of the way down the 64 dp
            // bar. Values outside 0..1 are not clamped.
            canvas.drawRect(left, top + size * (1 - paddles[i]), left + 14 * d, top + size, paint);
        }
        // stick: a dot in a circle
        float cx = 90 * d + size / 2;
        float cy = top + size / 2;
        paint.setColor(Color.parseColor("#37474F"));
        canvas.drawCircle(cx, cy, size / 2, paint);
        paint.setColor(Color.parseColor("#FF9800"));
        // Stick y is positive upward while screen y grows downward, hence the minus; at (1, 0) the
        // dot sits on the right rim.
        canvas.drawCircle(cx + stickX * size / 2, cy - stickY * size / 2, 6 * d, paint);
        // knobs: a hand turned 30 degrees per step
        drawKnob(canvas, 170 * d + size / 2, cy, size / 2, leftKnob);
        drawKnob(canvas, 250 * d + size / 2, cy, size / 2, rightKnob);
    }

    private void drawKnob(Canvas canvas, float cx, float cy, float r, int steps) {
        paint.setColor(Color.parseColor("#37474F"));
        canvas.drawCircle(cx, cy, r, paint);
        // Step 0 points straight up at -90 degrees, and each step adds 30 degrees, so 3 steps
        // point right and 12 steps come full circle.
        double a = Math.toRadians(steps * 30 - 90);
        paint.setColor(Color.parseColor("#FF9800"));
        // The stroke width affects the line only; the circles are filled.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, paint);
    }
}

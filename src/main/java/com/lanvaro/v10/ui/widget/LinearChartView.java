package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.v10.R;

/**
 * A pedal curve: four points joined by straight lines, x 0..4095 (pedal travel) and y 0..65535
 * (output). Each point can be dragged; a point stays between its neighbours on the x axis. The
 * callback reports the dragged point's row and its new values when the finger lifts.
 */
public class LinearChartView extends View {
    public static final int MAX_X = 4095;
    public static final int MAX_Y = 65535;

    private final int[][] values = new int[4][2];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;
    private final int lineColor;
    private Callback callback;
    private int dragging = -1;

    public LinearChartView(Context context) {
        this(context, null);
    }

    public LinearChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DimensUtil.getDpUnit(context, 8);
        lineColor = ContextCompat.getColor(context, R.color.v10_accent);
        paint.setStrokeWidth(DimensUtil.getDpUnit(context, 2));
    }

    /**
     * Copies the rows, so the caller's array (e.g. a preset) is never changed by a drag.
     */
    public void setValueArray(int[][] points) {
        for (int i = 0; i < values.length && i < points.length; i++) {
            values[i][0] = points[i][0];
            values[i][1] = points[i][1];
        }
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - radius;
    }

    private float top() {
        return getPaddingTop() + radius;
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - radius;
    }

    private float toPixelX(int x) {
        return left() + (right() - left()) * x / MAX_X;
    }

    private float toPixelY(int y) {
        return bottom() - (bottom() - top()) * y / (float) MAX_Y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(left(), top(), right(), bottom(), paint);
        paint.setColor(lineColor);
        path.reset();
        for (int i = 0; i < values.length; i++) {
            float px = toPixelX(values[i][0]);
            float py = toPixelY(values[i][1]);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.length; i++) {
            paint.setColor(i == dragging ? Color.WHITE : lineColor);
            canvas.drawCircle(toPixelX(values[i][0]), toPixelY(values[i][1]), radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = nearest(x, y);
                if (dragging < 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    move(dragging, x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging >= 0) {
                    move(dragging, x, y);
                    int position = dragging;
                    dragging = -1;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (callback != null) {
                        callback.onChanged(position, values[position][0], values[position][1]);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * The point within three radii of the touch, or -1.
     */
    private int nearest(float x, float y) {
        int found = -1;
        float best = radius * 3;
        for (int i = 0; i < values.length; i++) {
            float d = (float) Math.hypot(x - toPixelX(values[i][0]), y - toPixelY(values[i][1]));
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }

    private void move(int i, float px, float py) {
        int x = Math.round((px - left()) / (right() - left()) * MAX_X);
        int y = Math.round((bottom() - py) / (bottom() - top()) * MAX_Y);
        int minX = i == 0 ? 0 : values[i - 1][0];
        int maxX = i == values.length - 1 ? MAX_X : values[i + 1][0];
        values[i][0] = Math.max(minX, Math.min(maxX, x));
        values[i][1] = Math.max(0, Math.min(MAX_Y, y));
        invalidate();
    }

    public interface Callback {
        void onChanged(int position, int x, int y);
    }
}

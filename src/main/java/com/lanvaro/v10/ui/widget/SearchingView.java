/*
 * Indeterminate progress bar: a thin rounded track with a shorter, full-height block that slides
 * to the right end and back for as long as the view is visible. onMeasure sizes both rectangles
 * and maxOffset, the animator scales its 0 to 1 value into offset, and onDraw moves the block to
 * offset.
 */
package com.lanvaro.v10.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;

public class SearchingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int backgroundColor = Color.parseColor("#5A5A5A");
    private final int foregroundColor = Color.parseColor("#48abe5");

    private final RectF backgroundRect = new RectF();
    private final RectF foregroundRect = new RectF();
    private final int defaultWidth;
    private final int defaultHeight;
    private float radius;

    private float offset;
    private float maxOffset;

    private final ValueAnimator animator = new ValueAnimator();

    public SearchingView(Context context) {
        this(context, null);
    }

    public SearchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.FILL);
        defaultWidth = (int) DimensUtil.getDpUnit(context, 111.67f);
        defaultHeight = (int) DimensUtil.getDpUnit(context, 3.67f);

        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue() * maxOffset;
            invalidate();
        });
        animator.setFloatValues(0, 1f);
        animator.setDuration(2000);
        // Each leg takes 2000 ms; REVERSE with INFINITE repeats makes the block bounce back
        // instead of jumping to the left.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int h = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);

        // The track is 63% of the height, centred vertically, across the full width.
        backgroundRect.set(0, (h - h * 0.63f) / 2, w, (h + h * 0.63f) / 2);
        foregroundRect.set(0, 0, .4f * w, h);

        // Half the full height is the corner radius for both shapes, giving the block round ends.
        radius = h / 2f;
        // At the far end this puts the block's right edge on the view's right edge; with w = 100
        // the block is 40 px wide and offset runs from 0 to 60.
        maxOffset = w - foregroundRect.width();

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);

        paint.setColor(foregroundColor);
        foregroundRect.offsetTo(offset, foregroundRect.top);
        canvas.drawRoundRect(foregroundRect, radius, radius, paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Also called when an ancestor changes visibility, with that view's new value, so the
        // sweep stops whenever anything other than VISIBLE is reported.
        if (visibility == VISIBLE) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Re-attaching runs onVisibilityChanged again, which restarts the sweep when visible.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}

/*
 * Draws an indeterminate progress bar: a grey rounded track with a shorter coloured pill that
 * slides from end to end and back. onMeasure derives the track, the pill and the travel range from
 * the measured size. A reversing, endlessly repeating animator turns its fraction into the pill's
 * x offset and redraws. The animation runs while the view is visible and stops when it is hidden
 * or detached.
 */
package com.lanvaro.driving.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class SearchingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The track colour is fixed; only the pill colour comes from the style attribute.
     */
    private final int backgroundColor = Color.parseColor("#5A5A5A");
    private float radius;
    private final RectF backgroundRect = new RectF();
    private final RectF foregroundRect = new RectF();
    private int foregroundColor;
    private final int defaultWidth;
    private final int defaultHeight;
    private final ValueAnimator animator = new ValueAnimator();
    private float offset;
    private float maxOffset;

    public SearchingView(Context context) {
        this(context, null);
    }

    public SearchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchingView);
        foregroundColor = array.getColor(0, ContextCompat.getColor(context, R.color.v9_search_progress_tint));
        array.recycle();

        paint.setStyle(Paint.Style.FILL);
        // Default sizes passed to ViewUtils.measureSize as the fallback for each dimension.
        defaultWidth = (int) DimenUnit.getDpUnit(context, 111.67f);
        defaultHeight = (int) DimenUnit.getDpUnit(context, 3.67f);

        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Maps the fraction to the pill's left edge, e.g. a 300px width gives a 120px pill,
            // maxOffset 180, and 90px at 0.5.
            offset = value*maxOffset;
            invalidate();
        });
        // Runs 0 to 1 over two seconds, then back, and repeats until cancelled.
        animator.setFloatValues(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int measuredHeight = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);

        // The track is 63% of the height and vertically centred, e.g. a 10px height gives a track
        // from 1.85 to 8.15.
        float bgHeight = measuredHeight * 0.63f;
        backgroundRect.set(0, (measuredHeight-bgHeight)/2f, measuredWidth, (measuredHeight+bgHeight)/2f);
        foregroundRect.set(0, 0, measuredWidth*0.4f, measuredHeight);
        // Both rects use half the full height as their corner radius, so the full-height pill has
        // round ends.
        radius = measuredHeight/2f;
        maxOffset = measuredWidth - foregroundRect.width();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);
        paint.setColor(foregroundColor);
        // Only x moves; the pill keeps the top set in onMeasure.
        foregroundRect.offsetTo(offset, foregroundRect.top);
        canvas.drawRoundRect(foregroundRect, radius, radius, paint);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Starting the animator again sends the pill back to the left edge.
        if (visibility == VISIBLE) {
            animator.start();
        }
        else {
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

/*
 * Draws a horizontal slider whose thumb bitmap snaps to one of the `entries.length` evenly spaced
 * positions along a track bitmap, with entry labels drawn under the positions. `onMeasure` centers
 * the content and places the thumb on the current slot. A touch that starts on the thumb drags it
 * within the track. Lifting or cancelling picks the nearest slot and animates the thumb there over
 * 200 ms. The `Callback` fires only when that animation ends, while `setProgress` jumps the thumb
 * without animating or notifying.
 */
package com.lanvaro.driving.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9SectionSlider extends View {
    /**
     * Index of the selected entry; the constructor rejects values outside 0..entries.length-1, but
     * setProgress stores whatever it is given.
     */
    private int progress;
    /**
     * Label spacing: a label is drawn only for indices where i % step == 0, so a step of 2 labels
     * indices 0, 2, 4.
     */
    private float step;
    private CharSequence[] entries;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapThumb;
    private final RectF rectThumb = new RectF();
    private final ValueAnimator animator = new ValueAnimator();

    private final int contentWidth;
    private final int contentHeight;
    /**
     * Pixel distance between neighbouring slots, e.g. track 300 px, thumb 40 px, 3 entries gives
     * (300-40)/2 = 130.
     */
    private final float thumbStep;
    /**
     * Origin of the centered content box, written by onMeasure; positions computed before the
     * first measure use 0.
     */
    private int contentLeft;
    private int contentTop;
    private float trackTop;
    private final float textHeight;
    private final float textBaseline;

    private boolean dragging;
    /**
     * Finger x at ACTION_DOWN and thumb left at that moment; during a drag the thumb left is
     * dragStartX plus the finger's horizontal travel.
     */
    private float dragTouchX;
    private float dragStartX;

    private Callback callback;

    public V9SectionSlider(Context context) {
        this(context, null);
    }

    public V9SectionSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9SectionSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.V9SectionSlider);
        // Attribute indices: 0 = entries, 1 = progress, 2 = step
        entries = typedArray.getTextArray(0);
        progress = typedArray.getInt(1, 0);
        step = typedArray.getFloat(2, 1);
        typedArray.recycle();

        // With no entries attribute, three labels "1", "2", "3" are used.
        if (entries == null || entries.length == 0)
            entries = new CharSequence[]{"1", "2", "3"};
        if (progress < 0 || progress >= entries.length)
            throw new RuntimeException("Progress out of range.");

        bitmapTrack = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_track);
        bitmapThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_thumb);
        // Only the size is fixed here; the position is set by onMeasure, setProgress, dragging and
        // the animator.
        rectThumb.set(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 10));
        paint.setColor(ContextCompat.getColor(context, R.color.v9_mode_shift_text));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);

        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (entries.length - 1);
        contentWidth = bitmapTrack.getWidth();
        // Content height is the thumb height, plus one text line, plus a 5 dp gap.
        contentHeight = (int) (bitmapThumb.getHeight() + textHeight + DimenUnit.getDpUnit(getContext(), 5));

        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame moves the thumb's left edge to the animated x and keeps its top.
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            rectThumb.offsetTo(value, rectThumb.top);
            invalidate();
        });
        // Reporting at the end means listeners see progress only after the thumb has settled on
        // its slot.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null)
                    callback.onProgressChanged(progress);
            }
        });
    }

    /**
     * Moves the thumb straight to the slot using the contentLeft from the last measure, with no
     * range check, animation or callback.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        float startX = contentLeft + progress * thumbStep;
        rectThumb.offsetTo(startX, rectThumb.top);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ViewUtils.measureSize(widthMeasureSpec, contentWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, contentHeight);
        // Centers the content, e.g. a measured width of 400 with a contentWidth of 300 gives
        // contentLeft 50.
        contentLeft = (int) ((width - contentWidth) / 2f);
        contentTop = (int) ((height - contentHeight) / 2f);
        // Vertically centers the track against the thumb, which starts at contentTop.
        trackTop = contentTop + (bitmapThumb.getHeight() - bitmapTrack.getHeight()) / 2f;
        // Re-placing the thumb on each measure keeps it on its slot when the view's size changes.
        rectThumb.offsetTo(contentLeft + progress * thumbStep, contentTop);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapTrack, contentLeft, trackTop, paint);
        canvas.drawBitmap(bitmapThumb, rectThumb.left, rectThumb.top, paint);
        for (int i = 0; i < entries.length; i++) {
            if (i % step != 0)
                continue;
            float textX = contentLeft + i * thumbStep;
            // The label sits in the bottom textHeight band of the content, centered on a line
            // textHeight/2 above the bottom and shifted by textBaseline.
            float textY = contentTop + contentHeight - textHeight / 2f + textBaseline;
            // Slot i's thumb left is contentLeft + i*thumbStep, so adding half the thumb width
            // centers the label under the thumb at that slot.
            canvas.drawText(entries[i].toString(), textX + bitmapThumb.getWidth() / 2f, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only if the touch lands on the thumb; other touches are still
                // consumed when the view is enabled, so later events keep arriving.
                if (rectThumb.contains(touchX, touchY)) {
                    dragging = true;
                    // Stops parents from taking over the gesture while the thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragTouchX = touchX;
                    dragStartX = rectThumb.left;
                }
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamps the thumb between the first slot and the last slot.
                    float maxLeft = contentLeft + (entries.length - 1) * thumbStep;
                    float value = dragStartX + touchX - dragTouchX;
                    value = Math.min(value, maxLeft);
                    value = Math.max(value, contentLeft);
                    rectThumb.offsetTo(value, rectThumb.top);
                    invalidate();
                }
                return isEnabled();
            // A cancel is handled like a lift, so the thumb still snaps to a slot.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // progress changes before the animation runs, so getProgress already returns
                    // the new slot while the thumb is moving.
                    progress = calcProgress(touchX);
                    float targetLeft = contentLeft + progress * thumbStep;
                    // Animates from wherever the drag left the thumb, not from the previous slot.
                    animator.setFloatValues(rectThumb.left, targetLeft);
                    animator.start();
                }
        }
        return isEnabled();
    }

    /**
     * Repeats the drag's clamped thumb position for the final x and rounds to the nearest slot,
     * e.g. contentLeft 50, thumbStep 130, left 200 gives round(150/130) = 1.
     */
    private int calcProgress(float touchX) {
        float maxLeft = contentLeft + (entries.length - 1) * thumbStep;
        float calcLeft = dragStartX + touchX - dragTouchX;
        calcLeft = Math.min(calcLeft, maxLeft);
        calcLeft = Math.max(calcLeft, contentLeft);
        return Math.round((calcLeft - contentLeft) / thumbStep);
    }

    /**
     * Receives the slot index once the snap animation ends.
     */
    public interface Callback {
        void onProgressChanged(int progress);
    }
}

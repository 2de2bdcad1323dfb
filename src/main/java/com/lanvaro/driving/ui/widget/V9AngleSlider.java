/*
 * Draws a horizontal slider from a track bitmap and a thumb bitmap placed by the integer progress,
 * with the progress value and an optional suffix centered below. The constructor reads the range
 * and options from XML attributes and derives thumbStep, the pixels moved per unit. onMeasure
 * places the track, thumb and label, and onDraw repositions the thumb from progress. Touches
 * change progress only during a drag that began on the thumb, and the value goes to the callback
 * when the gesture ends.
 */
package com.lanvaro.driving.ui.widget;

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

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9AngleSlider extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectTrack = new RectF();
    /**
     * Holds the thumb's last drawn bounds, which ACTION_DOWN uses for the hit-test.
     */
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapThumb;
    private final float textHeight;
    private final float textBaseline;
    /**
     * When set, it is appended to the number; without the attribute only the number is drawn.
     */
    private final String suffix;

    private boolean draggable;
    private boolean dragging;
    /**
     * Finger X and thumb left edge captured at ACTION_DOWN; every drag position is measured
     * relative to them.
     */
    private float dragTouchX;
    private float dragStartX;

    private int max;
    private int min;
    private int progress;

    /**
     * Pixels per unit of progress; the constructor and both range setters recompute it.
     */
    private float thumbStep;
    private float textY;

    private Callback callback;

    public V9AngleSlider(Context context) {
        this(context, null);
    }

    public V9AngleSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.V9AngleSlider);

        // Styleable indices: 0 max, 1 progress, 2 min, 3 draggable, 4 suffix
        max = arr.getInt(0, 100);
        min = arr.getInt(2, 0);
        // Progress falls back to min, so min has to be read first.
        progress = arr.getInt(1, min);
        suffix = arr.getString(4);
        draggable = arr.getBoolean(3, true);

        arr.recycle();

        // Only the lower bound is enforced at construction.
        if (progress < min) {
            throw new RuntimeException("Progress out of range.");
        }

        bitmapTrack = BitmapFactory.decodeResource(getResources(), R.drawable.v9_ic_seekbar_track);
        bitmapThumb = BitmapFactory.decodeResource(getResources(), R.drawable.v9_ic_seekbar_thumb);

        rectTrack.set(0f, 0f, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0f, 0f, bitmapThumb.getWidth(), bitmapThumb.getHeight());

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 12f));
        paint.setColor(ContextCompat.getColor(context, R.color.v9_mode_shift_text));

        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);

        // Thumb travel is the track width minus the thumb width. Example: a 230px track, a 30px
        // thumb and a range of 10..60 give 200 / 50 = 4px per unit.
        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) rectTrack.width();
        int height = (int) (rectThumb.height() + textHeight);
        int measuredWidth = ViewUtils.measureSize(widthMeasureSpec, width);
        int measuredHeight = ViewUtils.measureSize(heightMeasureSpec, height);
        float rectX = (measuredWidth - rectTrack.width()) / 2f;
        float rectY = (measuredHeight - height) / 2f;
        // The track is centered vertically on the thumb, and the block is centered in the measured
        // size.
        rectTrack.offsetTo(rectX, rectY + (rectThumb.height() - rectTrack.height()) / 2f);
        rectThumb.offsetTo(rectTrack.left, rectY);
        // The label goes half a text height below the thumb, plus the paint's baseline offset.
        textY = rectThumb.bottom + textHeight / 2f + textBaseline;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapTrack, rectTrack.left, rectTrack.top, paint);

        // With 4px per unit and min 10, progress 35 puts the thumb's left edge 100px right of the
        // track's left edge.
        rectThumb.offsetTo(rectTrack.left + (progress - min) * thumbStep, rectThumb.top);
        canvas.drawBitmap(bitmapThumb, rectThumb.left, rectThumb.top, paint);

        canvas.drawText(suffix == null ? String.valueOf(progress) : progress + suffix, rectTrack.centerX(), textY, paint);
    }

    public void setMax(int max) {
        // The range setters do not invalidate, so the change shows only on the next redraw.
        this.max = max;
        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public void setMin(int min) {
        this.min = min;
        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public void setProgress(int progress) {
        // Stored unclamped; only a drag limits progress to min..max.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses that miss the thumb start no drag.
                if (rectThumb.contains(x, y)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragTouchX = x;
                    dragStartX = rectThumb.left;
                    dragging = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) dragThumb(x);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a real release moves the thumb to the final touch position
                if (dragging && event.getAction() == MotionEvent.ACTION_UP) dragThumb(x);
                // Every release or cancel restores parent interception and reports the current
                // progress, even without a drag.
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                if (null != callback) {
                    callback.onProgressChanged(progress);
                }
                break;
        }
        // Only draggable decides the return value here; a false return on ACTION_DOWN means later
        // events of the gesture are not delivered.
        return draggable;
    }

    private void dragThumb(float touchX) {
        int newProgress = calcProgress(touchX);
        if (newProgress == progress) return;
        // Clamping comes after the equality check, so an out-of-range finger still stores the
        // boundary value.
        progress = Math.max(Math.min(newProgress, max), min);
        invalidate();
    }

    /**
     * Example with the track's left edge at 20, 4px per unit and min 10: a press at x 125 on a
     * thumb whose left edge is at 120, moved to x 165, gives (165 − 125 + 120 − 20) / 4 + 10 = 45.
     */
    private int calcProgress(float touchX) {
        // Finger offset plus the thumb's start edge relative to the track, converted to units and
        // rounded to the nearest integer.
        return Math.round((touchX - dragTouchX + dragStartX - rectTrack.left) / thumbStep + min);
    }

    /**
     * Called once per finished or cancelled gesture with the current progress.
     */
    public interface Callback {
        void onProgressChanged(int progress);
    }
}

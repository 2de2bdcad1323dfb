/*
 * Draws a horizontal slider from bitmaps: a track, a draggable thumb, and the current value, with
 * an optional suffix, centred under the track. progress is kept as an integer between min and max,
 * and thumbStep converts one unit of progress into pixels along the track. During a drag the thumb
 * follows the finger's offset from where the drag started, not the absolute touch point. The
 * callback fires when the gesture ends.
 */
package com.lanvaro.v10.ui.widget;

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

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;

public class ValueSlider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textHeight;
    private final float textBaseline;
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapTrackDisable;
    private final Bitmap bitmapThumb;
    private final RectF rectTrack = new RectF();
    private final RectF rectThumb = new RectF();
    private int max;
    private int min;
    private int progress;
    /**
     * Pixels per unit of progress. It is recomputed whenever min or max changes, so max must
     * differ from min.
     */
    private float thumbStep;
    private String suffix;
    private boolean draggable;
    private float dragStartX;// 滑块原始位置
    private float dragTouchX;// 手指初始位置
    private boolean dragging;
    private Callback callback;
    private float textY;

    public ValueSlider(Context context) {
        this(context, null);
    }

    public ValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueSlider);
        max = a.getInt(R.styleable.ValueSlider_android_max, 100);
        min = a.getInt(R.styleable.ValueSlider_android_min, 0);
        // A progress attribute below min is rejected here; a progress value above max is not
        // checked.
        progress = a.getInt(R.styleable.ValueSlider_android_progress, min);
        suffix = a.getString(R.styleable.ValueSlider_suffix);
        draggable = a.getBoolean(R.styleable.ValueSlider_draggable, true);
        a.recycle();
        if (progress < min) {
            throw new RuntimeException("Progress out of range.");
        }
        bitmapTrack = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_slider_track);
        bitmapTrackDisable = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_slider_track_disable);
        bitmapThumb = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_slider_thumb);
        rectTrack.set(0, 0, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimensUtil.getSpUnit(context, 12));
        paint.setColor(ContextCompat.getColor(context, R.color.v10_main_slider_text));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
        calcThumbStep();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) rectTrack.width();
        int h = (int) (rectThumb.height() + textHeight);
        int width = ViewUtils.measureSize(widthMeasureSpec, w);
        int height = ViewUtils.measureSize(heightMeasureSpec, h);
        // Thumb and value text are stacked into one block of height h, centred vertically in the
        // view; the track is centred on the thumb's vertical middle and horizontally in the view.
        float originY = (height - h) / 2f;
        rectTrack.offsetTo((width - rectTrack.width()) / 2f, originY + (rectThumb.height() - rectTrack.height()) / 2f);
        rectThumb.offsetTo(rectTrack.left, originY);
        textY = rectThumb.bottom + textHeight / 2f + textBaseline;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(isEnabled() ? bitmapTrack : bitmapTrackDisable, rectTrack.left, rectTrack.top, paint);
        // Progress
        rectThumb.offsetTo(rectTrack.left + (progress - min) * thumbStep, rectThumb.top);
        canvas.drawBitmap(bitmapThumb, rectThumb.left, rectThumb.top, paint);
        canvas.drawText(suffix == null ? String.valueOf(progress) : progress + suffix, rectTrack.centerX(), textY, paint);
    }

    public void setMax(int max) {
        this.max = max;
        // Clamping keeps progress within the new range before the step is recomputed; setProgress
        // itself does not clamp.
        progress = Math.min(max, progress);
        calcThumbStep();
    }

    public void setMin(int min) {
        this.min = min;
        progress = Math.max(min, progress);
        calcThumbStep();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setProgress(int progress) {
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
                // Hit testing uses the thumb position from the last onDraw; the starting thumb and
                // finger positions are saved so that calcProgress can work with relative motion.
                if (rectThumb.contains(x, y)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragTouchX = x;
                    dragStartX = rectThumb.left;
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragThumb(x);
                }
                return draggable && isEnabled();
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragThumb(x);
                }
                // 抬起与取消共用收尾逻辑
            case MotionEvent.ACTION_CANCEL:
                // Parent interception is re-enabled and the callback fires on every up or cancel,
                // whether or not a drag took place.
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                if (callback != null) {
                    callback.onProgressChanged(progress);
                }
                break;
        }
        return draggable && isEnabled();
    }

    private void dragThumb(float touchX) {
        int progress = calcProgress(touchX);
        // The early return compares the unclamped value, so a finger that stays beyond either end
        // of the track keeps setting the same clamped value.
        if (progress == this.progress) {
            return;
        }
        this.progress = Math.max(Math.min(progress, max), min);
        invalidate();
    }

    /**
     * The new thumb left is dragStartX plus the finger's movement. For example, with a 3.6 px
     * step, min 0 and the thumb starting at progress 10 (36 px), a move of +18 px gives 54 / 3.6 =
     * 15.
     */
    private int calcProgress(float x) {
        return Math.round(((x - dragTouchX + dragStartX - rectTrack.left) / thumbStep) + min);
    }

    private void calcThumbStep() {
        thumbStep = (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public interface Callback {
        void onProgressChanged(int progress);
    }
}

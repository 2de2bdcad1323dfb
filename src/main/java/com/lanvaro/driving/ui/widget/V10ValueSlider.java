/*
 * Draws a horizontal slider from bitmaps: a track (swapped for a separate image while the view is
 * disabled), a thumb placed by the integer progress, and the progress text with an optional suffix
 * centered below. The constructor reads the range and options from XML attributes and derives
 * thumbStep, the pixels moved per unit of progress. onMeasure fixes the track, thumb and text
 * positions that onDraw and the touch code rely on. A drag starts only when the press lands on the
 * thumb and updates progress on each move, and the callback gets the progress when the gesture
 * ends.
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

public class V10ValueSlider extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectTrack = new RectF();
    /**
     * Holds the thumb's current bounds; onDraw moves it to the progress position, and ACTION_DOWN
     * hit-tests against the place it was last drawn.
     */
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapTrackDisable;
    private final Bitmap bitmapThumb;
    private final float textHeight;
    private final float textBaseline;
    private final String suffix;

    private boolean draggable;
    private boolean dragging;
    /**
     * Finger X at ACTION_DOWN and the thumb's left edge at that moment; calcProgress measures
     * every later finger position against this pair.
     */
    private float dragTouchX;
    private float dragStartX;

    private int max;
    private int min;
    private int progress;

    /**
     * Pixels the thumb travels per unit of progress; it must be recomputed whenever min or max
     * changes.
     */
    private float thumbStep;
    private float textY;

    private Callback callback;

    public V10ValueSlider(Context context) {
        this(context, null);
    }

    public V10ValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.V10ValueSlider);

        // Styleable indices: 0 max, 1 progress, 2 min, 3 draggable, 4 suffix
        max = arr.getInt(0, 100);
        min = arr.getInt(2, 0);
        // Progress defaults to min when the attribute is absent, which is why min is read first.
        progress = arr.getInt(1, min);
        suffix = arr.getString(4);
        draggable = arr.getBoolean(3, true);

        arr.recycle();

        // Only the lower bound is checked; a progress above max is kept as given.
        if (progress < min) {
            throw new RuntimeException("Progress out of range.");
        }

        bitmapTrack = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_track);
        bitmapTrackDisable = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_track_disable);
        bitmapThumb = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_thumb);

        // Both rectangles start at the bitmaps' natural size at the origin; onMeasure and onDraw
        // only move them and never resize them.
        rectTrack.set(0f, 0f, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0f, 0f, bitmapThumb.getWidth(), bitmapThumb.getHeight());

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 12f));
        paint.setColor(ContextCompat.getColor(context, R.color.textSeekBarLabel));

        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);

        // The thumb travels the track width minus the thumb width, so its right edge stops at the
        // track's right end. Example: a 300px track, a 40px thumb and a range of 0..100 give 260 /
        // 100 = 2.6px per unit.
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
        // The wanted size is one track wide and one thumb plus one text line tall, and it is
        // handed to measureSize together with the parent's spec.
        int width = (int) rectTrack.width();
        int height = (int) (rectThumb.height() + textHeight);
        int measuredWidth = ViewUtils.measureSize(widthMeasureSpec, width);
        int measuredHeight = ViewUtils.measureSize(heightMeasureSpec, height);
        float rectX = (measuredWidth - rectTrack.width()) / 2f;
        float rectY = (measuredHeight - height) / 2f;
        // The track is centered vertically on the thumb, and the whole block is centered in the
        // granted size.
        rectTrack.offsetTo(rectX, rectY + (rectThumb.height() - rectTrack.height()) / 2f);
        rectThumb.offsetTo(rectTrack.left, rectY);
        // The text sits below the thumb: half a text height down, plus the paint's baseline
        // offset.
        textY = rectThumb.bottom + textHeight / 2f + textBaseline;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = bitmapTrack;
        if (!isEnabled()) {
            bitmap = bitmapTrackDisable;
        }
        canvas.drawBitmap(bitmap, rectTrack.left, rectTrack.top, paint);

        // The thumb is repositioned from progress on every draw; for example, progress 50 at 2.6px
        // per unit puts its left edge 130px right of the track's left edge.
        rectThumb.offsetTo(rectTrack.left + (progress - min) * thumbStep, rectThumb.top);
        canvas.drawBitmap(bitmapThumb, rectThumb.left, rectThumb.top, paint);

        canvas.drawText(suffix == null ? String.valueOf(progress) : progress + suffix, rectTrack.centerX(), textY, paint);
    }

    public void setMax(int max) {
        // Neither range setter redraws, so the new step shows only after the next invalidate, for
        // example from setProgress.
        this.max = max;
        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public void setMin(int min) {
        this.min = min;
        thumbStep = (float) (bitmapTrack.getWidth() - bitmapThumb.getWidth()) / (float) (max - min);
    }

    public void setProgress(int progress) {
        // The value is stored as given, with no clamping to min..max; only dragging clamps.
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
                if (rectThumb.contains(x, y)) {
                    // Keeps scrolling parents from taking over the gesture while the thumb is
                    // held.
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
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a real release moves the thumb to the final touch position
                if (dragging && event.getAction() == MotionEvent.ACTION_UP) {
                    dragThumb(x);
                }
                // This runs for every release or cancel, so the parent regains interception and
                // the callback fires with the current progress even when no drag happened.
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                if (null != callback) {
                    callback.onProgressChanged(progress);
                }
                break;
        }
        // Under Android's touch dispatch, returning false on ACTION_DOWN means the rest of the
        // gesture is not delivered here, so a disabled or non-draggable slider does not follow
        // moves.
        return draggable && isEnabled();
    }

    private void dragThumb(float touchX) {
        int newProgress = calcProgress(touchX);
        // The comparison happens before clamping, so a finger past either end still writes back
        // the clamped value.
        if (newProgress == progress) return;
        progress = Math.max(Math.min(newProgress, max), min);
        invalidate();
    }

    /**
     * Example with the track's left edge at 10, 2.6px per unit and min 0: a press at x 150 on a
     * thumb whose left edge is at 140, moved to x 176, gives (176 − 150 + 140 − 10) / 2.6 = 60.
     */
    private int calcProgress(float touchX) {
        // The pixel distance the finger moved since the down point is added to the thumb's
        // starting left edge, measured from the track's left edge. The sum is converted to units
        // with thumbStep, offset by min and rounded to the nearest integer.
        return Math.round((touchX - dragTouchX + dragStartX - rectTrack.left) / thumbStep + min);
    }

    /**
     * Receives the progress once at the end of each gesture, not on every move.
     */
    public interface Callback {
        void onProgressChanged(int progress);
    }
}

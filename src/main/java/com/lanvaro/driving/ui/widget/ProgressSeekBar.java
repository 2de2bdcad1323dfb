/*
 * A horizontal slider drawn from bitmaps: a track, a thumb whose left edge marks the value, and
 * the value text with an optional suffix underneath. Progress is stored relative to min, and the
 * thumb offset is progress / (max - min) * trackWidth; setProgress and dragging both keep the two
 * in step. A drag starts only when the thumb itself is pressed. It moves the thumb by each finger
 * delta within the travel range and recomputes progress. If the finger actually moved, the
 * listener is told once on release. The size is fixed by the bitmaps and the text height, whatever
 * the layout asks for.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;

public class ProgressSeekBar extends View {

    private final static int MIN_DISTANCE_MOVE = 4;

    private Paint mPaint;
    private Bitmap mSeekBarTrack, mSeekBarTrackDisable, mSeekBarThumb;
    private String suffix;
    private PointF mTrackPoint;
    private int min;
    private int max;
    private int mWidth, mHeight;
    private int progress;
    private boolean draggable = true;
    private PointF startPoint = new PointF();
    private PointF lastPoint = new PointF();
    private boolean moved = false;
    private float minMove;
    private float offsetX;
    private int trackWidth;
    private boolean dragging;
    private OnSeekBarChangeListener listener;
    private float baseline;

    public ProgressSeekBar(Context context) {
        this(context, null);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressSeekBar);
        // Attributes are read by index into the ProgressSeekBar styleable, so these indices depend
        // on the declared attribute order.
        suffix = array.getString(5);
        min = array.getInt(4, 0);
        max = array.getInt(2, 100);
        int progress = array.getInt(3, min);
        // Stored relative to min; getProgress adds min back, e.g. min 10 and an attribute value of
        // 30 store 20.
        this.progress = progress - min;
        float textSize = array.getDimension(0, DimenUnit.getDpUnit(metrics, 10));
        int textColor = array.getColor(1, ContextCompat.getColor(context, R.color.textSeekBarLabel));
        array.recycle();

        mSeekBarTrack = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_track);
        mSeekBarTrackDisable = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_track_disable);
        mSeekBarThumb = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_thumb);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);

        minMove = MIN_DISTANCE_MOVE * DimenUnit.getDpUnit(metrics, 1);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom-fontMetrics.top;
        // Distance from the text box's centre to its baseline; draw subtracts it from the view
        // height to place the text at the bottom.
        baseline = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        // The track plus 8 raw pixels on each side; the track is drawn at x = 8.
        mWidth = mSeekBarTrack.getWidth() + 8 * 2;
        mHeight = (int) (mSeekBarThumb.getHeight() + textHeight);
        mTrackPoint = new PointF();
        mTrackPoint.x = 8f;
        mTrackPoint.y = (mSeekBarThumb.getHeight()-mSeekBarTrack.getHeight())*0.5f;
        // Travel of the thumb's left edge, e.g. a 200px track and a 40px thumb give mWidth 216 and
        // trackWidth 176.
        trackWidth = mWidth - mSeekBarThumb.getWidth();
        offsetX = (1f * this.progress / (max - min)) * trackWidth;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and always reports the bitmap-derived size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Uses the disabled track bitmap when the view is disabled; the thumb is drawn at the top
        // edge at offsetX.
        Bitmap track = isEnabled() ? mSeekBarTrack : mSeekBarTrackDisable;
        canvas.drawBitmap(track, mTrackPoint.x, mTrackPoint.y, mPaint);
        canvas.drawBitmap(mSeekBarThumb, offsetX, 0f, mPaint);
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(getProgress());
        if (!TextUtils.isEmpty(suffix)) {
            textBuilder.append(suffix);
        }
        // The text is centred horizontally in the strip below the thumb.
        canvas.drawText(textBuilder.toString(), mWidth * 0.5f, mHeight - baseline, mPaint);
    }

    /**
     * Stores the bound only; offsetX and the stored relative progress stay as they are until the
     * next setProgress or drag.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        // Values below min become min; e.g. min 10, max 110, trackWidth 176 and progress 60 store
        // 50 and place the thumb at 88px.
        progress = Math.max(progress, min) - min;
        this.progress = progress;
        float sx = ((float) progress / (max - min)) * trackWidth;
        offsetX = sx;
        invalidate();
    }

    public int getProgress() {
        return progress + min;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a press on the thumb starts a drag; the parent is asked not to intercept so
                // that a scrolling container keeps the gesture away from itself.
                if (draggable && isEnabled() && isInTouchArea(x, y)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    startPoint.set(x, y);
                    lastPoint.set(x, y);
                    dragging = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    // Only horizontal movement is checked; once past the threshold, every later
                    // move is applied.
                    if (!(Math.abs(x - startPoint.x) < minMove) ||
                            moved) {
                        moved = true;

                        // Moves by the delta since the last event, so the thumb keeps the point
                        // where it was grabbed; the offset is then clamped to 0..trackWidth.
                        float sx = x - lastPoint.x;
                        offsetX += sx;
                        if (offsetX < 0) offsetX = 0;
                        if (offsetX > trackWidth) offsetX = trackWidth;
                        // Truncates, e.g. an offset of 87.9 on a 176px travel with a range of 100
                        // gives 49.
                        progress = (int) ((offsetX / trackWidth) * (max - min));
                        invalidate();
                        lastPoint.set(x, y);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    dragging = false;
                    // Lets the parent intercept again; a press on the thumb without movement ends
                    // without notifying the listener.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (moved) {
                        moved = false;
                        if (listener != null) {
                            listener.onProgressChanged(getProgress());
                        }
                    }
                }
                break;
            }
        }
        // Returns false when dragging is disabled or the view is disabled, so the gesture goes to
        // other handlers.
        return draggable && isEnabled();
    }

    private boolean isInTouchArea(float x, float y) {
        // The hit area is the thumb bitmap's bounds at its current offset, and a new rect is built
        // on each press.
        RectF rect = new RectF(offsetX, 0, offsetX + mSeekBarThumb.getWidth(), mSeekBarThumb.getHeight());
        return rect.contains(x, y);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress);
    }

}

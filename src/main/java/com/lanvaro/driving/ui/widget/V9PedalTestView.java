/*
 * Shows a pedal reading as a thumb bitmap sliding along a track bitmap, where value 0 puts the
 * thumb at the track's left end and value max puts its right edge at the track's right end. max
 * comes from the view's styled attributes or from setMax, and both recompute thumbStep, the pixels
 * moved per unit. onMeasure positions the track and thumb, and onDraw adds value times thumbStep
 * to the thumb's resting x.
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
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9PedalTestView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rectTrack = new RectF();

    private final RectF rectThumb = new RectF();

    private final Bitmap bitmapTrack;

    private final Bitmap bitmapThumb;

    private final float textHeight;

    private final float textBaseline;

    private int max;

    private int value;

    private float textY;

    private float thumbStep;

    public V9PedalTestView(Context context) {
        this(context, null);
    }

    public V9PedalTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.V9PedalTestView);
        // Reads the attribute at index 0 of the view's styleable, defaulting to 100.
        max = array.getInt(0, 100);
        array.recycle();

        bitmapTrack = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_track);
        bitmapThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_thumb);
        rectTrack.set(0, 0, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 10));
        paint.setColor(ContextCompat.getColor(context, R.color.v9_mode_shift_text));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);

        // Pixels of travel per unit. For example, a track 200 wide, a thumb 20 wide and max 100
        // give 1.8, so value 50 shifts the thumb 90 from the track's left.
        thumbStep = (rectTrack.width() - rectThumb.width()) / max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) rectTrack.width();
        // The preferred height fits the thumb plus one line of text under it.
        int defaultHeight = (int) (rectThumb.height() + textHeight);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        // Centres the thumb-plus-text block vertically in the view, and centres the track
        // vertically on the thumb.
        rectTrack.offsetTo((width - rectTrack.width()) / 2f,
                (height - defaultHeight) / 2f + (rectThumb.height() - rectTrack.height()) / 2f);
        rectThumb.offsetTo(rectTrack.left, (height - defaultHeight) / 2f);
        textY = rectThumb.bottom + textHeight / 2f + textBaseline;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapTrack, rectTrack.left, rectTrack.top, paint);
        // The value is used as given, so one outside 0..max draws the thumb past an end of the
        // track.
        canvas.drawBitmap(bitmapThumb, rectThumb.left + value * thumbStep, rectThumb.top, paint);
    }


    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * Only recomputes the step without redrawing, so the change shows on the next draw, for
     * example after setValue.
     */
    public void setMax(int max) {
        this.max = max;
        thumbStep = (rectTrack.width() - rectThumb.width()) / max;
    }
}

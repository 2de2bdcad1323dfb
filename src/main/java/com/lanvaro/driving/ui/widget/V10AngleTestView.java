/*
 * Draws a track bitmap, a thumb bitmap shifted along it and a numeric label beneath, all driven by
 * one integer. The constructor loads bitmaps and text metrics, onMeasure centres track, thumb and
 * label, and setValue derives the label value and thumb offset that onDraw reads. max is only read
 * in setValue, so setMax must come first.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

import java.math.BigDecimal;

public class V10AngleTestView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectTrack = new RectF();
    private final RectF rectThumb = new RectF();
    /**
     * First attribute of the V10AngleTestView styleable; when it is null or empty, onDraw shows
     * just the number.
     */
    private final String suffix;
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapThumb;
    private final float textHeight;
    private final float textBaseline;

    private int max;

    private int value;
    private float offset;
    private float textY;

    public V10AngleTestView(Context context) {
        this(context, null);
    }

    public V10AngleTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.V10AngleTestView);
        suffix = array.getString(0);
        array.recycle();
        bitmapTrack = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_seekbar_track);
        bitmapThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_seekbar_thumb);
        rectTrack.set(0, 0, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 10));
        paint.setColor(ContextCompat.getColor(context, R.color.textSeekBarLabel));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sw = (int) rectTrack.width();
        int sh = (int) (rectThumb.height() + textHeight);
        int w = ViewUtils.measureSize(widthMeasureSpec, sw);
        int h = ViewUtils.measureSize(heightMeasureSpec, sh);
        // Track and thumb are both centred on w/2, so offset 0 puts the thumb mid-track; the track
        // is also centred vertically on the thumb.
        float x = (w - rectTrack.width()) / 2;
        float y = (h - sh) / 2f;
        rectTrack.offsetTo(x, y + (rectThumb.height() - rectTrack.height()) / 2);
        rectThumb.offsetTo((w - rectThumb.width()) / 2, y);
        // Half a text height below the thumb is the label's centre line; the ViewUtils baseline
        // value then moves it to the drawing baseline.
        textY = rectThumb.bottom + textHeight / 2 + textBaseline;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapTrack, rectTrack.left, rectTrack.top, paint);
        canvas.drawBitmap(bitmapThumb, rectThumb.left + offset, rectThumb.top, paint);
        String s = String.valueOf(value);
        if (!TextUtils.isEmpty(suffix)) s += suffix;
        canvas.drawText(s, rectTrack.centerX(), textY, paint);
    }

    public void setValue(int i) {
        int v = 128;
        // Ratio to 128, rounded away from zero at two decimals: i=0 gives -1.00, i=192 gives 0.50,
        // and i=255 gives 0.9921875, rounded to 1.00.
        float p = new BigDecimal(i - v).divide(new BigDecimal(v), 2, BigDecimal.ROUND_UP).floatValue();
        // The sign is dropped and fractions truncated: max=180 with p=0.50 or -0.50 gives 45.
        value = (int) Math.abs((max * p) / 2);
        // p=±1 puts the thumb at either end of the track.
        offset = p * (rectTrack.width() - rectThumb.width()) / 2;
        invalidate();
    }

    public void setMax(int i) {
        max = i;
    }

}

/*
 * Draws a slider readout: a centred track bitmap, a thumb bitmap shifted sideways by offset, and
 * the number with an optional suffix under the thumb. onMeasure fixes the resting positions and
 * the label baseline, setValue turns a raw reading into offset and number, and onDraw paints those
 * fields. setMax only stores the scale that setValue reads, so call it before setValue.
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
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;

import java.math.BigDecimal;

public class AngleTestView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmapTrack;
    private final Bitmap bitmapThumb;
    private final RectF rectTrack = new RectF();
    private final RectF rectThumb = new RectF();
    private final float textHeight;
    private final float textBaseline;
    private final String suffix;

    private int value;
    private int max;
    private float offset;
    private float textY;

    public AngleTestView(Context context) {
        this(context, null);
    }

    public AngleTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AngleTestView);
        suffix = array.getString(R.styleable.AngleTestView_suffix);
        array.recycle();
        bitmapTrack = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_slider_track);
        bitmapThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_slider_thumb);
        rectTrack.set(0, 0, bitmapTrack.getWidth(), bitmapTrack.getHeight());
        rectThumb.set(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimensUtil.getSpUnit(context, 10f));
        paint.setColor(ContextCompat.getColor(context, R.color.v10_main_slider_text));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) rectTrack.width();
        // Wanted size is the track's width by the thumb's height plus one line of text.
        int h = (int) (rectThumb.height() + textHeight);
        int measureWidth = ViewUtils.measureSize(widthMeasureSpec, w);
        int measureHeight = ViewUtils.measureSize(heightMeasureSpec, h);
        float centerX = (measureWidth - rectTrack.width()) / 2;
        // That block is centred vertically, and the track is centred on the thumb's height within
        // it.
        float centerY = (measureHeight - h) / 2f + (rectThumb.height() - rectTrack.height()) / 2;
        rectTrack.offsetTo(centerX, centerY);
        rectThumb.offsetTo((measureWidth - rectThumb.width()) / 2, (measureHeight - h) / 2f);
        // Label is centred in the text band just under the thumb.
        textY = rectThumb.bottom + textHeight / 2 + textBaseline;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapTrack, rectTrack.left, rectTrack.top, paint);
        canvas.drawBitmap(bitmapThumb, rectThumb.left + offset, rectThumb.top, paint);
        String text = suffix == null ? String.valueOf(value) : value + suffix;
        canvas.drawText(text, rectThumb.centerX() + offset, textY, paint);
    }

    public void setValue(int value) {
        // Values within 1 of the centre (128) are treated as zero
        float result = 0;
        // Above 129 the fraction is (value - 129) / 127, and below 127 it is (value - 127) / 127.
        // Both are kept to two decimals with ROUND_UP, which rounds away from zero: 255 gives
        // 0.992 -> 1.00, 130 gives 0.0079 -> 0.01, and 0 gives -1.00.
        if (value - 128 > 1) {
            result = new BigDecimal(value - 129).divide(new BigDecimal(127), 2, BigDecimal.ROUND_UP).floatValue();
        }
        if (value - 128 < -1) {
            result = new BigDecimal(value - 127).divide(new BigDecimal(127), 2, BigDecimal.ROUND_UP).floatValue();
        }
        // Shown number is half of max times the fraction, without sign: max 60 with -1.00 shows
        // 30. Offset reaches half the free track width, so ±1 puts the thumb flush with a track
        // end.
        this.value = (int) Math.abs(max * result / 2);
        this.offset = result * (rectTrack.width() - rectThumb.width()) / 2;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}

/*
 * Draws an angle slider: a track bitmap, a thumb bitmap that starts centered on it, and a number
 * drawn under the thumb. setValue maps a raw reading centered on 128 to a signed progress and
 * stores both the thumb's pixel shift and the number to show, then invalidates; onDraw only reads
 * those fields. The number is scaled by max, so setMax has to be called before setValue.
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

import java.math.BigDecimal;

public class V9AngleTestView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectTrack = new RectF();
    private final Bitmap bitmapTrack;
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapThumb;
    private final String suffix;
    private final float textHeight;
    private final float textBaseline;
    private float textY;
    /**
     * Horizontal shift of the thumb and its label from the centered position, in pixels; a
     * negative value moves them left.
     */
    private float offset;
    private int max;
    private int value;

    public V9AngleTestView(Context context) {
        this(context, null);
    }

    public V9AngleTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable array is read as the suffix; it is null when the attribute is
        // absent, and onDraw then prints the bare number.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.V9AngleTestView);
        suffix = array.getString(0);
        array.recycle();
        bitmapTrack = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_track);
        bitmapThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_seekbar_thumb);
        rectTrack.set(0,0,bitmapTrack.getWidth(),bitmapTrack.getHeight());
        rectThumb.set(0,0,bitmapThumb.getWidth(),bitmapThumb.getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context,10));
        paint.setColor(ContextCompat.getColor(context,R.color.v9_mode_shift_text));
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) rectTrack.width();
        int defaultHeight = (int) (rectThumb.height()+textHeight);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        // The thumb and the label band below it are centered vertically as one block, and the
        // track is centered on the thumb's height within that block.
        rectTrack.offsetTo((width - rectTrack.width()) / 2, (height - defaultHeight) / 2.0F + (rectThumb.height() - rectTrack.height()) / 2);
        rectThumb.offsetTo((width - rectThumb.width()) / 2, (height - defaultHeight) / 2.0F);
        // The label sits in a band of textHeight directly under the thumb, and textBaseline moves
        // from the band's middle to the line drawText draws on.
        textY = rectThumb.bottom + textHeight / 2 + textBaseline;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapTrack, rectTrack.left, rectTrack.top, paint);
        canvas.drawBitmap(bitmapThumb, rectThumb.left + offset, rectThumb.top, paint);
        canvas.drawText(suffix == null ? String.valueOf(value) : value + suffix, rectThumb.centerX() + offset, textY, paint);
    }

    public void setValue(int value) {
        BigDecimal num = new BigDecimal(value - 128);
        BigDecimal den = new BigDecimal(128);
        // Progress is (value - 128) / 128 kept to two decimals, rounding away from zero: 192 gives
        // 0.50, 0 gives -1.00, and 255 gives 0.9921875, which rounds up to 1.00, so both extremes
        // reach the track ends.
        float progress = num.divide(den, 2, BigDecimal.ROUND_UP).floatValue();
        // The sign is dropped, so equal turns left and right show the same number; with max 900
        // and progress 0.5 it shows 225.
        this.value = (int) Math.abs(max * progress / 2);
        // Half the free travel (track width minus thumb width) is the farthest the thumb moves
        // from center, reached at progress -1 or 1.
        this.offset = progress * (rectTrack.width() - rectThumb.width()) / 2;
        invalidate();
    }

    /**
     * Only stores the scale; nothing is redrawn until the next setValue.
     */
    public void setMax(int max) {
        this.max = max;
    }
}

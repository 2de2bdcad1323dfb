/*
 * Draws a fixed-size horizontal slider from two bitmaps, with a degree label under it. The
 * constructor sizes the view from the bitmaps, setProgress turns a raw reading centred on 128 into
 * a thumb offset and an angle, and draw paints the track, thumb and label. Call setMaxValue before
 * setProgress, since the label is only computed in setProgress.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;

import java.math.BigDecimal;

public class AngleSeekBar extends View {

    private static final int MIN_DISTANCE_MOVE = 4;//判定发生了有效移动的最小距离

    private Paint mPaint;
    private Bitmap mSeekBarTrack;//滑轨
    private Bitmap mSeekBarThumb;//滑块
    private PointF mTrackPoint;//轨道绘画坐标
    private int mWidth;
    private int mHeight;

    private float baseline;
    private int trackWidth;
    private float offsetX;//滑块偏移量px
    private int value;//显示的值
    private int progress;
    private int maxValue;
    private String suffix;

    public AngleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSeekBarTrack = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_track);
        mSeekBarThumb = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_thumb);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DimenUnit.getDpUnit(context.getResources().getDisplayMetrics(),10f));
        mPaint.setColor(ContextCompat.getColor(context, R.color.textSeekBarLabel));
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // Width adds 8 px on each side of the track, matching the track's x of 8.
        mWidth = mSeekBarTrack.getWidth() + 16;
        mHeight = (int) (mSeekBarThumb.getHeight() + textHeight);

        mTrackPoint = new PointF();
        mTrackPoint.x = 8f;
        // Centres the track vertically on the thumb, which sits at y 0.
        mTrackPoint.y = (mSeekBarThumb.getHeight() - mSeekBarTrack.getHeight()) * 0.5f;

        // Distance the thumb's left edge can travel, half of it on each side of centre.
        trackWidth = (mWidth - mSeekBarThumb.getWidth());
    }

    public AngleSeekBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(mSeekBarTrack,mTrackPoint.x,mTrackPoint.y,mPaint);
        // At offsetX 0 the thumb's left edge is at trackWidth / 2, so offsets from -trackWidth/2
        // to +trackWidth/2 keep it inside the view.
        canvas.drawBitmap(mSeekBarThumb,offsetX + (mWidth -  mSeekBarThumb.getWidth()) * 0.5f,0,mPaint);
        canvas.drawText("" + value +'°',mWidth * 0.5f,mHeight - baseline,mPaint);
    }

    public void setProgress(int p) {
        //归一化进度
        BigDecimal n = new BigDecimal(p - 128);
        BigDecimal m = new BigDecimal(128);
        // Scales p - 128 into about -1..1, rounded away from zero to two places. Example: p 192
        // gives 0.5, so with maxValue 90 the label is 22 and the thumb moves trackWidth / 4 right.
        // p 0 gives -1, a label of 45 and the thumb at the left end.
        float progressNormalize = n.divide(m, 2, BigDecimal.ROUND_UP).floatValue();
        value = (int) Math.abs(maxValue * progressNormalize * 0.5f);
        offsetX = progressNormalize * trackWidth * 0.5f;
        invalidate();
    }

    /**
     * @param p degrees
     */
    public void setMaxValue(int p) {
        maxValue = p;
    }

}

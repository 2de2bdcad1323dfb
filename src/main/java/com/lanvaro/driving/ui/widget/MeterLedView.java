/*
 * Shows a level as a row of round LEDs lit from the left. setValue scales its input by 10, and
 * onDraw lights each dot whose index is below that number: green for the first eight, red beyond,
 * and white for unlit dots.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvaro.driving.R;
import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;

public class MeterLedView extends View {

    private final Paint paint;
    private float value;
    private final int count;
    private final float space;
    private final RectF dotRect = new RectF();

    public MeterLedView(Context context) {
        this(context, null);
    }

    public MeterLedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeterLedView);
        // Attributes are read by index within the MeterLedView styleable; the defaults are 10 dots
        // and a 6 dp gap.
        count = typedArray.getInt(0, 10);
        space = typedArray.getDimension(1, DimensUtil.getDpUnit(context, 6f));
        typedArray.recycle();
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = ViewUtils.measureSize(heightMeasureSpec, (int) DimensUtil.getDpUnit(getContext(), 9.67f));
        // Dot diameter equals the measured height; the desired width fits count dots plus count -
        // 1 gaps.
        int width = ViewUtils.measureSize(widthMeasureSpec, (int) (height * count + space * (count - 1)));
        dotRect.set(0, 0, height, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            paint.setColor(i >= value ? Color.WHITE : (i < 8 ? Color.GREEN : Color.RED));
            dotRect.offsetTo(i * (dotRect.width() + space), 0);
            canvas.drawCircle(dotRect.centerX(), dotRect.centerY(), dotRect.height() / 2, paint);
        }
    }

    public void setValue(float value) {
        // Example: 0.85 becomes about 8.5, lighting dots 0 to 8, with dot 8 red. postInvalidate
        // lets this be called off the UI thread.
        this.value = value * 10;
        postInvalidate();
    }
}

/*
 * Draws a pedal mapping screen: a wheel bitmap placed in onMeasure, and one thumb per entry in
 * codes along the top. Each thumb is labelled below with its physical key name and shows inside it
 * either its mapped key's name or, in mode 5, an icon. onDraw and onTouchEvent share the single
 * rectThumb and move it with getThumbX and getThumbY before every read. A tap that stays within 30
 * px selects the thumb under it, redraws it and reports the code to listener.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.KeyCode_V10;

public class PedalMappingView extends MappingView {
    /**
     * Sets both drawing and hit-test order; getThumbX puts 22 at the left, 21 centred over the
     * wheel and any other code at the right.
     */
    private final int[] codes = {22, 21, 20};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float phyTextSize;
    private final float funcTextSize;
    /**
     * These metrics belong to the bold physical-label style and are taken once here, so onDraw
     * does not measure them on every frame.
     */
    private final float phyTextHeight;
    private final float phyTextBaseline;
    private final float funcTextBaseline;
    private final int phyTextColor = Color.parseColor("#7D7D7D");
    private final int funcTextColor = Color.parseColor("#D7D7D7");

    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final Bitmap bitmapCross;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapSquare;
    private final Bitmap bitmapTriangle;

    private final RectF rectWheel = new RectF();
    private final RectF rectThumb = new RectF();

    /**
     * Set once a gesture strays past 30 px from touchPoint; cleared on UP and CANCEL so each
     * gesture starts fresh.
     */
    private boolean moved;
    private final PointF touchPoint = new PointF();

    public PedalMappingView(Context context) {
        this(context, null);
    }

    public PedalMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimensUtil.getSpUnit(context, 11);
        funcTextSize = DimensUtil.getSpUnit(context, 11);

        // Metrics depend on size and typeface, so the bold style is set before the physical label
        // is measured and the regular style before the function baseline.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        phyTextHeight = ViewUtils.getTextHeight(paint);
        phyTextBaseline = ViewUtils.getTextBaseline(paint);
        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);

        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_pedal_v2);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb_selected);
        // Only the sizes matter here; the wheel is placed in onMeasure and the thumb before each
        // draw or hit test.
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());

        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_triangle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float defaultHeight = rectWheel.height() + DimensUtil.getDpUnit(getContext(), 210 - 100);
        int height = ViewUtils.measureSize(heightMeasureSpec, (int) defaultHeight);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Centres the wheel horizontally with its bottom 20 dp above the bottom of a defaultHeight
        // block centred vertically. At density 1 with a 200 px wheel, defaultHeight is 310: a 310
        // px height gives top = 310 - 200 - 20 = 90, and a 410 px height gives 360 - 200 - 20 =
        // 140.
        rectWheel.offsetTo((width - rectWheel.width()) / 2, (height + defaultHeight) / 2 - rectWheel.height() - DimensUtil.getDpUnit(getContext(), 20));

        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);

        for (int i = 0; i < codes.length; i++) {
            int phyKey = codes[i];
            // A thumb is highlighted when it is the tapped selection or pressArray reports its key
            // as pressed.
            boolean isSelected = selectedCode == phyKey || pressArray.get(phyKey);

            rectThumb.offsetTo(getThumbX(phyKey), getThumbY(phyKey));
            canvas.drawBitmap(isSelected ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);

            //物理按键
            paint.setTextSize(phyTextSize);
            // Paint is shared and the previous iteration left the function style on it, so each
            // label resets size, typeface and colour.
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(phyTextColor);
            // Puts the label 18 dp below the thumb's bottom, offset by the text height and
            // baseline measured in the constructor.
            canvas.drawText(getContext().getString(KeyCode_V10.getString(phyKey, mode)),
                    rectThumb.centerX(), rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18) - phyTextHeight / 2 + phyTextBaseline, paint);

            //功能按键
            // A key with no mapping falls back to its own code, so it shows itself as its
            // function.
            int funcCode = keymap.get(phyKey, phyKey);
            // A null icon makes the code fall back to drawing the mapped key's name at the thumb
            // centre.
            Bitmap funcIcon = getFuncIcon(funcCode);
            if (funcIcon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setColor(funcTextColor);
                canvas.drawText(getContext().getString(KeyCode_V10.getString(funcCode, mode)),
                        rectThumb.centerX(), rectThumb.centerY() + funcTextBaseline, paint);
            } else {
                canvas.drawBitmap(funcIcon, rectThumb.centerX() - funcIcon.getWidth() / 2f, rectThumb.centerY() - funcIcon.getHeight() / 2f, paint);
            }
        }
    }

    /**
     * Depends on rectWheel and rectThumb's width, so it is only meaningful after onMeasure has
     * placed the wheel.
     */
    private float getThumbX(int key) {
        switch (key) {
            case 22:
                return DimensUtil.getDpUnit(getContext(), 20);
            case 21:
                return rectWheel.centerX() - rectThumb.width() / 2;
            default:
                return getWidth() - rectThumb.width() - DimensUtil.getDpUnit(getContext(), 20);
        }
    }

    private float getThumbY(int key) {
        return DimensUtil.getDpUnit(getContext(), 20);
    }

    private Bitmap getFuncIcon(Integer code) {
        // Only mode 5 has icons, mapping codes 8 to 11 to the triangle, circle, cross and square
        // bitmaps; every other case yields null.
        if (mode == 5) {
            switch (code) {
                case 8: return bitmapTriangle;
                case 9: return bitmapCircle;
                case 10: return bitmapCross;
                case 11: return bitmapSquare;
                default: return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is 30 raw pixels on either axis and is not scaled by density.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Stops at the first thumb in codes order whose rectangle holds the lift
                    // point; a lift outside every thumb changes nothing.
                    for (int phyKey : codes) {
                        rectThumb.offsetTo(getThumbX(phyKey), getThumbY(phyKey));
                        if (rectThumb.contains(x, y)) {
                            selectedCode = phyKey;
                            invalidate();
                            if (listener != null) {
                                listener.onSelected(selectedCode);
                            }
                            break;
                        }
                    }
                }
                moved = false;
                break;
        }

        // Returning false while disabled declines ACTION_DOWN, so Android sends no more events of
        // that gesture here.
        return isEnabled();
    }
}

/*
 * Draws a pedal image with three selectable slots above it, each labelled below with its physical
 * name and inside with its mapped function, and lets the user pick a slot by tapping. onMeasure
 * positions the wheel bitmap, getThumbX and getThumbY derive each slot from it, and onDraw and
 * onTouchEvent reuse rectThumb as a scratch rectangle moved to each slot. Shared state comes from
 * V10MappingView, and a tap sets selectedCode and notifies its listener.
 */
package com.lanvaro.driving.ui.widget;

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

import androidx.annotation.Nullable;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.v10.device.KeyCode_V10;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V10PedalMappingView extends V10MappingView {

    /**
     * Drawn and hit-tested in this order, which getThumbX lays out left to right.
     */
    private final int[] codes = {22, 21, 20};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float phyTextSize;
    private final float funcTextSize;
    private final int phyTextColor = Color.parseColor("#7D7D7D");
    private final int funcTextColor = Color.parseColor("#D7D7D7");
    /**
     * Measured with the bold typeface at phyTextSize, matching what onDraw sets before drawing the
     * physical label.
     */
    private final float phyTextHeight;
    private final float phyTextBaseline;
    private final float funcTextBaseline;

    private final RectF rectWheel = new RectF();
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final Bitmap bitmapCross;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapSquare;
    private final Bitmap bitmapTriangle;

    private boolean moved;
    private final PointF touchPoint = new PointF();

    public V10PedalMappingView(Context context) {
        this(context, null);
    }

    public V10PedalMappingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimenUnit.getSpUnit(context, 11);
        funcTextSize = DimenUnit.getSpUnit(context, 11);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        phyTextHeight = ViewUtils.getTextHeight(paint);
        phyTextBaseline = ViewUtils.getTextBaseline(paint);

        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);

        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_pedal);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_selected);
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());

        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_triangle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 47dp matches the gap in getThumbY, so the slot tops line up with the top of the
        // centred block: wheel top minus 47dp minus slot height equals (h - sh) / 2.
        float sh = rectWheel.height() + rectThumb.height() + DimenUnit.getDpUnit(getContext(), 47);
        int h = ViewUtils.measureSize(heightMeasureSpec, (int) sh);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // The wheel's bottom aligns with the bottom of a block of height sh centred in h.
        rectWheel.offsetTo((w - rectWheel.width()) / 2, (h + sh) / 2 - rectWheel.height());
        setMeasuredDimension(widthMeasureSpec, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);

        for (int code : codes) {
            boolean selected = selectedCode == code || pressArray.get(code);
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);

            // Each slot draws two labels in different styles, so size, typeface and colour are
            // reset before each one.
            paint.setTextSize(phyTextSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(phyTextColor);
            // KeyCode_V10.getString yields a string resource id for the slot's own code, so this
            // label ignores keymap; it is drawn 18dp below the slot, adjusted by half the text
            // height and the ViewUtils baseline.
            canvas.drawText(
                    getContext().getString(KeyCode_V10.getString(code, mode)),
                    rectThumb.centerX(),
                    rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 18) - phyTextHeight / 2 + phyTextBaseline,
                    paint
            );

            // Codes absent from keymap fall back to themselves.
            int realCode = keymap.get(code, code);
            Bitmap icon = getFuncIcon(realCode);
            if (icon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setColor(funcTextColor);
                canvas.drawText(
                        ProtocolTools.getKeyText(realCode, mode, getContext()),
                        rectThumb.centerX(),
                        rectThumb.centerY() + funcTextBaseline,
                        paint
                );
            } else {
                canvas.drawBitmap(icon,
                        rectThumb.centerX() - icon.getWidth() / 2f,
                        rectThumb.centerY() - icon.getHeight() / 2f,
                        paint);
            }

        }

    }

    /**
     * 22 sits 49.67dp in from the wheel's left, 21 is centred, and any other code, here 20,
     * mirrors 22 from the right.
     */
    private float getThumbX(int code) {
        float offset;
        switch (code) {
            case 22:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 49.67f);
                break;
            case 21:
                offset = rectWheel.centerX() - rectThumb.width() / 2;
                break;
            default:
                offset = rectWheel.right - DimenUnit.getDpUnit(getContext(), 49.67f) - rectThumb.width();
                break;
        }

        return offset;
    }

    /**
     * All slots share one row 47dp above the wheel, whatever the code.
     */
    private float getThumbY(int code) {
        return rectWheel.top - DimenUnit.getDpUnit(getContext(), 47) - rectThumb.height();
    }

    /**
     * Returns a symbol only in mode 5 for mapped codes 8 to 11; null makes onDraw draw text
     * instead.
     */
    private Bitmap getFuncIcon(int realCode) {
        if (mode == 5) {
            switch (realCode) {
                case 8://triangle
                    return bitmapTriangle;
                case 9://circle
                    return bitmapCircle;
                case 10://cross
                    return bitmapCross;
                case 11://square
                    return bitmapSquare;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    for (int code : codes) {
                        rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                        if (rectThumb.contains(x, y)) {
                            selectedCode = code;
                            invalidate();
                            if (listener != null) listener.onSelected(selectedCode);
                            break;
                        }
                    }
                }
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement over 30 pixels on either axis turns the gesture into a drag, which
                // ACTION_UP then ignores.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        // False while disabled, which declines the gesture at ACTION_DOWN.
        return isEnabled();
    }

}

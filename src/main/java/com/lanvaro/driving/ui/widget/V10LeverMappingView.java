/*
 * Draws a lever image with nine selectable slots placed around it, each showing its mapped
 * function as an icon or as text, and lets the user pick a slot by tapping. onMeasure places the
 * wheel bitmap, and getThumbX and getThumbY derive every slot position from the wheel's edges.
 * onDraw and onTouchEvent both reuse rectThumb as a scratch rectangle, moving it to each slot in
 * turn. Selection, keymap, press state and mode come from V10MappingView, and a tap sets
 * selectedCode and notifies its listener.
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
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V10LeverMappingView extends V10MappingView {

    /**
     * Slot codes in drawing and hit-test order; getThumbX returns 0 for any code it does not
     * handle.
     */
    private final int[] codes = {25, 26, 27, 28, 29, 30, 31, 32, 33};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float phyTextSize;
    private final float funcTextSize;
    private final int funcTextColor = Color.parseColor("#D7D7D7");

    /**
     * Measured with the regular typeface at funcTextSize, the settings left on the paint at the
     * end of the constructor.
     */
    private final float funcTextBaseline;

    private final RectF rectWheel = new RectF();
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final Bitmap bitmapSwitch;
    private final Bitmap bitmapBrake;
    private final Bitmap bitmapCross;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapSquare;
    private final Bitmap bitmapTriangle;

    private boolean moved;
    /**
     * Position of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private final PointF touchPoint = new PointF();

    public V10LeverMappingView(Context context) {
        this(context, null);
    }

    public V10LeverMappingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimenUnit.getSpUnit(context, 11);
        funcTextSize = DimenUnit.getSpUnit(context, 11);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);

        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_lever);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_selected);
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());

        bitmapSwitch = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lever_switch);
        bitmapBrake = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lever_brake);

        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_triangle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height stacks the wheel, one slot height and 45dp of spacing; width takes
        // whatever size the spec gives.
        float sh = rectWheel.height() + rectThumb.height() + DimenUnit.getDpUnit(getContext(), 45);
        int h = ViewUtils.measureSize(heightMeasureSpec, (int) sh);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // (h + sh) / 2 is the bottom of a block of height sh centred in h, and the wheel's bottom
        // is aligned with it: h=400 and sh=300 give a block from 50 to 350 and a wheel ending at
        // 350.
        rectWheel.offsetTo((w - rectWheel.width()) / 2, (h + sh) / 2 - rectWheel.height());
        setMeasuredDimension(widthMeasureSpec, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);

        for (int code : codes) {
            // A slot is highlighted as the selection or while its pressArray entry is true, so
            // several can light up at once.
            boolean selected = selectedCode == code || pressArray.get(code);
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);

            Bitmap bitmapPhy = getPhyIcon(code);
            if (bitmapPhy != null) {
                canvas.drawBitmap(bitmapPhy,
                        rectThumb.centerX() - bitmapPhy.getWidth() / 2f,
                        rectThumb.top - DimenUnit.getDpUnit(getContext(), 5.33f) - bitmapPhy.getHeight(),
                        paint);
            }

            // Codes missing from keymap map to themselves.
            int realCode = keymap.get(code, code);
            Bitmap icon = getFuncIcon(realCode);
            if (icon == null) {
                // Set on every text draw, since the paint's size, typeface and colour carry over
                // between loop iterations and calls.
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
     * Columns are measured in dp from the wheel's left edge, except 26, which mirrors 25 from the
     * right edge; the pairs 27/28, 29/30 and 31/32 share a column.
     */
    private float getThumbX(int code) {

        float offset = 0;
        switch (code) {
            case 25:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 81.67f);
                break;
            case 26:
                offset = rectWheel.right - DimenUnit.getDpUnit(getContext(), 81.67f) - rectThumb.width();
                break;
            case 27:
            case 28:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 37.33f);
                break;
            case 29:
            case 30:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 110f);
                break;
            case 31:
            case 32:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 182.33f);
                break;
            case 33:
                offset = rectWheel.left + DimenUnit.getDpUnit(getContext(), 255f);
                break;
        }

        return offset;
    }

    /**
     * 25 and 26 sit 21dp above the wheel, 27, 29 and 31 sit 16dp inside its top edge, and every
     * other code, including 28, 30, 32 and 33, sits 17.33dp above its bottom edge.
     */
    private float getThumbY(int code) {
        float offset = 0;
        switch (code) {
            case 25:
            case 26:
                offset = rectWheel.top - DimenUnit.getDpUnit(getContext(), 21) - rectThumb.height();
                break;
            case 27:
            case 29:
            case 31:
                offset = rectWheel.top + DimenUnit.getDpUnit(getContext(), 16);
                break;
            default:
                offset = rectWheel.bottom - DimenUnit.getDpUnit(getContext(), 17.33f) - rectThumb.height();
                break;
        }

        return offset;
    }

    /**
     * Only the two upper slots carry a picture of the physical control, which onDraw places 5.33dp
     * above the slot.
     */
    private Bitmap getPhyIcon(int code) {
        switch (code) {
            case 25:
                return bitmapSwitch;
            case 26:
                return bitmapBrake;
            default:
                return null;
        }
    }

    /**
     * Symbol icons are used only in mode 5 and only for mapped codes 8 to 11; every other case
     * returns null, so onDraw falls back to text from ProtocolTools.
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
        // A gesture counts as a tap only if no move strayed more than 30 pixels from the down
        // point on either axis.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // The hit test walks codes in order and stops at the first slot containing the
                    // point.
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
                // Reset for the next gesture whether or not a slot was hit.
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        // Returning false while disabled declines the gesture at ACTION_DOWN, so no later events
        // arrive and nothing can be selected.
        return isEnabled();
    }

}

/*
 * Draws a lever diagram with nine selectable thumbs placed around a central wheel image and lets
 * the user pick a thumb by tapping it. It relies on state kept by MappingView: selectedCode and
 * pressArray decide which thumbs show the selected image, keymap gives the code each physical code
 * is mapped to, mode chooses labels and icons, and listener receives the chosen code. onMeasure
 * positions rectWheel, and every thumb position is computed from the wheel's edges, so drawing and
 * hit-testing depend on it having run. Taps are told apart from drags with the same 30-pixel slop
 * as a tap-versus-drag test.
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

public class LeverMappingView extends MappingView {

    /**
     * The nine physical codes drawn and hit-tested, in this order; getThumbX, getThumbY and
     * getPhyIcon each switch on these values.
     */
    private final int[] codes = {25, 26, 27, 28, 29, 30, 31, 32, 33};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float phyTextSize;
    private final float funcTextSize;
    /**
     * Measured once in the constructor and reused for every thumb's text label.
     */
    private final float funcTextBaseline;
    private final int funcTextColor = Color.parseColor("#D7D7D7");
    /**
     * Sized to the wheel bitmap in the constructor and moved into place by onMeasure; its edges
     * anchor every thumb coordinate.
     */
    private final RectF rectWheel = new RectF();
    /**
     * Sized to the normal thumb bitmap. onDraw and onTouchEvent move it to each thumb in turn, so
     * its position carries nothing between calls.
     */
    private final RectF rectThumb = new RectF();
    private final PointF touchPoint = new PointF();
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

    public LeverMappingView(Context context) {
        this(context, null);
    }

    public LeverMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimensUtil.getSpUnit(context, 11.0F);
        funcTextSize = DimensUtil.getSpUnit(context, 11.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The paint ends up with funcTextSize and the default typeface, and that is the state the
        // baseline below is measured from.
        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);
        bitmapWheel = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_lever);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_thumb);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_thumb_selected);
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        bitmapSwitch = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_gear_switch);
        bitmapBrake = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_hand_brake);
        bitmapCross = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.v10_ic_mapping_ps_triangle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height fits the wheel, one thumb above it and a 45dp margin. The wheel is
        // centred horizontally and its bottom is placed at (granted + desired) / 2, so an exact
        // grant puts it at the bottom. For example, a 300 px wheel, a 60 px thumb and 45dp = 135
        // px give a height of 495 and a wheel top of 195, leaving room above for the top thumbs
        // and their icons.
        float height = rectWheel.height() + rectThumb.height()
                + DimensUtil.getDpUnit(getContext(), 45f);
        int height1 = ViewUtils.measureSize(heightMeasureSpec, (int) height);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        rectWheel.offsetTo((width - rectWheel.width()) / 2, (height1 + height) / 2
                - rectWheel.height());
        setMeasuredDimension(widthMeasureSpec, height1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);
        for (int code : codes) {
            // A thumb shows the selected image when it is the tapped selection or is marked
            // pressed in pressArray, so more than one can be highlighted at once.
            boolean selected = selectedCode == code || pressArray.get(code);
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal,
                    rectThumb.left, rectThumb.top, paint);
            Bitmap phyIcon = getPhyIcon(code);
            if (phyIcon != null) {
                // The physical icon for codes 25 and 26 is centred above the thumb, 5.33dp clear
                // of its top.
                canvas.drawBitmap(phyIcon, rectThumb.centerX() - phyIcon.getWidth() / 2f,
                        rectThumb.top - DimensUtil.getDpUnit(getContext(), 5.33f)
                                - phyIcon.getHeight(), paint);
            }
            // The label shows the code mapped to this physical code, and the physical code itself
            // is passed as the lookup's default.
            int mappingCode = keymap.get(code, code);
            Bitmap funcIcon = getFuncIcon(mappingCode);
            // Without a symbol icon the function is written as text; KeyCode_V10.getString returns
            // a string resource id chosen by code and mode.
            if (funcIcon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setColor(funcTextColor);
                canvas.drawText(getContext().getString(KeyCode_V10.getString(mappingCode, mode)),
                        rectThumb.centerX(), rectThumb.centerY() + funcTextBaseline, paint);
            } else {
                canvas.drawBitmap(funcIcon, rectThumb.centerX() - funcIcon.getWidth() / 2f,
                        rectThumb.centerY() - funcIcon.getHeight() / 2f, paint);
            }
        }
    }

    /**
     * Horizontal positions are dp offsets from the wheel's left edge, forming columns at 37.33,
     * 110, 182.33 and 255dp. Code 26 mirrors 25 from the right edge, subtracting the thumb width
     * so that its right side lands 81.67dp in. Codes not handled here return 0.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 25:
                return rectWheel.left + DimensUtil.getDpUnit(getContext(), 81.67f);
            case 26:
                return rectWheel.right - DimensUtil.getDpUnit(getContext(), 81.67f)
                        - rectThumb.width();
            case 27:
            case 28:
                return rectWheel.left + DimensUtil.getDpUnit(getContext(), 37.33f);
            case 29:
            case 30:
                return rectWheel.left + DimensUtil.getDpUnit(getContext(), 110f);
            case 31:
            case 32:
                return rectWheel.left + DimensUtil.getDpUnit(getContext(), 182.33f);
            case 33:
                return rectWheel.left + DimensUtil.getDpUnit(getContext(), 255f);
            default:
                return 0;
        }
    }

    /**
     * Codes 25 and 26 sit above the wheel, 21dp clear of its top. Codes 27, 29 and 31 form the
     * upper row, 16dp inside the wheel. All other codes, which among codes are 28, 30, 32 and 33,
     * form the lower row, whose bottom is 17.33dp above the wheel's bottom.
     */
    private float getThumbY(int code) {
        switch (code) {
            case 25:
            case 26:
                return rectWheel.top - DimensUtil.getDpUnit(getContext(), 21f) - rectThumb.height();
            case 27:
            case 29:
            case 31:
                return rectWheel.top + DimensUtil.getDpUnit(getContext(), 16f);
            default:
                return rectWheel.bottom - DimensUtil.getDpUnit(getContext(), 17.33f)
                        - rectThumb.height();
        }
    }

    private Bitmap getPhyIcon(int code) {
        switch (code) {
            case 25:
                return bitmapSwitch;
            case 26:
                return bitmapBrake;
        }
        return null;
    }

    private Bitmap getFuncIcon(int code) {
        // Symbol icons are shown only in mode 5
        if (mode == 5) {
            // Mapped codes 8 to 11 each get a symbol bitmap; any other code returns null, so
            // onDraw falls back to a text label.
            switch (code) {
                case 8:
                    return bitmapTriangle;
                case 9:
                    return bitmapCircle;
                case 10:
                    return bitmapCross;
                case 11:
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
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // A tap selects the first thumb whose rectangle contains the point, redraws and
                // notifies the listener. A tap outside every thumb leaves the selection unchanged.
                if (!moved) {
                    for (int code : codes) {
                        rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                        if (rectThumb.contains(x, y)) {
                            selectedCode = code;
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
        // Returning isEnabled() means a disabled view declines ACTION_DOWN, so the rest of that
        // gesture is not delivered to it.
        return isEnabled();
    }
}

/*
 * Draws a wheel picture with a rounded-rectangle thumb for each mappable button code laid out
 * around it, using the mode, selection, pressed state, key map and listener inherited from
 * MappingView. When mode is 1 it uses the full dinput_codes set and a taller layout; in any other
 * mode it draws only xinput_codes. Each thumb shows its assigned function, looked up through
 * KeyCode_V9, and below it shows either a text label or an icon for the physical button. A tap
 * that never strays more than 30 px selects the first thumb under the finger and reports it to the
 * listener. setMode forces a relayout because the size and positions depend on the mode.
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
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.KeyCode_V9;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9WheelMappingView extends MappingView {
    /**
     * Codes drawn in mode 1; array order is both the drawing order and the hit-test order, and
     * each code must have a case in getThumbX and getThumbY or it lands at 0,0.
     */
    private final int[] dinput_codes = {
            17, 18,
            10, 9, 11, 8,
            4, 6, 7, 5,
            12, 13,
            14, 15,
            1, 2,
            0,
            3,
    };
    /**
     * The smaller set of codes used in every mode other than 1.
     */
    private final int[] xinput_codes = {
            17, 18,
            1, 2,
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final RectF rectCanvas = new RectF();
    private final RectF rectWheel = new RectF();
    private final RectF rectThumb = new RectF();
    private final float radius;
    /**
     * Icons decoded once per code for which getIconRes is nonzero; onDraw reads from here instead
     * of decoding each frame.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final float thumbMarginHorizontal;
    private final int colorCanvas = Color.parseColor("#d8e0f9");
    private final int textColorPhy = Color.parseColor("#777d91");
    private final int textColorFunc = Color.parseColor("#272c3f");
    private final float textHeight;
    private final float textBaseline;
    private final PointF touchPoint = new PointF();
    /**
     * Set once a gesture moves more than 30 px from its down point; it suppresses selection on
     * lift and is cleared on lift or cancel.
     */
    private boolean moved;

    public V9WheelMappingView(Context context) {
        this(context, null);
    }

    public V9WheelMappingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9WheelMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_wheel);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_selected);
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        thumbMarginHorizontal = DimenUnit.getDpUnit(context, 8);
        radius = DimenUnit.getDpUnit(context, 10);
        paint.setTextSize(DimenUnit.getSpUnit(context, 9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
        // Only dinput_codes are scanned; every code in xinput_codes also appears there.
        for (int code : dinput_codes) {
            int iconRes = getIconRes(code);
            if (iconRes != 0)
                bitmaps.put(code, BitmapFactory.decodeResource(context.getResources(), iconRes));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is fixed in dp, with a taller height in mode 1, and is then
        // reconciled with the measure specs.
        int width = (int) DimenUnit.getDpUnit(getContext(), 346.33f);
        int height = (int) DimenUnit.getDpUnit(getContext(), mode == 1 ? 468.33f : 260);
        width = ViewUtils.measureSize(widthMeasureSpec, width);
        height = ViewUtils.measureSize(heightMeasureSpec, height);
        rectCanvas.set(0, 0, width, height);
        // Centers the wheel horizontally; its top offset depends on the mode so the mode 1 layout
        // has room above and below it.
        float wheelTop = DimenUnit.getDpUnit(getContext(), mode == 1 ? 84.33f : 29.33f);
        rectWheel.offsetTo((width - rectWheel.width()) / 2f, wheelTop);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(colorCanvas);
        canvas.drawRoundRect(rectCanvas, radius, radius, paint);
        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);

        for (int code : mode == 1 ? dinput_codes : xinput_codes) {
            // One shared rect is moved to each code's slot in turn, both here and in the touch hit
            // test.
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            // A thumb is highlighted if it is the chosen code or its button is currently marked as
            // pressed.
            boolean selected = selectedCode == code || pressArray.get(code);

            Bitmap bitmapThumb = selected ? bitmapThumbSelected : bitmapThumbNormal;
            canvas.drawBitmap(bitmapThumb, rectThumb.left, rectThumb.top, paint);

            // Codes without an icon get a text label 6 dp below the thumb; icon codes get their
            // cached bitmap, which is present because the icon codes come from dinput_codes.
            if (getIconRes(code) == 0) {
                paint.setColor(textColorPhy);
                String key = getKeyString(code);
                canvas.drawText(key, rectThumb.centerX(), rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 6) + textHeight / 2f + textBaseline, paint);
            } else {
                Bitmap bitmap = bitmaps.get(code);
                canvas.drawBitmap(bitmap,
                        rectThumb.centerX() - bitmap.getWidth() / 2f,
                        rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 1.67f), paint);
            }

            // The function text turns white on a selected thumb.
            paint.setColor(selected ? Color.WHITE : textColorFunc);
            // The code itself is passed as the default, so a code missing from keymap shows its
            // own function.
            int keyCode = keymap.get(code, code);
            String function = getContext().getString(KeyCode_V9.getKeyString(keyCode, mode));
            canvas.drawText(function, rectThumb.centerX(), rectThumb.centerY() + textBaseline, paint);
        }
    }

    /**
     * Thumb left edge per code: 17 and 18 sit inside the wheel edges inset 25.67 dp in mode 1 and
     * beside the wheel otherwise. The other codes form a right column or a left column set 8 dp
     * off the wheel, except 0 and 3, which are centered on it.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 17:
                if (mode == 1) return rectWheel.left + DimenUnit.getDpUnit(getContext(), 25.67f);
                else return rectWheel.left - thumbMarginHorizontal - rectThumb.width();
            case 18:
                if (mode == 1)
                    return rectWheel.right - DimenUnit.getDpUnit(getContext(), 25.67f) - rectThumb.width();
                else return rectWheel.right + thumbMarginHorizontal;
            case 2:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
                return rectWheel.right + thumbMarginHorizontal;
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 14:
                return rectWheel.left - thumbMarginHorizontal - rectThumb.width();
            case 0:
            case 3:
                return rectWheel.left + (rectWheel.width() - rectThumb.width()) / 2f;
            default:
                return 0;
        }
    }

    /**
     * Thumb top edge per code, as fixed dp offsets from the wheel's top or bottom; in mode 1, 17
     * and 18 go above the wheel and 1, 2 and 3 go 124 dp below it.
     */
    private float getThumbY(int code) {
        switch (code) {
            case 17:
            case 18:
                if (mode == 1) return rectWheel.top - DimenUnit.getDpUnit(getContext(), 35) - rectThumb.height();
                else return rectWheel.top + DimenUnit.getDpUnit(getContext(), 55.33f);
            case 4:
            case 10:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 3);
            case 6:
            case 9:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 54);
            case 5:
            case 8:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 155.67f);
            case 7:
            case 11:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 104.67f);
            case 1:
            case 2:
            case 3:
                if (mode == 1)
                    return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 124);
                else return rectWheel.top + DimenUnit.getDpUnit(getContext(), 113.67f);
            case 12:
            case 13:
                return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 24.67f);
            case 0:
            case 14:
            case 15:
                return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 74.67f);
            default:
                return 0;
        }
    }

    /**
     * Physical-button label per code, with alternative names for modes 7, 8, 9 and 11; codes not
     * listed return an empty string.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 15:
                if (mode == 7 || mode == 8 || mode == 9)
                    return "RT";
                if (mode == 11)
                    return "ZR";
                return "R2";
            case 2: return "R3";
            case 13:
                if (mode == 7 || mode == 8 || mode == 9)
                    return "RB";
                if (mode == 11)
                    return "R";
                return "R1";
            case 14:
                if (mode == 7 || mode == 8 || mode == 9)
                    return "LT";
                if (mode == 11)
                    return "ZL";
                return "L2";
            case 1: return "L3";
            case 12:
                if (mode == 7 || mode == 8 || mode == 9)
                    return "LB";
                if (mode == 11)
                    return "L";
                return "L1";
            case 3: return "OPTIONS";
            case 0: return "SHARE";
            case 17: return getContext().getString(R.string.keycode_left_top_paddle);
            case 18: return getContext().getString(R.string.keycode_right_top_paddle);
            case 16:
                return "MODE";
        }
        return "";
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is 30 raw pixels, not dp, so it covers a different physical
                // distance on different screen densities.
                if (Math.abs(touchX - touchPoint.x) > 30 ||
                        Math.abs(touchY - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Selects the first code in array order whose thumb contains the lift point;
                    // the shared rect is left at the last slot tested, which onDraw overwrites.
                    for (int code : mode == 1 ? dinput_codes : xinput_codes) {
                        rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                        if (rectThumb.contains(touchX, touchY)) {
                            selectedCode = code;
                            invalidate();
                            if (listener != null)
                                listener.onSelected(selectedCode);
                            break;
                        }
                    }
                }
                // Cleared after every lift so the next gesture starts as a tap.
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        // Always consuming the event keeps the move and up events coming, even when the down point
        // hits no thumb.
        return true;
    }

    /**
     * Drawable shown under the thumb for eight codes; 0 means the code uses a text label instead.
     */
    private int getIconRes(int code) {
        switch (code) {
            case 8:
                return R.drawable.v9_ic_wheel_triangle;
            case 9:
                return R.drawable.v9_ic_wheel_circle;
            case 10:
                return R.drawable.v9_ic_wheel_cross;
            case 11:
                return R.drawable.v9_ic_wheel_square;
            case 4:
                return R.drawable.v9_ic_wheel_up;
            case 6:
                return R.drawable.v9_ic_wheel_down;
            case 7:
                return R.drawable.v9_ic_wheel_left;
            case 5:
                return R.drawable.v9_ic_wheel_right;
        }
        return 0;
    }
}

/*
 * Draws a rounded panel holding a wheel image and one selectable thumb per wheel button, each
 * labelled underneath with the button's name or a direction icon and inside with its mapped
 * function for the current mode. Mode 1 shows the full set in dinput_codes on a taller panel;
 * every other mode shows only the four codes in xinput_codes. Positions come from rectWheel
 * through getThumbX and getThumbY into the shared rectThumb, which onDraw and onTouchEvent both
 * reuse. A tap that never strays more than 30 px selects the thumb under it, repaints and calls
 * the listener; setMode and setV900Gen2 request a new layout because measurement depends on them.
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

public class V9Gen2WheelMappingView extends MappingView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Full button set drawn and hit-tested when mode is 1; the constructor also preloads icons
     * from this list.
     */
    private final int[] dinput_codes = new int[]{17, 18, 10, 9, 11, 8, 4, 6, 7, 5, 12, 13, 14, 15, 1, 2, 0, 3};
    /**
     * Reduced set used in every other mode: the two paddles and codes 1 and 2.
     */
    private final int[] xinput_codes = new int[]{17, 18, 1, 2};
    /**
     * Direction icons keyed by code, filled once in the constructor for each code whose getIconRes
     * is non-zero.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final RectF rectCanvas = new RectF();
    /**
     * Layout anchor sized from v9_ic_wheel; every thumb position is measured from it, though that
     * image itself is never drawn.
     */
    private final RectF rectWheel = new RectF();
    /**
     * Bounds of the wheel image that is actually drawn, centered on rectWheel.
     */
    private final RectF rectWheel2 = new RectF();
    private final RectF rectThumb = new RectF();
    private final int colorCanvas = Color.parseColor("#d8e0f9");
    private final int textColorPhy = Color.parseColor("#777d91");
    private final int textColorFunc = Color.parseColor("#272c3f");
    private final PointF touchPoint = new PointF();
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final float radius;
    private final float thumbMarginHorizontal;
    private final float textHeight;
    private final float textBaseline;
    private Bitmap bitmapWheel2;
    private boolean moved;
    private boolean isV900Gen2;

    public V9Gen2WheelMappingView(Context context) {
        this(context, null);
    }

    public V9Gen2WheelMappingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9Gen2WheelMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This bitmap is decoded only for its size and is recycled once rectWheel has copied it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_wheel);
        bitmapWheel2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_gen2_ic_wheel);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_selected);
        rectWheel.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rectWheel2.set(0, 0, bitmapWheel2.getWidth(), bitmapWheel2.getHeight());
        bitmap.recycle();
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        thumbMarginHorizontal = DimenUnit.getDpUnit(context, 8);
        radius = DimenUnit.getDpUnit(context, 10);
        paint.setTextSize(DimenUnit.getSpUnit(context, 9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
        // Only codes 4 to 7 have icons, so four entries are stored; onDraw relies on an entry
        // existing whenever getIconRes is non-zero.
        for (int code : dinput_codes) {
            int iconRes = getIconRes(code);
            if (iconRes != 0) {
                bitmaps.put(code, BitmapFactory.decodeResource(context.getResources(), iconRes));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) DimenUnit.getDpUnit(getContext(), 346.33F);
        // Mode 1 needs room for the wheel plus three rows of thumbs beneath it, hence 468.33 dp
        // against 260.
        int defaultHeight = (int) DimenUnit.getDpUnit(getContext(), mode == 1 ? 468.33F : 260);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        rectCanvas.set(0, 0, width, height);
        rectWheel.offsetTo((width - rectWheel.width()) / 2, DimenUnit.getDpUnit(getContext(), mode == 1 ? 84.33F : 29.33F));
        // Centers the drawn image on the anchor: an anchor of 200x200 at (73, 84) and an image of
        // 180x180 give (83, 94).
        rectWheel2.offsetTo(rectWheel.left + (rectWheel.width() - rectWheel2.width()) / 2, rectWheel.top + (rectWheel.height() - rectWheel2.height()) / 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // canvas
        paint.setColor(colorCanvas);
        canvas.drawRoundRect(rectCanvas, radius, radius, paint);
        // wheel
        canvas.drawBitmap(bitmapWheel2, rectWheel2.left, rectWheel2.top, paint);
        // foreach thumb
        int[] codes = mode == 1 ? dinput_codes : xinput_codes;
        for (int code : codes) {
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            // A thumb shows as selected when it is the tapped one or when pressArray reports that
            // button as pressed.
            boolean isSelected = selectedCode == code || pressArray.get(code);
            canvas.drawBitmap(isSelected ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);
            // Direction buttons are labelled with an icon 1.67 dp under the thumb; every other
            // code gets its name in a text band 6 dp under it.
            if (getIconRes(code) == 0) {
                paint.setColor(textColorPhy);
                canvas.drawText(getKeyString(code), rectThumb.centerX(), rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 6) + textHeight / 2 + textBaseline, paint);
            } else {
                Bitmap iconBitmap = bitmaps.get(code);
                canvas.drawBitmap(iconBitmap, rectThumb.centerX() - iconBitmap.getWidth() / 2.0F, rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 1.67F), paint);
            }
            paint.setColor(isSelected ? Color.WHITE : textColorFunc);
            // The function is looked up in keymap with the button's own code as the default, then
            // turned into a string resource for the current mode.
            String text = getContext().getString(KeyCode_V9.getKeyString(keymap.get(code, code), mode));
            canvas.drawText(text, rectThumb.centerX(), rectThumb.centerY() + textBaseline, paint);
        }
    }

    /**
     * v900 gen2
     */
    public void setV900Gen2() {
        // Only the drawn image changes; rectWheel, and so every thumb position, keeps the original
        // image's size.
        bitmapWheel2 = BitmapFactory.decodeResource(getResources(), R.drawable.v900_gen2_wheel);
        // set puts the rectangle back at the origin, so requestLayout is needed for onMeasure to
        // center it again.
        rectWheel2.set(0, 0, bitmapWheel2.getWidth(), bitmapWheel2.getHeight());
        requestLayout();
    }

    private float getThumbX(int code) {
        float x;
        switch (code) {
            case 17:
                // In mode 1 the paddles sit above the wheel, 25.67 dp inside its left and right
                // edges; in other modes they join the outer columns.
                if (mode == 1) {
                    x = rectWheel.left + DimenUnit.getDpUnit(getContext(), 25.67F);
                } else {
                    x = rectWheel.left - thumbMarginHorizontal - rectThumb.width();
                }
                break;
            case 18:
                if (mode == 1) {
                    x = rectWheel.right - DimenUnit.getDpUnit(getContext(), 25.67F) - rectThumb.width();
                } else {
                    x = rectWheel.right + thumbMarginHorizontal;
                }
                break;
            case 0:
            // Centered horizontally under the wheel.
            case 3:
                x = rectWheel.left + (rectWheel.width() - rectThumb.width()) / 2;
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 14:
                // Left column, thumbMarginHorizontal outside the wheel's left edge.
                x = rectWheel.left - thumbMarginHorizontal - rectThumb.width();
                break;
            case 2:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
                // Right column, the same margin outside the wheel's right edge.
                x = rectWheel.right + thumbMarginHorizontal;
                break;
            default:
                x = 0;
                break;
        }
        return x;
    }

    /**
     * Rows beside the wheel are measured from its top (3, 54, 104.67 and 155.67 dp) and rows
     * beneath it from its bottom (24.67, 74.67 and 124 dp), so left and right partners share a
     * row.
     */
    private float getThumbY(int code) {
        float y;
        switch (code) {
            case 17:
            case 18:
                if (mode == 1) {
                    y = rectWheel.top - DimenUnit.getDpUnit(getContext(), 35) - rectThumb.height();
                } else {
                    // Outside mode 1 the paddles and codes 1 and 2 form two rows beside the wheel,
                    // 55.33 dp and 113.67 dp below its top.
                    y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 55.33F);
                }
                break;
            case 4:
            case 10:
                y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 3);
                break;
            case 5:
            case 8:
                y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 155.67F);
                break;
            case 6:
            case 9:
                y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 54);
                break;
            case 7:
            case 11:
                y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 104.67F);
                break;
            case 12:
            case 13:
                y = rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 24.67F);
                break;
            case 0:
            case 14:
            case 15:
                y = rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 74.67F);
                break;
            case 1:
            case 2:
            case 3:
                if (mode == 1) {
                    y = rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 124);
                } else {
                    y = rectWheel.top + DimenUnit.getDpUnit(getContext(), 113.67F);
                }
                break;
            default:
                y = 0;
                break;
        }
        return y;
    }

    /**
     * Shoulder and trigger codes 12 to 15 get one set of names for modes 7, 8 and 9, another for
     * mode 11 and a third otherwise; codes 4 to 7 fall through to an empty string, since onDraw
     * labels them with icons.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 8:
                return "Y";
            case 9:
                return "B";
            case 11:
                return "X";
            case 10:
                return "A";
            case 12:
                if (mode == 7 || mode == 8 || mode == 9) {
                    return "LB";
                } else if (mode == 11) {
                    return "L";
                }
                return "L1";
            case 13:
                if (mode == 7 || mode == 8 || mode == 9) {
                    return "RB";
                } else if (mode == 11) {
                    return "R";
                }
                return "R1";
            case 14:
                if (mode == 7 || mode == 8 || mode == 9) {
                    return "LT";
                } else if (mode == 11) {
                    return "ZL";
                }
                return "L2";
            case 15:
                if (mode == 7 || mode == 8 || mode == 9) {
                    return "RT";
                } else if (mode == 11) {
                    return "ZR";
                }
                return "R2";
            case 1:
                return "L3";
            case 2:
                return "R3";
            case 0:
                return "SHARE";
            case 3:
                return "OPTIONS";
            case 16:
                return "MODE";
            case 17:
                return getContext().getString(R.string.keycode_left_top_paddle);
            case 18:
                return getContext().getString(R.string.keycode_right_top_paddle);
        }
        return "";
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // Height, wheel top and thumb positions all read mode, so the view is measured again after
        // it changes.
        requestLayout();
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
                    // Same list as onDraw, so hit-testing covers exactly the visible thumbs.
                    int[] codes = mode == 1 ? dinput_codes : xinput_codes;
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
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // More than 30 px on either axis from the down point turns the gesture into a drag
                // that selects nothing.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Returns 0 for any code without a direction icon; the constructor and onDraw both treat 0 as
     * no icon.
     */
    private int getIconRes(int code) {
        switch (code) {
            case 4:
                return R.drawable.v9_ic_wheel_up;
            case 5:
                return R.drawable.v9_ic_wheel_right;
            case 6:
                return R.drawable.v9_ic_wheel_down;
            case 7:
                return R.drawable.v9_ic_wheel_left;
        }
        return 0;
    }

}

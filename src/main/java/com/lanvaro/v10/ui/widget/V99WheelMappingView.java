/*
 * Draws a controller button-mapping diagram: a wheel image with a thumb for each key code, the
 * physical key's label or icon under each thumb and its currently mapped function inside it.
 * Tapping a thumb makes it the selected code and reports it through the inherited listener.
 * onMeasure places rectWheel, and getThumbX/getThumbY derive every thumb position from it, so
 * positions are only valid after a measure pass. rectThumb is shared scratch state: onDraw and
 * onTouchEvent move it to each thumb in turn before using it. The inherited mode changes which
 * thumbs exist, where some of them sit and the view height.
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

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.KeyCode_V10;

public class V99WheelMappingView extends MappingView {
    /**
     * Array order sets both the drawing order and the tap hit-test order, so where thumbs overlap
     * the first matching code in this list wins the tap.
     */
    private final int[] codes = {
            14, 12, 13, 15,
            4, 6, 7, 5,
            10, 9, 11, 8,
            1, 2,
            16, 0, 17, 3
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float phyTextSize;
    private final float funcTextSize;
    private final int phyTextColor = Color.parseColor("#7D7D7D");
    private final int funcTextColor = Color.parseColor("#D7D7D7");
    /**
     * Metrics taken in the constructor with the bold label style at phyTextSize; funcTextBaseline
     * is taken with the default typeface at funcTextSize.
     */
    private final float phyTextHeight;
    private final float phyTextBaseline;
    private final float funcTextBaseline;
    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final Bitmap bitmapHome;
    private final Bitmap bitmapView;
    private final Bitmap bitmapMenu;
    private final Bitmap bitmapShare;
    private final Bitmap bitmapCross;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapSquare;
    private final Bitmap bitmapTriangle;
    /**
     * rectWheel has the size of the decoded V10 wheel image and drives all layout; rectWheel2 has
     * the size of the wheel image that is actually drawn, and is centred inside rectWheel.
     */
    private final RectF rectWheel = new RectF();
    private final RectF rectWheel2 = new RectF();
    /**
     * Only its size stays fixed; its position is overwritten for every thumb during drawing and
     * hit testing.
     */
    private final RectF rectThumb = new RectF();
    private final PointF touchPoint = new PointF();
    /**
     * Set once a pointer drifts more than 30 px from its down point, so that the following
     * ACTION_UP is not treated as a tap.
     */
    private boolean moved;

    public V99WheelMappingView(Context context) {
        this(context, null);
    }

    public V99WheelMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimensUtil.getSpUnit(context, 11);
        funcTextSize = DimensUtil.getSpUnit(context, 11);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        phyTextHeight = ViewUtils.getTextHeight(paint);
        phyTextBaseline = ViewUtils.getTextBaseline(paint);
        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);
        // This bitmap is decoded only to read its size into rectWheel and is recycled right after,
        // so it is never drawn.
        Bitmap bitmapWheelV10 = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_wheel);
        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.v99_ic_mapping_wheel);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb_selected);
        rectWheel.set(0, 0, bitmapWheelV10.getWidth(), bitmapWheelV10.getHeight());
        rectWheel2.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        bitmapWheelV10.recycle();
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        bitmapHome = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_home);
        bitmapView = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_view);
        bitmapMenu = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_menu);
        bitmapShare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_share);
        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_triangle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        // In mode 1 extra thumbs sit below the wheel, at up to 82 dp past its bottom in getThumbY,
        // so the view needs 90 dp more height than in other modes.
        if (mode == 1) {
            h = (int) (rectWheel.height() + rectThumb.height()
                    + DimensUtil.getDpUnit(getContext(), 182));
        } else {
            h = (int) (rectWheel.height() + rectThumb.height()
                    + DimensUtil.getDpUnit(getContext(), 92));
        }
        int height = ViewUtils.measureSize(heightMeasureSpec, h);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The wheel is centred horizontally, and its top is pushed down by one thumb height plus
        // 42 dp; getThumbY's default case subtracts exactly that, so the top row of thumbs lands
        // at y = 0.
        rectWheel.offsetTo(
                (width - rectWheel.width()) / 2f,
                rectThumb.height() + DimensUtil.getDpUnit(getContext(), 42));
        // Centring the drawn image inside the layout rectangle keeps every thumb position tied to
        // rectWheel, whatever the drawn image's size.
        rectWheel2.offsetTo(
                rectWheel.left + (rectWheel.width() - rectWheel2.width()) / 2f,
                rectWheel.top + (rectWheel.height() - rectWheel2.height()) / 2f);
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapWheel, rectWheel2.left, rectWheel2.top, paint);
        ////////////////////////////////////////////////////////////////////////////////
        // Thumb
        ////////////////////////////////////////////////////////////////////////////////
        for (int code : codes) {
            // 模式 1 以外不绘制 0、3、16、17 号按键
            if (mode != 1
                    && (code == 16
                    || code == 0
                    || code == 17
                    || code == 3)) {
                continue;
            }
            // A thumb is highlighted if it is the tapped selection or if the inherited pressArray
            // reports that code as currently pressed.
            boolean press = selectedCode == code || pressArray.get(code);
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            canvas.drawBitmap(press ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);
            // 绘制Thumb的物理按键图标或者文本
            Bitmap phyIcon = getPhyIcon(code);
            // Only codes 0, 3, 16 and 17 have a physical icon; every other code gets a text label
            // from getKeyString. In both cases the label is anchored 18 dp below the thumb's
            // bottom edge, and an icon's bottom edge sits exactly on that line.
            if (phyIcon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setColor(phyTextColor);
                canvas.drawText(
                        getKeyString(code),
                        rectThumb.centerX(),
                        rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18) - phyTextHeight / 2 + phyTextBaseline,
                        paint
                );
            } else {
                canvas.drawBitmap(
                        phyIcon,
                        rectThumb.centerX() - (phyIcon.getWidth() / 2f),
                        rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18) - phyIcon.getHeight(),
                        paint
                );
            }
            /////////////////////////////////////////////////////////////////////////////
            // 绘制Thumb中间映射的功能文字
            /////////////////////////////////////////////////////////////////////////////
            int funcCode = keymap.get(code, code);
            // The keymap lookup defaults to the code itself, so an unmapped key shows its own
            // function. Icons are returned only in mode 5 for function codes 8 to 11; any other
            // case draws the string resource that KeyCode_V10 gives for the function code and
            // mode.
            Bitmap funcIcon = getFuncIcon(funcCode);
            if (funcIcon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setColor(funcTextColor);
                canvas.drawText(
                        getContext().getString(KeyCode_V10.getString(funcCode, mode)),
                        rectThumb.centerX(),
                        rectThumb.centerY() + funcTextBaseline,
                        paint
                );
            } else {
                canvas.drawBitmap(
                        funcIcon,
                        rectThumb.centerX() - (funcIcon.getWidth() / 2f),
                        rectThumb.centerY() - (funcIcon.getHeight() / 2f),
                        paint
                );
            }
        }
    }

    /**
     * Returns the left edge of a thumb. Codes in the first group form a column 7 dp left of the
     * wheel, codes 16 and 17 are centred on the wheel, and every code not listed falls through to
     * a column 7 dp right of the wheel.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 14:
                return rectWheel.left
                        - DimensUtil.getDpUnit(getContext(), 7)
                        - rectThumb.width();
            // Codes 12 and 13 are placed symmetrically about the wheel centre. For example, with a
            // 300 px wheel, 14 dp evaluating to 42 px and 60 px thumbs, the offset is (300 + 42 -
            // 120) / 6 = 37, so L1's left edge is at centre - 97 and R1's is at centre + 37.
            case 12:
                return rectWheel.centerX()
                        - (rectWheel.width() + DimensUtil.getDpUnit(getContext(), 14) - rectThumb.width() * 2)
                        / 6f
                        - rectThumb.width();
            case 13:
                return rectWheel.centerX()
                        + (rectWheel.width() + DimensUtil.getDpUnit(getContext(), 14) - rectThumb.width() * 2)
                        / 6f;
            case 16:
            case 17:
                return rectWheel.centerX() - rectThumb.width() / 2f;
        }
        return rectWheel.right + DimensUtil.getDpUnit(getContext(), 7);
    }

    /**
     * Returns the top edge of a thumb. Paired codes share a row beside the wheel, codes 0, 3, 16
     * and 17 sit below the wheel, and codes not listed (12 to 15) use the top row at y = 0.
     */
    private float getThumbY(int code) {
        switch (code) {
            case 4:
            case 10:
                return rectWheel.top - DimensUtil.getDpUnit(getContext(), 4);
            case 6:
            case 9:
                return rectWheel.top + DimensUtil.getDpUnit(getContext(), 46.67f);
            case 5:
            case 8:
                return rectWheel.top + DimensUtil.getDpUnit(getContext(), 148.33f);
            case 7:
            case 11:
                return rectWheel.top + DimensUtil.getDpUnit(getContext(), 97.33f);
            case 0:
            case 3:
            case 17:
                return rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 82);
            case 16:
                return rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 32);
            case 1:
            case 2:
                // Codes 1 and 2 move below the wheel in mode 1, to the same row as code 16;
                // otherwise they stay in the side columns, 199.33 dp below the wheel top.
                if (mode == 1) {
                    return rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 32);
                }
                return rectWheel.top + DimensUtil.getDpUnit(getContext(), 199.33f);
        }
        return rectWheel.top - DimensUtil.getDpUnit(getContext(), 42) - rectThumb.height();
    }

    /**
     * Returns null for every code except the four that have an icon, which makes onDraw fall back
     * to getKeyString.
     */
    private Bitmap getPhyIcon(int code) {
        switch (code) {
            case 16:
                return bitmapHome;
            case 17:
                return bitmapShare;
            case 0:
                return bitmapView;
            case 3:
                return bitmapMenu;
        }
        return null;
    }

    /**
     * Outside mode 5, and for any other function code, this returns null, so the function is drawn
     * as text.
     */
    private Bitmap getFuncIcon(int code) {
        if (mode == 5) {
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

    /**
     * Returns an empty string for codes without a text label; onDraw reaches this only for codes
     * whose physical icon is null.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 14:
                return "L2";
            case 15:
                return "R2";
            case 12:
                return "L1";
            case 13:
                return "R1";
            case 4:
                return "∧";
            case 6:
                return "∨";
            case 7:
                return "＜";
            case 5:
                return "＞";
            case 8:
                return "Y";
            case 9:
                return "B";
            case 10:
                return "A";
            case 11:
                return "X";
            case 1:
                return "L3";
            case 2:
                return "R3";
        }
        return "";
    }

    /**
     * A tap selects the first thumb in codes order that contains the up point and that exists in
     * the current mode. For example, down at (100, 100) then a move to (125, 140) gives dy = 40 >
     * 30, so the up event selects nothing.
     */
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
                // moved is reset after every up and cancel, so each gesture starts fresh.
                if (!moved) {
                    for (int code : codes) {
                        if (mode != 1
                                && (code == 16
                                || code == 0
                                || code == 17
                                || code == 3)) {
                            continue;
                        }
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
        // Returning false while disabled on ACTION_DOWN means the rest of the gesture is not
        // delivered to this view.
        return isEnabled();
    }

    /**
     * Mode changes the view height and the set of thumbs, so a new measure pass is needed to
     * reposition rectWheel.
     */
    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        requestLayout();
    }


}

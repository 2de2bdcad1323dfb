/*
 * Draws a wheel image surrounded by key thumbs, each with a physical-key label or icon under it
 * and the function it is mapped to inside it, and lets a tap select one key. The codes array sets
 * both the drawing order and the tap priority, and onDraw and onTouchEvent apply the same rule to
 * hide four codes unless mode is 1. Thumb positions come from getThumbX and getThumbY, which build
 * on rectWheel as onMeasure places it, so layout must run before drawing or hit-testing. mode,
 * selectedCode, pressArray, keymap and listener come from V10MappingView; setMode forces a new
 * layout because the height and some positions depend on mode.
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

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V10WheelMappingView extends V10MappingView {

    /**
     * These are all the key thumbs that are drawn and hit-tested, in this order; on a tap the
     * first code here whose thumb contains the point wins.
     */
    private final int[] codes = {14, 12, 13, 15, 4, 6, 7, 5, 10, 9, 11, 8, 1, 2, 16, 0, 17, 3};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gray for the physical-key labels under each thumb, and a lighter gray for the function text
     * inside it.
     */
    private final int phyTextColor = Color.parseColor("#7D7D7D");
    private final int funcTextColor = Color.parseColor("#D7D7D7");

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

    private final float phyTextSize;
    private final float funcTextSize;
    private final float phyTextHeight;
    private final float phyTextBaseline;
    private final float funcTextBaseline;

    private final RectF rectWheel = new RectF();
    /**
     * A scratch rectangle shared by all thumbs: onDraw and onTouchEvent move it to each code's
     * position before use, so where it sits between calls carries no meaning.
     */
    private final RectF rectThumb = new RectF();

    private final PointF touchPoint = new PointF();

    /**
     * Set once the finger strays more than 30px on either axis from the press point, which turns
     * the gesture into a non-tap.
     */
    private boolean moved;

    public V10WheelMappingView(Context context) {
        this(context, null);
    }

    public V10WheelMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        phyTextSize = DimenUnit.getSpUnit(context, 11f);
        funcTextSize = DimenUnit.getSpUnit(context, 11f);

        // The single paint is set to each text style in turn to capture that style's metrics;
        // onDraw sets size, typeface and color again before each label because it reuses the same
        // paint.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        phyTextHeight = ViewUtils.getTextHeight(paint);
        phyTextBaseline = ViewUtils.getTextBaseline(paint);

        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);

        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_wheel);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mapping_selected);

        rectWheel.set(0f, 0f, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0f, 0f, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());

        bitmapHome = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wheel_home);
        bitmapView = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wheel_view);
        bitmapMenu = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wheel_menu);
        bitmapShare = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wheel_share);

        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_key_ps_triangle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // Mode 1 adds keys under the wheel and reserves 182dp there instead of 92dp.
        if (mode == 1) {
            height = (int) (rectWheel.height() + rectThumb.height()
                    + DimenUnit.getDpUnit(getContext(), 182f));
        } else {
            height = (int) (rectWheel.height() + rectThumb.height()
                    + DimenUnit.getDpUnit(getContext(), 92f));
        }
        height = ViewUtils.measureSize(heightMeasureSpec, height);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The wheel's top is one thumb height plus 42dp, so the top key row (wheel top − 42dp −
        // thumb height) lands exactly at y 0.
        rectWheel.offsetTo((width - rectWheel.width()) / 2f,
                rectThumb.height() + DimenUnit.getDpUnit(getContext(), 42f));
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);
        boolean isCtrlOff, pressed;

        for (int code : codes) {
            // Codes 0, 3, 16 and 17 are only shown in mode 1
            isCtrlOff = (mode != 1)
                    && (code == 0 || code == 3 || code == 16 || code == 17);
            if (!isCtrlOff) {
                // A thumb is highlighted when it is the tapped selection or when pressArray
                // reports its key as held.
                pressed = selectedCode == code || pressArray.get(code);
                rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                canvas.drawBitmap(pressed ? bitmapThumbSelected : bitmapThumbNormal,
                        rectThumb.left, rectThumb.top, paint);

                // Only codes 0, 3, 16 and 17 have physical icons; every other code falls back to
                // text from getKeyString.
                Bitmap icon = getPhyIcon(code);
                if (icon == null) {
                    paint.setTextSize(phyTextSize);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setColor(phyTextColor);
                    String key = getKeyString(code);
                    canvas.drawText(key, rectThumb.centerX(),
                            rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 18f) - phyTextHeight / 2f + phyTextBaseline,
                            paint);
                } else {
                    canvas.drawBitmap(icon, rectThumb.centerX() - icon.getWidth() / 2f,
                            rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 18f) - icon.getHeight(), paint);
                }

                // The function side uses the code read from keymap, with the physical code passed
                // as the second argument, so icons and text show the assignment and not the
                // physical key.
                icon = getFuncIcon(keymap.get(code, code));
                if (icon == null) {
                    paint.setTextSize(phyTextSize);
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setColor(funcTextColor);

                    // The function text depends on both the mapped code and the current mode.
                    String text = ProtocolTools.getKeyText(keymap.get(code, code), mode, getContext());
                    canvas.drawText(text, rectThumb.centerX(),
                            rectThumb.centerY() + funcTextBaseline,
                            paint);
                } else {
                    canvas.drawBitmap(icon,
                            rectThumb.centerX() - icon.getWidth() / 2f,
                            rectThumb.centerY() - icon.getHeight() / 2f,
                            paint);
                }
            }
        }
    }

    /**
     * The left column sits 7dp left of the wheel and the default right column 7dp right of it;
     * codes 16 and 17 are centered; 12 and 13 sit inside the top row between 14 and 15.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 0:
            case 1:
                return rectWheel.left - DimenUnit.getDpUnit(getContext(), 7f) - rectThumb.width();

            case 14:
                return rectWheel.left - DimenUnit.getDpUnit(getContext(), 7f) - rectThumb.width();

            case 12:
                // The offset d = (wheel width + 14dp − 2 × thumb width) / 6 gives equal gaps of 2d
                // between the four top-row thumbs 14, 12, 13 and 15. Example: with a 300 wheel, a
                // 60 thumb and 14dp taken as 14, d ≈ 32.3, and the 14–12 gap (150 + 7 − 32.3 − 60)
                // and the 12–13 gap both come out at about 64.7.
                return rectWheel.centerX()
                        - (rectWheel.width() + DimenUnit.getDpUnit(getContext(), 14f) - rectThumb.width() * 2) / 6f
                        - rectThumb.width();

            case 17:
            case 16:
                return rectWheel.centerX() - rectThumb.width() / 2f;

            case 13:
                return rectWheel.centerX()
                        + (rectWheel.width() + DimenUnit.getDpUnit(getContext(), 14f) - rectThumb.width() * 2) / 6f;

            default:
                // Codes 15, 8 to 11, 2 and 3 all land in the right column.
                return rectWheel.right + DimenUnit.getDpUnit(getContext(), 7f);
        }
    }

    /**
     * The side columns step down from just above the wheel's top in rows about 51dp apart. Code 16
     * sits 32dp under the wheel and codes 0, 3 and 17 sit 82dp under it. Codes 1 and 2 join 16's
     * row only in mode 1 and otherwise take a fifth side row.
     */
    private float getThumbY(int code) {
        switch (code) {
            case 4:
            case 10:
                return rectWheel.top - DimenUnit.getDpUnit(getContext(), 4f);

            case 6:
            case 9:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 46.67f);

            case 7:
            case 11:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 97.33f);

            case 5:
            case 8:
                return rectWheel.top + DimenUnit.getDpUnit(getContext(), 148.33f);

            case 16:
                return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 32f);

            case 0:
            case 3:
            case 17:
                return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 82f);

            case 1:
            case 2:
                if (mode == 1) {
                    return rectWheel.bottom + DimenUnit.getDpUnit(getContext(), 32f);
                } else {
                    return rectWheel.top + DimenUnit.getDpUnit(getContext(), 199.33f);
                }

            default:
                // Codes 12 to 15 form the row above the wheel; with the offset from onMeasure this
                // works out to y 0.
                return rectWheel.top - DimenUnit.getDpUnit(getContext(), 42f) - rectThumb.height();
        }
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // Both the height and the rows of codes 1 and 2 depend on mode, so onMeasure has to run
        // again.
        requestLayout();
    }

    private Bitmap getPhyIcon(int code) {
        switch (code) {
            case 0:
                return bitmapView;
            case 3:
                return bitmapMenu;
            case 16:
                return bitmapHome;
            case 17:
                return bitmapShare;
            default:
                return null;
        }
    }

    private Bitmap getFuncIcon(int code) {
        // Function icons replace text only in mode 5, and only for mapped codes 8 to 11.
        if (mode != 5) {
            return null;
        }

        switch (code) {
            case 10:
                return bitmapCross;
            case 9:
                return bitmapCircle;
            case 11:
                return bitmapSquare;
            case 8:
                return bitmapTriangle;
            default:
                return null;
        }
    }

    /**
     * Codes 0, 3, 16 and 17 map to the empty string, but onDraw only asks for codes that have no
     * icon.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 12:
                return "L1";
            case 13:
                return "R1";
            case 14:
                return "L2";
            case 15:
                return "R2";
            case 1:
                return "L3";
            case 2:
                return "R3";
            case 4:
                return "∧";
            case 5:
                return "＞";
            case 6:
                return "∨";
            case 7:
                return "＜";
            case 10:
                return "A";
            case 9:
                return "B";
            case 8:
                return "Y";
            case 11:
                return "X";
            default:
                return "";
        }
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
                // The 30 threshold is in raw pixels, not dp; once moved is set it stays true until
                // the gesture ends.
                if (Math.abs(touchX - touchPoint.x) > 30f || Math.abs(touchY - touchPoint.y) > 30f) {
                    moved = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never selects, and clearing the flag here lets the next
                // gesture start out as a tap.
                moved = false;
                break;

            case MotionEvent.ACTION_UP:
                // A tap hit-tests the visible thumbs in codes order and selects only the first one
                // that contains the release point; a release outside every thumb changes nothing.
                if (!moved) {
                    boolean isCtrlOff;
                    for (int code : codes) {
                        // This is the same visibility rule as in onDraw, so hidden thumbs cannot
                        // be selected.
                        isCtrlOff = (mode != 1)
                                && (code == 0 || code == 3 || code == 16 || code == 17);
                        if (!isCtrlOff) {
                            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                            if (rectThumb.contains(touchX, touchY)) {
                                selectedCode = code;
                                invalidate();
                                if (listener != null) {
                                    listener.onSelected(selectedCode);
                                }
                                break;
                            }
                        }
                    }
                }
                moved = false;
                break;
        }

        // When the view is disabled, returning false on ACTION_DOWN keeps the rest of the gesture
        // from reaching this view, so no selection happens.
        return isEnabled();
    }
}

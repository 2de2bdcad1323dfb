/*
 * Draws a pedal image with a row of three thumbs above it, showing a fixed pedal name under each
 * and the currently mapped function inside each, and turns a tap on a thumb into a selection.
 * Positions are computed from rectPedal, which onMeasure centres, so measuring must happen before
 * drawing or hit testing. onDraw and onTouchEvent both walk codes and move the shared rectThumb to
 * each thumb with getThumbX and getThumbY. Selection state, pressArray, keymap, mode and listener
 * are inherited from MappingView.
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
import android.view.MotionEvent;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.KeyCode_V9;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9PedalMappingView extends MappingView {
    /**
     * The order only affects drawing and hit-test order. Horizontal placement comes from
     * getThumbX, which puts 22 on the left, 21 in the middle and 20 on the right.
     */
    private final int[] codes = new int[]{
            20,
            22,
            21
    };

    private final Bitmap bitmapPedal;

    private final Bitmap bitmapThumbNormal;

    private final Bitmap bitmapThumbSelected;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rectCanvas = new RectF();

    private final RectF rectPedal = new RectF();

    /**
     * Reused for every thumb, and sized from the normal thumb bitmap, so that bitmap's bounds are
     * the tap area.
     */
    private final RectF rectThumb = new RectF();

    private final int colorCanvas = Color.parseColor("#d8e0f9");

    private final int textColorPhy = Color.parseColor("#777d91");

    private final int textColorFunc = Color.parseColor("#272c3f");

    /**
     * The gap between neighbouring thumbs in the row.
     */
    private final float thumbMarginHorizontal;

    private final float radius;

    /**
     * Height of one line of text, used to centre the pedal name in a band below the thumb.
     */
    private final float textHeight;

    private final float textBaseline;

    private final PointF touchPoint = new PointF();

    private boolean moved;

    public V9PedalMappingView(Context context) {
        this(context, null);
    }

    public V9PedalMappingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9PedalMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapPedal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_pedal);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_selected);
        rectPedal.set(0, 0, bitmapPedal.getWidth(), bitmapPedal.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        thumbMarginHorizontal = DimenUnit.getDpUnit(context, 16);
        radius = DimenUnit.getDpUnit(context, 10);

        paint.setTextSize(DimenUnit.getSpUnit(context, 9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) DimenUnit.getDpUnit(getContext(), 346.33f);
        int defaultHeight = (int) DimenUnit.getDpUnit(getContext(), 206.67f);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        rectCanvas.set(0, 0, width, height);
        // Centres the pedal horizontally, 93.67dp from the top. All the thumbs follow it.
        rectPedal.offsetTo((width - rectPedal.width()) / 2f,
                DimenUnit.getDpUnit(getContext(), 93.67f));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(colorCanvas);
        canvas.drawRoundRect(rectCanvas, radius, radius, paint);
        canvas.drawBitmap(bitmapPedal, rectPedal.left, rectPedal.top, paint);

        int code;
        boolean selected;
        for (int i = 0, length = codes.length; i < length; i++) {
            code = codes[i];
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            // A thumb shows as selected if it is the tapped selection or its code is marked
            // pressed in pressArray.
            selected = selectedCode == code || pressArray.get(code);

            drawThumb(canvas, code, selected);
            drawPhyText(canvas, code);
            drawFuncText(canvas, code, selected);
        }

    }

    private void drawThumb(Canvas canvas, int code, boolean selected) {
        canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal,
                rectThumb.left, rectThumb.top, paint);
    }

    /**
     * The pedal name is centred in a band one text line high whose top is 6dp below the thumb's
     * bottom.
     */
    private void drawPhyText(Canvas canvas, int code) {
        paint.setColor(textColorPhy);
        canvas.drawText(getKeyString(code),
                rectThumb.centerX(), rectThumb.bottom +
                        DimenUnit.getDpUnit(getContext(), 6f) + textHeight / 2f + textBaseline, paint);
    }

    /**
     * The colour is set on every call because the background and the pedal name share this paint.
     */
    private void drawFuncText(Canvas canvas, int code, boolean selected) {
        paint.setColor(selected ? Color.WHITE : textColorFunc);
        canvas.drawText(getContext().getString(KeyCode_V9.getKeyString(
                        keymap.get(code, code), mode)),
                rectThumb.centerX(), rectThumb.centerY() + textBaseline, paint);
    }


    /**
     * Code 21 is centred on the pedal, code 20 starts one margin after 21's right edge, and code
     * 22 ends one margin before 21's left edge. For example, with a pedal width of 300, thumbs 60
     * wide and a margin of 16, the offsets from the pedal's left are 120 for 21, 196 for 20 and 44
     * for 22, which leaves a gap of 16 between 22's right edge at 104 and 21's left edge.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 20:
                return rectPedal.left + (rectPedal.width() + rectThumb.width()) / 2f +
                        thumbMarginHorizontal;
            case 21:
                return rectPedal.left + (rectPedal.width() - rectThumb.width()) / 2f;
            case 22:
                return rectPedal.left + (rectPedal.width() - rectThumb.width() * 3f -
                        thumbMarginHorizontal * 2f) / 2f;
            default:
                return 0;
        }
    }

    /**
     * All three thumbs share one row, with their bottoms 39.33dp above the pedal's top.
     */
    private float getThumbY(int code) {
        return rectPedal.top - DimenUnit.getDpUnit(getContext(), 39.33f) - rectThumb.height();
    }

    /**
     * The fixed name printed under each thumb. Unknown codes get an empty string.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 20:
                return getContext().getString(R.string.mapping_accelerator);
            case 21:
                return getContext().getString(R.string.mapping_brake);
            case 22:
                return getContext().getString(R.string.mapping_clutch);
            default:
                return "";
        }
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
                // A move beyond 30 raw pixels on either axis turns the gesture into a drag, which
                // selects nothing.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int code;
                    for (int i = 0, length = codes.length; i < length; i++) {
                        code = codes[i];
                        // Uses the same positions as onDraw, so the tap area matches the drawn
                        // thumb.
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
                // falls through to reset the moved flag
            case MotionEvent.ACTION_CANCEL:
                // Reached from UP by falling through, and from CANCEL, so each new gesture starts
                // unmoved.
                moved = false;
                break;
        }
        // Always consumes the event so that the MOVE and UP events of the gesture arrive here.
        return true;
    }
}

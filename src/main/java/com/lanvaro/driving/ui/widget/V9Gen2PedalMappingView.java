/*
 * Draws a rounded panel with a pedal image and a row of selectable thumbs above it, one per pedal
 * code, each labelled below with the pedal's name and inside with the function mapped to it in the
 * current mode. onMeasure places the pedal, and getThumbX and getThumbY derive every thumb from it
 * into the shared rectThumb, which onDraw and onTouchEvent both reuse for drawing and hit-testing.
 * A tap whose moves never stray more than 30 px on either axis from the down point selects the
 * thumb under it, repaints and calls the listener. setV900Gen2 swaps the pedal image, widens the
 * thumb gap, skips the clutch thumb and lays the view out again.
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

public class V9Gen2PedalMappingView extends MappingView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // accelerator, clutch, brake
    private final int[] codes = new int[]{20, 22, 21};
    private final RectF rectCanvas = new RectF();
    private final RectF rectPedal = new RectF();
    private final RectF rectThumb = new RectF();
    private final int colorCanvas = Color.parseColor("#d8e0f9");
    private final int textColorPhy = Color.parseColor("#777d91");
    private final int textColorFunc = Color.parseColor("#272c3f");
    /**
     * Where the current gesture went down; ACTION_MOVE measures against it to decide whether the
     * touch became a drag.
     */
    private final PointF touchPoint = new PointF();
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final float radius;
    /**
     * Not final because setV900Gen2 widens it from 16 dp to 30 dp.
     */
    private float thumbMarginHorizontal;
    private final float textHeight;
    private final float textBaseline;
    private boolean isV900Gen2;
    /**
     * Set once a gesture has strayed too far to count as a tap; cleared on ACTION_UP and
     * ACTION_CANCEL.
     */
    private boolean moved;
    private Bitmap bitmapPedal;

    public V9Gen2PedalMappingView(Context context) {
        this(context, null);
    }

    public V9Gen2PedalMappingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9Gen2PedalMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapPedal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_pedal);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_selected);
        rectPedal.set(0, 0, bitmapPedal.getWidth(), bitmapPedal.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        thumbMarginHorizontal = DimenUnit.getDpUnit(context,16);
        radius = DimenUnit.getDpUnit(context,10);
        paint.setTextSize(DimenUnit.getSpUnit(context, 9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        textHeight = ViewUtils.getTextHeight(paint);
        textBaseline = ViewUtils.getTextBaseline(paint);
    }

    /**
     * v900 gen2
     */
    public void setV900Gen2() {
        isV900Gen2 = true;
        bitmapPedal = BitmapFactory.decodeResource(getResources(), R.drawable.v900_gen2_ic_pedal);
        // set puts the rectangle back at the origin, so requestLayout is needed for onMeasure to
        // center it again; onMeasure also reads isV900Gen2 for the taller default height and the
        // higher pedal top.
        rectPedal.set(0, 0, bitmapPedal.getWidth(), bitmapPedal.getHeight());
        thumbMarginHorizontal = DimenUnit.getDpUnit(getContext(), 30);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) DimenUnit.getDpUnit(getContext(), 346.33F);
        int defaultHeight = (int) DimenUnit.getDpUnit(getContext(), isV900Gen2 ? 258 : 206.67F);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        rectCanvas.set(0, 0, width, height);
        // Every thumb position is derived from rectPedal, so this placement has to happen before
        // drawing or hit-testing gives sensible results.
        rectPedal.offsetTo((width - rectPedal.width()) / 2, DimenUnit.getDpUnit(getContext(), isV900Gen2 ? 75 : 93.67F));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // canvas
        paint.setColor(colorCanvas);
        canvas.drawRoundRect(rectCanvas, radius, radius, paint);
        // pedal
        canvas.drawBitmap(bitmapPedal, rectPedal.left, rectPedal.top, paint);
        // foreach thumb
        for (int code : codes) {
            // Same clutch skip as in onTouchEvent, so a hidden thumb can neither be drawn nor
            // tapped.
            if (code == 22 && isV900Gen2) {
                continue;
            }
            // rectThumb is moved to each pedal's spot before that thumb and its two labels are
            // drawn from it.
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            // A thumb shows as selected when it is the tapped one or when pressArray reports that
            // pedal as pressed.
            boolean isSelected = selectedCode == code || pressArray.get(code);
            drawThumb(canvas, code, isSelected);
            drawPhyText(canvas, code);
            drawFuncText(canvas, code, isSelected);
        }
    }

    private void drawThumb(Canvas canvas, int code, boolean selected) {
        Bitmap bitmap = selected ? bitmapThumbSelected : bitmapThumbNormal;
        canvas.drawBitmap(bitmap, rectThumb.left, rectThumb.top, paint);
    }

    private void drawPhyText(Canvas canvas, int code) {
        paint.setColor(textColorPhy);
        // The pedal name is centered horizontally in a text band that starts 6 dp below the thumb.
        canvas.drawText(getKeyString(code), rectThumb.centerX(), rectThumb.bottom + DimenUnit.getDpUnit(getContext(), 6) + textHeight / 2 + textBaseline, paint);
    }

    private void drawFuncText(Canvas canvas, int code, boolean selected) {
        paint.setColor(selected ? Color.WHITE : textColorFunc);
        // The function is looked up in keymap with the pedal's own code passed as the default,
        // then turned into a string resource for the current mode.
        String text = getContext().getString(KeyCode_V9.getKeyString(keymap.get(code, code), mode));
        canvas.drawText(text, rectThumb.centerX(), rectThumb.centerY() + textBaseline, paint);
    }

    private float getThumbX(int code) {
        float x;
        switch (code) {
            case 21:
                if (isV900Gen2) {
                    // On the V900 gen2 brake and accelerator form a pair centered in the whole
                    // view with thumbMarginHorizontal between them: with width 300, thumb 60 and
                    // margin 30, brake spans 75 to 135 and accelerator starts at 165.
                    x = (getWidth() - rectThumb.width() * 2 - thumbMarginHorizontal) / 2;
                } else {
                    // Otherwise brake is the middle of a row of three thumbs centered over the
                    // pedal.
                    x = rectPedal.left + (rectPedal.width() - rectThumb.width()) / 2;
                }
                break;
            case 22:
                // Left edge of that three-thumb row: the pedal width minus three thumbs and two
                // margins, halved, from the pedal's left.
                x = rectPedal.left + (rectPedal.width() - rectThumb.width() * 3 - thumbMarginHorizontal * 2) / 2;
                break;
            case 20:
                if (isV900Gen2) {
                    x = (getWidth() + thumbMarginHorizontal) / 2;
                } else {
                    // Right edge of the centered brake thumb plus one margin.
                    x = rectPedal.left + (rectPedal.width() + rectThumb.width()) / 2 + thumbMarginHorizontal;
                }
                break;
            default:
                // Any code other than the three pedals lands at the left edge.
                x = 0;
                break;
        }
        return x;
    }

    private float getThumbY(int code) {
        // Every thumb shares one row whose bottom edge is 39.33 dp above the pedal's top.
        return rectPedal.top - DimenUnit.getDpUnit(getContext(), 39.33F) - rectThumb.height();
    }

    private String getKeyString(int code) {
        switch (code) {
            case 21:
                return getContext().getString(R.string.mapping_brake);
            case 22:
                return getContext().getString(R.string.mapping_clutch);
            case 20:
                return getContext().getString(R.string.mapping_accelerator);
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
            case MotionEvent.ACTION_UP:
                // A selection happens only if the gesture never became a drag; the first thumb
                // whose rectangle contains the lift point wins.
                if (!moved) {
                    for (int code : codes) {
                        // the clutch is hidden on the V900 gen2
                        if (code == 22 && isV900Gen2) {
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
                // Reset for the next gesture whether or not a thumb was hit.
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at (100, 100) then a move to (125, 132) sets moved, because the vertical
                // distance 32 exceeds 30.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }


}

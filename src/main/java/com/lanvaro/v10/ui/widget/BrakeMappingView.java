/*
 * Shows a brake wheel image with one key thumb on its right edge. The physical key's name sits
 * below the thumb and the function mapped to it sits inside. It relies on MappingView state:
 * selectedCode and pressArray decide the highlight, keymap gives the mapped function, mode picks
 * strings and icons, and listener hears selections. onSizeChanged places the wheel, getThumbX and
 * getThumbY derive the thumb from it, and onDraw and onTouchEvent both rebuild the thumb rect from
 * those so drawing and hit testing agree.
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

public class BrakeMappingView extends MappingView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float phyTextHeight;
    private final float phyTextBaseline;
    private final float phyTextSize;
    private final float funcTextSize;
    private final float funcTextBaseline;
    private final int phyTextColor = Color.parseColor("#7D7D7D");
    private final int funcTextColor = Color.parseColor("#D7D7D7");
    private final Bitmap bitmapWheel;
    private final Bitmap bitmapThumbNormal;
    private final Bitmap bitmapThumbSelected;
    private final RectF rectWheel = new RectF();
    private final RectF rectThumb = new RectF();
    private final Bitmap bitmapCross;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapSquare;
    private final Bitmap bitmapTriangle;

    /**
     * Physical keys that get a thumb; drawing and hit testing both loop over this array. The thumb
     * position does not depend on the code, so further entries would land on the same spot.
     */
    private final int[] codes = new int[]{23};

    private final PointF touchPoint = new PointF();
    /**
     * Set once a drag leaves the 30-pixel tap tolerance; cleared on up or cancel so the next
     * gesture starts fresh.
     */
    private boolean moved;

    public BrakeMappingView(Context context) {
        this(context, null);
    }

    public BrakeMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phyTextSize = DimensUtil.getSpUnit(context, 9f);
        funcTextSize = DimensUtil.getSpUnit(context, 9f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(phyTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Metrics are taken with the bold face for the physical label and the plain face for the
        // function label, matching how onDraw switches the paint.
        phyTextHeight = ViewUtils.getTextHeight(paint);
        phyTextBaseline = ViewUtils.getTextBaseline(paint);
        paint.setTextSize(funcTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        funcTextBaseline = ViewUtils.getTextBaseline(paint);
        bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_brake);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb_selected);
        rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_cross);
        bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_circle);
        bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_square);
        bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_triangle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Wheel and the thumb hanging off its right edge are centred together horizontally: left =
        // (w - wheelWidth - thumbWidth) / 2, so 400 - 200 - 60 gives 70. The wheel alone is
        // centred vertically.
        rectWheel.offsetTo((w - rectWheel.width() - rectThumb.width()) / 2, (h - rectWheel.height()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);
        for (int code : codes) {
            // Thumb is highlighted when it is selected here or when the key is reported pressed.
            boolean pressed = selectedCode == code || pressArray.get(code);
            rectThumb.offsetTo(getThumbX(), getThumbY());
            canvas.drawBitmap(pressed ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);

            paint.setTextSize(phyTextSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(phyTextColor);
            // Physical key name is centred on the thumb horizontally, in a band whose centre is
            // 18dp below the thumb's bottom.
            canvas.drawText(getContext().getString(KeyCode_V10.getString(code, mode)), rectThumb.centerX(),
                    rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18f) - phyTextHeight / 2 + phyTextBaseline,
                    paint);
            // keymap is looked up with the physical code as the fallback argument. The resulting
            // function code picks either an icon or a text label centred in the thumb.
            int keyCode = keymap.get(code, code);
            Bitmap icon = getFuncIcon(keyCode);
            if (icon == null) {
                paint.setTextSize(phyTextSize);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setColor(funcTextColor);
                canvas.drawText(getContext().getString(KeyCode_V10.getString(keyCode, mode)), rectThumb.centerX(), rectThumb.centerY() + funcTextBaseline, paint);
            } else {
                canvas.drawBitmap(icon, rectThumb.centerX() - icon.getWidth() / 2f, rectThumb.centerY() - icon.getHeight() / 2f, paint);
            }
        }
    }

    private float getThumbX() {
        return rectWheel.right;
    }

    private float getThumbY() {
        // Thumb top is 82dp below the wheel top, and its left edge sits on the wheel's right edge.
        return rectWheel.top + DimensUtil.getDpUnit(getContext(), 82f);
    }

    /**
     * Returns null outside mode 5 and for codes other than 8 to 11, which makes onDraw draw a text
     * label.
     */
    private Bitmap getFuncIcon(int keyCode) {
        // Mode 5 shows PlayStation face button icons
        if (mode == 5) {
            switch (keyCode) {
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
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag once it goes more than 30 pixels from the down point on
                // either axis. The threshold is raw pixels, not dp.
                if (Math.abs(touchX - touchPoint.x) > 30 ||
                        Math.abs(touchY - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a tap selects. The thumb rect is rebuilt at its drawn position, and the
                // first thumb containing the lift point becomes selectedCode, followed by a redraw
                // and the listener callback.
                if (!moved) {
                    for (int code : codes) {
                        rectThumb.offsetTo(getThumbX(), getThumbY());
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
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        // A disabled view returns false for ACTION_DOWN, so it gets no later events of that
        // gesture and never selects.
        return isEnabled();
    }
}

/*
 * Draws an on-screen gamepad keyboard of three rows of nine-patch keys and reports taps through
 * KeyboardListener. Each key shows its name for the current mode or a face-button icon.
 * onSizeChanged derives key sizes from the view size, onDraw walks _codes row by row laying keys
 * out left to right, and onTouchEvent repeats the same walk to find the tapped key. Both walks use
 * rectKey as scratch space and must stay identical, or taps would resolve to keys other than those
 * drawn. setMode swaps labels and icons and redraws.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.KeyCode_V10;

public class GamepadKeyboard extends View {

    private final Paint paint = new Paint();
    private final RectF rectKey = new RectF();

    private final Bitmap bitmapTriangle;
    private final Bitmap bitmapCircle;
    private final Bitmap bitmapCross;
    private final Bitmap bitmapSquare;

    private final NinePatch bitmapWhite;
    private final NinePatch bitmapGray;

    private final float textBaseline;
    private final float spaceVertical;
    private final float spaceHorizontal;
    private final float paddingTop;
    private final PointF touchPoint = new PointF();

    /**
     * Key codes per row in left-to-right order. Which keys get shifted or widened is decided by
     * code, in onDraw and getKeyWidth, not by position.
     */
    private final int[][] _codes = new int[][]{
            {4, 12, 14, 1, 8},
            {7, 5, 13, 15, 2, 11, 9},
            {6, 46, 10}
    };

    private float keyWidth;
    private float keyHeight;
    private float dpadWidth;
    private float resetWidth;
    private float lrWidth;

    /**
     * True once a drag leaves the 30-pixel tap tolerance; reset on up and cancel.
     */
    private boolean moved;

    private int mode = 1;

    private KeyboardListener listener;

    public GamepadKeyboard(Context context) {
        this(context, null);
    }

    public GamepadKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceVertical = DimensUtil.getDpUnit(context, 4f);
        spaceHorizontal = DimensUtil.getDpUnit(context, 3f);
        paddingTop = DimensUtil.getDpUnit(context, 19f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimensUtil.getSpUnit(context, 16f));
        paint.setColor(Color.BLACK);
        textBaseline = ViewUtils.getTextBaseline(paint);

        Bitmap srcWhite = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_white);
        Bitmap srcDark = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_dark);

        bitmapTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_ps_triangle);
        bitmapCircle = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_ps_circle);
        bitmapCross = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_ps_cross);
        bitmapSquare = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_ps_square);

        bitmapWhite = new NinePatch(srcWhite, srcWhite.getNinePatchChunk());
        bitmapGray = new NinePatch(srcDark, srcDark.getNinePatchChunk());
    }

    public KeyboardListener getListener() {
        return listener;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        keyWidth = (w - spaceHorizontal * 5) / 4f;
        // The height left after the top padding and three vertical gaps is split evenly among the
        // three rows.
        keyHeight = (h - paddingTop - spaceVertical * 3) / 3f;

        // Width is split into three equal columns with four gaps. A column holds one reset key,
        // two d-pad keys with one gap, or three narrow keys with two gaps, so the middle row sums
        // to exactly w. For example, w 400 and gap 10 give a column of 120, a d-pad key of 55 and
        // a narrow key of 33.33.
        resetWidth = (w - spaceHorizontal * 4) / 3f;
        dpadWidth = (resetWidth - spaceHorizontal) / 2f;
        lrWidth = (resetWidth - spaceHorizontal * 2) / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rectKey.top = paddingTop;
        for (int[] rows : _codes) {
            rectKey.left = spaceHorizontal;
            for (int code : rows) {
                // These keys are shifted right by half a d-pad key
                if (code == 4 ||
                        code == 6 ||
                        code == 8 ||
                        code == 10 ||
                        code == 12 ||
                        code == 46) {
                    // The half step (dpadWidth + gap) / 2 centres 4 and 6 over the 7/5 pair and 8
                    // and 10 over the 11/9 pair. It also makes up the half step lost after 4 and
                    // 6, so 12 and 46 start exactly at the middle column.
                    rectKey.left += (dpadWidth + spaceHorizontal) / 2f;
                }
                rectKey.right = rectKey.left + getKeyWidth(code);
                rectKey.bottom = rectKey.top + keyHeight;
                drawKeyRect(canvas, code);
                drawKeyText(canvas, code);
                rectKey.left = rectKey.right + spaceHorizontal;
            }
            // Each row starts below the previous row's bottom plus the vertical gap. rectKey.top
            // is reset to paddingTop at the start of every draw.
            rectKey.top = rectKey.bottom + spaceVertical;
        }
    }

    private void drawKeyRect(Canvas canvas, int code) {
        getKeyBitmap(code).draw(canvas, rectKey);
    }

    private void drawKeyText(Canvas canvas, int code) {
        Bitmap icon = getKeyIcon(code);
        if (icon == null) {
            // Text is centred horizontally by the paint's CENTER alignment and vertically by
            // adding the baseline offset to the key's centre.
            canvas.drawText(getContext().getString(KeyCode_V10.getString(code, mode)), rectKey.centerX(), rectKey.centerY() + textBaseline, paint);
        } else {
            canvas.drawBitmap(icon, rectKey.centerX() - icon.getWidth() / 2f, rectKey.centerY() - icon.getHeight() / 2f, paint);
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
                if (Math.abs(touchX - touchPoint.x) > 30 ||
                        Math.abs(touchY - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is located by replaying the onDraw layout. The break leaves only the
                // current row's loop, and because keys never overlap, at most one key is reported.
                if (!moved) {
                    rectKey.top = paddingTop;
                    for (int[] rows : _codes) {
                        rectKey.left = spaceHorizontal;
                        for (int code : rows) {
                            if (code == 4 ||
                                    code == 6 ||
                                    code == 8 ||
                                    code == 10 ||
                                    code == 12 ||
                                    code == 46) {
                                rectKey.left += (dpadWidth + spaceHorizontal) / 2f;
                            }
                            rectKey.right = rectKey.left + getKeyWidth(code);
                            rectKey.bottom = rectKey.top + keyHeight;
                            if (rectKey.contains(touchX, touchY)) {
                                if (listener != null) listener.onKeyClick(code);
                                break;
                            }
                            else rectKey.left = rectKey.right + spaceHorizontal;
                        }
                        rectKey.top = rectKey.bottom + spaceVertical;
                    }
                }
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            default:
                break;
        }
        // Returning true keeps the whole gesture, so ACTION_UP arrives even when no key is hit.
        return true;
    }

    /**
     * Codes 8 to 11 get face-button icons only in mode 5; everything else returns null and is
     * drawn as text.
     */
    private Bitmap getKeyIcon(int code) {
        // Mode 5 shows PlayStation face button icons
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
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Code 46 uses the dark key background, and every other code uses the white one.
     */
    private NinePatch getKeyBitmap(int code) {
        switch (code) {
            case 46:
                return bitmapGray;
            default:
                return bitmapWhite;
        }
    }

    /**
     * 46 spans a whole column, 1, 2 and 12 to 15 are narrow keys that come in threes, and every
     * other code takes d-pad width.
     */
    private float getKeyWidth(int code) {
        switch (code) {
            case 46:
                return resetWidth;
            case 1:
            case 2:
            case 12:
            case 13:
            case 14:
            case 15:
                return lrWidth;
            default:
                return dpadWidth;
        }
    }
}

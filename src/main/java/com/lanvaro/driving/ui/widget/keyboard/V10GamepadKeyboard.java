/*
 * Draws a three-row gamepad button panel and reports taps on it, by key code, to a
 * KeyboardListener. onSizeChanged only derives widths and heights. onDraw and the ACTION_UP hit
 * test each walk the code table with the same layout steps, reusing one shared rectKey. The two
 * walks must stay identical or taps will land on the wrong key. The mode chosen by setMode picks
 * the text labels, and in modes 3–6 it swaps four keys to shape icons.
 */
package com.lanvaro.driving.ui.widget.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.v10.device.KeyCode_V10;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

import timber.log.Timber;

public class V10GamepadKeyboard extends View {
    /**
     * Rows top to bottom. Key width comes from getKeyWidth. Codes 4, 12, 8, 6, -5 and 10 are
     * shifted right by half a d-pad step before they are placed.
     */
    private final int[][] _codes = {
            {4, 12, 14, 1,   8},
            {7,   5, 13, 15,   2, 11,    9},
            {6,   -5,       10}
    };

    private float keyWidth, keyHeight;
    private float dpadWidth, lrWidth, resetWidth;
    private final float spaceVertical, spaceHorizontal, paddingTop;
    private final Paint paint = new Paint();
    private final float textBaseline;
    private final Bitmap bitmapTriangle, bitmapCircle, bitmapCross, bitmapSquare;
    private final NinePatch bitmapWhite;
    private final NinePatch bitmapGray;

    private final RectF rectKey = new RectF();
    private final PointF touchPoint = new PointF();
    private boolean moved;
    private KeyboardListener listener;
    /**
     * Passed to KeyCode_V10.getString for labels and checked by isModePs for icons.
     */
    private int mode = 1;

    public V10GamepadKeyboard(Context context) {
        this(context, null);
    }

    public V10GamepadKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceVertical = DimenUnit.getDpUnit(context, 4);
        spaceHorizontal = DimenUnit.getDpUnit(context, 3);
        paddingTop = DimenUnit.getDpUnit(context, 19);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 16));
        paint.setColor(0xFF000000);
        textBaseline = ViewUtils.getTextBaseline(paint);

        Bitmap whiteBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap grayBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        bitmapTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle_black);
        bitmapCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle_black);
        bitmapCross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross_black);
        bitmapSquare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square_black);
        bitmapWhite = new NinePatch(whiteBackground, whiteBackground.getNinePatchChunk());
        bitmapGray = new NinePatch(grayBackground, grayBackground.getNinePatchChunk());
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

    /**
     * Redraws at once because labels and icons depend on the mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gives resetWidth a third of the width after four gaps, so three of them fill a row. A
        // d-pad key is half of resetWidth less a gap, and an lrWidth key is a third less two gaps.
        // The middle row's four d-pad and three lrWidth keys with eight gaps therefore sum exactly
        // to w.
        keyWidth = (w - spaceHorizontal * 5) / 4;
        keyHeight = (h - paddingTop - spaceVertical * 3) / 3;
        resetWidth = (w - spaceHorizontal * 4) / 3;
        dpadWidth = (resetWidth - spaceHorizontal) / 2;
        lrWidth = (resetWidth - spaceHorizontal * 2) / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rectKey is overwritten in place for each key, so drawing works on one reused rectangle
        // instead of a stored key list.
        rectKey.top = paddingTop;
        for (int[] xKey : _codes) {
            rectKey.left = spaceHorizontal;
            for (int yKey : xKey) {
                //这些按键左侧额外偏移半个键位
                if (yKey == -5 || yKey == 4 || yKey == 6 || yKey == 8 || yKey == 10 || yKey == 12) {
                    // Half of (dpadWidth + spaceHorizontal) centres a d-pad-width key over the gap
                    // between two d-pad keys of the middle row. For example, key 4 sits centred
                    // above the gap between 7 and 5.
                    rectKey.left += (dpadWidth + spaceHorizontal) / 2;
                }
                rectKey.right = rectKey.left + getKeyWidth(yKey);
                rectKey.bottom = rectKey.top + keyHeight;
                drawKeyRect(canvas, yKey);
                drawKeyText(canvas, yKey);
                // This matches the advance in the ACTION_UP hit test.
                rectKey.left = rectKey.right + spaceHorizontal;
            }
            rectKey.top = rectKey.bottom + spaceVertical;
        }
    }

    private void drawKeyRect(Canvas canvas, int key) {
        NinePatch bitmap = getKeyBitmap(key);
        bitmap.draw(canvas, rectKey);
    }

    /**
     * When the mode gives no icon, the key shows text at the centre, shifted by the baseline
     * offset computed once in the constructor for the fixed text size.
     */
    private void drawKeyText(Canvas canvas, int key) {
        Bitmap icon = getKeyIcon(key);
        if (icon == null) {
            // KeyCode_V10.getString gives a string resource id chosen by both key and mode.
            String text = getContext().getString(KeyCode_V10.getString(key, mode));
            canvas.drawText(text, rectKey.centerX(), rectKey.centerY() + textBaseline, paint);
        } else {
            // Centres the icon bitmap at its native pixel size without scaling it to the key.
            canvas.drawBitmap(icon, rectKey.centerX() - (icon.getWidth() / 2f), rectKey.centerY() - (icon.getHeight() / 2f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The threshold is 30 raw pixels, not dp. Once moved is set, it stays set until
                // ACTION_UP or ACTION_CANCEL.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Rebuilds each key rectangle in the same order as onDraw and fires the first one
                // that contains the lift point. There is no long-press time limit here.
                if (!moved) {
                    rectKey.top = paddingTop;
                    for (int[] xKey : _codes) {
                        rectKey.left = spaceHorizontal;
                        for (int yKey : xKey) {
                            //这些按键左侧额外偏移半个键位
                            if (yKey == -5 || yKey == 4 || yKey == 6 || yKey == 8 || yKey == 10 || yKey == 12) {
                                rectKey.left += (dpadWidth + spaceHorizontal) / 2;
                            }
                            rectKey.right = rectKey.left + getKeyWidth(yKey);
                            rectKey.bottom = rectKey.top + keyHeight;
                            if (rectKey.contains(x, y)) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(yKey));
                                if (null != listener) {
                                    listener.onKeyClick(yKey);
                                }
                                // Returning early skips the moved reset below, but moved is
                                // already false on this path.
                                return true;
                            }
                            rectKey.left = rectKey.right + spaceHorizontal;
                        }
                        rectKey.top = rectKey.bottom + spaceVertical;
                    }
                }
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        return true;
    }

    /**
     * Shape icons appear only in modes 3–6 and only on keys 8–11. All other combinations fall back
     * to text.
     */
    private Bitmap getKeyIcon(int key) {
        if (!isModePs()) {
            return null;
        }
        switch (key) {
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

    private boolean isModePs() {
        switch (mode) {
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the -5 key uses the dark background.
     */
    private NinePatch getKeyBitmap(int key) {
        switch (key) {
            case -5:
                return bitmapGray;
            default:
                return bitmapWhite;
        }
    }

    /**
     * Any code not listed here, including the d-pad-style keys, gets dpadWidth.
     */
    private float getKeyWidth(int key) {
        switch (key) {
            case 1:
            case 2:
            case 12:
            case 13:
            case 14:
            case 15:
                return lrWidth;
            case -5:
                return resetWidth;
            default:
                return dpadWidth;
        }
    }
}

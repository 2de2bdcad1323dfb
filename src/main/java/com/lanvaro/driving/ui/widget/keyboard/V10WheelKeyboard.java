/*
 * Draws a six-row grid of wheel-controller keys and turns a tap on one of them into a key-code
 * callback. onSizeChanged derives three key widths and a shared row height from the view size.
 * onDraw and onTouchEvent then walk _codes with the same left-to-right, top-to-bottom layout
 * arithmetic through the reused rectKey, so each key's drawn rectangle is also its hit area. The
 * current mode only picks the label text; the codes sent to the listener are the same in every
 * mode. A change to a row, a width rule or the half-slot shift has to go into both walks, or
 * drawing and hit-testing drift apart.
 */
package com.lanvaro.driving.ui.widget.keyboard;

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

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.v10.device.KeyCode_V10;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

import timber.log.Timber;

public class V10WheelKeyboard extends View {

    // Key codes per row, top to bottom
    private final int[][] _codes = {
        { 12, 14, 1, 16, 2, 15, 13 },
        { 4, 0, 3, 8 },
        { 7, 5, 17, 11, 9 },
        { 6, 26, 25, 10 },
        { 27, 28, 29, 30, 31, 32, 33 },
        { 22, 21, 20 }
    };

    /**
     * Receives onKeyClick with the raw code of the tapped key; it may be null, in which case taps
     * are only logged.
     */
    private KeyboardListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle rewritten for every key in both onDraw and onTouchEvent; it carries no
     * meaning between calls.
     */
    private final RectF rectKey = new RectF();
    /**
     * Position of the last ACTION_DOWN, compared against later MOVE events to detect a drag.
     */
    private final PointF touchPoint = new PointF();
    /**
     * Label-set selector passed to KeyCode_V10.getString; it starts at 1.
     */
    private int mode = 1;

    private float modeWidth, dpadWidth, clutchWidth;
    private final float spaceVertical, spaceHorizontal, paddingTop;
    private final float letterTextSize, wordTextSize;
    private float keyHeight;
    /**
     * Set once a gesture drifts more than 30 px from its down point, so its UP is not taken as a
     * tap; cleared at the end of every UP or CANCEL.
     */
    private boolean moved;

    private final NinePatch bitmapWhite, bitmapGray;

    public V10WheelKeyboard(Context context) {
        this(context, null);
    }

    public V10WheelKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceVertical = DimenUnit.getDpUnit(context, 4);
        spaceHorizontal = DimenUnit.getDpUnit(context, 3);
        paddingTop = DimenUnit.getDpUnit(context, 9.33f);
        paint.setTextAlign(Paint.Align.CENTER);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap bitmapDark = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        this.bitmapWhite = new NinePatch(bitmap, bitmap.getNinePatchChunk());
        this.bitmapGray = new NinePatch(bitmapDark, bitmapDark.getNinePatchChunk());
        letterTextSize = DimenUnit.getSpUnit(context, 16);
        wordTextSize = DimenUnit.getSpUnit(context, 13);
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
        // Each width lets n equal keys with n+1 gaps fill w: 7 mode keys, 6 dpad-width slots or 3
        // clutch keys. With w = 1080 and spaceHorizontal = 9 px, modeWidth = (1080 - 72) / 7 =
        // 144, dpadWidth = (1080 - 63) / 6 = 169.5 and clutchWidth = (1080 - 36) / 3 = 348.
        modeWidth = (w - spaceHorizontal * 8) / 7f;
        dpadWidth = (w - spaceHorizontal * 7) / 6f;
        clutchWidth = (w - spaceHorizontal * 4) / 3f;
        // Six rows share the height left after the top padding and six vertical gaps, so one gap
        // stays free below the last row.
        keyHeight = (h - paddingTop - spaceVertical * 6) / 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first row starts below paddingTop, and each later row starts one vertical gap under
        // the previous row's bottom.
        rectKey.top = paddingTop;
        for (int[] keys : _codes) {
            rectKey.left = spaceHorizontal;
            for (int key : keys) {
                // These keys are shifted right by half a key
                if (key == 0 || key == 4 || key == 6 || key == 8
                        || key == 17 || key == 26 || key == 10 || key == 11) {
                    // The shift is half a dpad slot including its gap, (169.5 + 9) / 2 = 89.25 px
                    // with the widths above. Two shifted keys in one row, such as 4 and 0, leave a
                    // half-slot gap between them.
                    rectKey.left += (dpadWidth + spaceHorizontal) / 2;
                }
                rectKey.right = rectKey.left + getKeyWidth(key);
                rectKey.bottom = rectKey.top + keyHeight;
                drawKeyRect(canvas, key);
                drawKeyText(canvas, key);
                // The next key in the row starts one horizontal gap after this key's right edge.
                rectKey.left = rectKey.right + spaceHorizontal;
            }
            rectKey.top = rectKey.bottom + spaceVertical;
        }
    }

    private void drawKeyRect(Canvas canvas, int keyCode) {
        NinePatch drawable = getKeyBitmap(keyCode);
        drawable.draw(canvas, rectKey);
    }

    private void drawKeyText(Canvas canvas, int keyCode) {
        // KeyCode_V10.getString returns a string resource id for this key in the current mode,
        // which is then resolved through the context.
        int resId = KeyCode_V10.getString(keyCode, mode);
        String keyText = getContext().getString(resId);
        // Labels longer than one character get the smaller word size. The size must be set before
        // the baseline offset below is read from the paint.
        paint.setTextSize(keyText.length() > 1 ? wordTextSize : letterTextSize);
        paint.setColor(Color.BLACK);
        float baseX = rectKey.centerX();
        float baseY = rectKey.centerY() + ViewUtils.getTextBaseline(paint);
        canvas.drawText(keyText, baseX, baseY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down point is stored. Every action returns true so that the view keeps
                // getting the rest of the gesture.
                touchPoint.set(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The 30 threshold is in view pixels, not dp, since MotionEvent coordinates are
                // pixels.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                    return true;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A CANCEL or a dragged UP sends nothing; in both cases moved is reset below for
                // the next gesture.
                if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
                    // Rebuilds each key's rectangle exactly as onDraw does and tests the up point
                    // against it.
                    rectKey.top = paddingTop;
                    for (int[] keys : _codes) {
                        rectKey.left = spaceHorizontal;
                        for (int key : keys) {
                            if (key == 0 || key == 4 || key == 6 || key == 8
                                    || key == 17 || key == 26 || key == 10 || key == 11) {
                                rectKey.left += (dpadWidth + spaceHorizontal) / 2;
                            }
                            rectKey.right = rectKey.left + getKeyWidth(key);
                            rectKey.bottom = rectKey.top + keyHeight;

                            if (rectKey.contains(x, y)) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(key));
                                if (listener != null) {
                                    listener.onKeyClick(key);
                                }
                                // break leaves only the current row. Later rows are still walked
                                // but cannot contain the point, since each starts below the
                                // previous one. A point in a gap between keys matches no key and
                                // sends nothing.
                                break;
                            }
                            rectKey.left = rectKey.right + spaceHorizontal;
                        }
                        rectKey.top = rectKey.bottom + spaceVertical;
                    }
                }
                moved = false;
                return true;
        }
        return true;
    }

    private NinePatch getKeyBitmap(int keyCode) {
        // Codes 4 to 11 get the dark background; every other code gets the white one.
        switch (keyCode) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return bitmapGray;
        }
        return bitmapWhite;
    }

    private float getKeyWidth(int keyCode) {
        // Codes 0, 3 to 11, 17, 25 and 26 take the dpad slot width, and 20 to 22 each take a third
        // of the row. Every other code falls back to the mode width.
        switch (keyCode) {
            case 0:
            case 17:
            case 25:
            case 26:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return dpadWidth;
            case 20:
            case 21:
            case 22:
                return clutchWidth;
        }
        return modeWidth;
    }
}

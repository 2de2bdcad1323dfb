/*
 * Draws a three-row gamepad key panel on a four-column grid and reports the code of a tapped key
 * to a listener. onSizeChanged sets one key width, a double-width reset key and the row height.
 * onDraw and onTouchEvent then walk _codes with identical layout arithmetic through the shared
 * rectKey, so a key's hit area is the rectangle it was drawn in. In modes 3 to 6, keys 8 to 11
 * show bitmap symbols instead of text labels, while the codes sent to the listener never depend on
 * mode. Both walks must be changed together whenever rows, widths or shifted keys change.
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
import com.lanvaro.driving.device.v9.KeyCode_V9;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

import timber.log.Timber;

public class V9GamepadKeyboard extends View {

    // Key codes per row, top to bottom; -5 is the reset key
    private final int[][] _codes = {
        { 8, 12, 13 },
        { 11, 9, 14, 15 },
        { 10, -5 }
    };

    /**
     * Receives onKeyClick with the tapped key's code, including -5 for the reset key; it may be
     * null, in which case taps are only logged.
     */
    private KeyboardListener listener;
    /**
     * Text size, color and alignment are set once in the constructor and never changed, which is
     * what allows textBaseline to be cached.
     */
    private final Paint paint = new Paint();
    /**
     * Scratch rectangle rewritten for every key in both onDraw and onTouchEvent.
     */
    private final RectF rectKey = new RectF();
    private final PointF touchPoint = new PointF();
    /**
     * Selects both the label strings and whether symbol icons are used; it starts at 1.
     */
    private int mode = 1;

    /**
     * keyWidth fits four keys with five gaps; resetWidth covers two key slots plus the gap between
     * them.
     */
    private float keyWidth, resetWidth;
    private final float spaceVertical, spaceHorizontal, paddingTop, textBaseline;
    private float keyHeight;
    /**
     * Set when a gesture moves more than 30 px on either axis from its down point; such a
     * gesture's UP is not a tap.
     */
    private boolean moved;

    /**
     * Symbol bitmaps drawn at their own pixel size in place of text for keys 8 to 11 in modes 3 to
     * 6.
     */
    private final Bitmap bitmapTriangle, bitmapCircle, bitmapCross, bitmapSquare;
    private final NinePatch bitmapWhite, bitmapGray;

    public V9GamepadKeyboard(Context context) {
        this(context, null);
    }

    public V9GamepadKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceVertical = DimenUnit.getDpUnit(context, 4);
        spaceHorizontal = DimenUnit.getDpUnit(context, 3);
        paddingTop = DimenUnit.getDpUnit(context, 19);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUnit.getSpUnit(context, 16));
        paint.setColor(Color.BLACK);
        // The baseline offset is computed once, after the text size is set, and added to every
        // text label's vertical center.
        textBaseline = ViewUtils.getTextBaseline(paint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap bitmapDark = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        bitmapTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle_black);
        bitmapCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle_black);
        bitmapCross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross_black);
        bitmapSquare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square_black);
        this.bitmapWhite = new NinePatch(bitmap, bitmap.getNinePatchChunk());
        this.bitmapGray = new NinePatch(bitmapDark, bitmapDark.getNinePatchChunk());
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
        // With w = 1080 and spaceHorizontal = 9 px, keyWidth = (1080 - 45) / 4 = 258.75 and
        // resetWidth = 2 * 258.75 + 9 = 526.5.
        keyWidth = (w - spaceHorizontal * 5) / 4f;
        // Three rows share the height below paddingTop after three vertical gaps, leaving one gap
        // under the last row.
        keyHeight = (h - paddingTop - spaceVertical * 3) / 3;
        resetWidth = keyWidth * 2 + spaceHorizontal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rectKey.top = paddingTop;
        for (int[] keys : _codes) {
            rectKey.left = spaceHorizontal;
            for (int key : keys) {
                // These keys are shifted right by half a key
                if (key == -5
                        || key == 8
                        || key == 10
                        || key == 12
                ) {
                    // Each listed key is preceded by half a slot, (258.75 + 9) / 2 = 133.875 px in
                    // the example above. In the last row, key 10 spans 142.875 to 401.625 and the
                    // reset key spans 544.5 to 1071, leaving the same 9 px margin on the right as
                    // on the left. Row {11, 9, 14, 15} has no shifts and fills the width exactly:
                    // 4 * 258.75 + 5 * 9 = 1080.
                    rectKey.left += (keyWidth + spaceHorizontal) / 2;
                }
                rectKey.right = rectKey.left + getKeyWidth(key);
                rectKey.bottom = rectKey.top + keyHeight;
                drawKeyRect(canvas, key);
                drawKeyText(canvas, key);
                // The next key starts one horizontal gap after this key's right edge.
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
        // A non-null icon replaces the text label entirely for this key.
        Bitmap bitmap = getKeyIcon(keyCode);
        if (bitmap == null) {
            // KeyCode_V9.getKeyString returns a string resource id for the key in the current
            // mode.
            String keyText = getContext().getString(KeyCode_V9.getKeyString(keyCode, mode));
            canvas.drawText(keyText, rectKey.centerX(), rectKey.centerY() + textBaseline, paint);
        } else {
            // The bitmap is centered on the key at its natural size; it is not scaled to the key
            // rectangle.
            float baseX = rectKey.centerX() - bitmap.getWidth() / 2f;
            float baseY = rectKey.centerY() - bitmap.getHeight() / 2f;
            canvas.drawBitmap(bitmap, baseX, baseY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down point is stored. Returning true for every action keeps the rest of
                // the gesture coming to this view.
                touchPoint.set(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                    return true;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only an UP that did not drift is treated as a tap; CANCEL just falls through to
                // the reset of moved.
                if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
                    // Rebuilds each key's rectangle exactly as onDraw does and tests the up point
                    // against it.
                    rectKey.top = paddingTop;
                    for (int[] keys : _codes) {
                        rectKey.left = spaceHorizontal;
                        for (int key : keys) {
                            if (key == -5
                                    || key == 8
                                    || key == 10
                                    || key == 12
                            ) {
                                rectKey.left += (keyWidth + spaceHorizontal) / 2;
                            }
                            rectKey.right = rectKey.left + getKeyWidth(key);
                            rectKey.bottom = rectKey.top + keyHeight;

                            if (rectKey.contains(x, y)) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(key));
                                if (listener != null) {
                                    listener.onKeyClick(key);
                                }
                                // Stops only the current row's walk. Later rows start below this
                                // one, so they cannot match the same point; a point in a gap
                                // between keys matches nothing.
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

    private Bitmap getKeyIcon(int keyCode) {
        // Icons are used only in modes 3, 4, 5 and 6; in any other mode every key gets a text
        // label.
        switch (mode) {
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                return null;
        }
        // Within those modes only codes 8 to 11 map to symbols; every other code still gets text.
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
        return null;
    }

    private NinePatch getKeyBitmap(int keyCode) {
        switch (keyCode) {
            // Only the reset key uses the dark background.
            case -5:
                return bitmapGray;
        }
        return bitmapWhite;
    }

    private float getKeyWidth(int keyCode) {
        // Only the reset key is wider than the common key width.
        switch (keyCode) {
            case -5:
                return resetWidth;
        }
        return keyWidth;
    }
}

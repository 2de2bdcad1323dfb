/*
 * Draws a six-row on-screen keyboard from the codes table and reports a tapped key's code to a
 * KeyboardListener. onSizeChanged derives the key widths and the row height from the view size.
 * onDraw and onTouchEvent then walk the same table with the same width rules, so the drawn keys
 * and the hit areas line up. Both walks reuse the rectKey field as a moving cursor and reset its
 * top before starting. A tap is reported only on ACTION_UP, and only if the finger has not moved
 * more than 30 pixels from where it went down.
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
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;

/**
 * On-screen keyboard laid out in six rows of key codes.
 */
public class LetterKeyboard extends View {
    /**
     * Shared by every key label. drawKeyText resets its size and colour for each key, and the
     * centre alignment set in the constructor lets each label be drawn at its key's centre x.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cursor rectangle for the key being drawn or hit-tested. onDraw and onTouchEvent both
     * overwrite all four edges, so it keeps no meaningful state between calls.
     */
    private final RectF rectKey = new RectF();
    /**
     * Where the current gesture went down. ACTION_MOVE compares against this point to decide
     * whether the gesture has become a drag.
     */
    private final PointF touchPoint = new PointF();
    private KeyboardListener mListener;
    private float keyWidth;
    private float keyHeight;
    private float escWidth;
    private float capWidth;
    private float shiftWidth;
    private float spaceWidth;
    /**
     * Set once a move passes the 30-pixel slop and cleared on ACTION_UP or ACTION_CANCEL, so one
     * drag cancels the tap for the rest of that gesture.
     */
    private boolean moved;
    private final float padding;
    private final float spaceVertical;
    private final float paddingTop;
    /**
     * Rows run top to bottom and keys left to right. Each code picks its width in getKeyWidth, its
     * background in getKeyBitmap and its label in getKeyString. The row lengths (12, 11, 12, 11,
     * 9, 6) are what the width formulas in onSizeChanged are built to fill.
     */
    private final int[][] codes = {
            {100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111},
            {112, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99},
            {116, 80, 86, 68, 81, 83, 88, 84, 72, 78, 79, 116},
            {117, 64, 82, 67, 69, 70, 71, 73, 74, 75, 126},
            {119, 89, 87, 66, 85, 65, 77, 76, 123},
            {118, 120, 136, 46, 124, 122}
    };
    private final NinePatch bitmapWhite;
    private final NinePatch bitmapGray;
    private final float letterTextSize;
    private final float wordTextSize;

    public LetterKeyboard(Context context) {
        this(context, null);
    }

    public LetterKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Gap between rows; paddingTop is the empty band above the first row.
        spaceVertical = DimensUtil.getDpUnit(dm, 6.0F);
        padding = DimensUtil.getDpUnit(dm, 3.0F);
        paddingTop = DimensUtil.getDpUnit(dm, 19.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        // Both key images are wrapped as nine-patches so drawKeyRect can stretch them to any key
        // width. The NinePatch constructors below take each bitmap's nine-patch chunk, so the
        // resources must carry that data.
        Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(),
                R.drawable.v10_ic_keyboard_key_white);
        Bitmap bitmapGray = BitmapFactory.decodeResource(getResources(),
                R.drawable.v10_ic_keyboard_key_dark);
        this.bitmapWhite = new NinePatch(bitmapWhite, bitmapWhite.getNinePatchChunk());
        this.bitmapGray = new NinePatch(bitmapGray, bitmapGray.getNinePatchChunk());
        letterTextSize = DimensUtil.getSpUnit(dm, 16.0F);
        wordTextSize = DimensUtil.getSpUnit(dm, 13.0F);
    }

    public KeyboardListener getListener() {
        return mListener;
    }

    public void setListener(KeyboardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each width is chosen so its row exactly fills w, with a padding gap before, between and
        // after the keys. With w = 1080 and padding = 9: keyWidth = (1080 - 117) / 12 = 80.25
        // fills the 12-key top row; escWidth = 972 / 11 ≈ 88.36 fills the 11-key second row;
        // capWidth = (1080 - 722.25 - 108) / 2 = 124.875 gives Caps and Enter what nine letters
        // leave; shiftWidth = (1080 - 561.75 - 90) / 2 = 214.125 flanks seven letters; spaceWidth
        // = 1080 - 624.375 - 63 = 392.625 is what five capWidth keys and seven gaps leave for
        // Space.
        keyWidth = (w - padding * 13f) / 12;
        // Six equal rows share the height left after the top band and six row gaps.
        keyHeight = (h - paddingTop - spaceVertical * 6f) / 6;
        escWidth = (w - padding * 12f) / 11;
        capWidth = (w - keyWidth * 9 - padding * 12f) / 2;
        shiftWidth = (w - keyWidth * 7 - padding * 10f) / 2;
        spaceWidth = w - capWidth * 5 - padding * 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows advance downward from the top band. Within a row, left advances by each key's width
        // plus one padding gap.
        rectKey.top = paddingTop;
        for (int[] codes : codes) {
            rectKey.left = padding;
            for (int code : codes) {
                rectKey.right = rectKey.left + getKeyWidth(code);
                rectKey.bottom = rectKey.top + keyHeight;
                drawKeyRect(canvas, code);
                drawKeyText(canvas, code);
                rectKey.left = rectKey.right + padding;
            }
            // The next row starts one gap below the bottom of the last key in this row.
            rectKey.top = rectKey.bottom + spaceVertical;
        }
    }

    private void drawKeyRect(Canvas canvas, int code) {
        NinePatch bitmap = getKeyBitmap(code);
        bitmap.draw(canvas, rectKey);
    }

    private void drawKeyText(Canvas canvas, int code) {
        String keyString = getKeyString(code);
        // Labels longer than one character, such as "F10", "1!" or "Space", use the smaller word
        // size; single letters use the letter size.
        paint.setTextSize(keyString.length() > 1 ? wordTextSize : letterTextSize);
        paint.setColor(Color.BLACK);
        // The offset is added to the key's centre y because drawText places text by its baseline,
        // not by its centre.
        float baseline = ViewUtils.getTextBaseline(paint);
        canvas.drawText(keyString, rectKey.centerX(), rectKey.centerY() + baseline, paint);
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
                // The 30 threshold is in raw touch pixels, not dp, so the allowed movement is
                // physically smaller on denser screens.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // Hit-testing repeats onDraw's layout walk so the tested rectangles match what is
                // on screen, and a key containing the point is reported.
                if (!moved) {
                    rectKey.top = paddingTop;
                    for (int[] codes : codes) {
                        rectKey.left = padding;
                        for (int code : codes) {
                            rectKey.right = rectKey.left + getKeyWidth(code);
                            rectKey.bottom = rectKey.top + keyHeight;
                            if (rectKey.contains(x, y)) {
                                if (mListener != null) {
                                    mListener.onKeyClick(code);
                                }
                                break;
                            }
                            rectKey.left = rectKey.right + padding;
                        }
                        rectKey.top = rectKey.bottom + spaceVertical;
                    }
                }
                // Cleared after every UP so the next gesture starts as a possible tap.
                moved = false;
                break;
        }
        // Consuming every event keeps the MOVE and UP events that follow ACTION_DOWN coming, and
        // the tap logic depends on them.
        return true;
    }

    /**
     * Maps a code to one of the five widths from onSizeChanged. Codes not listed, including the
     * letters, the F keys and Tab, fall back to keyWidth. Every key in the second row, Esc
     * included, takes escWidth so that row's 11 keys fill the view.
     */
    private float getKeyWidth(int code) {
        switch (code) {
            case 112: // Esc
                return escWidth;
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
                return escWidth;
            case 46:  // Reset
            case 117: // Caps
            case 118: // Ctrl
            case 120: // Alt
            case 122: // Ctrl
            case 124: // Alt
            case 126: // Enter
                return capWidth;
            case 119: // Shift
            case 123: // Shift
                return shiftWidth;
            case 136: // Space
                return spaceWidth;
            default:
                return keyWidth;
        }
    }

    /**
     * The listed keys (Tab, Caps, Shift, Ctrl, Alt, Enter, Reset) get the dark key image. All
     * others, including Esc, the F keys, the numbers and the letters, get the white one.
     */
    private NinePatch getKeyBitmap(int code) {
        switch (code) {
            case 46:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 122:
            case 123:
            case 124:
            case 126:
                return bitmapGray;
            default:
                return bitmapWhite;
        }
    }

    /**
     * Returns the label drawn on a key; any code without a case returns an empty string.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 118:
                return "Ctrl";
            case 119:
                return "Shift";
            case 120:
                return "Alt";
            case 124:
                return "Alt";
            case 123:
                return "Shift";
            case 122:
                return "Ctrl";
            case 112:
                return "Esc";
            case 116:
                return "Tab";
            case 126:
                return "Enter";
            case 46:
                return "Reset";
            case 136:
                return "Space";
            case 117:
                return "Caps";

            case 64:
                return "A";
            case 65:
                return "B";
            case 66:
                return "C";
            case 67:
                return "D";
            case 68:
                return "E";
            case 69:
                return "F";
            case 70:
                return "G";
            case 71:
                return "H";
            case 72:
                return "I";
            case 73:
                return "J";
            case 74:
                return "K";
            case 75:
                return "L";
            case 76:
                return "M";
            case 77:
                return "N";
            case 78:
                return "O";
            case 79:
                return "P";
            case 80:
                return "Q";
            case 81:
                return "R";
            case 82:
                return "S";
            case 83:
                return "T";
            case 84:
                return "U";
            case 85:
                return "V";
            case 86:
                return "W";
            case 87:
                return "X";
            case 88:
                return "Y";
            case 89:
                return "Z";
            case 90:
                return "1!";
            case 91:
                return "2@";
            case 92:
                return "3#";
            case 93:
                return "4$";
            case 94:
                return "5%";
            case 95:
                return "6^";
            case 96:
                return "7&";
            case 97:
                return "8*";
            case 98:
                return "9(";
            case 99:
                return "0)";
            case 100:
                return "F1";
            case 101:
                return "F2";
            case 102:
                return "F3";
            case 103:
                return "F4";
            case 104:
                return "F5";
            case 105:
                return "F6";
            case 106:
                return "F7";
            case 107:
                return "F8";
            case 108:
                return "F9";
            case 109:
                return "F10";
            case 110:
                return "F11";
            case 111:
                return "F12";
        }
        return "";
    }

}

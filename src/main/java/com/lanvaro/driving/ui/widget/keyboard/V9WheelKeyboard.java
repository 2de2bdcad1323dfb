/*
 * Draws a six-row grid of numbered key codes and reports taps on it to a KeyboardListener.
 * onSizeChanged derives key widths and height from the view size. onDraw and the ACTION_UP branch
 * of onTouchEvent each walk _codes with the same left-to-right arithmetic, so drawn rectangles and
 * hit rectangles coincide only while both walks stay identical. Labels come from V9Gen2KeyCode, or
 * from KeyCode_V9 resources for the current mode, and setMode triggers a redraw. A gesture that
 * strays more than 30 px from its down point reports no key.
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

import androidx.core.content.res.ResourcesCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.driving.device.v9.KeyCode_V9;
import com.lanvaro.driving.device.v9.V9Gen2KeyCode;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

import timber.log.Timber;

public class V9WheelKeyboard extends View {

    /**
     * Passed to KeyCode_V9.getKeyString when labelling keys that are not dpad keys; it changes
     * labels only, never the layout or hit testing.
     */
    private int mode = 1;

    /**
     * Pixel sizes, all set in onSizeChanged; before the first size change they are zero, so no key
     * has any area. dpadWidth also sizes the half-slot gaps.
     */
    private float dpadWidth;
    private float modeWidth;
    private float clutchWidth;
    private float keyHeight;
    private final float spaceVertical;
    private final float spaceHorizontal;
    private final float paddingTop;

    /**
     * Key codes per row, top to bottom, left to right. Each row must fit its width rule: rows 0
     * and 4 hold seven modeWidth keys, row 2 holds six dpadWidth keys, row 5 holds three
     * clutchWidth keys, and rows 1 and 3 hold four dpadWidth keys with half-slot gaps.
     */
    private final int[][] _codes = new int[][]{
            new int[]{12, 14, 1, 16, 2, 15, 13},
            new int[]{4, 0, 3, 8},
            new int[]{7, 5, 17, 18, 11, 9},
            new int[]{6, 26, 25, 10},
            new int[]{27, 28, 29, 30, 31, 32, 33},
            new int[]{22, 21, 20}
    };

    private final Paint paint;
    /**
     * Scratch rectangle shared by onDraw and onTouchEvent; each pass sets all four edges before
     * using it, so it carries no state between calls.
     */
    private final RectF rectKey = new RectF();
    private final PointF touchPoint = new PointF();

    private final NinePatch bitmapWhite;
    private final NinePatch bitmapGray;

    private final float letterTextSize;
    private final float wordTextSize;

    private KeyboardListener listener;

    /**
     * Set once a gesture moves more than 30 px from touchPoint on either axis; cleared only on
     * ACTION_UP or ACTION_CANCEL, not on ACTION_DOWN.
     */
    private boolean moved;

    public V9WheelKeyboard(Context context) {
        this(context, null);
    }

    public V9WheelKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿

        spaceVertical = DimenUnit.getDpUnit(context, 4);
        spaceHorizontal = DimenUnit.getDpUnit(context, 3);
        paddingTop = DimenUnit.getDpUnit(context, 9.33f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.iconfont));

        Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap grayBitmapDark = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        // NinePatch stretches each background to the key rectangle using the chunk stored in the
        // decoded drawable.
        this.bitmapWhite = new NinePatch(bitmapWhite, bitmapWhite.getNinePatchChunk());
        this.bitmapGray = new NinePatch(grayBitmapDark, grayBitmapDark.getNinePatchChunk());

        this.letterTextSize = DimenUnit.getSpUnit(context, 16);
        this.wordTextSize = DimenUnit.getSpUnit(context, 13);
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

        // Each row width equals its keys plus one spacing at both ends and between keys. Example
        // with w = 1000 and spaceHorizontal = 3: modeWidth = 976 / 7 ≈ 139.4, dpadWidth = 979 / 6
        // ≈ 163.2, clutchWidth = 988 / 3 ≈ 329.3.
        modeWidth = (w - spaceHorizontal * 8) / 7f;
        dpadWidth = (w - spaceHorizontal * 7) / 6f;

        clutchWidth = (w - spaceHorizontal * (2 + 2)) / 3f;
        // After paddingTop, each of the six rows takes keyHeight plus one spaceVertical below it,
        // which fills h exactly.
        keyHeight = (h - paddingTop - spaceVertical * 6) / 6f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float top = paddingTop;

        rectKey.top = top;

        // Any change to this walk must be copied into the ACTION_UP walk in onTouchEvent, which
        // repeats these positions for hit testing.
        for (int[] _line_codes : _codes) {
            float left = spaceHorizontal;
            rectKey.left = left;
            for (int code : _line_codes) {

                // these keys are preceded by a gap of half a key slot
                if (code == 0
                        || code == 4
                        || code == 6
                        || code == 8
                        || code == 10
                        || code == 26) {
                    // Half of one dpad slot (key plus spacing). In row 1 with the example sizes,
                    // code 4 starts at 3 + 83.1 = 86.1 instead of 3.
                    left += (dpadWidth + spaceHorizontal) / 2f;
                }

                float right = left + getKeyWidth(code);
                float bottom = top + keyHeight;
                rectKey.left = left;
                rectKey.right = right;
                rectKey.bottom = bottom;
                drawKeyRect(canvas, code);

                drawKeyText(canvas, code);

                // The next key starts one spacing after this key's right edge; a half-slot gap,
                // where one applies, is added on top of that.
                left = right + spaceHorizontal;
                rectKey.left = left;
            }

            top = top + keyHeight + spaceVertical;
            rectKey.top = top;
        }
    }

    private void drawKeyRect(Canvas canvas, int code) {
        NinePatch ninePatchBg = getKeyBitmap(code);
        ninePatchBg.draw(canvas, rectKey);
    }

    private void drawKeyText(Canvas canvas, int code) {

        String inputString;
        // Dpad codes take their text from V9Gen2KeyCode; every other code maps, for the current
        // mode, to a string resource id from KeyCode_V9.
        if (V9Gen2KeyCode.isDpadInput(code)) {
            inputString = V9Gen2KeyCode.getInputString(code, null);
        } else {
            inputString = getContext().getString(KeyCode_V9.getKeyString(code, mode));
        }
        float textSize = letterTextSize;
        // A single character keeps the larger letter size; longer labels use the smaller word
        // size.
        if (inputString.length() > 1) {
            textSize = wordTextSize;
        }
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);

        // The CENTER alignment set in the constructor centres the text on centerX; the baseline
        // offset from ViewUtils is added to centerY.
        float baseY = ViewUtils.getTextBaseline(paint);

        canvas.drawText(inputString, rectKey.centerX(), rectKey.centerY() + baseY, paint);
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
                // The 30 threshold is in raw pixels and is measured from the DOWN point, not from
                // the previous move.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Repeats onDraw's position walk using the UP coordinates; keys are tested in row
                // order, and the first rectangle containing the point is reported.
                if (!moved) {
                    float top = paddingTop;

                    rectKey.top = top;

                    for (int[] _line_codes : _codes) {
                        float left = spaceHorizontal;
                        rectKey.left = left;
                        for (int code : _line_codes) {

                            // These three checks add the same half-slot gap to the same six codes
                            // as onDraw. They must stay matched, or taps land on keys other than
                            // the drawn ones.
                            if (code == 4
                                    || code == 6
                                    || code == 8
                                    || code == 10) {
                                left += (dpadWidth + spaceHorizontal) / 2f;
                            }

                            if (code == 0) {
                                left += (dpadWidth + spaceHorizontal) / 2f;
                            }

                            if (code == 26) {
                                left += (dpadWidth + spaceHorizontal) / 2f;
                            }

                            float right = left + getKeyWidth(code);
                            float bottom = top + keyHeight;
                            rectKey.left = left;
                            rectKey.right = right;
                            rectKey.bottom = bottom;
                            if (rectKey.contains(x, y)) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(code));
                                if (listener != null) {
                                    listener.onKeyClick(code);
                                }
                                // This ends only the current row's loop; later rows start below
                                // this one, so none of them can also contain the point.
                                break;
                            }
                            left = right + spaceHorizontal;
                            rectKey.left = left;
                        }

                        top = top + keyHeight + spaceVertical;
                        rectKey.top = top;
                    }
                }
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of each gesture.
        return true;
    }


    /**
     * Codes 4 through 11 get the dark background; every other code, including unknown ones, gets
     * the white one.
     */
    private NinePatch getKeyBitmap(int code) {
        switch (code) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return bitmapGray;
            default:
                return bitmapWhite;
        }
    }

    /**
     * Width rule shared by drawing and hit testing: fourteen codes use dpadWidth, the three
     * annotated codes use clutchWidth, and everything else uses modeWidth.
     */
    private float getKeyWidth(int code) {

        switch (code) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 17:
            case 18:
            case 25:
            case 26:
                return dpadWidth;
            case 20: //油门
            case 21: //刹车
            case 22: //离合
                return clutchWidth;
            default:
                return modeWidth;
        }
    }
}

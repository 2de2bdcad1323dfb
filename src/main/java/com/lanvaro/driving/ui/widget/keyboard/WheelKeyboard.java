/*
 * Lays out a six-row grid of numbered key codes as rectangles once per size change, draws each
 * with a background and a text label, and reports taps to a KeyboardListener. onSizeChanged
 * rebuilds the keys list from codes and the view size. onDraw and onTouchEvent only read that
 * list, so both see the same rectangles, and nothing is drawn or hit before the first size change.
 * Labels come from getKeyString and depend on mode, which setMode changes before redrawing. A
 * touch that moves 4 dp or more on either axis, or lasts past the long-press timeout, reports no
 * key.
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
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.driving.util.DimenUnit;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WheelKeyboard extends View {

    private KeyboardListener listener;

    /**
     * Selects label variants in getKeyString: 11 and 7 to 9 change some letters, and any other
     * value gives the defaults.
     */
    private int mode = 1;

    private boolean hasBack = false;

    private float vSpace;
    private float hSpace;

    private float paddingTop;

    /**
     * Key codes per row, top to bottom. onSizeChanged places them left to right, but several codes
     * jump to fixed left positions instead of following the previous key.
     */
    private int[][] codes = new int[][]{
            new int[]{12, 14, 1, 16, 2, 15, 13},
            new int[]{4, 0, 3, 8},
            new int[]{7, 5, 17, 11, 9},
            new int[]{6, 26, 25, 10},
            new int[]{27, 28, 29, 30, 31, 32, 33},
            new int[]{22, 21, 20},
    };

    /**
     * mStartPoint is the ACTION_DOWN position that move distance is measured from.
     */
    private PointF mStartPoint;
    private PointF mLastPoint;

    private static final int MIN_DISTANCE_MOVE = 4;

    /**
     * Rebuilt on every onSizeChanged; entries follow codes row by row, which is also the order
     * used for hit testing.
     */
    private List<KeyEntity> keys = new ArrayList<>();


    /**
     * Becomes true once a gesture leaves the 4 dp box around mStartPoint, and stays true until
     * ACTION_UP or the next ACTION_DOWN.
     */
    private boolean moved = false;


    private Paint paint;
    private Bitmap delIcon;
    private NinePatch grayBgPainter;
    private NinePatch whiteBgPainter;
    private float letterTextSize;
    private float wordTextSize;
    private float symbolTextSize;

    public WheelKeyboard(Context context) {
        this(context, null);
    }

    public WheelKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStartPoint = new PointF();
        mLastPoint = new PointF();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        vSpace = DimenUnit.getDpUnit(displayMetrics, 4);
        hSpace = DimenUnit.getDpUnit(displayMetrics, 3);

        paddingTop = DimenUnit.getDpUnit(displayMetrics, 9.33f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setTextAlign(Paint.Align.CENTER);
        Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap grayBitmapDark = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        delIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyboard_del);
        whiteBgPainter = new NinePatch(bitmapWhite, bitmapWhite.getNinePatchChunk());
        grayBgPainter = new NinePatch(grayBitmapDark, grayBitmapDark.getNinePatchChunk());


        letterTextSize = DimenUnit.getSpUnit(displayMetrics, 16);
        wordTextSize = DimenUnit.getSpUnit(displayMetrics, 13);
        symbolTextSize = DimenUnit.getSpUnit(displayMetrics, 11);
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

    public boolean hasBack() {
        return hasBack;
    }

    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes in pixels. keyW fits six keys with seven spacings. w2 splits what is left after
        // one keyW key and eight spacings among six keys. w3 fits seven keys, and w4 fits three
        // keys with four spacings. Example with w = 1000, h = 600, hSpace = 3, vSpace = 4 and
        // paddingTop = 9.33: keyW ≈ 163.2, keyH ≈ 94.4, w2 ≈ 135.5, w3 ≈ 139.4, w4 ≈ 329.3.
        float keyW = (w - hSpace * 7) / 6f;
        float keyH = (h - paddingTop - vSpace * 6) / 6f;
        float w2 = (w - hSpace * 8 - keyW) / 6f;
        float w3 = (w - hSpace * 8) / 7f;
        float w4 = (w - hSpace * (2 + 2)) / 3f;

        // Clearing first keeps one entry per code; without it, each resize would add a second,
        // stale set of rectangles.
        keys.clear();

        float top = paddingTop;
        for (int i = 0; i < codes.length; i++) {

            float left = hSpace;

            for (int j = 0; j < codes[i].length; j++) {

                int code = codes[i][j];

                // These codes get absolute left edges instead of following the previous key. With
                // the example sizes, 4 and 6 start at (9 + 163.2) / 2 ≈ 86.1, 0 and 26 at ≈ 335.3,
                // and 8 and 10 at ≈ 86.1 + 4 × 166.2 ≈ 750.8. Code 17 is centred at ≈ 418.4, and
                // 11 starts at ≈ 667.7.
                if (code == 0) {
                    left = hSpace * 3 + keyW * 2;
                } else if (code == 4 || code == 6) {
                    left = (hSpace * 3 + keyW) / 2;
                } else if (code == 8) {
                    left = (hSpace * 3 + keyW) / 2 + (hSpace + keyW) * 4;
                } else if (code == 17) {
                    left = (w - keyW) / 2f;
                } else if (code == 26) {
                    left = keyW * 2 + hSpace * 3;
                } else if (code == 10) {
                    left = (hSpace * 3 + keyW) / 2 + (hSpace + keyW) * 4;
                } else if (code == 11) {
                    left = hSpace * 5 + keyW * 4;
                }

                // A new RectF per key, so each KeyEntity holds its own rectangle.
                RectF rectF = new RectF();
                rectF.left = left;
                rectF.top = top;
                rectF.bottom = rectF.top + keyH;

                float width = keyW;


                // Row 0 gives w2 to six codes and leaves code 16 at keyW, so with the example
                // sizes 6 × 135.5 + 163.2 + 8 × 3 = 1000 fills the width. Unlisted codes keep
                // keyW.
                switch (code){
                    case 1:
                    case 2:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        width = w2;
                        break;
                    case 20:
                    case 21:
                    case 22:
                        width = w4;
                        break;
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        width = w3;
                        break;
                }
                rectF.right = rectF.left + width;

                KeyEntity keyEntity = new KeyEntity();
                keyEntity.code = code;
                keyEntity.rect = rectF;

                keys.add(keyEntity);

                // The next key follows after one spacing, unless its code resets left above.
                left += (hSpace + width);
            }
            top += (vSpace + keyH);
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Codes 4 through 11 get the dark background, and the rest get the white one.
        for (KeyEntity keyEntity : keys) {
            NinePatch ninePatchBg;
            switch (keyEntity.code) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    ninePatchBg = grayBgPainter;
                    break;
                default:
                    ninePatchBg = whiteBgPainter;
            }
            ninePatchBg.draw(canvas, keyEntity.rect);

            String keyString = getKeyString(keyEntity.code);
            float textSize = letterTextSize;
            // One-character labels keep letterTextSize; longer labels use wordTextSize.
            if (keyString.length() > 1) {
                textSize = wordTextSize;
            }

            paint.setTextSize(textSize);
            //set the text color
            paint.setColor(Color.BLACK);

            Paint.FontMetrics fm = paint.getFontMetrics();
            //基线中间点的y轴计算公式
            float y = (fm.bottom - fm.top) / 2 - fm.bottom;
            // Adding y to the key's vertical centre puts the middle of the font's top-to-bottom
            // box there. Example: fm.top = -20 and fm.bottom = 5 give y = 12.5 - 5 = 7.5, so the
            // box spans centre - 12.5 to centre + 12.5. CENTER alignment centres the text
            // horizontally.
            canvas.drawText(keyString, keyEntity.rect.left + keyEntity.rect.width() / 2, keyEntity.rect.top + keyEntity.rect.height() / 2 + y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converted from dp on every event, so the threshold follows the current display density.
        float minMove = DimenUnit.getDpUnit(displayMetrics, MIN_DISTANCE_MOVE);

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting here starts each gesture fresh, whatever state the previous one ended
                // in.
                moved = false;
                mStartPoint.set(x, y);
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // While the touch stays inside the 4 dp box on both axes and moved is still false,
                // the event is ignored. Once moved is set, later moves always fall through and
                // keep it set.
                if (Math.abs(x - mStartPoint.x) < minMove
                        && Math.abs(y - mStartPoint.y) < minMove && !moved) {
                    // 滑动距离小于 4dp，则不做处理
                    break;
                }

                // 设置移动状态
                moved = true;

                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only without a move and before the long-press timeout.
                // The UP position picks the key, not the DOWN point.
                if (!moved && event.getEventTime() - event.getDownTime() < ViewConfiguration
                        .getLongPressTimeout()) {
                    // 判断是否选中某一个键
                    for (KeyEntity key : keys) {
                        // Keys are tested in list order, and only the first rectangle containing
                        // the point is reported; break ends the whole search.
                        if (key.rect.contains(x, y)) {
                            Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(key.code));
                            if(listener!=null){
                                listener.onKeyClick(key.code);
                            }
                            break;
                        }
                    }
                }
                // Cleared for the next gesture whether or not a key was reported.
                moved = false;
                break;
        }
        return true;
    }

    /**
     * Code 8 returns X in mode 11 and Y otherwise. Codes 12 to 15 use one spelling for mode 11,
     * another for modes 7, 8 and 9, and a third for all other modes. Codes 20 to 33 read string
     * resources from the context. Every code in codes has a case here, and any other code gets an
     * empty label.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 0:
                return "View";
            case 1:
                return "L3";
            case 2:
                return "R3";
            case 3:
                return "Menu";
            case 4:
                return "▲";
            case 5:
                return "▶";
            case 6:
                return "▼";
            case 7:
                return "◀";
            case 8:
                if (mode == 11) {
                    return "X";
                }
                return "Y";
            case 9:
                if (mode == 11) {
                    return "A";
                }
                return "B";
            case 10:
                if (mode == 11) {
                    return "B";
                }
                return "A";
            case 11:
                if (mode == 11) {
                    return "Y";
                }
                return "X";
            case 12:
                if (mode == 11) {
                    return "L";
                } else if(mode == 7 || mode == 8 || mode == 9) {
                    return "LB";
                }
                return "L1";
            case 13:
                if (mode == 11) {
                    return "R";
                } else if(mode == 7 || mode == 8 || mode == 9) {
                    return "RB";
                }
                return "R1";
            case 14:
                if (mode == 11) {
                    return "ZL";
                } else if(mode == 7 || mode == 8 || mode == 9) {
                    return "LT";
                }
                return "L2";
            case 15:
                if (mode == 11) {
                    return "ZR";
                } else if(mode == 7 || mode == 8 || mode == 9) {
                    return "RT";
                }
                return "R2";
            case 16:
                return "Home";
            case 17:
                return "Share";
            case 20:
                return getContext().getString(R.string.mapping_accelerator);
            case 21:
                return getContext().getString(R.string.mapping_brake);
            case 22:
                return getContext().getString(R.string.mapping_clutch);
            case 25:
                return getContext().getString(R.string.mapping_hand_brake);
            case 26:
                return getContext().getString(R.string.mapping_gear_switch);
            case 27:
                return getContext().getString(R.string.mapping_gear_1);
            case 28:
                return getContext().getString(R.string.mapping_gear_2);
            case 29:
                return getContext().getString(R.string.mapping_gear_3);
            case 30:
                return getContext().getString(R.string.mapping_gear_4);
            case 31:
                return getContext().getString(R.string.mapping_gear_5);
            case 32:
                return getContext().getString(R.string.mapping_gear_6);
            case 33:
                return getContext().getString(R.string.mapping_gear_r);
            default:
                return "";
        }
    }
}

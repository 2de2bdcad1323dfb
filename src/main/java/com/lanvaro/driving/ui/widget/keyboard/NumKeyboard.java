/*
 * Draws a fixed on-screen keyboard of numeric key codes and reports taps on it to a
 * KeyboardListener. When the view is sized, onSizeChanged turns the code table into a list of
 * KeyEntity rectangles. onDraw and onTouchEvent both read that list, so keys appear and respond
 * only after the first layout pass. Each key is drawn on a nine-patch background with a label from
 * getKeyString. A tap counts only when the finger stays within a small slop and lifts before the
 * long-press timeout.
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

public class NumKeyboard extends View {

    /**
     * Slop radius in dp, converted to pixels on each touch event. A pointer that stays within it
     * on both axes still counts as a tap.
     */
    private static final int MIN_DISTANCE_MOVE = 4;

    /**
     * Five keyboard rows, top to bottom. The position of a code in its row and its numeric range
     * decide the key's width and x position in onSizeChanged, so moving or adding a code changes
     * the layout.
     */
    private int[][] codes = {
            {
                    113, 114,
                    115, 128, 129, 130, 131,
                    132, 133, 134, 135
            },
            {
                    137, 141, 142, 143, 144
            },
            {
                    139, 140, 154, 155, 156, 147
            },
            {
                    138, 151, 152, 153, 146
            },
            {
                    48, 50, 49,
                    148, 149, 150, 145
            },
    };

    /**
     * Rebuilt from scratch on every size change and read by onDraw and the hit test in
     * onTouchEvent.
     */
    private List<KeyEntity> keys = new ArrayList<>();
    private PointF mStartPoint = new PointF();
    private PointF mLastPoint = new PointF();
    private boolean moved = false;
    /**
     * Gaps in pixels: vSpace goes between rows, hSpace between keys and at the left edge, and
     * paddingTop above the first row.
     */
    private float vSpace, hSpace1, hSpace, paddingTop;
    private Paint paint;
    private Bitmap delIcon;
    private NinePatch whiteBgPainter;
    private NinePatch grayBgPainter;
    private float letterTextSize, wordTextSize, symbolTextSize;
    private KeyboardListener listener;

    /**
     * Converts the dp/sp sizes once against the current display metrics. It also decodes the white
     * and dark key backgrounds as nine-patches so they can stretch to any key rectangle.
     */
    public NumKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        vSpace = DimenUnit.getDpUnit(dm, 6);
        hSpace1 = DimenUnit.getDpUnit(dm, 2);
        hSpace = DimenUnit.getDpUnit(dm, 3);
        paddingTop = DimenUnit.getDpUnit(dm, 19);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        Bitmap whiteBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap grayBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);
        delIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyboard_del);
        whiteBgPainter = new NinePatch(whiteBackground, whiteBackground.getNinePatchChunk());
        grayBgPainter = new NinePatch(grayBackground, grayBackground.getNinePatchChunk());

        letterTextSize = DimenUnit.getSpUnit(dm, 16);
        wordTextSize = DimenUnit.getSpUnit(dm, 13);
        symbolTextSize = DimenUnit.getSpUnit(dm, 11);
    }

    public NumKeyboard(Context context) {
        this(context, null);
    }

    public KeyboardListener getListener() {
        return listener;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 重新布局前清除旧的按键
        keys.clear();

        // Eleven keys and twelve gaps fill the width exactly, e.g. w=1080 and hSpace=9 give
        // (1080-108)/11 ≈ 88.4 px per key.
        float firstKeyWidth = (w - hSpace * 12) / 11; // 宽度被划分成11等份
        // Three function-width keys and their gaps fill the left half, so 3*fnKeyWidth + 4*hSpace
        // equals w/2. With w=1080 and hSpace=9 this gives (540-36)/3 = 168.
        float fnKeyWidth = (w / 2f - 4f * hSpace) / 3f; // 半宽被划分成3等份
        // Four of these keys with their gaps span the right half, ending hSpace before the right
        // edge. For w=1080 this gives 126 px.
        float btnKeyWidth = (w / 2f - 4f * hSpace) / 4f; // 半宽被划分成4等份
        float left = hSpace; // x 初始位移

        // 按键高度被划分成5等份
        float keyHeight = (h - paddingTop - vSpace * 5) / 5;
        // Each row advances top by keyHeight+vSpace, so the fifth row ends at h - vSpace.
        float top = paddingTop;

        for (int row = 0; row < codes.length; row++) {
            left = hSpace;
            float keyWidth;
            for (int col = 0; col < codes[row].length; col++) {
                // Some codes jump to a fixed column instead of following the previous key; all
                // other codes keep the running left.
                left = getKeyLeft(codes[row][col], left, fnKeyWidth);
                RectF rect = new RectF();
                rect.left = left;
                rect.top = top;
                rect.bottom = rect.top + keyHeight;
                keyWidth = 0;
                if (row == 0) {
                    keyWidth = firstKeyWidth;
                }
                // Arrow and mouse codes take the function width. Row 0 codes fall in neither
                // range, so they keep firstKeyWidth. A code in no case gets width 0.
                if (codes[row][col] >= 137 && codes[row][col] <= 140 || codes[row][col] >= 48 && codes[row][col] <= 50) {
                    keyWidth = fnKeyWidth;
                }
                if (codes[row][col] >= 141 && codes[row][col] <= 156) {
                    keyWidth = btnKeyWidth;
                }
                rect.right = rect.left + keyWidth;

                KeyEntity entity = new KeyEntity();
                entity.code = codes[row][col];
                entity.rect = rect;
                keys.add(entity);
                // The next key's default left is this key's right edge plus one gap.
                left += hSpace + keyWidth;
            }
            top += vSpace + keyHeight;
        }
    }

    /**
     * Mouse codes 48–50 use the dark background and every other key uses the white one. Labels are
     * centred in the key rectangle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (KeyEntity entity : keys) {
            switch (entity.code) {
                case 48:
                case 49:
                case 50:
                    grayBgPainter.draw(canvas, entity.rect);
                    break;
                default:
                    whiteBgPainter.draw(canvas, entity.rect);
                    break;
            }
            String text = getKeyString(entity.code);
            // Any label longer than one character, such as "[{" or "Enter", uses the smaller word
            // size.
            boolean isLetter = text.length() > 1;
            paint.setTextSize(isLetter ? wordTextSize : letterTextSize);
            paint.setColor(0xFF000000);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Offset from the vertical centre to the baseline, which centres the glyph box between
            // the font's top and bottom.
            float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            canvas.drawText(text, entity.rect.left + entity.rect.width() / 2f, entity.rect.top + entity.rect.height() / 2f + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Recomputed on every event from the current metrics; 4 dp becomes 12 px at density 3.
        float distance = DimenUnit.getDpUnit(dm, MIN_DISTANCE_MOVE);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Movement inside the slop on both axes is ignored. Once moved is set it stays set
                // until ACTION_UP or ACTION_CANCEL, so a drag that comes back to the start still
                // cancels the tap.
                if (Math.abs(x - mStartPoint.x) < distance &&
                        Math.abs(y - mStartPoint.y) < distance &&
                        !moved) {
                    break;
                }
                moved = true;
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_DOWN:
                mStartPoint.set(x, y);
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A press held past the long-press timeout fires nothing, even without
                    // movement.
                    if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                        // Keys don't overlap, so the first rectangle that contains the lift point
                        // is the only one that fires.
                        for (KeyEntity entity : keys) {
                            if (entity.rect.contains(x, y)) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(entity.code));
                                if (null != listener) {
                                    listener.onKeyClick(entity.code);
                                }
                                break;
                            }
                        }
                    }
                }
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no ACTION_UP, so it is cleared here as well.
                moved = false;
                break;
        }
        // Every event is consumed, even when no key is hit, so the view keeps receiving the
        // gesture through ACTION_UP.
        return true;
    }

    /**
     * Gives the drawn label for a code. Mouse labels come from string resources, and codes not
     * handled here draw as an empty string.
     */
    private String getKeyString(int code) {
        switch (code) {
            case 137:
                return "↑";
            case 138:
                return "↓";
            case 139:
                return "←";
            case 140:
                return "→";
            case 136:
                return "Space";

            case 48:
                return getContext().getString(R.string.mapping_mouse_left);
            case 49:
                return getContext().getString(R.string.mapping_mouse_right);
            case 50:
                return getContext().getString(R.string.mapping_mouse_middle);

            case 141:
                return "/";
            case 142:
                return "*";
            case 143:
                return "-";
            case 144:
                return "+";
            case 151:
                return "4";
            case 152:
                return "5";
            case 153:
                return "6";
            case 148:
                return "1";
            case 149:
                return "2";
            case 150:
                return "3";
            case 154:
                return "7";
            case 155:
                return "8";
            case 156:
                return "9";
            case 146:
                return ".";
            case 147:
                return "0";

            case 113:
                return "~";
            case 114:
                return "-";
            case 115:
                return "=";
            case 128:
                return "[{";
            case 129:
                return "]}";
            case 130:
                return "\\|";
            case 131:
                return ";:";
            case 132:
                return "'\"";
            case 133:
                return ",<";
            case 134:
                return ".>";
            case 135:
                return "/?";

            case 145:
                return "Enter";
            default:
                return "";
        }
    }

    /**
     * Sets fixed columns measured from x=0 in function-key units. With fuKeyWidth=168 and
     * hSpace=9, 137 and 138 start at 186, leaving a free column between ← and → for the ↑ and ↓
     * keys above and below it.
     */
    private float getKeyLeft(int code, float currentLeft, float fuKeyWidth) {
        float left = currentLeft;
        switch (code) {
            case 137:
            case 138:
                left = fuKeyWidth + hSpace * 2; // 一倍的 fuKeyWidth + 2 个hSpace
                break;
            case 140:
                left = fuKeyWidth * 2 + hSpace * 3; // 两倍的 fuKeyWidth + 3 个hSpace
                break;
            // 3*fuKeyWidth + 4*hSpace equals w/2, so the keypad rows start exactly at the
            // horizontal midpoint. For w=1080 that is 540.
            case 141:
            case 151:
                left = fuKeyWidth * 3 + hSpace * 4; // 三倍的 fuKeyWidth + 4 个hSpace
                break;
            default:
                break;
        }
        return left;
    }
}

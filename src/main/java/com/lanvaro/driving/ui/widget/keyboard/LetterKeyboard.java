/*
 * Draws a six-row full keyboard and reports taps as key codes. The rows hold function keys, Esc
 * and digits, three letter rows framed by Tab, Caps/Enter and Shift, and a Ctrl/Alt/Space row.
 * onSizeChanged builds one rectangle per code in the codes table, sizing keys so every row fills
 * the width with an hSpace gap at each end. onDraw paints each rectangle with a white or gray
 * nine-patch and a centred label. onTouchEvent sends the code under a short, still tap to the
 * listener, exactly as GamepadKeyboard does.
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

/**
 * 普通qwerty键盘
 */
public class LetterKeyboard extends View {

    // 普通键盘映射
    private int[][] codes = new int[][]{
            {100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111},
            {112, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99},
            {116, 80, 86, 68, 81, 83, 88, 84, 72, 78, 79, 116},
            {117, 64, 82, 67, 69, 70, 71, 73, 74, 75, 126},
            {119, 89, 87, 66, 85, 65, 77, 76, 123},
            {118, 120, 136, 124, 122}
    };
    /**
     * Row gap; six are subtracted from the height for six rows, so one gap is left below the
     * bottom row.
     */
    private float vSpace;
    private float hSpace;
    private float paddingTop;
    /**
     * Rebuilt on each size change; drawn in codes order and searched front to back for taps.
     */
    private List<KeyEntity> keys = new ArrayList<>();
    private KeyboardListener listener;
    /**
     * letterTextSize is used for one-character labels and wordTextSize for longer ones.
     */
    private float letterTextSize;
    private float wordTextSize;
    private float symbolTextSize;
    private NinePatch whiteBgPainter;
    private NinePatch grayBgPainter;
    private Paint paint;

    public LetterKeyboard(Context context) {
        this(context, null);
    }

    public LetterKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 初始化尺寸
        vSpace = DimenUnit.getDpUnit(dm, 6.00f);
        hSpace = DimenUnit.getDpUnit(dm, 3.00f);
        paddingTop = DimenUnit.getDpUnit(dm, 19.00f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        Bitmap whiteBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap darkBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);

        // 初始化背景
        whiteBgPainter = new NinePatch(whiteBg, whiteBg.getNinePatchChunk());
        grayBgPainter = new NinePatch(darkBg, darkBg.getNinePatchChunk());

        letterTextSize = DimenUnit.getSpUnit(dm, 16.00f);
        wordTextSize = DimenUnit.getSpUnit(dm, 13.00f);
        symbolTextSize = DimenUnit.getSpUnit(dm, 11.00f);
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
        keys.clear();
        // 当前行顶部位置
        float paddingTop = this.paddingTop;
        // 一排12个按键的宽度
        float keyWidth12 = (w - hSpace * 13) / 12;
        // Six rows and six gaps fill the height below paddingTop, and the last gap ends up under
        // the bottom row.
        float unitHeight = (h - paddingTop - vSpace * 6) / 6;
        // 一排11个按键的宽度
        float keyWidth11 = (w - hSpace * 12) / 11;
        // Tab 宽度：两侧 Tab 加 10 个字母键占满一排
        float tabWidth = (w - keyWidth12 * 10 - 13 * hSpace) / 2;
        // Caps/Enter 宽度：两侧加 9 个字母键占满一排，Ctrl/Alt 同宽
        float capsWidth = (w - 9 * keyWidth12 - 12 * hSpace) / 2;
        // Shift 宽度：两侧加 7 个字母键占满一排
        float shiftWidth = (w - 7 * keyWidth12 - 10 * hSpace) / 2;
        // 空格占满最后一排剩余宽度
        float spaceWidth = w - 4 * capsWidth - hSpace * 6;

        for (int i = 0; i < codes.length; i++) {
            // 按键左边距
            float left = hSpace;
            for (int j = 0; j < codes[i].length; j++) {
                int code = codes[i][j];
                // 当前按键代表宽度
                float keyWidth;
                // Width depends on the code, not on the row: 112 and 90 to 99 take the 11-key
                // width, Caps, Enter, Ctrl and Alt codes share capsWidth, 119 and 123 take
                // shiftWidth, 136 takes spaceWidth, and F-keys and letters take keyWidth12. A code
                // moved to another row keeps its width, so that row would no longer sum to w.
                if (code == 112 || (code >= 90 && code <= 99)) {
                    // Esc 和数字键
                    keyWidth = keyWidth11;
                } else if (code == 116) {
                    // Both Tab positions in the third row share code 116, so a tap on either sends
                    // the same code.
                    keyWidth = tabWidth;
                } else if (code == 117 || code == 118 || code == 120 || code == 122 || code == 124 || code == 126) {
                    keyWidth = capsWidth;
                } else if (code == 119 || code == 123) {
                    keyWidth = shiftWidth;
                } else if (code == 136) {
                    keyWidth = spaceWidth;
                } else {
                    keyWidth = keyWidth12;
                }
                // 当前按键矩形
                RectF rectF = new RectF();
                // 设置距离左边的距离
                rectF.left = left;
                // 设置距离顶部的距离
                rectF.top = paddingTop;
                // 设置矩形高
                rectF.bottom = rectF.top + unitHeight;
                // 设置右侧位置
                rectF.right = rectF.left + keyWidth;

                KeyEntity keyEntity = new KeyEntity();
                keyEntity.code = code;
                keyEntity.rect = rectF;
                keys.add(keyEntity);
                // 按钮宽度 + 按钮间距
                left += keyWidth + hSpace;
            }
            // 下一行矩形 top
            paddingTop += unitHeight + vSpace;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (KeyEntity entity : keys) {
            // Tab, Caps, Shift, Ctrl, Alt and Enter codes get the gray background; every other
            // key, including Esc, Space and the F-keys, gets the white one.
            switch (entity.code) {
                case 116:
                case 117:
                case 118:
                case 119:
                case 120:
                case 122:
                case 123:
                case 124:
                case 126:
                    // 绘制不同的背景
                    grayBgPainter.draw(canvas, entity.rect);
                    break;
                default:
                    whiteBgPainter.draw(canvas, entity.rect);
            }

            // Codes missing from getKeyString yield "", which still gets a background but draws no
            // text.
            String text = getKeyString(entity.code);
            // The paint is shared by all keys, so size and colour are set again for each one;
            // "F1", "1!" and "Esc" take wordTextSize, while single letters take letterTextSize.
            paint.setTextSize(text.length() > 1 ? wordTextSize : letterTextSize);
            paint.setColor(Color.BLACK);
            // 获取文字矩形
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 计算基线相对中心点的偏移
            float top = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            // 中心点y
            canvas.drawText(text, entity.rect.left + entity.rect.width() / 2, entity.rect.top + entity.rect.height() / 2 + top, paint);
        }
    }

    /**
     * Position of the latest ACTION_DOWN, used as the origin for measuring drift.
     */
    private PointF mStartPoint = new PointF();
    private PointF mLastPoint = new PointF();
    private static final int MIN_DISTANCE_MOVE = 4;
    /**
     * Stays true from the first move past the threshold until the next up or down, which
     * suppresses the click.
     */
    private boolean moved = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float minMove = DimenUnit.getDpUnit(getResources().getDisplayMetrics(), MIN_DISTANCE_MOVE);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                mStartPoint.set(event.getX(), event.getY());
                mLastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis reaching minMove from the start point marks the gesture as moved.
                if (Math.abs(event.getX() - mStartPoint.x) < minMove && Math.abs(event.getY() - mStartPoint.y) < minMove && !moved) {
                } else {
                    moved = true;
                    mLastPoint.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // A click fires only for an undrifted touch lifted before the long-press timeout,
                // and it goes to the first key whose rectangle contains the lift point.
                if (!moved) {
                    // 判断短按事件
                    if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                        for (KeyEntity entity : keys) {
                            if (entity.rect.contains(event.getX(), event.getY())) {
                                Timber.d("点击 ： %s", ProtocolTools.getKeyboardShortStr(entity.code));
                                if (listener != null) {
                                    listener.onKeyClick(entity.code);
                                }
                                break;
                            }
                        }
                    }
                }
                moved = false;
                break;
        }
        // Consuming every action keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * 获取按键显示字符串
     *
     * @param code 按键码
     * @return String
     */
    private String getKeyString(int code) {
        String key;
        // Labels are fixed and independent of any mode; the mirrored bottom-row codes share text,
        // so 118 and 122 read Ctrl, 120 and 124 read Alt, and 119 and 123 read Shift.
        switch (code) {
            case 100:
                key = "F1";
                break;
            case 101:
                key = "F2";
                break;
            case 102:
                key = "F3";
                break;
            case 103:
                key = "F4";
                break;
            case 104:
                key = "F5";
                break;
            case 105:
                key = "F6";
                break;
            case 106:
                key = "F7";
                break;
            case 107:
                key = "F8";
                break;
            case 108:
                key = "F9";
                break;
            case 109:
                key = "F10";
                break;
            case 110:
                key = "F11";
                break;
            case 111:
                key = "F12";
                break;
            case 112:
                key = "Esc";
                break;
            case 90:
                key = "1!";
                break;
            case 91:
                key = "2@";
                break;
            case 92:
                key = "3#";
                break;
            case 93:
                key = "4$";
                break;
            case 94:
                key = "5%";
                break;
            case 95:
                key = "6^";
                break;
            case 96:
                key = "7&";
                break;
            case 97:
                key = "8*";
                break;
            case 98:
                key = "9(";
                break;
            case 99:
                key = "0)";
                break;
            case 116:
                key = "Tab";
                break;
            case 80:
                key = "Q";
                break;
            case 86:
                key = "W";
                break;
            case 68:
                key = "E";
                break;
            case 81:
                key = "R";
                break;
            case 83:
                key = "T";
                break;
            case 88:
                key = "Y";
                break;
            case 84:
                key = "U";
                break;
            case 72:
                key = "I";
                break;
            case 78:
                key = "O";
                break;
            case 79:
                key = "P";
                break;
            case 117:
                key = "Caps";
                break;
            case 64:
                key = "A";
                break;
            case 82:
                key = "S";
                break;
            case 67:
                key = "D";
                break;
            case 69:
                key = "F";
                break;
            case 70:
                key = "G";
                break;
            case 71:
                key = "H";
                break;
            case 73:
                key = "J";
                break;
            case 74:
                key = "K";
                break;
            case 75:
                key = "L";
                break;
            case 126:
                key = "Enter";
                break;
            case 119:
                key = "Shift";
                break;
            case 89:
                key = "Z";
                break;
            case 87:
                key = "X";
                break;
            case 66:
                key = "C";
                break;
            case 85:
                key = "V";
                break;
            case 65:
                key = "B";
                break;
            case 77:
                key = "N";
                break;
            case 76:
                key = "M";
                break;
            case 118:
                key = "Ctrl";
                break;
            case 120:
                key = "Alt";
                break;
            case 122:
                key = "Ctrl";
                break;
            case 136:
                key = "Space";
                break;
            case 124:
                key = "Alt";
                break;
            case 123:
                key = "Shift";
                break;
            default:
                // An empty label makes onDraw pick letterTextSize, since its length is not over 1.
                key = "";
        }
        return key;
    }
}

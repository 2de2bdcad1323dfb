/*
 * Draws a three-row on-screen gamepad panel and reports taps on it as key codes. The codes table
 * fixes which keys sit in which row. onSizeChanged turns that table into one rectangle per key in
 * the keys list. onDraw paints each rectangle with a nine-patch background plus either an icon or
 * a label that depends on mode. onTouchEvent maps a short, still tap back to the first rectangle
 * that contains it and passes its code to the listener. The width is split into three equal
 * thirds: a left cluster labelled with arrows, a middle three-column grid, and a right cluster.
 * keys stays empty until the first size change, so nothing is drawn or hit before layout.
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
 * 手柄键盘
 */
public class GamepadKeyboard extends View {
    // 手柄键盘映射
    private int[][] codes = new int[][]{
            {4, 12, 14, 1, 8},
            {7, 5, 13, 15, 2, 11, 9},
            {6, -254, 10},
    };
    /**
     * Gap between rows; three of them are subtracted from the height for three rows, so one gap is
     * also left below the last row.
     */
    private float vSpace;
    private float hSpace;
    /**
     * Top offset of the first row; onSizeChanged copies it into a local and advances that local
     * per row, so this field never changes after construction.
     */
    private float paddingTop;
    /**
     * Rebuilt from codes on every size change; onDraw paints it in codes order, and onTouchEvent
     * searches it for the tapped key.
     */
    private List<KeyEntity> keys = new ArrayList<>();
    private KeyboardListener listener;
    /**
     * Starts at 1; getKeyString and ProtocolTools.isIconButton read it to pick labels or icons,
     * while the layout ignores it.
     */
    private int mode = 1;
    private float textSize;
    /**
     * Stretch the decoded backgrounds into any key rectangle; the gray one is used only for code
     * -254.
     */
    private NinePatch whiteBgPainter;
    private NinePatch grayBgPainter;
    private Paint paint;
    /**
     * Icons drawn at their own pixel size at a key's centre for codes 8 to 11 when isIconButton
     * returns true.
     */
    private Bitmap triangle;
    private Bitmap circle;
    private Bitmap cross;
    private Bitmap square;

    public GamepadKeyboard(Context context) {
        this(context, null);
    }

    public GamepadKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gaps, top offset and text size are converted from dp and sp to pixels once, using this
        // display's metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 初始化尺寸
        vSpace = DimenUnit.getDpUnit(dm, 6.00f);
        hSpace = DimenUnit.getDpUnit(dm, 3.00f);
        paddingTop = DimenUnit.getDpUnit(dm, 19.00f);
        textSize = DimenUnit.getSpUnit(dm, 16.00f);

        // Centre alignment lets onDraw pass a key's horizontal midpoint directly as the text x
        // position.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);

        // The key backgrounds are nine-patch resources, and their chunks tell NinePatch which
        // parts stretch when drawn into rectangles of any size.
        Bitmap whiteBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_white);
        Bitmap darkBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_key_dark);

        triangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle_black);
        circle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle_black);
        cross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross_black);
        square = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square_black);

        // 初始化背景
        whiteBgPainter = new NinePatch(whiteBg, whiteBg.getNinePatchChunk());
        grayBgPainter = new NinePatch(darkBg, darkBg.getNinePatchChunk());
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
        // Only a redraw is needed, because labels and icons depend on mode but the key rectangles
        // do not.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first keeps stale rectangles from a previous size from piling up in the list.
        keys.clear();
        // 当前行顶部位置
        float paddingTop = this.paddingTop;
        // 总间距
        float allVSpace = vSpace * 3;
        // A third holding two keys reserves three gaps (before, between, after), and a third
        // holding three keys reserves two gaps, because the middle keys start exactly at w / 3.
        float allHSpace2 = hSpace * 3;
        float allHSpace3 = hSpace * 2;
        // Example: w = 900, h = 398, hSpace = 6, vSpace = 12 and paddingTop = 38 give unitHeight
        // 108, group3Width 300, group2Width 141 and group3UnitWidth 96.
        float unitHeight = (h - paddingTop - allVSpace) / 3;
        float group3Width = w / 3f;
        float group2Width = (group3Width - allHSpace2) / 2;
        float group3UnitWidth = (group3Width - allHSpace3) / 3;

        for (int i = 0; i < codes.length; i++) {
            // left restarts at hSpace for each row and otherwise only grows by the running
            // advance, unless a code below forces a jump.
            float left = hSpace;
            for (int j = 0; j < codes[i].length; j++) {
                // Codes 12 and -254 jump to w / 3, codes 8 and 10 to the right third, and codes 4
                // and 6 to the left third, each indented by half a two-key width plus hSpace. With
                // the example numbers, 4 and 6 land at 76.5, above and below 7 (6..147) and 5
                // (153..294), and 8 and 10 land at 676.5. Other keys follow their neighbour: 13
                // starts at 294 + 6 = 300 with no jump, and after 2 ends at 600, 11 starts at 606,
                // so 9 ends at 894, one gap short of w.
                int code = codes[i][j];
                // 根据按键设置不同左边距
                if (code == -254 || code == 12) {
                    // 从中间一组开始
                    left = group3Width;
                } else if (code == 8 || code == 10) {
                    // 右侧一组，居中缩进半个按键
                    left = group3Width * 2 + group2Width / 2f + hSpace;
                } else if (code == 4 || code == 6) {
                    // 左侧一组，居中缩进半个按键
                    left = group2Width / 2f + hSpace;
                }
                // 当前按键矩形
                RectF rectF = new RectF();
                // 设置距离左边的距离
                rectF.left = left;
                // 设置距离顶部的距离
                rectF.top = paddingTop;
                // 设置矩形高
                rectF.bottom = rectF.top + unitHeight;

                // 取代表宽度
                float keyWidth;

                // -254 spans the whole middle third with no inner gaps; codes 1, 2 and 12 to 15
                // form the middle two-row, three-column grid; codes 4 to 11 take the two-key
                // width.
                if (code == -254) {
                    // 占满一组宽度
                    keyWidth = group3Width;
                } else if (code == 1 || code == 2 || (code >= 12 && code <= 15)) {
                    // 一组三个按键
                    keyWidth = group3UnitWidth;
                } else {
                    // 一组两个按键
                    keyWidth = group2Width;
                }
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
            // The -254 key gets the dark background, and every other key gets the white one.
            if (entity.code == -254) {
                // 绘制不同的背景
                grayBgPainter.draw(canvas, entity.rect);
            } else {
                whiteBgPainter.draw(canvas, entity.rect);
            }
            // When isIconButton accepts this code and mode, an icon replaces the label; only codes
            // 8 to 11 have a bitmap, so any other accepted code shows just its background.
            if (ProtocolTools.isIconButton(entity.code, mode)) {
                Bitmap iconBm = null;
                switch (entity.code) {
                    case 8:
                        iconBm = triangle;
                        break;
                    case 9:
                        iconBm = circle;
                        break;
                    case 10:
                        iconBm = cross;
                        break;
                    case 11:
                        iconBm = square;
                        break;
                }
                if (iconBm != null) {
                    // The offsets place the bitmap's centre on the key's centre without scaling
                    // it.
                    canvas.drawBitmap(iconBm, entity.rect.left + (entity.rect.width() - iconBm.getWidth()) / 2f, entity.rect.top + (entity.rect.height() - iconBm.getHeight()) / 2f, paint);
                }
            } else {
                // Example for the centring below: with fontMetrics.top = -20 and bottom = 5 the
                // offset is 12.5 - 5 = 7.5, so the text box runs from 12.5 above to 12.5 below the
                // key's centre.
                String text = getKeyString(entity.code);
                // 获取文字矩形
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // 计算基线相对中心点的偏移
                float top = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                // 中心点y
                canvas.drawText(text, entity.rect.left + entity.rect.width() / 2f, entity.rect.top + entity.rect.height() / 2f + top, paint);
            }
        }
    }

    /**
     * Position of the latest ACTION_DOWN; ACTION_MOVE measures drift from this point.
     */
    private PointF mStartPoint = new PointF();
    private PointF mLastPoint = new PointF();
    /**
     * Drift threshold in dp, converted to pixels again on every touch event.
     */
    private static final int MIN_DISTANCE_MOVE = 4;
    /**
     * Set once a move drifts past the threshold, and kept until the next up or down, so sliding
     * back near the start does not turn the gesture back into a tap.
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
                // The touch stays still only while both axes are under minMove; crossing it on
                // either axis marks the gesture as moved.
                if (Math.abs(event.getX() - mStartPoint.x) < minMove && Math.abs(event.getY() - mStartPoint.y) < minMove && !moved) {
                } else {
                    moved = true;
                    mLastPoint.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // A click fires only if the finger never drifted and was lifted before the system
                // long-press timeout; the key is chosen by the lift position, and the first
                // matching rectangle wins.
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
        // Returning true for every action keeps this view receiving the rest of each gesture that
        // starts on it.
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
        // Labels for codes 8 to 15 vary with mode: mode 11 has its own names, modes 7, 8 and 9
        // share another set for 12 to 15, and every other mode, including the default 1, uses the
        // rest. Unlisted codes such as -254 fall to the home_reset string resource.
        switch (code) {
            case 1:
                key = "L3";
                break;
            case 2:
                key = "R3";
                break;
            case 4:
                key = "▲";
                break;
            case 5:
                key = "▶";
                break;
            case 6:
                key = "▼";
                break;
            case 7:
                key = "◀";
                break;
            case 8:
                // In mode 11 codes 8, 9, 10 and 11 read X, A, B and Y; in any other mode they read
                // Y, B, A and X.
                if (mode == 11) {
                    key = "X";
                } else {
                    key = "Y";
                }
                break;
            case 9:
                if (mode == 11) {
                    key = "A";
                } else {
                    key = "B";
                }
                break;
            case 10:
                if (mode == 11) {
                    key = "B";
                } else {
                    key = "A";
                }
                break;
            case 11:
                if (mode == 11) {
                    key = "Y";
                } else {
                    key = "X";
                }
                break;
            case 12:
                if (mode == 7 || mode == 8 || mode == 9) {
                    key = "LB";
                } else if (mode == 11) {
                    key = "L";
                } else {
                    key = "L1";
                }
                break;
            case 13:
                if (mode == 7 || mode == 8 || mode == 9) {
                    key = "RB";
                } else if (mode == 11) {
                    key = "R";
                } else {
                    key = "R1";
                }
                break;
            case 14:
                if (mode == 7 || mode == 8 || mode == 9) {
                    key = "LT";
                } else if (mode == 11) {
                    key = "ZL";
                } else {
                    key = "L2";
                }
                break;
            case 15:
                if (mode == 7 || mode == 8 || mode == 9) {
                    key = "RT";
                } else if (mode == 11) {
                    key = "ZR";
                } else {
                    key = "R2";
                }
                break;
            default:
                key = getContext().getString(R.string.home_reset);
        }

        return key;
    }
}

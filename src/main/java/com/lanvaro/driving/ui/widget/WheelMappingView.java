/*
 * Draws a steering-wheel picture with a column of button slots on each side and a row above it.
 * Each slot shows the wheel key's own label below it and, inside it, the function that key is
 * mapped to. onSizeChanged places every slot in coords, keyed by wheel key code and measured from
 * the wheel bitmap's position. onDraw and onTouchEvent both walk the same coords, so drawing and
 * hit-testing always agree. mode sets the measured height, whether four extra slots exist and
 * which function icons appear. Taps on a slot are reported to the listener.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.driving.util.DimenUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom view whose slot layout depends on the bitmap sizes decoded at construction, so every
 * position scales with the drawable resources.
 */
public class WheelMappingView extends View {

    /**
     * Tap slop in dp; onTouchEvent multiplies it by DimenUnit.getDpUnit(metrics, 1), so at 3 px
     * per dp a finger may drift 12 px and still count as a tap.
     */
    private static final int MIN_DISTANCE_MOVE = 4; // dp

    /**
     * Mode 1 adds the VIEW, MENU, HOME and SHARE slots and 50 dp of height; modes 3 to 6 let
     * getFuncIcon return the imgPs icons.
     */
    private int mode = 1;

    private Paint paint;

    private DisplayMetrics metrics;

    // The selected key code
    private int selectedCode = -1;

    /**
     * Wheel key code to mapped function code; a key with no entry is drawn as mapped to itself.
     * onDraw calls getOrDefault on it, so it must not be null.
     */
    private Map<Integer, Integer> mappings;

    private OnMappingSelectedListener listener;

    /**
     * Whole-view bounds, set in onSizeChanged and used to centre the wheel horizontally.
     */
    private RectF rect;

    /**
     * Top-left corner of each slot's background, keyed by wheel key code and rebuilt on every size
     * change. SparseArray iterates in ascending key order, which fixes both the drawing order and
     * which slot wins a tap.
     */
    private SparseArray<PointF> coords;

    /**
     * bgNormal's size is the slot size used for layout, centring and labels.
     */
    private Bitmap bgNormal, bgSelected;

    private Bitmap imgWheel;

    private Bitmap imgPsCircle, imgPsCross, imgPsSquare, imgPsTriangle;

    private Bitmap imgHome, imgView, imgMenu, imgShare;

    /**
     * Where the current gesture went down; the slop test in ACTION_MOVE measures from here.
     */
    private PointF mStartPoint = new PointF();

    private PointF mLastPoint = new PointF();

    /**
     * Once set during a gesture it stays set until the next ACTION_DOWN, so wandering back into
     * the slop area does not turn a drag back into a tap.
     */
    private boolean moved = false;

    /**
     * A single reusable hit box the size of bgSelected, moved onto each slot in turn during
     * hit-testing.
     */
    private RectF rectTouch;

    /**
     * Its size comes from imgWheel; only its position changes, in onSizeChanged.
     */
    private RectF rectWheel;

    /**
     * When non-null, this replaces selectedCode as the source of highlighting; keys missing from
     * it count as not pressed.
     */
    private SparseBooleanArray presses;

    public WheelMappingView(Context context) {
        this(context, null);
    }

    public WheelMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Bitmaps must be decoded before the two rectangles below, because they take their sizes from
     * imgWheel and bgSelected.
     */
    private void init(Context context) {
        coords = new SparseArray<>();
        mappings = new HashMap<>();

        metrics = context.getResources().getDisplayMetrics();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);

        initBitmap();

        rect = new RectF();
        rectWheel = new RectF(0, 0, imgWheel.getWidth(), imgWheel.getHeight());
        rectTouch = new RectF(0, 0, bgSelected.getWidth(), bgSelected.getHeight());
    }

    private void initBitmap() {
        imgWheel = BitmapFactory.decodeResource(getResources(), R.drawable.pic_wheel);

        bgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_normal);
        bgSelected = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_selected);

        imgPsCross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross);
        imgPsCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle);
        imgPsSquare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square);
        imgPsTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle);

        imgHome = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wheel_home);
        imgView = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wheel_view);
        imgMenu = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wheel_menu);
        imgShare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wheel_share);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as offered. The height is the wheel height plus fixed room for the
        // rows: with a 300 px wheel and 3 px per dp, mode 1 gives 300 + 572 = 872 px and other
        // modes give 722 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureHeight;
        if (mode == 1) {
            measureHeight = (int) (imgWheel.getHeight() + DimenUnit.getDpUnit(metrics, 190.67f));
        } else {
            measureHeight = (int) (imgWheel.getHeight() + DimenUnit.getDpUnit(metrics, 140.67f));
        }
        // The height spec is ignored, so the view asks for this height whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rect.set(0, 0, w, h);
        // The same SparseArray is refilled, so old positions must be cleared before the layout is
        // rebuilt.
        coords.clear();

        // The wheel is centred horizontally and starts 84.33 dp from the top. For example, a 1080
        // px view with a 600 px wheel puts its left edge at 240. Left-column slots end 8 dp left
        // of the wheel, and right-column slots start 8 dp right of it. The rows sit about 51 dp
        // apart, from 3 dp below the wheel top downward. The L1, R1, L2 and R2 row sits 56 dp
        // above the wheel.
        rectWheel.offsetTo((rect.width() - imgWheel.getWidth()) * 0.5f, DimenUnit.getDpUnit(metrics, 84.33f));

        // L1
        coords.put(12, new PointF(
                rectWheel.left + DimenUnit.getDpUnit(metrics, 26),
                rectWheel.top - DimenUnit.getDpUnit(metrics, 56)
        ));
        // R1
        coords.put(13, new PointF(
                rectWheel.right - DimenUnit.getDpUnit(metrics, 26) - bgNormal.getWidth(),
                rectWheel.top - DimenUnit.getDpUnit(metrics, 56)
        ));
        // L2
        coords.put(14, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top - DimenUnit.getDpUnit(metrics, 56)
        ));
        // 向上
        coords.put(4, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 3)
        ));
        // 向下
        coords.put(6, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 54)
        ));
        // 向左
        coords.put(7, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 104.67f)
        ));
        // 向右
        coords.put(5, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 155.67f)
        ));
        // L3
        coords.put(1, new PointF(
                rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 205.67f)
        ));
        // R2
        coords.put(15, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top - DimenUnit.getDpUnit(metrics, 56)
        ));
        // A
        coords.put(10, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 3)
        ));
        // B
        coords.put(9, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 54)
        ));
        // X
        coords.put(11, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 104.67f)
        ));
        // Y
        coords.put(8, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 155)
        ));
        // R3
        coords.put(2, new PointF(
                rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                rectWheel.top + DimenUnit.getDpUnit(metrics, 205.67f)
        ));

        // Only mode 1 places keys 0, 3, 16 and 17, so in other modes they are neither drawn nor
        // tappable. HOME and SHARE are centred under the wheel on the L3 and VIEW rows.
        if (mode == 1) {
            // VIEW
            coords.put(0, new PointF(
                    rectWheel.left - DimenUnit.getDpUnit(metrics, 8) - bgNormal.getWidth(),
                    rectWheel.top + DimenUnit.getDpUnit(metrics, 256.34f)
            ));
            // MENU
            coords.put(3, new PointF(
                    rectWheel.right + DimenUnit.getDpUnit(metrics, 8),
                    rectWheel.top + DimenUnit.getDpUnit(metrics, 256.34f)
            ));

            // HOME
            coords.put(16, new PointF(
                    rectWheel.left + (rectWheel.width() - bgNormal.getWidth()) * 0.5f,
                    rectWheel.top + DimenUnit.getDpUnit(metrics, 205.67f)
            ));
            // SHARE
            coords.put(17, new PointF(
                    rectWheel.left + (rectWheel.width() - bgNormal.getWidth()) * 0.5f,
                    rectWheel.top + DimenUnit.getDpUnit(metrics, 256.34f)
            ));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The wheel is drawn first so the slot backgrounds paint over it where they overlap.
        canvas.drawBitmap(imgWheel, rectWheel.left, rectWheel.top, paint);

        for (int i = 0; i < coords.size(); i++) {
            int code = coords.keyAt(i);
            // The default argument makes a key with no mapping entry show its own code as its
            // function.
            int mapping = mappings.getOrDefault(code, code);

            PointF point = coords.valueAt(i);
            boolean selected = selectedCode == code;
            // With presses set, a slot is highlighted only when its key is pressed, whatever
            // selectedCode holds.
            if(presses != null){
                // 当前Wheel按键是否按下
                selected = presses.get(code);
            }
            canvas.drawBitmap((selected ? bgSelected : bgNormal), point.x, point.y, paint);

            // These four keys get an icon below the slot; all the others get a text label there.
            if(code == 0 || code == 3 || code == 16 || code == 17) {
                // 显示图标
                Bitmap icon = getWheelIcon(code);
                // A null icon skips the rest of this slot, including the mapped-function drawing
                // below.
                if (icon == null) {
                    continue;
                }
                canvas.drawBitmap(icon, point.x + (bgNormal.getWidth() - icon.getWidth()) * 0.5f,
                        point.y + bgNormal.getHeight() + DimenUnit.getDpUnit(metrics, 4), paint);
            } else{
                // 显示键值
                String key = getKeyString(code);
                // Two-character labels such as L1 use 9 sp and single characters use 11 sp. An
                // unknown key gives an empty string, which draws nothing.
                paint.setTextSize(DimenUnit.getSpUnit(metrics, key.length() > 1 ? 9 : 11));
                paint.setColor(Color.parseColor("#7D7D7D"));
                // Adding descent minus ascent, where ascent is negative, puts the baseline one
                // full line height below the slot, so the label starts just under the background.
                canvas.drawText(key, point.x + (bgNormal.getWidth()) * 0.5f,
                        point.y + bgNormal.getHeight() + paint.descent() - paint.ascent(), paint);
            }

            // ProtocolTools decides per mode whether the mapped function is shown as an icon or as
            // text.
            if (ProtocolTools.isIconButton(mapping, mode)) {
                Bitmap icon = getFuncIcon(mapping);
                // getFuncIcon returns null outside modes 3 to 6 or for codes other than 8 to 11.
                // In that case the slot centre stays empty.
                if (icon == null) {
                    continue;
                }
                canvas.drawBitmap(icon, point.x + (bgNormal.getWidth() - icon.getWidth()) * 0.5f,
                        point.y + (bgNormal.getHeight() - icon.getHeight()) * 0.5f, paint);
            } else {
                String text = ProtocolTools.getKeyText(mapping, mode, getContext());
                paint.setTextSize(DimenUnit.getSpUnit(metrics, 9));
                // Highlighted slots get grey text and the others white text, drawn over the two
                // backgrounds.
                paint.setColor(selected ? Color.parseColor("#D7D7D7") : Color.WHITE);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Offset from the slot's vertical centre to the baseline that centres the text.
                // For example, top -20 and bottom 5 give 12.5 - 5 = 7.5 px below centre.
                float textH = (fm.bottom - fm.top) / 2 - fm.bottom;
                canvas.drawText(text, point.x + (bgNormal.getWidth()) * 0.5f,
                        point.y + (bgNormal.getHeight()) * 0.5f + textH, paint);
            }
        }
    }

    /**
     * 按方向键         上 下 左 右
     * Wheel按键编号    4 6 7 5
     * @param keyCode 逻辑按键编号
     * @return 按键名称，未知按键返回空字符串
     */
    private String getKeyString(int keyCode) {
        // Unknown keys, including 0, 3, 16 and 17, return the empty string, so onDraw draws no
        // label for them.
        String result = "";
        switch (keyCode) {
            case 4:
                // 向上
                result = "\u2227";
                break;
            case 6:
                // 向下
                result = "\u2228";
                break;
            case 7:
                // 向左
                result = "\uff1c";
                break;
            case 5:
                // 向右
                result = "\uff1e";
                break;
            case 10:
                result = "A";
                break;
            case 9:
                result = "B";
                break;
            case 11:
                result = "X";
                break;
            case 8:
                result = "Y";
                break;
            case 12:
                result = "L1";
                break;
            case 13:
                result = "R1";
                break;
            case 14:
                result = "L2";
                break;
            case 15:
                result = "R2";
                break;
            case 1:
                result = "L3";
                break;
            case 2:
                result = "R3";
                break;
        }
        return result;
    }

    /**
     * Only the four mode-1 extra keys have an icon; any other code gives null.
     */
    private Bitmap getWheelIcon(int keyCode) {
        switch (keyCode) {
            case 0:
                // VIEW
                return imgView;
            case 3:
                // MENU
                return imgMenu;
            case 16:
                // HOME
                return imgHome;
            case 17:
                // SHARE
                return imgShare;
            default:
                return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slop is recomputed from the display metrics on each event.
        float minDistanceMove = DimenUnit.getDpUnit(metrics, 1) * MIN_DISTANCE_MOVE;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                mStartPoint.set(x, y);
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement under the slop on both axes is ignored until either axis exceeds it;
                // from then on moved stays true.
                if (Math.abs(x - mStartPoint.x) < minDistanceMove &&
                        Math.abs(y - mStartPoint.y) < minDistanceMove && !moved) {
                    break;
                }
                moved = true;
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                long eventTime = event.getEventTime(); // 结束时间
                long downTime = event.getDownTime(); // 开始时间
                // 按下时间短于长按时间才算点击
                if (!moved && (eventTime - downTime) < ViewConfiguration.getLongPressTimeout()) {
                    // Slots are tested in ascending key order and the first hit wins. The listener
                    // receives the wheel key code, not the mapped code.
                    for (int i = 0; i < coords.size(); i++) {
                        PointF point = coords.valueAt(i);
                        rectTouch.offsetTo(point.x, point.y);
                        if (rectTouch.contains(x, y)) {
                            if (listener != null) {
                                listener.onSelected(coords.keyAt(i));
                            }
                            break;
                        }
                    }
                }
                // moved is cleared here as well as on ACTION_DOWN, so a finished drag leaves no
                // state behind.
                moved = false;
                break;
        }
        // Returning true claims the whole gesture, so the later MOVE and UP events keep arriving
        // at this view.
        return true;
    }

    /**
     * Codes 8 to 11 map to the four imgPs icons only in modes 3 to 6; every other combination
     * returns null.
     */
    private Bitmap getFuncIcon(int mapping) {
        switch (mapping) {
            case 8:
                if (mode == 3
                        || mode == 4
                        || mode == 5
                        || mode == 6) {
                    return imgPsTriangle;
                }
                return null;
            case 9:
                if (mode == 3
                        || mode == 4
                        || mode == 5
                        || mode == 6) {
                    return imgPsCircle;
                }
                return null;
            case 10:
                if (mode == 3
                        || mode == 4
                        || mode == 5
                        || mode == 6) {
                    return imgPsCross;
                }
                return null;
            case 11:
                if (mode == 3
                        || mode == 4
                        || mode == 5
                        || mode == 6) {
                    return imgPsSquare;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * coords are rebuilt only in onSizeChanged. Switching to or from mode 1 changes the measured
     * height, which rebuilds the layout and adds or drops the four extra slots.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
        requestLayout(); // 高度随模式变化，需要重新测量
    }

    public int getMode() {
        return mode;
    }

    /**
     * The map is stored by reference, so later changes to it appear on the next redraw. It must
     * not be null.
     */
    public void setKeymap(Map<Integer, Integer> keymap) {
        this.mappings = keymap;
        invalidate();
    }

    public void setOnMappingSelectedListener(OnMappingSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This has no visible effect while presses is non-null.
     */
    public void setSelectedCode(int keyCode) {
        this.selectedCode = keyCode;
        invalidate();
    }

    /**
     * No redraw is requested, so new press states appear only when the view is next invalidated.
     */
    public void setPresses(SparseBooleanArray presses) {
        this.presses = presses;
    }
}

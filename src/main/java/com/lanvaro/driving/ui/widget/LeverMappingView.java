/*
 * Draws a lever image with clickable mapping slots placed around it and reports taps on a slot to
 * a listener. onSizeChanged computes the slot positions from where the lever sits and keeps them
 * in coords by slot key. onDraw paints each slot with its mapped function as an icon or as text,
 * and onTouchEvent hit-tests the same positions. The function a slot shows comes from mappings,
 * falling back to the slot key itself, and mode chooses how that code is labelled. Highlighting
 * comes from presses when it is set, otherwise from selectedCode.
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

public class LeverMappingView extends View {

    /**
     * Converted to pixels in onTouchEvent; a finger that stays within this square around the down
     * point still counts as a tap.
     */
    private static final int MIN_DISTANCE_MOVE = 4;//dp，判定发生了有效移动的最小距离

    private Bitmap imgLever;
    private Bitmap imgSwitch;
    private Bitmap imgBrake;
    private Bitmap bgNormal;
    private Bitmap bgSelected;
    private Bitmap imgPsCross;
    private Bitmap imgPsSquare;
    private Bitmap imgPsTriangle;
    private Bitmap imgPsCircle;

    private DisplayMetrics metrics;
    private Paint paint;
    private RectF rect;
    private RectF rectLever;
    private RectF rectTouch;

    /**
     * Passed to ProtocolTools and getFuncIcon to choose labels and icons; changing it does not
     * redraw by itself.
     */
    private int mode = 2;
    /**
     * Slot key to highlight; -1 matches no slot key, so nothing is highlighted.
     */
    private int selectedCode = -1;
    private PointF mStartPoint = new PointF();
    private PointF mLastPoint = new PointF();
    private boolean moved = false;
    /**
     * Maps a slot key to a function code; slots without an entry show their own key.
     */
    private Map<Integer, Integer> mappings;
    /**
     * Top-left corner of each slot's background, keyed by slot. SparseArray keeps its keys sorted,
     * so drawing and hit testing go in ascending key order.
     */
    private SparseArray<PointF> coords;
    /**
     * When non-null, this replaces selectedCode as the source of highlighting.
     */
    private SparseBooleanArray presses;
    private OnMappingSelectedListener listener;

    public LeverMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeverMappingView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        coords = new SparseArray<>();
        mappings = new HashMap<>();
        metrics = context.getResources().getDisplayMetrics();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);

        imgLever = BitmapFactory.decodeResource(getResources(), R.drawable.pic_lever);
        imgSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lever_switch);
        imgBrake = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lever_brake);
        bgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_normal);
        bgSelected = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_selected);
        imgPsCross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross);
        imgPsCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle);
        imgPsSquare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square);
        imgPsTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle);

        rect = new RectF();
        rectLever = new RectF(0, 0, imgLever.getWidth(), imgLever.getHeight());
        // Hit box the size of the selected background, moved onto each slot in turn during hit
        // testing.
        rectTouch = new RectF(0, 0, bgSelected.getWidth(), bgSelected.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float imgLeverOffsetTop = DimenUnit.getDpUnit(metrics,125.33f);
        // Height is the lever image plus 125.33 dp: the 97.33 dp above it where onSizeChanged
        // places the lever, and the rest below.
        int measureH = (int) (imgLever.getHeight() + imgLeverOffsetTop);

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // Centres the lever horizontally. Every slot position below is relative to this rectangle,
        // so all of them are recomputed on each size change.
        rectLever.offsetTo((rect.width() - imgLever.getWidth()) * 0.5f,
                DimenUnit.getDpUnit(metrics,97.33f));

        // Slots 26 and 25 sit above the lever, 83 dp in from its left and right edges, with their
        // bottoms 21 dp above its top.
        coords.put(26, //左上
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,83f),
                        rectLever.top - DimenUnit.getDpUnit(metrics,21f) - bgNormal.getHeight()));
        coords.put(25, //右上
                new PointF(rectLever.right - DimenUnit.getDpUnit(metrics,83f) - bgNormal.getWidth(),
                        rectLever.top - DimenUnit.getDpUnit(metrics,21f) - bgNormal.getHeight()));
        // Slots 27, 29 and 31 form a row 16 dp below the lever's top, spaced about 72 dp apart.
        coords.put(27,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,38.33f),
                        rectLever.top + DimenUnit.getDpUnit(metrics,16f)));
        coords.put(29,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,110.67f),
                        rectLever.top + DimenUnit.getDpUnit(metrics,16f)));
        coords.put(31,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,182.33f),
                        rectLever.top + DimenUnit.getDpUnit(metrics,16f)));
        // Slots 28, 30, 32 and 33 form a row whose bottom is 16 dp above the lever's bottom.
        coords.put(28,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,38.33f),
                        rectLever.bottom - DimenUnit.getDpUnit(metrics,16f) - bgNormal.getHeight()));
        coords.put(30,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,110.67f),
                        rectLever.bottom - DimenUnit.getDpUnit(metrics,16f) - bgNormal.getHeight()));
        coords.put(32,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,182.33f),
                        rectLever.bottom - DimenUnit.getDpUnit(metrics,16f) - bgNormal.getHeight()));
        coords.put(33,
                new PointF(rectLever.left + DimenUnit.getDpUnit(metrics,255f),
                        rectLever.bottom - DimenUnit.getDpUnit(metrics,16f) - bgNormal.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(imgLever,rectLever.left,rectLever.top,paint);
        for (int i = 0; i < coords.size(); i++) {
            int key = coords.keyAt(i);
            // A slot with no entry in mappings shows its own key as the function code.
            int val = mappings.getOrDefault(key, key);
            PointF p = coords.valueAt(i);
            boolean pressed = (selectedCode == key);
            // A non-null presses array overrides selectedCode entirely, so the selection is not
            // shown while press states are set.
            if (presses != null) {
                pressed = presses.get(key, false);
            }
            canvas.drawBitmap(pressed ? bgSelected : bgNormal, p.x, p.y, paint);

            Bitmap icon = null;
            // Slots 26 and 25 also get a switch or brake icon above them, with the icon's top one
            // background height plus 5.33 dp above the slot.
            if (key == 26) {
                icon = imgSwitch;
            }

            if (key == 25) {
                icon = imgBrake;
            }

            if (icon != null) {
                canvas.drawBitmap(icon, p.x + (bgNormal.getWidth() - icon.getWidth()) * 0.5f,
                        p.y - bgNormal.getHeight() - DimenUnit.getDpUnit(metrics,5.33f), paint);
            }

            // Icon buttons show the bitmap from getFuncIcon centred in the slot, and the slot
            // stays blank if no bitmap matches; other codes show the text from ProtocolTools.
            if (ProtocolTools.isIconButton(val, mode)) {
                Bitmap bmp = getFuncIcon(val);
                if (bmp != null) {
                    canvas.drawBitmap(bmp, p.x + (((float) bgNormal.getWidth() - bmp.getWidth()) * 0.5f),
                            p.y + (((float) bgNormal.getHeight() - bmp.getHeight()) * 0.5f),
                            paint);
                }
            } else {
                String text = ProtocolTools.getKeyText(val, mode, getContext());
                paint.setTextSize(DimenUnit.getSpUnit(metrics,9f));
                paint.setColor(pressed ? Color.parseColor("#D7D7D7") : Color.WHITE);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Offset from the vertical middle of the text box to its baseline; adding it to
                // the slot's centre y centres the text vertically.
                float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

                canvas.drawText(text, (p.x + bgNormal.getWidth() * 0.5f), p.y + bgNormal.getHeight() * 0.5f + baseLine, paint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float minMove = MIN_DISTANCE_MOVE * DimenUnit.getDpUnit(metrics,1);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                mStartPoint.set(x, y);
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs no movement past the threshold and a release before the long-press
                // timeout. The first slot, in ascending key order, whose hit box holds the up
                // point is reported.
                if(!moved && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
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
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Small moves are ignored until one leaves the threshold square. After that, moved
                // stays true for the rest of the gesture, even if the finger comes back.
                if(Math.abs(x - mStartPoint.x) < minMove
                        && Math.abs(y - mStartPoint.y) < minMove && !moved) {
                    break;
                }
                moved = true;
                mLastPoint.set(x, y);
                break;
        }

        // Always consumes the event, so the later events of the gesture keep arriving here.
        return true;
    }

    private Bitmap getFuncIcon(int key) {
        // Only modes 3 to 6 have icons, mapping codes 8 to 11 to the triangle, circle, cross and
        // square images; anything else returns null.
        if (mode == 3 || mode == 4 || mode == 5 || mode == 6) {
            switch (key) {
                case 8:
                    return imgPsTriangle;
                case 9:
                    return imgPsCircle;
                case 10:
                    return imgPsCross;
                case 11:
                    return imgPsSquare;
            }
        }

        return null;

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Keeps the given map itself and redraws. onDraw calls getOrDefault on it, so it must not be
     * null.
     */
    public void setKeymap(Map<Integer, Integer> mappings) {
        this.mappings = mappings;
        invalidate();
    }

    public void setOnMappingSelectedListener(OnMappingSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedCode(int keyCode) {
        this.selectedCode = keyCode;
        invalidate();
    }

    /**
     * Does not redraw; the new states appear on the next invalidate, such as one from setKeymap or
     * setSelectedCode.
     */
    public void setPresses(SparseBooleanArray presses) {
        this.presses = presses;
    }
}

/*
 * Draws a pedal picture with three key slots above it and reports which slot the user taps.
 * onSizeChanged centres the pedal and stores each slot's top-left corner in coords, keyed by slot
 * key 20, 21 or 22. onDraw walks those slots and draws each slot's background, its label
 * underneath, and the function its key is mapped to, shown as a shape icon or as text depending on
 * mode. onTouchEvent treats a short, still press as a tap, hit-tests it against the same slot
 * corners, and passes the slot key to the listener. Highlighting comes from selectedCode unless a
 * presses array has been supplied, which then takes over.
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

public class PedalMappingView extends View {

    /**
     * Drag threshold in dp; onTouchEvent converts it to pixels on every event.
     */
    private static final int MIN_DISTANCE_MOVE = 4;

    private DisplayMetrics metrics;
    /**
     * Passed to ProtocolTools and getFuncIcon; with the default of 2, getFuncIcon returns no icon,
     * since it only maps icons for modes 3 to 6.
     */
    private int mode = 2;
    /**
     * Slot key highlighted while presses is null; -1 matches no slot.
     */
    private int selectedCode = -1;
    private Paint paint;
    private Bitmap imgPedal;
    private Bitmap bgNormal;
    private Bitmap bgSelected;
    private Bitmap imgPsCross;
    private Bitmap imgPsCircle;
    private Bitmap imgPsSquare;
    private Bitmap imgPsTriangle;
    private RectF rect;
    private RectF rectPedal;
    private RectF rectTouch;
    /**
     * Empty until the first onSizeChanged, so before layout onDraw only draws the pedal and taps
     * hit nothing.
     */
    private SparseArray<PointF> coords;
    /**
     * Slot key to function code; a slot without an entry shows its own key as the code.
     */
    private Map<Integer, Integer> mappings;
    private OnMappingSelectedListener listener;
    private PointF mStartPoint = new PointF();
    private PointF mLastPoint = new PointF();
    private boolean moved = false;
    /**
     * When non-null, this decides highlighting for every slot and selectedCode is ignored.
     */
    private SparseBooleanArray presses;

    public PedalMappingView(Context context) {
        this(context, null);
    }

    public PedalMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        coords = new SparseArray<>();
        mappings = new HashMap<>();
        metrics = context.getResources().getDisplayMetrics();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        paint.setTextAlign(Paint.Align.CENTER);

        // All bitmaps are decoded here because the rects built just below take their sizes from
        // them.
        imgPedal = BitmapFactory.decodeResource(getResources(), R.drawable.pic_pedal);
        bgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_normal);
        bgSelected = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mapping_selected);
        imgPsCross = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_cross);
        imgPsCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_circle);
        imgPsSquare = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_square);
        imgPsTriangle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_key_ps_triangle);
        rect = new RectF();
        rectPedal = new RectF(0, 0, imgPedal.getWidth(), imgPedal.getHeight());
        // One rect the size of a slot, moved onto each slot in turn during hit-testing so no
        // object is allocated per tap.
        rectTouch = new RectF(0, 0, bgSelected.getWidth(), bgSelected.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the pedal bitmap plus 121dp, which leaves room for the slots placed above the
        // pedal's 96dp top offset; the width is taken from the spec as given.
        int height = (int) (imgPedal.getHeight() + DimenUnit.getDpUnit(metrics, 121));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // Centres the pedal horizontally, e.g. a 1080px view with a 600px pedal gives a left edge
        // of 240px.
        rectPedal.offsetTo((rect.width()-imgPedal.getWidth()) * 0.5f, DimenUnit.getDpUnit(metrics, 96));
        // Key slots above the pedals: 22 = clutch (left), 21 = brake (middle), 20 = throttle (right)
        coords.put(22, new PointF(rectPedal.left+DimenUnit.getDpUnit(metrics, 54.67f), rectPedal.top-DimenUnit.getDpUnit(metrics, 39.33f)-bgNormal.getHeight()));
        // The middle slot is centred over the pedal; all three slots share one top, 39.33dp plus a
        // slot height above the pedal.
        coords.put(21, new PointF(rectPedal.left + (rectPedal.width()-bgNormal.getWidth()) * 0.5f, rectPedal.top-DimenUnit.getDpUnit(metrics, 39.33f)-bgNormal.getHeight()));
        // The right slot is inset 54.67dp from the pedal's right edge, mirroring the left slot's
        // inset from the left edge.
        coords.put(20, new PointF(rectPedal.right-DimenUnit.getDpUnit(metrics, 54.67f)-bgNormal.getWidth(), rectPedal.top-DimenUnit.getDpUnit(metrics, 39.33f)-bgNormal.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(imgPedal, rectPedal.left, rectPedal.top, paint);

        for (int i = 0; i < coords.size(); i++) {
            int key = coords.keyAt(i);
            // The slot's own key is used as the code when mappings has no entry for it.
            int code = mappings.getOrDefault(key, key);
            PointF coord = coords.valueAt(i);
            boolean selected = selectedCode == key;
            // A non-null presses array overrides selectedCode, so the selected slot is not
            // highlighted unless presses also marks it.
            if (presses != null) {
                selected = presses.get(key);
            }

            canvas.drawBitmap(selected ? bgSelected : bgNormal, coord.x, coord.y, paint);

            String keyText = getKeyString(key);
            // Labels longer than one character drop from 11sp to 9sp to fit under the slot.
            paint.setTextSize(DimenUnit.getSpUnit(metrics, keyText.length() > 1 ? 9 : 11));
            paint.setColor(Color.parseColor("#7D7D7D"));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The label baseline sits one full text height (descent minus ascent) below the slot's
            // bottom edge.
            canvas.drawText(keyText, coord.x+bgNormal.getWidth()*0.5f, coord.y+bgNormal.getHeight()+fontMetrics.descent-fontMetrics.ascent, paint);

            // Icon slots draw nothing inside the background when getFuncIcon has no bitmap for
            // this mode and code.
            if (ProtocolTools.isIconButton(code, mode)) {
                Bitmap funcIcon = getFuncIcon(code);
                if (funcIcon != null) {
                    canvas.drawBitmap(funcIcon, coord.x + (bgNormal.getWidth()-funcIcon.getWidth()) * 0.5f,
                            coord.y + (bgNormal.getHeight()-funcIcon.getHeight()) * 0.5f,
                            paint);
                }
            }
            else {
                String buttonText = ProtocolTools.getKeyText(code, mode, getContext());
                paint.setTextSize(DimenUnit.getSpUnit(metrics, 9));
                paint.setColor(selected ? Color.parseColor("#D7D7D7") : Color.WHITE);
                Paint.FontMetrics fontMetrics2 = paint.getFontMetrics();
                // Offset from the slot's vertical centre to the baseline that centres the text
                // box, e.g. top -10 and bottom 3 give 13/2 - 3 = 3.5px.
                float dy = (fontMetrics2.bottom - fontMetrics2.top) / 2f - fontMetrics2.bottom;
                float baseline = coord.y + bgNormal.getHeight() * 0.5f + dy;
                canvas.drawText(buttonText, coord.x + bgNormal.getWidth() * 0.5f, baseline, paint);

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, 4dp at a density of 2.75 is 11px.
        float minMove = MIN_DISTANCE_MOVE * DimenUnit.getDpUnit(metrics, 1);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                mStartPoint.set(x, y);
                mLastPoint.set(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Leaving the threshold on either axis marks a drag, and once set, moved stays
                // true for the rest of the gesture.
                if (!(Math.abs(x - mStartPoint.x) < minMove) ||
                        !(Math.abs(y - mStartPoint.y) < minMove) ||
                        moved) {
                    moved = true;
                    mLastPoint.set(x, y);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap must not have moved and must end before the long-press timeout; anything
                // else selects nothing.
                long pressDuration = event.getEventTime() - event.getDownTime();
                if (!moved && pressDuration < ViewConfiguration.getLongPressTimeout()) {
                    for (int i = 0; i < coords.size(); i++) {
                        PointF pf = coords.valueAt(i);
                        // The first slot containing the point is reported and the search stops.
                        rectTouch.offsetTo(pf.x, pf.y);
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
            }
        }
        // Always consumes the event so that this view receives the MOVE and UP events of the
        // gesture.
        return true;
    }

    /**
     * Label text for the three slot keys; any other key gets an empty label.
     */
    private String getKeyString(int key) {
        switch (key) {
            case 20:
                return "油门";
            case 21:
                return "刹车";
            case 22:
                return "离合";
        }
        return "";
    }

    private Bitmap getFuncIcon(int code) {
        // Icons exist only for modes 3 to 6 and codes 8 to 11; every other combination returns
        // null.
        switch (mode) {
            case 3:
            case 4:
            case 5:
            case 6: {
                switch (code) {
                    case 11: {
                        return imgPsSquare;
                    }
                    case 10: {
                        return imgPsCross;
                    }
                    case 9: {
                        return imgPsCircle;
                    }
                    case 8: {
                        return imgPsTriangle;
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * Does not invalidate; the new mode appears on the next redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Keeps the caller's map itself, so later changes to it show on the next draw.
     */
    public void setKeymap(Map<Integer, Integer> mappings) {
        this.mappings = mappings;
        invalidate();
    }

    public void setOnMappingSelectedListener(OnMappingSelectedListener l) {
        listener = l;
    }

    /**
     * Setting a key here has no visible effect while a presses array is set.
     */
    public void setSelectedCode(int code) {
        selectedCode = code;
        invalidate();
    }

    /**
     * Does not invalidate; the caller must trigger a redraw to show new presses.
     */
    public void setPresses(SparseBooleanArray presses) {
        this.presses = presses;
    }

}

/*
 * Draws a lever diagram with nine round thumbs, each labelled with the function its code is
 * currently mapped to, and turns a tap on a thumb into a selection. The constructor decodes the
 * lever, thumb and icon bitmaps once. onMeasure places the lever, and every thumb position is
 * computed from the lever's rectangle, so onMeasure has to run before onDraw or onTouchEvent give
 * sensible coordinates. onDraw and onTouchEvent both walk codes and move the single shared
 * rectThumb to each thumb in turn with getThumbX and getThumbY. The selection state, pressArray,
 * keymap, mode and listener are inherited from MappingView.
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
import android.util.SparseArray;
import android.view.MotionEvent;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.KeyCode_V9;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ViewUtils;

public class V9LeverMappingView extends MappingView {
    /**
     * Codes drawn and hit-tested, in this order. A code without a case in getThumbX and getThumbY
     * would land at the view's top-left corner.
     */
    private final int[] codes = new int[]{
            25,
            26,
            27,
            28,
            29,
            30,
            31,
            32,
            33
    };

    private final Bitmap bitmapLever;

    private final Bitmap bitmapThumbNormal;

    private final Bitmap bitmapThumbSelected;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Icon bitmaps keyed by code, filled in the constructor only for codes where getIconRes is
     * nonzero, which are 25 and 26.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    private final RectF rectCanvas = new RectF();

    private final RectF rectLever = new RectF();

    /**
     * One rectangle reused for every thumb. Its size comes from the normal thumb bitmap, so that
     * bitmap's bounds are the tap area for every thumb.
     */
    private final RectF rectThumb = new RectF();

    private final int colorCanvas = Color.parseColor("#d8e0f9");

    private final int textColorFunc = Color.parseColor("#272c3f");

    private final float radius;

    /**
     * Offset added to a vertical centre so that text drawn with this paint is centred on it.
     */
    private final float textBaseline;

    /**
     * Where the current gesture went down, used to tell a tap from a drag.
     */
    private final PointF touchPoint = new PointF();

    /**
     * Set once a move strays more than 30 px from touchPoint, and cleared when the gesture ends.
     */
    private boolean moved;

    public V9LeverMappingView(Context context) {
        this(context, null);
    }

    public V9LeverMappingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V9LeverMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapLever = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_lever);
        bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_normal);
        bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v9_ic_mapping_selected);
        // Only the sizes are fixed here. The lever's position is set in onMeasure, and each
        // thumb's position is set before it is used.
        rectLever.set(0, 0, bitmapLever.getWidth(), bitmapLever.getHeight());
        rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
        radius = DimenUnit.getDpUnit(context, 10);

        paint.setTextSize(DimenUnit.getSpUnit(context, 9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        textBaseline = ViewUtils.getTextBaseline(paint);

        int code;
        int icRes;
        // Decodes each icon once so that onDraw only looks bitmaps up.
        for (int i = 0, length = codes.length; i < length; i++) {
            code = codes[i];
            icRes = getIconRes(code);
            if (icRes != 0) {
                bitmaps.put(code, BitmapFactory.decodeResource(context.getResources(), icRes));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) DimenUnit.getDpUnit(getContext(), 346.33f);
        int defaultHeight = (int) DimenUnit.getDpUnit(getContext(), 360);
        int width = ViewUtils.measureSize(widthMeasureSpec, defaultWidth);
        int height = ViewUtils.measureSize(heightMeasureSpec, defaultHeight);
        rectCanvas.set(0, 0, width, height);
        // Centres the lever horizontally and puts it 97.33dp from the top. Because getThumbX and
        // getThumbY work from rectLever, the thumbs move with it.
        rectLever.offsetTo((width - rectLever.width()) / 2f,
                DimenUnit.getDpUnit(getContext(), 97.33f));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(colorCanvas);
        // The background and the text share one paint, so the colour is set before each use.
        canvas.drawRoundRect(rectCanvas, radius, radius, paint);
        canvas.drawBitmap(bitmapLever, rectLever.left, rectLever.top, paint);

        int code;
        int icRes;
        boolean selected;
        for (int i = 0, length = codes.length; i < length; i++) {
            code = codes[i];
            rectThumb.offsetTo(getThumbX(code), getThumbY(code));
            // A thumb shows as selected if it is the tapped selection or its code is currently
            // marked pressed in pressArray.
            selected = selectedCode == code || pressArray.get(code);
            canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal,
                    rectThumb.left, rectThumb.top, paint);

            icRes = getIconRes(code);
            if (icRes != 0) {
                // Draws the icon centred over the thumb, with the icon's bottom 5.33dp above the
                // thumb's top.
                Bitmap bitmap = bitmaps.get(code);
                canvas.drawBitmap(bitmap, rectThumb.centerX() - bitmap.getWidth() / 2f,
                        rectThumb.top -
                                DimenUnit.getDpUnit(getContext(), 5.33f) - bitmap.getHeight(), paint);
            }

            paint.setColor(selected ? Color.WHITE : textColorFunc);
            // The label is the string for the mapped key in the current mode. The code itself is
            // passed to keymap.get as its second argument.
            canvas.drawText(getContext().getString(KeyCode_V9.getKeyString(
                            keymap.get(code, code), mode)),
                    rectThumb.centerX(), rectThumb.centerY() + textBaseline, paint);


        }
    }

    /**
     * Only codes 25 and 26 have an icon. Zero means none, and the constructor and onDraw both test
     * for it.
     */
    private int getIconRes(int code) {
        switch (code) {
            case 25:
                return R.drawable.v9_ic_lever_brake;
            case 26:
                return R.drawable.v9_ic_lever_switch;
            default:
                return 0;
        }
    }

    /**
     * Code 25's right edge sits 83.67dp inside the lever's right edge, and code 26 mirrors it from
     * the left. Codes 27 to 33 sit in four columns at 39, 111.33, 183 and 255.67dp from the
     * lever's left, about 72dp apart, with pairs 27/28, 29/30 and 31/32 sharing a column.
     */
    private float getThumbX(int code) {
        switch (code) {
            case 25:
                return rectLever.right - DimenUnit.getDpUnit(getContext(), 83.67f) - rectThumb.width();
            case 26:
                return rectLever.left + DimenUnit.getDpUnit(getContext(), 83.67f);
            case 27:
            case 28:
                return rectLever.left + DimenUnit.getDpUnit(getContext(), 39);
            case 29:
            case 30:
                return rectLever.left + DimenUnit.getDpUnit(getContext(), 111.33f);
            case 31:
            case 32:
                return rectLever.left + DimenUnit.getDpUnit(getContext(), 183);
            case 33:
                return rectLever.left + DimenUnit.getDpUnit(getContext(), 255.67f);
            default:
                return 0;
        }
    }


    /**
     * Codes 25 and 26 sit above the lever, with their bottoms 21dp over its top. Codes 27, 29 and
     * 31 form a row 16dp below the lever's top. Codes 28, 30, 32 and 33 form a row whose bottoms
     * are 17.33dp above the lever's bottom.
     */
    private float getThumbY(int code) {
        switch (code) {
            case 25:
            case 26:
                return rectLever.top - DimenUnit.getDpUnit(getContext(), 21) - rectThumb.height();
            case 27:
            case 29:
            case 31:
                return rectLever.top + DimenUnit.getDpUnit(getContext(), 16);
            case 28:
            case 30:
            case 32:
            case 33:
                return rectLever.bottom - DimenUnit.getDpUnit(getContext(), 17.33f) - rectThumb.height();
            default:
                return 0;
        }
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
                // A drag beyond 30 px on either axis cancels the tap. The distance is in raw
                // pixels, not dp.
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int code;
                    for (int i = 0, length = codes.length; i < length; i++) {
                        code = codes[i];
                        // Rebuilds each thumb's rectangle exactly as onDraw does, so the tap area
                        // matches what is shown.
                        rectThumb.offsetTo(getThumbX(code), getThumbY(code));
                        if (rectThumb.contains(x, y)) {
                            selectedCode = code;
                            invalidate();
                            if (listener != null) {
                                listener.onSelected(selectedCode);
                            }
                            // Stops at the first hit, so if thumbs overlapped, the code earlier in
                            // codes would win.
                            break;
                        }
                    }
                }
                // falls through to reset the moved flag
            case MotionEvent.ACTION_CANCEL:
                // Reached both from UP, by falling through, and from CANCEL, so the next gesture
                // always starts as a tap.
                moved = false;
                break;
        }
        // Returning true for every event keeps the MOVE and UP events of a gesture coming to this
        // view after its DOWN.
        return true;
    }
}

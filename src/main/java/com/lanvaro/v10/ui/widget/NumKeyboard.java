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
import com.lanvaro.v10.device.KeyCode_V10;

/**
 * Second page of the keyboard pager: symbols, navigation, arrows, the number pad and the mouse
 * buttons, five rows of key codes. Each row splits the width into equal keys.
 */
public class NumKeyboard extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectKey = new RectF();
    private final PointF touchPoint = new PointF();
    private KeyboardListener mListener;
    private float keyHeight;
    private boolean moved;
    private final float padding;
    private final float spaceVertical;
    private final float paddingTop;
    private final int[][] codes = {
            {113, 114, 115, 128, 129, 130, 131, 132, 133, 134, 135},
            {137, 141, 142, 143, 144},
            {139, 140, 154, 155, 156, 147},
            {138, 151, 152, 153, 146},
            {48, 50, 49, 148, 149, 150, 145}
    };
    private final NinePatch bitmapWhite;
    private final NinePatch bitmapGray;
    private final float letterTextSize;
    private final float wordTextSize;

    public NumKeyboard(Context context) {
        this(context, null);
    }

    public NumKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        spaceVertical = DimensUtil.getDpUnit(dm, 6.0F);
        padding = DimensUtil.getDpUnit(dm, 3.0F);
        paddingTop = DimensUtil.getDpUnit(dm, 19.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        Bitmap white = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_white);
        Bitmap gray = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_dark);
        bitmapWhite = new NinePatch(white, white.getNinePatchChunk());
        bitmapGray = new NinePatch(gray, gray.getNinePatchChunk());
        letterTextSize = DimensUtil.getSpUnit(dm, 16.0F);
        wordTextSize = DimensUtil.getSpUnit(dm, 11.0F);
    }

    public void setListener(KeyboardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        keyHeight = (h - paddingTop - spaceVertical * codes.length) / codes.length;
    }

    private float keyWidth(int[] row) {
        return (getWidth() - padding * (row.length + 1)) / row.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rectKey.top = paddingTop;
        for (int[] row : codes) {
            float width = keyWidth(row);
            rectKey.left = padding;
            rectKey.bottom = rectKey.top + keyHeight;
            for (int code : row) {
                rectKey.right = rectKey.left + width;
                // The mouse buttons use the dark background, all other keys the white one.
                (code >= 48 && code <= 50 ? bitmapGray : bitmapWhite).draw(canvas, rectKey);
                String text = getContext().getString(KeyCode_V10.getString(code, 1));
                paint.setTextSize(text.length() > 1 ? wordTextSize : letterTextSize);
                paint.setColor(Color.BLACK);
                canvas.drawText(text, rectKey.centerX(), rectKey.centerY() + ViewUtils.getTextBaseline(paint), paint);
                rectKey.left = rectKey.right + padding;
            }
            rectKey.top = rectKey.bottom + spaceVertical;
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
                if (Math.abs(x - touchPoint.x) > 30 || Math.abs(y - touchPoint.y) > 30) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int code = codeAt(x, y);
                    if (code >= 0 && mListener != null) {
                        mListener.onKeyClick(code);
                    }
                }
                moved = false;
                break;
        }
        return true;
    }

    /**
     * The key code under a point, or -1 for a gap.
     */
    public int codeAt(float x, float y) {
        float top = paddingTop;
        for (int[] row : codes) {
            if (y >= top && y < top + keyHeight) {
                float width = keyWidth(row);
                float left = padding;
                for (int code : row) {
                    if (x >= left && x < left + width) {
                        return code;
                    }
                    left += width + padding;
                }
            }
            top += keyHeight + spaceVertical;
        }
        return -1;
    }
}

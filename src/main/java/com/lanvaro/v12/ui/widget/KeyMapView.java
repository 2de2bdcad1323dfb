/*
 * Lays out a fixed list of key codes, chosen at construction from a styleable attribute, as a
 * six-column grid of rounded cells. Each cell shows the key's name and, below it, the name of the
 * key it maps to in the keymap, and it is coloured by the press array. The setters replace the
 * keymap or the press array and redraw. onMeasure sizes the view to the grid plus extraHeight, so
 * subclasses can draw below the grid, and onTouchEvent maps a finger lift back to that cell's key
 * for the listener.
 */
package com.lanvaro.v12.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.bean.KeyName;

/**
 * The keys of one part (attribute keyMapParts: 0 panel, 1 pedal, 2 lever) as a grid of cells:
 * each shows the key and what it is mapped to, lit while pressed. A tap on a cell (while
 * enabled) reports the key.
 */
public class KeyMapView extends View {
    public interface OnKeyClickListener {
        void onKeyClick(int key);
    }

    private static final int COLUMNS = 6;
    private static final float CELL_HEIGHT_DP = 44;
    private final int[] keys;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final float density;
    /**
     * Maps a key to its mapped key; a key absent from it is drawn as mapped to itself.
     */
    private SparseIntArray keymap = new SparseIntArray();
    /**
     * Looked up by key code; a key absent from it reads as not pressed.
     */
    private SparseBooleanArray pressArray = new SparseBooleanArray();
    private OnKeyClickListener listener;

    public KeyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyMapView);
        int part = a.getInt(R.styleable.KeyMapView_keyMapPart, 0);
        a.recycle();
        // Any part value other than 1 or 2 falls back to the panel keys.
        keys = part == 1 ? KeyName.PEDAL_KEYS : part == 2 ? KeyName.LEVER_KEYS : KeyName.PANEL_KEYS;
        // Converts the dp sizes used for cells, text and corners into pixels.
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
    }

    public void setKeymap(SparseIntArray keymap) {
        // The array is held by reference, so entries changed in it later show only at the next
        // redraw.
        this.keymap = keymap;
        invalidate();
    }

    public void setPressArray(SparseBooleanArray pressArray) {
        this.pressArray = pressArray;
        invalidate();
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    protected int gridHeight() {
        return (int) (rows() * CELL_HEIGHT_DP * density);
    }

    private int rows() {
        // Ceiling division: 13 keys make (13+5)/6 = 3 rows, and 12 keys make exactly 2.
        return (keys.length + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes whatever width the parent offers; the height asks for the grid plus the subclass
        // room, limited by the height spec.
        setMeasuredDimension(width, resolveSize(gridHeight() + extraHeight(), heightMeasureSpec));
    }

    /** Room below the grid for subclasses. */
    protected int extraHeight() {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COLUMNS;
        float h = CELL_HEIGHT_DP * density;
        for (int i = 0; i < keys.length; i++) {
            int key = keys[i];
            // Cell i sits in column i%6 and row i/6, inset by 2 px on each side; for example, i=7
            // is column 1, row 1.
            cell.set(i % COLUMNS * w + 2, i / COLUMNS * h + 2, (i % COLUMNS + 1) * w - 2, (i / COLUMNS + 1) * h - 2);
            paint.setColor(pressArray.get(key) ? Color.parseColor("#FF9800") : Color.parseColor("#37474F"));
            canvas.drawRoundRect(cell, 6 * density, 6 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(KeyName.get(key), cell.centerX(), cell.centerY() - 2 * density, paint);
            paint.setColor(Color.parseColor("#B0BEC5"));
            // keymap.get(key, key) shows the key itself when it has no mapping.
            canvas.drawText(KeyName.get(keymap.get(key, key)), cell.centerX(), cell.bottom - 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or without a listener lets the touch go to other views.
        if (!isEnabled() || listener == null) {
            return false;
        }
        // Only the lift selects a key; down and move are consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            // The row is y divided by the cell height, times six, plus the column: a lift in row
            // 1, column 2 gives index 8.
            int index = (int) (event.getY() / (CELL_HEIGHT_DP * density)) * COLUMNS + column;
            // The index check ignores the empty slots of a partial last row, and the y check keeps
            // lifts in the room below the grid out.
            if (index >= 0 && index < keys.length && event.getY() < gridHeight()) {
                listener.onKeyClick(keys[index]);
            }
        }
        return true;
    }
}

package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Holds mode, selection, keymap and pressed states for the mapping views; it draws nothing itself.
 */
public class MappingView extends View {

    protected int mode = 1;
    protected int selectedCode = -1;
    protected SparseIntArray keymap = new SparseIntArray();
    protected SparseBooleanArray pressArray = new SparseBooleanArray();
    protected onSelectedListener listener;

    public MappingView(Context context) {
        super(context);
    }

    public MappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setSelectedCode(int selectedCode) {
        this.selectedCode = selectedCode;
        invalidate();
    }

    public void setKeymap(SparseIntArray keymap) {
        // Keeps the caller's array, so later changes the caller makes appear on the next draw.
        this.keymap = keymap;
        invalidate();
    }

    public void setPressArray(SparseBooleanArray pressArray) {
        this.pressArray = pressArray;
        invalidate();
    }

    public void setOnSelectedListener(onSelectedListener listener) {
        this.listener = listener;
    }

    public interface onSelectedListener {
        void onSelected(int code);
    }
}

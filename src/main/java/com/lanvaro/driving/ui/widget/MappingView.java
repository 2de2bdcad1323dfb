/*
 * Base view holding key-mapping state for subclasses: mode, selected code, keymap, press states
 * and a selection listener. It keeps View's default drawing and touch handling. setSelectedCode,
 * setKeymap and setPressArray redraw, while setMode and setOnSelectedListener only store their
 * value.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

public class MappingView extends View {

    protected int mode;
    protected int selectedCode;
    protected SparseIntArray keymap;
    protected SparseBooleanArray pressArray;
    protected onSelectedListener listener;

    /**
     * The three constructors do not chain, so each sets the same defaults: mode 1, no selection
     * (-1) and empty maps. A new field must be initialised in all three.
     */
    public MappingView(Context context) {
        super(context);
        mode = 1;
        selectedCode = -1;
        keymap = new SparseIntArray();
        pressArray = new SparseBooleanArray();
    }

    public MappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 1;
        selectedCode = -1;
        keymap = new SparseIntArray();
        pressArray = new SparseBooleanArray();
    }

    public MappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mode = 1;
        selectedCode = -1;
        keymap = new SparseIntArray();
        pressArray = new SparseBooleanArray();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedCode(int selectedCode) {
        this.selectedCode = selectedCode;
        invalidate();
    }

    public void setKeymap(SparseIntArray keymap) {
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

    /**
     * Callback a subclass can fire with the key code of the tapped control.
     */
    public interface onSelectedListener {
        void onSelected(int keyCode);
    }
}

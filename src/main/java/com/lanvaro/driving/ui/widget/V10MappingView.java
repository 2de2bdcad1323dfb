/*
 * Holds the state shared by the slot-mapping views: mode, selected slot code, the code-to-function
 * keymap, press state and the selection listener. Subclasses read these fields in onDraw and set
 * selectedCode from touches. The setters for selection, keymap and press state redraw at once,
 * while setMode only takes effect at the next redraw.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class V10MappingView extends View {

    protected int mode = 1;
    protected int selectedCode = -1;
    /**
     * The setters store the caller's array reference, so later changes to it show at the next
     * redraw.
     */
    protected SparseIntArray keymap = new SparseIntArray();
    protected SparseBooleanArray pressArray = new SparseBooleanArray();
    protected onSelectedListener listener;

    public V10MappingView(Context context) {
        super(context);
    }

    public V10MappingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public V10MappingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(int i) {
        mode = i;
    }

    public void setSelectedCode(int code) {
        selectedCode = code;
        invalidate();
    }

    public void setKeymap(SparseIntArray keys) {
        keymap = keys;
        invalidate();
    }

    public void setPressArray(SparseBooleanArray array) {
        pressArray = array;
        invalidate();
    }

    public void setOnSelectedListener(onSelectedListener l) {
        listener = l;
    }

    public interface onSelectedListener {
        void onSelected(int keyCode);
    }

}

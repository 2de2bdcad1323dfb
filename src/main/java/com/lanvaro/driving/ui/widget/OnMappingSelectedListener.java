package com.lanvaro.driving.ui.widget;

/**
 * Receives the slot's own key code, not the code mapped to it.
 */
public interface OnMappingSelectedListener {

    /**
     * 选中某个映射控件时执行的操作
     * @param keyCode 按钮键码
     */
    public abstract void onSelected(int keyCode);

}

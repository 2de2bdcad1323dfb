/*
 * Callback that receives the code of a tapped key from both keyboard views.
 */
package com.lanvaro.driving.ui.widget.keyboard;

/**
 * 键盘回调
 */
public interface KeyboardListener {
    void onKeyClick(int keyCode);
}

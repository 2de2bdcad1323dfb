/*
 * Callback through which GamepadKeyboard passes the code of a tapped key.
 */
package com.lanvaro.v10.ui.widget;

public interface KeyboardListener {
    void onKeyClick(int code);
}

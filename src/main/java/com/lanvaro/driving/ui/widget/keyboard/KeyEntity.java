/*
 * Pairs a key code with its on-screen rectangle for the keyboard views.
 */
package com.lanvaro.driving.ui.widget.keyboard;

import android.graphics.RectF;

/**
 * 按键矩形封装
 */
public class KeyEntity {
    public int code;
    public RectF rect;
}

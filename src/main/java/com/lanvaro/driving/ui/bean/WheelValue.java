package com.lanvaro.driving.ui.bean;

/**
 * One slider row of the home screen: the slider id (see WheelSlider), its label, its value and
 * whether it can be moved.
 */
public class WheelValue {
    public int id;
    public String label;
    public int value;
    public boolean enable = true;
}

/*
 * Carries the value passed to Wheel_V99.setState: 0, 2 or 3.
 */
package com.lanvaro.v10.device.event;

public class V10ConnEvent {

    public int state;

    public V10ConnEvent(int state) {
        this.state = state;
    }

}

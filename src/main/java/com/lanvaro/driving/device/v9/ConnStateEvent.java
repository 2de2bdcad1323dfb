/*
 * Carries the connection state number that Wheel_V9.setState posts on the EventBus.
 */
package com.lanvaro.driving.device.v9;

public class ConnStateEvent {
    public int state;
    public ConnStateEvent(int state) {
        this.state = state;
    }
}

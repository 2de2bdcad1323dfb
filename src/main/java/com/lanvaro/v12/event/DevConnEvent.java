package com.lanvaro.v12.event;

/**
 * Connection state of the wheel: 0 disconnected, 2 connected, 3 disconnecting.
 */
public class DevConnEvent {

    public int state;

    public DevConnEvent(int state) {
        this.state = state;
    }

}

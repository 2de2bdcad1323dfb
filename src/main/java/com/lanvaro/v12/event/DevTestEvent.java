package com.lanvaro.v12.event;

/**
 * Test data arrived: 1 panel packet, 2 base packet (angle, pedals, lever). The data is the
 * wheel's getTestData().
 */
public class DevTestEvent {

    public int num;

    public DevTestEvent(int num) {
        this.num = num;
    }

}

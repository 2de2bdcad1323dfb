package com.lanvaro.v12.event;

/**
 * A reply from the wheel changed the cached data. Types as V10ChangeEvent: 1 state, 2 profile
 * read, 3 mode, 4 mapping, 5 force feedback, 6 angle, 8 pedal, 9 lever, 10 reset, 11 game
 * params, 12 profile page written.
 */
public class DevUpdateEvent {

    public int type;

    public DevUpdateEvent(int type) {
        this.type = type;
    }

}

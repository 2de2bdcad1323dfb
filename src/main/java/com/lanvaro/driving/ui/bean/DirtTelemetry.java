package com.lanvaro.driving.ui.bean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One packet of the rally game's UDP telemetry (extradata 3): little-endian floats read by index.
 * Only the fields the dashboard shows are kept.
 */
public class DirtTelemetry {
    /**
     * A packet must reach the last field read (max rpm, float 63); shorter ones are ignored.
     */
    public static final int MIN_LENGTH = 64 * 4;
    private static final int SPEED = 7;
    private static final int GEAR = 33;
    private static final int RPM = 37;
    private static final int MAX_RPM = 63;
    /**
     * The game reports reverse as gear 10; it is kept here as -1, neutral as 0.
     */
    private static final int GAME_REVERSE = 10;

    private final int speed;
    private final int gear;
    private final int rpm;
    private final int maxRpm;

    private DirtTelemetry(int speed, int gear, int rpm, int maxRpm) {
        this.speed = speed;
        this.gear = gear;
        this.rpm = rpm;
        this.maxRpm = maxRpm;
    }

    /**
     * Returns null for a packet too short to hold the fields. Speed comes in m/s and is kept in
     * km/h; engine rate and max rpm come as rpm / 10.
     */
    public static DirtTelemetry parse(byte[] data, int length) {
        if (length < MIN_LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        int gear = Math.round(buffer.getFloat(GEAR * 4));
        return new DirtTelemetry(
                Math.round(buffer.getFloat(SPEED * 4) * 3.6f),
                gear == GAME_REVERSE ? -1 : gear,
                Math.round(buffer.getFloat(RPM * 4) * 10),
                Math.round(buffer.getFloat(MAX_RPM * 4) * 10));
    }

    public int getSpeed() {
        return speed;
    }

    public int getGear() {
        return gear;
    }

    public int getRpm() {
        return rpm;
    }

    /**
     * rpm as a share of max rpm, 0 to 1; 0 while the game sends no max rpm.
     */
    public float getRpmRatio() {
        return maxRpm > 0 ? Math.min(1f, (float) rpm / maxRpm) : 0f;
    }
}

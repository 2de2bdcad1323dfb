package com.lanvaro.driving.ui.bean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One packet of the racing game's "data out" UDP telemetry in the dash format its Horizon
 * editions send: 324 bytes, little-endian, the dash fields 12 bytes after where the 311-byte
 * format has them. Only the fields the dashboard shows are kept.
 */
public class FrozaTelemetry {
    /**
     * Shorter packets (other formats, or cut off) are ignored.
     */
    public static final int LENGTH = 324;
    private static final int MAX_RPM = 8;
    private static final int RPM = 16;
    private static final int SPEED = 256;
    private static final int BEST_LAP = 296;
    private static final int CURRENT_LAP = 304;
    private static final int LAP_NUMBER = 312;
    private static final int GEAR = 319;

    private final int speed;
    private final int gear;
    private final int rpm;
    private final int maxRpm;
    private final int lap;
    private final float currentLapTime;
    private final float bestLapTime;

    private FrozaTelemetry(int speed, int gear, int rpm, int maxRpm, int lap, float currentLapTime,
                           float bestLapTime) {
        this.speed = speed;
        this.gear = gear;
        this.rpm = rpm;
        this.maxRpm = maxRpm;
        this.lap = lap;
        this.currentLapTime = currentLapTime;
        this.bestLapTime = bestLapTime;
    }

    /**
     * Returns null for a short packet. Speed comes in m/s and is kept in km/h; gear byte 0 is
     * reverse (kept as -1); the lap number counts from 0 and is kept counting from 1; lap times
     * are in seconds.
     */
    public static FrozaTelemetry parse(byte[] data, int length) {
        if (length < LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        int gear = buffer.get(GEAR) & 0xFF;
        return new FrozaTelemetry(
                Math.round(buffer.getFloat(SPEED) * 3.6f),
                gear == 0 ? -1 : gear,
                Math.round(buffer.getFloat(RPM)),
                Math.round(buffer.getFloat(MAX_RPM)),
                (buffer.getShort(LAP_NUMBER) & 0xFFFF) + 1,
                buffer.getFloat(CURRENT_LAP),
                buffer.getFloat(BEST_LAP));
    }

    public int getSpeed() {
        return speed;
    }

    public int getGear() {
        return gear;
    }

    public int getLap() {
        return lap;
    }

    public float getCurrentLapTime() {
        return currentLapTime;
    }

    public float getBestLapTime() {
        return bestLapTime;
    }

    /**
     * rpm as a share of max rpm, 0 to 1; 0 while the game sends no max rpm.
     */
    public float getRpmRatio() {
        return maxRpm > 0 ? Math.min(1f, (float) rpm / maxRpm) : 0f;
    }
}

/*
 * Decodes one fixed-layout byte packet into per-id pressed flags and a set of single-byte
 * readings, and keeps the last decoded values for the getters and toString. unpack reads the bytes
 * in order from a ByteArrayInputStream, and byteToBits splits each flag byte into bits.
 */
package com.lanvaro.driving.device;

import android.util.SparseBooleanArray;

import java.io.ByteArrayInputStream;

public class TestData {

    private SparseBooleanArray pressMap = new SparseBooleanArray();//按键id和是否按下

    public SparseBooleanArray getPressMap() {
        return pressMap;
    }

    public void setPressMap(SparseBooleanArray pressMap) {
        this.pressMap = pressMap;
    }

    private int angle;
    private int pedalStatus;
    private int acc;
    private int brake;
    private int clutch;
    private int gearStatus;
    private int gearLevel;

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getPedalStatus() {
        return pedalStatus;
    }

    public void setPedalStatus(int pedalStatus) {
        this.pedalStatus = pedalStatus;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getBrake() {
        return brake;
    }

    public void setBrake(int brake) {
        this.brake = brake;
    }

    public int getClutch() {
        return clutch;
    }

    public void setClutch(int clutch) {
        this.clutch = clutch;
    }

    public int getGearStatus() {
        return gearStatus;
    }

    public void setGearStatus(int gearStatus) {
        this.gearStatus = gearStatus;
    }

    public int getGearLevel() {
        return gearLevel;
    }

    public void setGearLevel(int gearLevel) {
        this.gearLevel = gearLevel;
    }

    /**
     * Byte layout: bytes 0–1 give ids 0–15, one bit each; bits 0–1 of byte 2 give ids 16–17; byte
     * 3 is read and dropped; bytes 4–9 fill angle through gearStatus; bits 0–3 of byte 10 give
     * four ids; byte 11 is gearLevel. Example: a first byte of 0x05 sets ids 0 and 2 to true and
     * ids 1 and 3–7 to false. pressMap is written in place and never cleared.
     */
    public void unpack(byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        byte[] key1 = byteToBits(inputStream.read());
        for (int i = 0; i < key1.length; i++) {
            pressMap.put(i, key1[i] == 1);
        }
        byte[] key2 = byteToBits(inputStream.read());
        for (int i = 0; i < key2.length; i++) {
            pressMap.put(i + 8, key2[i] == 1);
        }
        byte[] key3 = byteToBits(inputStream.read());
        // Only bits 0 and 1 of the third byte are used; its other six bits are dropped.
        for (int i = 0; i < 2; i++) {
            pressMap.put(i + 16, key3[i] == 1);
        }
        // skipped byte
        inputStream.read();
        // While data lasts, read() returns each byte as 0–255, so these fields are never negative.
        // Past the end of a short array, read() returns -1. The field then holds -1, and
        // byteToBits(-1) gives all ones, so every id from that byte reads true.
        angle = inputStream.read();
        pedalStatus = inputStream.read();
        acc = inputStream.read();
        brake = inputStream.read();
        clutch = inputStream.read();
        gearStatus = inputStream.read();
        byte[] status = byteToBits(inputStream.read());
        // The status bits map out of order: bit 0 to id 25, bit 1 to id 26, bit 2 to id 23 and bit
        // 3 to id 24.
        pressMap.put(25, status[0] == 1);
        pressMap.put(26, status[1] == 1);
        pressMap.put(23, status[2] == 1);
        pressMap.put(24, status[3] == 1);
        gearLevel = inputStream.read();
    }

    // bits[i] holds bit i of b, least significant bit first
    private byte[] byteToBits(int b) {
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            byte bit = (byte) ((b >> i) & 1);
            bits[i] = bit;
        }
        return bits;
    }

    @Override
    public String toString() {
        return "TestData{" +
                "pressMap=" + pressMap +
                ", angle=" + angle +
                ", pedalStatus=" + pedalStatus +
                ", acc=" + acc +
                ", brake=" + brake +
                ", clutch=" + clutch +
                ", gearStatus=" + gearStatus +
                ", gearLevel=" + gearLevel +
                '}';
    }
}

/*
 * Caches one mode's wheel profile and converts it to and from fixed 20-byte page frames.
 * pack(page) serialises one page from the fields, and unpack(frame) writes one page back into
 * them, choosing the page from byte 2. Both use little-endian order, start the payload at byte 3,
 * and share the same key lists and LED and chart indexing, so a page that is read and then packed
 * keeps its field order. The getters return the live arrays and key map, so changes made through
 * them are what the next pack sends.
 */
package com.lanvaro.v12.device;

import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The wheel's profile for the current mode, in 9 pages of 20 bytes: [0x51/0xD1/0x52, mode, page,
 * 17 payload bytes]. Page 0: panel keys 0-16. Page 1: panel keys 17, 36-45, pedal keys 20-22.
 * Page 2: angle (degrees, 16-bit LE), force feedback, ffb reverse, the 9 game params. Pages 3
 * and 4: panel LEDs 0-4 and 5-9 (r, g, b each). Pages 5, 6, 7: acc, brake, clutch charts (four
 * 16-bit LE x/y points). Page 8: lever keys 25-33.
 */
public class DeviceProfile {
    public static final int PAGES = 9;
    /**
     * 17 keys fill payload bytes 3-19 exactly; page 1's 14 keys use bytes 3-16 and page 8's 9 keys
     * use bytes 3-11, with the rest left 0.
     */
    private static final int[] PAGE_0_KEYS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final int[] PAGE_1_KEYS = {17, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 20, 21, 22};
    private static final int[] PAGE_8_KEYS = {25, 26, 27, 28, 29, 30, 31, 32, 33};
    private static final int LEDS_PER_PAGE = 5;

    private final SparseIntArray keymap = new SparseIntArray();
    private final int[][] accChart = new int[4][2];
    private final int[][] brakeChart = new int[4][2];
    private final int[][] clutchChart = new int[4][2];
    private final int[][] panelLed = new int[2 * LEDS_PER_PAGE][3];
    private final int[] gameParams = new int[9];
    /**
     * Stays 900 until page 2 is unpacked or setAngle is called.
     */
    private int angle = 900;
    private int ffb;
    private int ffbReverse;

    public SparseIntArray getKeymap() {
        return keymap;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getForceFeedback() {
        return ffb;
    }

    public void setForceFeedback(int value) {
        ffb = value;
    }

    public int getFfbReverse() {
        return ffbReverse;
    }

    public void setFfbReverse(int value) {
        ffbReverse = value;
    }

    /** ParamItem ids 2-10 in order (index = id - 2), one byte each. */
    public int[] getGameParams() {
        return gameParams;
    }

    public int[][] getAccChart() {
        return accChart;
    }

    public int[][] getBrakeChart() {
        return brakeChart;
    }

    public int[][] getClutchChart() {
        return clutchChart;
    }

    public int[][] getPanelLed() {
        return panelLed;
    }

    /** Bytes 0 and 1 stay 0: the wheel fills them in when it writes the page. */
    public byte[] pack(int page) {
        // allocate zero-fills the buffer, so bytes 0 and 1 and any payload bytes a page does not
        // use stay 0; the absolute put for byte 2 leaves the position at 0, hence the explicit
        // position(3).
        ByteBuffer data = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        data.put(2, (byte) page);
        data.position(3);
        switch (page) {
            case 0:
                putKeys(data, PAGE_0_KEYS);
                break;
            case 1:
                putKeys(data, PAGE_1_KEYS);
                break;
            case 2:
                // Truncated to 16 bits, low byte first: 900 = 0x0384 is written as 0x84, 0x03.
                // Page 2 then uses bytes 3-15.
                data.putShort((short) angle);
                data.put((byte) ffb);
                data.put((byte) ffbReverse);
                for (int param : gameParams) {
                    data.put((byte) param);
                }
                break;
            case 3:
            case 4:
                for (int i = 0; i < LEDS_PER_PAGE; i++) {
                    // The LED index runs 0-4 on page 3 and 5-9 on page 4: page 4 with i = 2 gives
                    // (4 - 3) * 5 + 2 = 7.
                    int[] led = panelLed[(page - 3) * LEDS_PER_PAGE + i];
                    data.put((byte) led[0]).put((byte) led[1]).put((byte) led[2]);
                }
                break;
            case 5:
            case 6:
            case 7:
                for (int[] point : chart(page)) {
                    data.putShort((short) point[0]);
                    data.putShort((short) point[1]);
                }
                break;
            case 8:
                putKeys(data, PAGE_8_KEYS);
                break;
        }
        // A page outside 0-8 returns a frame with only byte 2 set.
        return data.array();
    }

    /**
     * Values are masked to unsigned, so bytes read as 0-255 and shorts as 0-65535; a page byte
     * outside 0-8 changes nothing. A frame too short for its page makes the relative gets throw
     * BufferUnderflowException.
     */
    public void unpack(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int page = data[2] & 0xFF;
        buffer.position(3);
        switch (page) {
            case 0:
                getKeys(buffer, PAGE_0_KEYS);
                break;
            case 1:
                getKeys(buffer, PAGE_1_KEYS);
                break;
            case 2:
                angle = buffer.getShort() & 0xFFFF;
                ffb = buffer.get() & 0xFF;
                ffbReverse = buffer.get() & 0xFF;
                for (int i = 0; i < gameParams.length; i++) {
                    gameParams[i] = buffer.get() & 0xFF;
                }
                break;
            case 3:
            case 4:
                for (int i = 0; i < LEDS_PER_PAGE; i++) {
                    int[] led = panelLed[(page - 3) * LEDS_PER_PAGE + i];
                    for (int c = 0; c < 3; c++) {
                        led[c] = buffer.get() & 0xFF;
                    }
                }
                break;
            case 5:
            case 6:
            case 7:
                for (int[] point : chart(page)) {
                    point[0] = buffer.getShort() & 0xFFFF;
                    point[1] = buffer.getShort() & 0xFFFF;
                }
                break;
            case 8:
                getKeys(buffer, PAGE_8_KEYS);
                break;
        }
    }

    private int[][] chart(int page) {
        // Only called for pages 5-7; any other page would map to the clutch chart.
        return page == 5 ? accChart : page == 6 ? brakeChart : clutchChart;
    }

    private void putKeys(ByteBuffer data, int[] keys) {
        for (int key : keys) {
            // A key with no entry in the map is sent as its own number; for example, key 5
            // unmapped gives byte 5.
            data.put((byte) keymap.get(key, key));
        }
    }

    private void getKeys(ByteBuffer buffer, int[] keys) {
        for (int key : keys) {
            keymap.put(key, buffer.get() & 0xFF);
        }
    }
}

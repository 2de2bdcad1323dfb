/*
 * Builds little-endian packets by hand, writing values at fixed offsets, and checks how
 * DirtTelemetry and FrozaTelemetry decode them: speed to km/h, the gear code, rpm and its fraction
 * of max rpm, lap number and lap times. It also checks that a packet too short for the layout
 * parses to null.
 */
package com.lanvaro.driving.ui.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The two games' packet layouts, written here from the published offsets (not by the sender).
 */
public class TelemetryDecodingTest {

    /**
     * Zero-filled, so any field a test doesn't write reads as 0. The byte order matches what both
     * parsers read.
     */
    private static ByteBuffer packet(int length) {
        return ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void rally_floatsByIndex_unitsAndGear() {
        ByteBuffer b = packet(264);
        b.putFloat(7 * 4, 25f);        // m/s
        b.putFloat(33 * 4, 10f);       // reverse
        b.putFloat(37 * 4, 450f);      // rpm / 10
        b.putFloat(63 * 4, 900f);
        // The length is passed apart from the array, so later calls reuse this 264-byte buffer but
        // claim fewer bytes.
        DirtTelemetry t = DirtTelemetry.parse(b.array(), 264);
        // 25 m/s × 3.6 = 90 km/h.
        assertEquals(90, t.getSpeed());
        assertEquals(-1, t.getGear());
        // The field holds rpm / 10, so 450 gives 4500. The max at index 63 is 900, so 9000, and
        // the ratio below is 4500 / 9000 = 0.5.
        assertEquals(4500, t.getRpm());
        assertEquals(0.5f, t.getRpmRatio(), 1e-6);

        b.putFloat(33 * 4, 0f);
        b.putFloat(37 * 4, 950f);      // past max rpm: the needle stops at the end
        // 256 bytes is enough, because the last float read (index 63) ends at byte 63 × 4 + 4 =
        // 256.
        t = DirtTelemetry.parse(b.array(), 256);
        assertEquals(0, t.getGear());
        // 9500 / 9000 would exceed 1, and the ratio is capped at 1.
        assertEquals(1f, t.getRpmRatio(), 0);
        b.putFloat(63 * 4, 0f);        // no max rpm (menus)
        // A max rpm of 0 gives a ratio of 0 rather than a division by zero.
        assertEquals(0f, DirtTelemetry.parse(b.array(), 256).getRpmRatio(), 0);

        // One byte short of 256, so no telemetry.
        assertNull(DirtTelemetry.parse(b.array(), 255));
    }

    @Test
    public void racing_dashOffsets_unitsGearAndLap() {
        ByteBuffer b = packet(324);
        b.putFloat(8, 8000f);          // max rpm
        b.putFloat(16, 2000f);         // rpm
        b.putFloat(256, 50f);          // m/s
        b.putFloat(296, 83.5f);        // best lap, s
        b.putFloat(304, 12.25f);       // current lap, s
        b.putShort(312, (short) 0);    // lap number, from 0
        b.put(319, (byte) 0);          // reverse
        FrozaTelemetry t = FrozaTelemetry.parse(b.array(), 324);
        // 50 m/s × 3.6 = 180 km/h.
        assertEquals(180, t.getSpeed());
        // In this layout a gear byte of 0 means reverse, unlike the rally packet, where 0 is
        // neutral.
        assertEquals(-1, t.getGear());
        // The packet counts laps from 0, and getLap counts from 1.
        assertEquals(1, t.getLap());
        assertEquals(12.25f, t.getCurrentLapTime(), 0);
        assertEquals(83.5f, t.getBestLapTime(), 0);
        // 2000 / 8000 = 0.25.
        assertEquals(0.25f, t.getRpmRatio(), 1e-6);

        b.put(319, (byte) 6);
        b.putShort(312, (short) 2);
        t = FrozaTelemetry.parse(b.array(), 324);
        assertEquals(6, t.getGear());
        assertEquals(3, t.getLap());

        // 311 bytes stop before the lap field at offset 312, so parsing gives null.
        assertNull(FrozaTelemetry.parse(b.array(), 311));
    }
}

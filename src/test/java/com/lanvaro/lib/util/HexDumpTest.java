/*
 * Checks that bytes encode as upper-case hex pairs, that decoding accepts either case, and that
 * the spaced form puts one space between pairs.
 */
package com.lanvaro.lib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexDumpTest {
    @Test
    public void hexRoundTripTakesEitherCase() {
        // 0x7F, 0x80 and 0xFF sit on both sides of Java's signed byte limit, so they show that
        // encoding reads each byte as unsigned (0x80 gives "80", not a negative value).
        byte[] bytes = {0x00, 0x7F, (byte) 0x80, (byte) 0xFF, 0x0A};
        assertEquals("007F80FF0A", HexDump.toHexString(bytes));
        assertArrayEquals(bytes, HexDump.hexStringToByteArray("007F80FF0A"));
        assertArrayEquals(bytes, HexDump.hexStringToByteArray("007f80ff0a"));
        assertEquals("00 7F 80 FF 0A", HexDump.toHexStringWithSpace(bytes));
    }
}

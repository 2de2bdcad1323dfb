/*
 * Converts parts of a DeviceProfile to hex strings and back: panel key mappings plus LED colour
 * triples, pedal mappings plus three response charts, lever mappings, and the params block. Each
 * string starts with a version byte. The from* methods write in place into the profile's keymap
 * and existing arrays. They read as many bytes as those arrays' current lengths require, so the
 * writer and reader must agree on array sizes. Panel, pedal and lever readers accept only version
 * 1 and otherwise leave the profile unchanged.
 */
package com.lanvaro.v12.ui.bean;

import com.lanvaro.lib.util.HexDump;
import com.lanvaro.v12.device.DeviceProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import timber.log.Timber;

public class ProfileHelper {

    /**
     * The order of these key indices fixes the byte layout, so reordering or inserting keys
     * changes what stored strings decode to.
     */
    private static final int[] PANEL_MAPPING_KEY = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45};
    private static final int[] PEDAL_MAPPING_KEY = {20, 21, 22};
    private static final int[] LEVER_MAPPING_KEY = {25, 26, 27, 28, 29, 30, 31, 32, 33};

    public static String toPanelHexString(DeviceProfile profile) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        for (int key : PANEL_MAPPING_KEY) {
            // An unmapped key is written as its own index. ByteArrayOutputStream.write keeps only
            // the low 8 bits, so values above 255 wrap.
            stream.write(profile.getKeymap().get(key, key));
        }
        for (int[] led : profile.getPanelLed()) {
            stream.write(led[0]);
            stream.write(led[1]);
            stream.write(led[2]);
        }
        String hexStr = HexDump.toHexString(stream.toByteArray());
        Timber.d("SAVE:%s", hexStr);
        return hexStr;
    }

    public static void fromPanelHexString(String hexStr, DeviceProfile profile) {
        Timber.d("READ:%s", hexStr);
        byte[] data = HexDump.hexStringToByteArray(hexStr);
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        // An empty string makes read() return -1, so nothing is loaded. If the data runs short,
        // read() returns -1 and that value is stored into the keymap or LED arrays.
        int version = stream.read();
        if (version == 1) {
            for (int key : PANEL_MAPPING_KEY) {
                profile.getKeymap().put(key, stream.read());
            }
            for (int[] led : profile.getPanelLed()) {
                led[0] = stream.read();
                led[1] = stream.read();
                led[2] = stream.read();
            }
        }
    }

    public static String toPedalHexString(DeviceProfile profile) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        for (int key : PEDAL_MAPPING_KEY) {
            stream.write(profile.getKeymap().get(key, key));
        }
        // Each chart point has two ints, each written low byte first; 0x1234 becomes bytes 34 12.
        for (int[] chart : profile.getAccChart()) {
            stream.write(chart[0]);
            stream.write(chart[0] >> 8);
            stream.write(chart[1]);
            stream.write(chart[1] >> 8);
        }
        for (int[] chart : profile.getBrakeChart()) {
            stream.write(chart[0]);
            stream.write(chart[0] >> 8);
            stream.write(chart[1]);
            stream.write(chart[1] >> 8);
        }
        for (int[] chart : profile.getClutchChart()) {
            stream.write(chart[0]);
            stream.write(chart[0] >> 8);
            stream.write(chart[1]);
            stream.write(chart[1] >> 8);
        }
        return HexDump.toHexString(stream.toByteArray());
    }

    public static void fromPedalHexString(String hexStr, DeviceProfile profile) {
        byte[] data = HexDump.hexStringToByteArray(hexStr);
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        int version = stream.read();
        if (version == 1) {
            for (int key : PEDAL_MAPPING_KEY) {
                profile.getKeymap().put(key, stream.read());
            }
            int[][] accChart = profile.getAccChart();
            for (int i = 0; i < accChart.length; i++) {
                // Java evaluates arguments left to right, so the first read() supplies the low
                // byte, matching the writer.
                accChart[i][0] = toShort(stream.read(), stream.read());
                accChart[i][1] = toShort(stream.read(), stream.read());
            }
            int[][] brakeChart = profile.getBrakeChart();
            for (int i = 0; i < brakeChart.length; i++) {
                brakeChart[i][0] = toShort(stream.read(), stream.read());
                brakeChart[i][1] = toShort(stream.read(), stream.read());
            }
            int[][] clutchChart = profile.getClutchChart();
            for (int i = 0; i < clutchChart.length; i++) {
                clutchChart[i][0] = toShort(stream.read(), stream.read());
                clutchChart[i][1] = toShort(stream.read(), stream.read());
            }
        }
    }

    public static String toLeverHexString(DeviceProfile profile) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        for (int key : LEVER_MAPPING_KEY) {
            stream.write(profile.getKeymap().get(key, key));
        }
        return HexDump.toHexString(stream.toByteArray());
    }


    public static void fromLeverHexString(String hexStr, DeviceProfile profile) {
        byte[] data = HexDump.hexStringToByteArray(hexStr);
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        int version = stream.read();
        if (version == 1) {
            for (int key : LEVER_MAPPING_KEY) {
                profile.getKeymap().put(key, stream.read());
            }
        }
    }

    public static String toParamsHexString(DeviceProfile profile) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(2);

        // Angle takes two bytes, low byte first. Force feedback, each game param and ffbReverse
        // take one byte each.
        stream.write(profile.getAngle());
        stream.write(profile.getAngle() >> 8);
        stream.write(profile.getForceFeedback());
        for (int param : profile.getGameParams()) {
            stream.write(param);
        }
        stream.write(profile.getFfbReverse());

        return HexDump.toHexString(stream.toByteArray());
    }

    public static void fromParamsHexString(String hexStr, DeviceProfile profile) {
        byte[] data = HexDump.hexStringToByteArray(hexStr);
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        // The version byte gates only the last field. A version-1 string has no ffbReverse byte,
        // so the profile keeps its current value.
        int version = stream.read();

        profile.setAngle(toShort(stream.read(), stream.read()));
        profile.setForceFeedback(stream.read());
        int[] gameParams = profile.getGameParams();
        for (int i = 0; i < gameParams.length; i++) {
            gameParams[i] = stream.read();
        }
        if (version == 2) {
            profile.setFfbReverse(stream.read());
        }
    }

    /**
     * Joins two bytes little-endian into 0–65535; lo 0x34 and hi 0x12 give 0x1234 = 4660. Two
     * end-of-stream -1 values give 0xFFFF.
     */
    private static int toShort(int lo, int hi) {
        return (lo & 0xFF | hi << 8) & 0xFFFF;
    }
}

package com.lanvaro.driving.util;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, initial 0xFFFF) over the first len bytes. The wheel
 * answers a profile packet with the same sum, little-endian; the drivers read that back as a
 * signed short, so the sum is returned sign-extended (0x8000..0xFFFF come back negative).
 */
public class CRC16 {
    public static int CRC16_Check(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return (short) crc;
    }
}

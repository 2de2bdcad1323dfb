/*
 * Implemented by response packets, which fill their fields from received bytes.
 */
package com.lanvaro.driving.device.packet;

public interface IRespPacket {
    void unpack(byte[] data);
}

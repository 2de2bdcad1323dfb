/*
 * Implemented by request packets, which serialize their fields into a byte array.
 */
package com.lanvaro.driving.device.packet;

public interface IReqPacket {
    byte[] pack();

}

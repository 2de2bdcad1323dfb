/*
 * Reads the leading bytes of a device response and picks the packet class for it. The first byte,
 * the report id, selects the class directly. The ids 0x53 and 0xD3 instead share one table keyed
 * by the second byte, the command. parse only constructs an empty packet and leaves filling it
 * from the bytes to the caller.
 */
package com.lanvaro.driving.device;

import com.lanvaro.driving.device.packet.IRespPacket;
import com.lanvaro.driving.device.packet.ReadProfilePacket;
import com.lanvaro.driving.device.packet.ReadStatePacket;
import com.lanvaro.driving.device.packet.ResetProfilePacket;
import com.lanvaro.driving.device.packet.SwitchTestPacket;
import com.lanvaro.driving.device.packet.UpdateAnglePacket;
import com.lanvaro.driving.device.packet.UpdateFFBPacket;
import com.lanvaro.driving.device.packet.UpdateForcePacket;
import com.lanvaro.driving.device.packet.UpdateLeverPacket;
import com.lanvaro.driving.device.packet.UpdateMappingPacket;
import com.lanvaro.driving.device.packet.UpdateModePacket;
import com.lanvaro.driving.device.packet.UpdatePedalPacket;
import com.lanvaro.driving.device.packet.WriteProfilePacket;

public class PacketParser {

    /**
     * Masks with 0xFF because Java bytes are signed: 0xD0 is read as -48 and becomes 208, so the
     * case labels in parse match.
     */
    public static int getReportId(byte[] bytes) {
        return bytes[0] & 0xFF;
    }

    /**
     * Needs at least two bytes. parse reads it only for the 0x53 and 0xD3 ids.
     */
    public static int getCMD(byte[] bytes) {
        return bytes[1] & 0xFF;
    }

    /**
     * Returns null when the report id or the command is not in the tables, and a new instance on
     * each match.
     */
    public static IRespPacket parse(byte[] bytes) {
        int reportId = getReportId(bytes);
        IRespPacket packet = null;
        switch (reportId) {
            case 0xD0:
                packet = new ReadStatePacket();
                break;
            case 0xD1:
                packet = new ReadProfilePacket();
                break;
            case 0xD2:
                packet = new WriteProfilePacket();
                break;
            case 0xD4:
                packet = new SwitchTestPacket();
                break;
            case 0x53: //Update or reset
            case 0xD3:
                switch (getCMD(bytes)) {
                    case 1:
                        packet = new UpdateModePacket();
                        break;
                    case 4:
                        packet = new UpdateAnglePacket();
                        break;
                    case 9:
                        packet = new UpdateForcePacket();
                        break;
                    case 2:
                        packet = new UpdateMappingPacket();
                        break;
                    case 3:
                        packet = new UpdateFFBPacket();
                        break;
                    case 6:
                        packet = new UpdatePedalPacket();
                        break;
                    case 7:
                        packet = new UpdateLeverPacket();
                        break;
                    case 8:
                        packet = new ResetProfilePacket();
                        break;
                }
                break;
        }
        return packet;
    }

    /**
     * A reply carries the written id with its high bit set. Writing 0x53 gives 0x53 | 0x80 = 0xD3,
     * which matches, while a reply of 0x53 would not.
     */
    public static boolean checkReportId(int writeReportId, int readReportId) {
        if ((writeReportId | 0x80) == readReportId) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Decodes a four-byte device reply into report id, command, mode and state, read in that order
 * from the start of the array; it has no pack side, so it only decodes.
 */
package com.lanvaro.driving.device.packet;

import java.io.ByteArrayInputStream;

public class UpdatePedalPacket implements IRespPacket {

    private int reportId;

    private int cmd;

    private int mode;

    private int state;

    @Override
    public void unpack(byte[] data) {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        this.reportId = is.read();
        this.cmd = is.read();
        this.mode = is.read();
        // Bytes past the fourth are ignored, and a missing byte is stored as -1 because read
        // returns -1 at the end of the array.
        this.state = is.read();
    }

    public int getReportId() {
        return reportId;
    }

    public int getCmd() {
        return cmd;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "UpdatePedalPacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", state=" + state +
                '}';
    }

}

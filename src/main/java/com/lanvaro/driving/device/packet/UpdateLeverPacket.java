/*
 * Reply-only packet: it implements just IRespPacket, so it has no pack() and no constructor that
 * builds a request. unpack() reads report id, command, mode and state as four single bytes, and
 * the getters expose them.
 */
package com.lanvaro.driving.device.packet;

import java.io.ByteArrayInputStream;

public class UpdateLeverPacket implements IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;
    private int state;

    @Override
    public void unpack(byte[] buffer) {
        // Bytes past the end of the buffer read as -1.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
        state = inputStream.read();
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
        return "UpdateLeverPacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", state=" + state +
                '}';
    }
}

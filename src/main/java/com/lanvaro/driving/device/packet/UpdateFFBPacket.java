/*
 * Sets the FFB value for one mode. The (mode, ffb) constructor fills report id REQUEST_EDIT_UPDATE
 * and command CMD_UPDATE_FFB. pack() writes report id, command, mode and ffb as one byte each, in
 * that order. unpack() reads a reply with the same four-byte layout, and the setters let a caller
 * adjust any field before packing.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UpdateFFBPacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;
    private int ffb;

    public UpdateFFBPacket() {
    }

    public UpdateFFBPacket(int mode, int ffb) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_EDIT_UPDATE;
        this.cmd = ProtocolCons.CMD.CMD_UPDATE_FFB;
        this.mode = mode;
        this.ffb = ffb;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFFB() {
        return ffb;
    }

    public void setFFB(int ffb) {
        this.ffb = ffb;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        outputStream.write(mode);
        // Only the low 8 bits of ffb are sent, e.g. 100 goes out as 0x64 and 300 as 0x2C.
        outputStream.write(ffb);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        // Fields beyond the buffer's length read as -1.
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
        ffb = inputStream.read();
    }

    @Override
    public String toString() {
        return "UpdateFFBPacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", ffb=" + ffb +
                '}';
    }
}

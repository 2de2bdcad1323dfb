/*
 * Asks for the profile of one mode to be reset. The mode constructor sets report id
 * REQUEST_EDIT_UPDATE and command CMD_RESET_PROFILE. pack() emits those two plus the mode as three
 * bytes, e.g. 0x53 0x08 0x05 for mode 5. unpack() reads a reply back into the same three fields,
 * which is what the empty constructor is for.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ResetProfilePacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;


    public ResetProfilePacket() {
    }

    public ResetProfilePacket(int mode) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_EDIT_UPDATE;
        this.cmd = ProtocolCons.CMD.CMD_RESET_PROFILE;
        this.mode = mode;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        // Only the low byte of mode is written; Mode values 0–11 pass unchanged.
        outputStream.write(mode);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        // Bytes past the end of the buffer read as -1.
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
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

    @Override
    public String toString() {
        return "ResetProfilePacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                '}';
    }
}

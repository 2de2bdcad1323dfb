/*
 * Builds and parses the three-byte frame that switches the device mode. The mode-taking
 * constructor fills in the header, pack writes report id, command and mode in that order, and
 * unpack reads the same three bytes back into an instance made with the no-arg constructor.
 */
package com.lanvaro.driving.device.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UpdateModePacket implements IReqPacket, IRespPacket {

    private int reportId;

    private int cmd;

    private int mode;

    public UpdateModePacket() {}

    /**
     * Report id 83 and command 1 match REPORT_ID_EDIT_PARAMS_REQ and CMD_SWITCH_MODE in Cons_V10.
     */
    public UpdateModePacket(int mode) {
        this.reportId = 83;
        this.cmd = 1;
        this.mode = mode;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // byte 0, report id.
        os.write(this.reportId);
        // byte 1, cmd.
        os.write(this.cmd);
        // byte 2, mode.
        os.write(this.mode);
        // write keeps only the low 8 bits of each value, so a mode of 257 goes out as 1.
        return os.toByteArray();
    }

    @Override
    public void unpack(byte[] data) {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        // read returns -1 once the array runs out, so a frame shorter than three bytes leaves -1
        // in the later fields.
        this.reportId = is.read();
        this.cmd = is.read();
        this.mode = is.read();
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

    @Override
    public String toString() {
        return "UpdateModePacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                '}';
    }

}

package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Test-mode frame. The request is the report ID, then cmd 1 (enter) or 2 (exit). The response
 * repeats them, and with cmd 3 the input report follows as data.
 */
public class SwitchTestPacket implements IReqPacket, IRespPacket {

    private int reportId;

    private int cmd;

    private byte[] data;

    public SwitchTestPacket() {
    }

    public SwitchTestPacket(boolean open) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_TESTING;
        this.cmd = open ? 1 : 2;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // byte 0, report id.
        os.write(this.reportId);
        // byte 1, cmd.
        os.write(this.cmd);
        return os.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream is = new ByteArrayInputStream(buffer);
        this.reportId = is.read();
        this.cmd = is.read();

        // byte 2 ~ n, data.
        data = new byte[is.available()];
        is.read(data, 0, data.length);
    }

    public int getReportId() {
        return reportId;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SwitchTestPacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", data=" + (data == null ? 0 : data.length) +
                '}';
    }
}

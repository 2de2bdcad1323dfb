/*
 * Builds a profile read request and parses its reply. The (mode, index) constructor sets the
 * report id to REQUEST_READ_PROFILE, and pack() emits report id, mode and index as three bytes.
 * unpack() fills the same three fields from a reply and keeps every remaining byte as the payload.
 * The no-argument constructor serves the reply side, where unpack() supplies every field.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;
import com.lanvaro.lib.util.HexDump;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ReadProfilePacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int mode;
    private int index;

    private byte[] data;

    public ReadProfilePacket() {
    }

    public ReadProfilePacket(int mode, int index) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_READ_PROFILE;
        this.mode = mode;
        this.index = index;

    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write keeps only the low 8 bits, so a mode or index above 255
        // wraps, e.g. 258 is sent as 0x02.
        outputStream.write(reportId);
        outputStream.write(mode);
        outputStream.write(index);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        // read() returns -1 once the buffer is exhausted, so a reply shorter than three bytes
        // leaves -1 in the later header fields and an empty data array.
        reportId = inputStream.read();
        mode = inputStream.read();
        index = inputStream.read();

        // remaining bytes are the profile payload
        data = new byte[inputStream.available()];
        inputStream.read(data, 0, data.length);
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The regex adds a space after every two characters, splitting the hex text into byte
        // pairs.
        return "ReadProfilePacket{" +
                "reportId=" + reportId +
                ", mode=" + mode +
                ", index=" + index +
                ", data=" + HexDump.toHexString(data).replaceAll("(.{2})", "$1 ") +
                '}';
    }
}

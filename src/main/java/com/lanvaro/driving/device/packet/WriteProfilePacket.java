/*
 * Frames a profile write request and decodes its reply. The three-argument constructor sets report
 * id 82 with a mode, an index and a payload, and pack emits those three header bytes followed by
 * the payload. The reply read by unpack has the same three header bytes but a two-byte checksum
 * where the payload would be, so unpack fills chksum and leaves data as it was.
 */
package com.lanvaro.driving.device.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WriteProfilePacket implements IReqPacket, IRespPacket {

    private int reportId;

    private int mode;

    private int index;

    private byte[] data;

    private int chksum;

    /**
     * Meant for unpack; data stays null here, so pack on such an instance throws a
     * NullPointerException at data.length unless setData is called first.
     */
    public WriteProfilePacket() {
    }

    public WriteProfilePacket(int mode, int index, byte[] data) {
        this.reportId = 82;
        this.mode = mode;
        this.index = index;
        this.data = data;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // byte 0, report id.
        os.write(this.reportId);
        // byte 1, mode.
        os.write(this.mode);
        // byte 2, index.
        os.write(this.index);
        // byte 3 ~ n, data.
        os.write(this.data, 0, this.data.length);
        // The output is 3 plus data.length bytes, and header values above 255 keep only their low
        // 8 bits.
        return os.toByteArray();
    }

    @Override
    public void unpack(byte[] data) {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        this.reportId = is.read();
        this.mode = is.read();
        this.index = is.read();

        // byte 3 ~ 4, chksum.
        byte[] chksumTmp = new byte[2];
        is.read(chksumTmp, 0, chksumTmp.length);
        // Little-endian bytes 0x34, 0x12 give 0x1234 = 4660; the mask turns the signed short into
        // 0 to 65535. If fewer than two bytes remain, the unfilled bytes of chksumTmp stay 0.
        this.chksum = ByteBuffer.wrap(chksumTmp)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort() & 0xFFFF;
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

    public int getChksum() {
        return chksum;
    }

    public void setChksum(int chksum) {
        this.chksum = chksum;
    }

    @Override
    public String toString() {
        // The payload bytes are left out of the text.
        return "WriteProfilePacket{" +
                "reportId=" + reportId +
                ", mode=" + mode +
                ", index=" + index +
                ", chksum=" + chksum +
                '}';
    }

}

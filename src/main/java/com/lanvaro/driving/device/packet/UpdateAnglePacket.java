/*
 * Sets the angle for one mode. The (mode, angle) constructor fills report id REQUEST_EDIT_UPDATE,
 * command CMD_UPDATE_ANGLE and angleMode 1. pack() writes those four as single bytes and then the
 * angle as two bytes. unpack() reverses this six-byte layout.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UpdateAnglePacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;
    private int angleMode;
    private int angle;

    public UpdateAnglePacket() {
    }

    public UpdateAnglePacket(int mode, int angle) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_EDIT_UPDATE;
        this.cmd = ProtocolCons.CMD.CMD_UPDATE_ANGLE;
        this.mode = mode;

        // The constructor always uses angleMode 1; the class has no parameter or setter to change
        // it.
        this.angleMode = 1;
        this.angle = angle;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        outputStream.write(mode);
        outputStream.write(angleMode);

        // 小端在前
        int lo = 0xFF & angle;
        // Example: angle 900 is 0x0384, giving lo 0x84 and hi 0x03; bits above the low 16 are
        // dropped.
        int hi = 0xFF & (angle >> 8);
        outputStream.write((byte) lo);
        outputStream.write((byte) hi);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
        angleMode = inputStream.read();
        // 小端在前
        byte[] temp = new byte[2];
        inputStream.read(temp, 0, 2);

        ByteBuffer byteBuffer = ByteBuffer.wrap(temp).order(ByteOrder.LITTLE_ENDIAN);
        // getShort sign-extends, so the bytes 0x84 0x03 give back 900, while two-byte values above
        // 32767 come back negative.
        angle = byteBuffer.getShort();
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

    public int getAngleMode() {
        return angleMode;
    }

    public int getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        return "UpdateAnglePacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", angleMode=" + angleMode +
                ", angle=" + angle +
                '}';
    }
}

/*
 * Sends four force settings in one edit/update request. The four-argument constructor fixes report
 * id REQUEST_EDIT_UPDATE, command CMD_UPDATE_FORCE and mode 1. pack() writes those three and then
 * spring, dumping, friction and inertia as one byte each, seven bytes in all. unpack() reads a
 * reply in the same seven-byte order, and the setters allow changing any field, including mode,
 * before pack().
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UpdateForcePacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;
    private int springForce;
    private int dumpingForce;
    private int frictionForce;
    private int inertiaForce;

    public UpdateForcePacket() {
    }

    /**
     * Unlike the other edit packets, this constructor takes no mode argument; the mode byte is set
     * to 1 below.
     */
    public UpdateForcePacket(int springForce, int dumpingForce, int frictionForce, int inertiaForce) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_EDIT_UPDATE;
        this.cmd = ProtocolCons.CMD.CMD_UPDATE_FORCE;
        this.mode = 1;
        this.springForce = springForce;
        this.dumpingForce = dumpingForce;
        this.frictionForce = frictionForce;
        this.inertiaForce = inertiaForce;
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

    public int getSpringForce() {
        return springForce;
    }

    public void setSpringForce(int springForce) {
        this.springForce = springForce;
    }

    public int getDumpingForce() {
        return dumpingForce;
    }

    public void setDumpingForce(int dumpingForce) {
        this.dumpingForce = dumpingForce;
    }

    public int getFrictionForce() {
        return frictionForce;
    }

    public void setFrictionForce(int frictionForce) {
        this.frictionForce = frictionForce;
    }

    public int getInertiaForce() {
        return inertiaForce;
    }

    public void setInertiaForce(int inertiaForce) {
        this.inertiaForce = inertiaForce;
    }


    @Override
    public byte[] pack() {
        // Example: forces (10, 20, 30, 40) pack to 0x53 0x09 0x01 0x0A 0x14 0x1E 0x28.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        outputStream.write(mode);
        // write(int) keeps only the low 8 bits, so each force must be 0–255 to arrive unchanged;
        // e.g. 256 is sent as 0x00.
        outputStream.write(springForce);
        outputStream.write(dumpingForce);
        outputStream.write(frictionForce);
        outputStream.write(inertiaForce);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        // A reply shorter than seven bytes leaves -1 in the remaining fields, since read() returns
        // -1 at the end of the buffer.
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
        springForce = inputStream.read();
        dumpingForce = inputStream.read();
        frictionForce = inputStream.read();
        inertiaForce = inputStream.read();
    }

    @Override
    public String toString() {
        return "UpdateForcePacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", springForce=" + springForce +
                ", dumpingForce=" + dumpingForce +
                ", frictionForce=" + frictionForce +
                ", inertiaForce=" + inertiaForce +
                '}';
    }
}

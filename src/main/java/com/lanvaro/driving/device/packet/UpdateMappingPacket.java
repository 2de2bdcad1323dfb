/*
 * Carries a phyCode and funcCode pair for one mode. The three-argument constructor fills report id
 * REQUEST_EDIT_UPDATE and command CMD_UPDATE_KEYMAP. pack() writes report id, command, mode,
 * phyCode and funcCode as five single bytes. unpack() reads a reply with the same layout, and the
 * setters can alter any field before packing.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UpdateMappingPacket implements IReqPacket, IRespPacket {
    private int reportId;
    private int cmd;
    private int mode;
    private int phyCode;
    private int funcCode;

    public UpdateMappingPacket() {
    }

    public UpdateMappingPacket(int mode, int phyCode, int funcCode) {
        this.reportId = ProtocolCons.REPORT_ID.REQUEST_EDIT_UPDATE;
        this.cmd = ProtocolCons.CMD.CMD_UPDATE_KEYMAP;
        this.mode = mode;
        this.phyCode = phyCode;
        this.funcCode = funcCode;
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

    public int getPhyCode() {
        return phyCode;
    }

    public void setPhyCode(int phyCode) {
        this.phyCode = phyCode;
    }

    public int getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(int funcCode) {
        this.funcCode = funcCode;
    }

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        outputStream.write(mode);
        // Each code goes out as its low byte: a code such as Keyboard.KEYCODE_A (0x40) is sent
        // unchanged, while a negative value becomes its two's-complement byte, e.g. -1 as 0xFF.
        outputStream.write(phyCode);
        outputStream.write(funcCode);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        // read() returns each byte as 0–255, so a code packed as 0xFF reads back as 255; only a
        // short buffer yields -1.
        reportId = inputStream.read();
        cmd = inputStream.read();
        mode = inputStream.read();
        phyCode = inputStream.read();
        funcCode = inputStream.read();
    }


    @Override
    public String toString() {
        return "UpdateMappingPacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", mode=" + mode +
                ", phyCode=" + phyCode +
                ", funcCode=" + funcCode +
                '}';
    }
}

/*
 * Queries device state. A new instance already holds REQUEST_DEVICE_STATE and cmd 1, so pack()
 * yields the two bytes 0x50 0x01 with no setup. unpack() reads a reply as two header bytes
 * followed by six state bytes. Those six bytes are copied in order into a fresh DeviceState, which
 * getDeviceState() then returns.
 */
package com.lanvaro.driving.device.packet;

import com.lanvaro.driving.device.cons.ProtocolCons;
import com.lanvaro.driving.device.property.DeviceState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ReadStatePacket implements IReqPacket, IRespPacket {
    private int reportId = ProtocolCons.REPORT_ID.REQUEST_DEVICE_STATE;
    private int cmd = 1;

    private DeviceState deviceState;

    @Override
    public byte[] pack() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(reportId);
        outputStream.write(cmd);
        return outputStream.toByteArray();
    }

    @Override
    public void unpack(byte[] buffer) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
        reportId = inputStream.read();
        cmd = inputStream.read();

        // The state is built in a local and assigned only after all reads, so each unpack()
        // replaces the previous DeviceState object rather than changing it; bytes past the end of
        // the buffer read as -1.
        DeviceState deviceState = new DeviceState();
        deviceState.mode = inputStream.read();
        deviceState.minorVer = inputStream.read();
        deviceState.majorVer = inputStream.read();
        deviceState.pedalState = inputStream.read();
        deviceState.leverState = inputStream.read();
        deviceState.angleMode = inputStream.read();
        this.deviceState = deviceState;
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

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }


    @Override
    public String toString() {
        return "ReadStatePacket{" +
                "reportId=" + reportId +
                ", cmd=" + cmd +
                ", deviceState=" + deviceState +
                '}';
    }
}

package com.lanvaro.lib.net.entity;

/**
 * How long a wheel has run in each console mode, as the wheel reports it, sent to the web
 * service. device is the wheel's unique id in hex.
 */
public class DeviceRunTime {
    public int firmware;
    public String device;
    public int dinputRuntime;
    public int xinputRuntime;
    public int ps4Runtime;
    public int ps3Runtime;
    public int switchsRuntime;
    public int xboxoneRuntime;
    public int xboxwheelRuntime;
}

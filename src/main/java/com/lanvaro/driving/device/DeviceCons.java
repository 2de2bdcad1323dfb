package com.lanvaro.driving.device;

public interface DeviceCons {
    public static final String UUID_BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb"; // Battery Service
    // Original 128bit UUID: 0000xxxx-0000-1000-8000-00805F9B34FB
    // Characteristics UUID
    public static final String UUID_CLIENT_CHARACTERISTIC_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb"; // Notify

    public static final String UUID_BATTERY_INFO = "00002a19-0000-1000-8000-00805f9b34fb"; // Battery Level

}

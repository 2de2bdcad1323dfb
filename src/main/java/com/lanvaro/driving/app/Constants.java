/*
 * Device name, a service UUID with write and notify characteristic UUIDs in Bluetooth base-UUID
 * form, and a port number.
 */
package com.lanvaro.driving.app;

import java.util.UUID;

public interface Constants {
    String DEVICE_NAME = "PXN-V10";

    UUID UUID_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID UUID_WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID UUID_NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    int TELEMETRY_PORT = 9000;
}

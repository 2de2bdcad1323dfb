/*
 * Callbacks for device state changes, completed actions and write failures.
 */
package com.lanvaro.driving.device;

public interface IDeviceObserver {
    void onStateChange();

    void onActionComplete(DeviceAction cmd);

    void onWriteError();
}

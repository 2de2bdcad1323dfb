/*
 * No-op IDeviceObserver, so a subclass overrides only the callbacks it needs.
 */
package com.lanvaro.driving.device;

public class DeviceObserver implements IDeviceObserver{
    @Override
    public void onStateChange() {

    }

    @Override
    public void onActionComplete(DeviceAction cmd) {

    }

    @Override
    public void onWriteError() {

    }
}

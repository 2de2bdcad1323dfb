/*
 * Names the device operations reported to observers when an action completes.
 */
package com.lanvaro.driving.device;

public enum DeviceAction {
    ReadState,
    ReadProfile,
    WriteProfile,
    SwitchMode,
    UpdateAngle,
    UpdateMapping,
    UpdateFFB,
    UpdatePedal,
    UpdateLever,
    UpdateForce,
    TestMode,
    TestTransfer,
}

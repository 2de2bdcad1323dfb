/*
 * Keys for stored flags that mark database setup, the two preset setups and privacy agreement as
 * done.
 */
package com.lanvaro.driving.app;

public interface SpKeys {
    String SP_DATABASE_INIT = "com.lanvaro.wheel.SP_DATABASE_INIT";
    String SP_V9_PRESET_INIT = "com.lanvaro.wheel.SP_V9_PRESET_INIT";
    String SP_V10_PRESET_INIT = "com.lanvaro.wheel.SP_V10_PRESET_INIT";
    String SP_PRIVACY_AGREED = "com.lanvaro.wheel.SP_PRIVACY_AGREED";
}

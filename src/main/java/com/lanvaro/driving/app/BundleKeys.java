/*
 * Bundle extra keys for a profile's mode, its edit type, its sent flag and the profile object
 * itself.
 */
package com.lanvaro.driving.app;

public interface BundleKeys {
    String PROFILE_MODE = "com.lanvaro.v900.PROFILE_MODE";
    String PROFILE_EDIT_TYPE = "com.lanvaro.v900.PROFILE_EDIT_TYPE";
    String PROFILE_HAS_SENT = "com.lanvaro.v900.PROFILE_HAS_SENT";
    String PROFILE_BEAN = "com.lanvaro.v900.EXTRA_PROFILE_BEAN";
}

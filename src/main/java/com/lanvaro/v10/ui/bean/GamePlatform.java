/*
 * Maps numeric platform ids to V10 modes, label resources and a recommendation type. The two mode
 * mappings mirror each other for modes 1, 2, 5, 8, 10 and 11. For example, mode 5 gives platform
 * 3, and platform 3 gives mode 5. Platforms 2 and 7 have labels but no mode of their own.
 */
package com.lanvaro.v10.ui.bean;

import com.lanvaro.v10.R;

public class GamePlatform {
    public static final int UNKNOWN = -1;
    public static final int PC = 1;
    public static final int PS3 = 2;
    public static final int PS4 = 3;
    public static final int SWITCH = 4;
    public static final int XBOX_ONE = 5;
    public static final int ANDROID = 6;
    public static final int XBOX_360 = 7;

    public static int[] getPlatformsByV10Mode(int mode) {
        switch (mode) {
            case 1:
            case 2:
                return new int[]{PC};
            case 5:
                return new int[]{PS4};
            case 8:
                return new int[]{XBOX_ONE};
            case 10:
                return new int[]{ANDROID};
            case 11:
                return new int[]{SWITCH};
            default:
                // Any other mode falls back to the three platforms 1, 3 and 5.
                return new int[]{PC, PS4, XBOX_ONE};
        }
    }

    public static Integer[] getV10ModesByPlatform(int platform) {
        switch (platform) {
            case PS4:
                return new Integer[]{5};
            case XBOX_ONE:
                return new Integer[]{8};
            case SWITCH:
                return new Integer[]{11};
            case ANDROID:
                return new Integer[]{10};
            default:
                // Platform 1, -1 and any other id without a case all map to modes 1 and 2.
                return new Integer[]{1, 2};
        }
    }

    public static int getString(int platform) {
        switch (platform) {
            case PC:
                return R.string.v10_platform_pc;
            case PS4:
                return R.string.v10_platform_ps4;
            case XBOX_ONE:
                return R.string.v10_platform_xbox_one;
            case SWITCH:
                return R.string.v10_platform_switch;
            case XBOX_360:
                return R.string.v10_platform_xbox_360;
            case PS3:
                return R.string.v10_platform_ps3;
            case ANDROID:
                return R.string.v10_platform_android;
            default:
                // Returns 0, meaning no label, for unknown ids instead of throwing.
                return 0;
        }
    }

    /**
     * Every platform except 3 and 5 shares type 20.
     */
    public static int getRecommType(int platform) {
        switch (platform) {
            case PS4:
                return 21;
            case XBOX_ONE:
                return 22;
            default:
                return 20;
        }
    }
}

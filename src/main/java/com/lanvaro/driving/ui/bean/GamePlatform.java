/*
 * Integer ids for game platforms, with mappings to and from device mode numbers for a full mode
 * set and for a smaller V10 set. The mode-to-platform lookups return an array of candidates: one
 * platform for a known mode and a default list otherwise. The platform-to-mode lookups return the
 * modes offered for a platform and fall back to the PC modes. Each call builds a new array, so
 * callers may change the result.
 */
package com.lanvaro.driving.ui.bean;

import com.lanvaro.driving.R;

public class GamePlatform {

    public static final int UNKNOWN = -1;

    public static final int PC = 1;
    public static final int PS3 = 2;
    public static final int PS4 = 3;
    public static final int SWITCH = 4;
    public static final int XBOX_ONE = 5;
    public static final int ANDROID = 6;
    public static final int XBOX_360 = 7;

    public static int getString(int platform) {
        switch (platform) {
            case PC:
                return R.string.v9_game_platform_pc;
            case PS3:
                return R.string.v9_game_platform_ps3;
            case PS4:
                return R.string.v9_game_platform_ps4;
            case SWITCH:
                return R.string.v9_game_platform_switch;
            case XBOX_ONE:
                return R.string.v9_game_platform_xbox_one;
            case XBOX_360:
                return R.string.v9_game_platform_xbox_360;
            case ANDROID:
                return R.string.v9_game_platform_android;
            default:
                // Returns 0 for any unlisted id, including UNKNOWN.
                return 0;
        }
    }

    public static int[] getPlatformsByMode(int mode) {
        switch (mode) {
            case 8:
            case 9:
                return new int[]{XBOX_ONE};
            case 3:
            case 4:
                return new int[]{PS3};
            case 5:
            case 6:
                return new int[]{PS4};
            case 11:
                return new int[]{SWITCH};
            case 1:
            case 2:
                return new int[]{PC};
            case 10:
                return new int[]{ANDROID};
            case 7:
                return new int[]{XBOX_360};
            default:
                // Unknown modes get five platforms; ANDROID and XBOX_360 are left out.
                return new int[]{PC, PS3, PS4, XBOX_ONE, SWITCH};

        }
    }

    /**
     * Only modes 1, 2, 5, 8, 10 and 11 are recognised; mode 6, for example, falls to the default
     * {PC, PS4, XBOX_ONE}.
     */
    public static int[] getPlatformsByV10Mode(int mode) {
        switch (mode) {
            case 1:
            case 2:
                return new int[]{PC};
            case 5:
                return new int[]{PS4};
            case 8:
                return new int[]{XBOX_ONE};
            case 11:
                return new int[]{SWITCH};
            case 10:
                return new int[]{ANDROID};
            default:
                return new int[]{PC, PS4, XBOX_ONE};
        }
    }

    /**
     * The reverse of getPlatformsByMode: PS4 gives {5, 6}, and each of those maps back to {PS4}.
     */
    public static Integer[] getModesByPlatform(int platform) {
        switch (platform) {
            // PC shares its branch with default, so UNKNOWN or any unlisted id also gets modes {1,
            // 2}.
            case PC:
            default:
                return new Integer[]{1, 2};
            case PS3:
                return new Integer[]{3, 4};
            case PS4:
                return new Integer[]{5, 6};
            case SWITCH:
                return new Integer[]{11};
            case XBOX_ONE:
                return new Integer[]{8, 9};
            case ANDROID:
                return new Integer[]{10};
            case XBOX_360:
                return new Integer[]{7};
        }
    }

    /**
     * The V10 version offers one mode per console platform; PS3 and XBOX_360 fall to the default
     * and get {1, 2}.
     */
    public static Integer[] getV10ModesByPlatform(int platform) {
        switch (platform) {
            case PC:
            default:
                return new Integer[]{1, 2};
            case PS4:
                return new Integer[]{5};
            case XBOX_ONE:
                return new Integer[]{8};
            case SWITCH:
                return new Integer[]{11};
            case ANDROID:
                return new Integer[]{10};
        }
    }
}

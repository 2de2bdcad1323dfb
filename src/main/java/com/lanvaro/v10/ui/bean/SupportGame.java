/*
 * Numbers each supported game and maps its id to a name string, an optional compatibility note and
 * an icon. The ids cover 1 to 16 with no gaps, though the declaration order differs: 2 is declared
 * after 7. getString and getDrawable throw for any other value. getCompat returns 0 instead, and
 * SupportGameAdapter uses that 0 to hide the note.
 */
package com.lanvaro.v10.ui.bean;

import com.lanvaro.v10.R;

public class SupportGame {
    /**
     * These ids are stored in SupportPlatform game lists and passed to SupportGameAdapter.
     * Changing a number changes which name and icon those lists show.
     */
    public static final int ASSETTO_CORSA = 1;
    public static final int FORZA_HORIZON_5 = 3;
    public static final int F1_2021 = 4;
    public static final int PROJECT_CARS_3 = 5;
    public static final int EURO_TRUCK_2 = 6;
    public static final int AMERICAN_TRUCK_2 = 7;
    public static final int DIRT_RALLY = 2;
    public static final int WRC_10 = 8;
    public static final int BEAM_NG = 9;
    public static final int I_RACING = 10;
    public static final int NFS_21 = 11;
    public static final int SNOW_RUNNER = 12;
    public static final int WRC_9 = 13;
    public static final int F1_2020 = 14;
    public static final int GT_7 = 15;
    public static final int DIRT_5 = 16;

    /**
     * Every id from 1 to 16 has a case. A new id needs a case here and in getDrawable, or binding
     * it throws.
     */
    public static int getString(int game) {
        switch (game) {
            case ASSETTO_CORSA:
                return R.string.v10_support_game_assetto_corsa;
            case FORZA_HORIZON_5:
                return R.string.v10_support_game_forza_horizon_5;
            case F1_2021:
                return R.string.v10_support_game_f1_2021;
            case PROJECT_CARS_3:
                return R.string.v10_support_game_project_cars_3;
            case EURO_TRUCK_2:
                return R.string.v10_support_game_euro_truck_2;
            case AMERICAN_TRUCK_2:
                return R.string.v10_support_game_american_truck_2;
            case DIRT_RALLY:
                return R.string.v10_support_game_dirt_rally;
            case WRC_10:
                return R.string.v10_support_game_wrc_10;
            case BEAM_NG:
                return R.string.v10_support_game_beam_ng;
            case I_RACING:
                return R.string.v10_support_game_iracing;
            case NFS_21:
                return R.string.v10_support_game_nfs_21;
            case SNOW_RUNNER:
                return R.string.v10_support_game_snow_runner;
            case WRC_9:
                return R.string.v10_support_game_wrc_9;
            case F1_2020:
                return R.string.v10_support_game_f1_2020;
            case GT_7:
                return R.string.v10_support_game_gt_7;
            case DIRT_5:
                return R.string.v10_support_game_dirt_5;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only seven ids have a note: 1, 2, 3, 4, 5, 8 and 11. All others return 0, meaning no note.
     */
    public static int getCompat(int game) {
        switch (game) {
            case ASSETTO_CORSA:
                return R.string.v10_support_game_assetto_corsa_compat;
            case PROJECT_CARS_3:
                return R.string.v10_support_game_project_cars_3_compat;
            case NFS_21:
                return R.string.v10_support_game_nfs_21_compat;
            case FORZA_HORIZON_5:
                return R.string.v10_support_game_forza_horizon_5_compat;
            case F1_2021:
                return R.string.v10_support_game_f1_2021_compat;
            case DIRT_RALLY:
                return R.string.v10_support_game_dirt_rally_compat;
            case WRC_10:
                return R.string.v10_support_game_wrc_10_compat;
            default:
                // 0 is not a resource id, so a caller must check for it before passing the result
                // to setText, as SupportGameAdapter does.
                return 0;
        }
    }

    /**
     * This has a case for each case in getString, and the two must keep covering the same ids,
     * since the adapter calls both for every row.
     */
    public static int getDrawable(int game) {
        switch (game) {
            case ASSETTO_CORSA:
                return R.drawable.v10_ic_support_assetto_corsa;
            case FORZA_HORIZON_5:
                return R.drawable.v10_ic_support_forza_horizon_5;
            case F1_2021:
                return R.drawable.v10_ic_support_f1_2021;
            case PROJECT_CARS_3:
                return R.drawable.v10_ic_support_project_cars_3;
            case EURO_TRUCK_2:
                return R.drawable.v10_ic_support_euro_truck_simulator_2;
            case AMERICAN_TRUCK_2:
                return R.drawable.v10_ic_support_american_truck_simulator_2;
            case DIRT_RALLY:
                return R.drawable.v10_ic_support_dirt_rally_2;
            case WRC_10:
                return R.drawable.v10_ic_support_wrc_10;
            case BEAM_NG:
                return R.drawable.v10_ic_support_beam_ng;
            case I_RACING:
                return R.drawable.v10_ic_support_iracing;
            case NFS_21:
                return R.drawable.v10_ic_support_nfs_21;
            case SNOW_RUNNER:
                return R.drawable.v10_ic_support_snow_runner;
            case WRC_9:
                return R.drawable.v10_ic_support_wrc_9;
            case F1_2020:
                return R.drawable.v10_ic_support_f1_2020;
            case GT_7:
                return R.drawable.v10_ic_support_gt_7;
            case DIRT_5:
                return R.drawable.v10_ic_support_dirt_5;
            default:
                // Throwing turns an undefined id into an error at bind time instead of a blank
                // icon.
                throw new IllegalArgumentException();
        }
    }
}

/*
 * Models one platform card in the support list. It holds a platform id fixed at construction, a
 * mutable expanded flag and that platform's game ids. The game list is built in the constructor,
 * so the id must be 1, 3 or 5; any other value throws before the object exists. getString and
 * getDrawable resolve the same three ids to the card's label and icon.
 */
package com.lanvaro.v10.ui.bean;

import com.lanvaro.v10.R;

import java.util.Arrays;
import java.util.List;

public class SupportPlatform {
    /**
     * Kept on the model so the adapter can restore it after rebinding. It starts false, so every
     * card opens collapsed.
     */
    private boolean expanded;
    private final int value;
    private List<Integer> games;

    public SupportPlatform(int value) {
        this.value = value;
        initGames();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing games through it throws
     * UnsupportedOperationException.
     */
    public List<Integer> getGames() {
        return games;
    }

    public int getString() {
        switch (value) {
            case GamePlatform.PC:
                return R.string.v10_support_pc;
            case GamePlatform.PS4:
                return R.string.v10_support_ps4;
            case GamePlatform.XBOX_ONE:
                return R.string.v10_support_xbox;
            default:
                throw new IllegalArgumentException();
        }
    }

    public int getDrawable() {
        switch (value) {
            case GamePlatform.PC:
                return R.drawable.v10_ic_support_platform_pc;
            case GamePlatform.PS4:
                return R.drawable.v10_ic_support_platform_ps4;
            case GamePlatform.XBOX_ONE:
                return R.drawable.v10_ic_support_platform_xbox;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * The list order is the display order in the nested list. Platform 1 gets ten games, platform
     * 3 gets seven and platform 5 gets four. A game can appear under more than one platform: game
     * id 5 is in all three lists.
     */
    private void initGames() {
        switch (value) {
            case GamePlatform.PC:
                games = Arrays.asList(
                        SupportGame.ASSETTO_CORSA,
                        SupportGame.DIRT_RALLY,
                        SupportGame.FORZA_HORIZON_5,
                        SupportGame.F1_2021,
                        SupportGame.PROJECT_CARS_3,
                        SupportGame.EURO_TRUCK_2,
                        SupportGame.AMERICAN_TRUCK_2,
                        SupportGame.WRC_10,
                        SupportGame.BEAM_NG,
                        SupportGame.I_RACING
                );
                break;
            case GamePlatform.PS4:
                games = Arrays.asList(
                        SupportGame.NFS_21,
                        SupportGame.PROJECT_CARS_3,
                        SupportGame.SNOW_RUNNER,
                        SupportGame.WRC_9,
                        SupportGame.F1_2021,
                        SupportGame.GT_7,
                        SupportGame.DIRT_5
                );
                break;
            case GamePlatform.XBOX_ONE:
                games = Arrays.asList(
                        SupportGame.FORZA_HORIZON_5,
                        SupportGame.PROJECT_CARS_3,
                        SupportGame.F1_2021,
                        SupportGame.DIRT_RALLY
                );
                break;
            default:
                // The same unsupported-id rule as getString and getDrawable, but enforced once, in
                // the constructor.
                throw new IllegalArgumentException();
        }
    }
}

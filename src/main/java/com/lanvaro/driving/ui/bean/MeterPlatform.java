/*
 * Describes one supported platform entry with a fixed numeric value, an expanded flag and a list
 * of game numbers. The value picks the label and icon resources. The expanded flag starts true and
 * changes only through setExpanded.
 */
package com.lanvaro.driving.ui.bean;

import com.lanvaro.driving.R;

import java.util.Arrays;
import java.util.List;

public class MeterPlatform {
    private final int value;
    private boolean expanded = true;
    private List<Integer> games;

    public MeterPlatform(int value) {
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
     * Only value 1 has a games list; any other value throws IllegalArgumentException, so the
     * constructor fails for it.
     */
    private void initGames() {
        switch (value) {
            case 1:
                // A fixed-size list: calling add or remove on it throws
                // UnsupportedOperationException.
                games = Arrays.asList(3, 2);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts values 1, 3 and 5 and throws for any other.
     */
    public int getString() {
        switch (value) {
            case 1:
                return R.string.meter_support_game;
            case 3:
                return R.string.v10_support_ps4;
            case 5:
                return R.string.v10_support_xbox;
            default:
                throw new IllegalArgumentException();
        }
    }

    public int getDrawable() {
        switch (value) {
            case 1:
                return R.drawable.v10_ic_support_platform_pc;
            case 3:
                return R.drawable.v10_ic_support_platform_ps4;
            case 5:
                return R.drawable.v10_ic_support_platform_xbox;
            default:
                throw new IllegalArgumentException();
        }
    }

    public List<Integer> getGames() {
        return games;
    }

    public int getValue() {
        return value;
    }
}

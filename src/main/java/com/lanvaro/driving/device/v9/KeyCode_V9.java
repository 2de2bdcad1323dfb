/*
 * Turns a key code and a controller mode into a string resource ID. getKeyString first switches on
 * the codes whose label depends on the mode or that lie outside the tables, then indexes constant
 * tables by code range, and otherwise returns the unknown label. The class keeps no state.
 */
package com.lanvaro.driving.device.v9;

import androidx.annotation.StringRes;

import com.lanvaro.driving.R;

/**
 * Labels of the functions a V9 key can be mapped to, as the keyboards and mapping views show them:
 * wheel and pad codes 0..35 (named after the mode's controller), mouse 0x30..0x3E, keyboard
 * 0x40..0x9C and -5, the key that maps a key back to itself. Any other code reads "?".
 */
public class KeyCode_V9 {
    /**
     * Handled by the switch, since no table range covers negative codes.
     */
    public static final int KEYCODE_SELF = -5;

    /**
     * Indexed by the code itself, so it covers codes 0..7; codes 8..18 never reach it because the
     * switch returns first.
     */
    private static final int[] PAD = {
            R.string.v9_keycode_view, R.string.v9_keycode_l3, R.string.v9_keycode_r3, R.string.v9_keycode_menu,
            R.string.v9_keycode_up, R.string.v9_keycode_right, R.string.v9_keycode_down, R.string.v9_keycode_left,
    };

    /**
     * Indexed by code - 20, covering 20..35: code 20 is the accelerator and code 35 is the last
     * entry.
     */
    private static final int[] WHEEL = {
            R.string.mapping_accelerator, R.string.mapping_brake, R.string.mapping_clutch, R.string.mapping_gu,
            R.string.mapping_gd, R.string.mapping_hand_brake, R.string.mapping_gear_switch, R.string.mapping_gear_1,
            R.string.mapping_gear_2, R.string.mapping_gear_3, R.string.mapping_gear_4, R.string.mapping_gear_5,
            R.string.mapping_gear_6, R.string.mapping_gear_r, R.string.v9_keycode_lx_minus, R.string.v9_keycode_lx_plus,
    };

    /**
     * Indexed by code - 0x30, covering 0x30..0x3E: 0x30 is the left button and 0x32 the middle
     * button.
     */
    private static final int[] MOUSE = {
            R.string.keycode_mouse_left, R.string.keycode_mouse_right, R.string.keycode_mouse_middle,
            R.string.keycode_mouse_4, R.string.keycode_mouse_5, R.string.keycode_mouse_6, R.string.keycode_mouse_7,
            R.string.keycode_mouse_8, R.string.keycode_mouse_9, R.string.keycode_mouse_10, R.string.keycode_mouse_11,
            R.string.keycode_mouse_12, R.string.keycode_mouse_13, R.string.keycode_mouse_14, R.string.keycode_mouse_15,
    };

    /**
     * Entry i is named for 64 + i, so each name's number is its code in decimal: 0x40 (64) reads
     * kb_64 and 0x9C (156) reads kb_156.
     */
    private static final int[] KEYBOARD = {
            R.string.v9_keycode_kb_64, R.string.v9_keycode_kb_65, R.string.v9_keycode_kb_66, R.string.v9_keycode_kb_67,
            R.string.v9_keycode_kb_68, R.string.v9_keycode_kb_69, R.string.v9_keycode_kb_70, R.string.v9_keycode_kb_71,
            R.string.v9_keycode_kb_72, R.string.v9_keycode_kb_73, R.string.v9_keycode_kb_74, R.string.v9_keycode_kb_75,
            R.string.v9_keycode_kb_76, R.string.v9_keycode_kb_77, R.string.v9_keycode_kb_78, R.string.v9_keycode_kb_79,
            R.string.v9_keycode_kb_80, R.string.v9_keycode_kb_81, R.string.v9_keycode_kb_82, R.string.v9_keycode_kb_83,
            R.string.v9_keycode_kb_84, R.string.v9_keycode_kb_85, R.string.v9_keycode_kb_86, R.string.v9_keycode_kb_87,
            R.string.v9_keycode_kb_88, R.string.v9_keycode_kb_89, R.string.v9_keycode_kb_90, R.string.v9_keycode_kb_91,
            R.string.v9_keycode_kb_92, R.string.v9_keycode_kb_93, R.string.v9_keycode_kb_94, R.string.v9_keycode_kb_95,
            R.string.v9_keycode_kb_96, R.string.v9_keycode_kb_97, R.string.v9_keycode_kb_98, R.string.v9_keycode_kb_99,
            R.string.v9_keycode_kb_100, R.string.v9_keycode_kb_101, R.string.v9_keycode_kb_102, R.string.v9_keycode_kb_103,
            R.string.v9_keycode_kb_104, R.string.v9_keycode_kb_105, R.string.v9_keycode_kb_106, R.string.v9_keycode_kb_107,
            R.string.v9_keycode_kb_108, R.string.v9_keycode_kb_109, R.string.v9_keycode_kb_110, R.string.v9_keycode_kb_111,
            R.string.v9_keycode_kb_112, R.string.v9_keycode_kb_113, R.string.v9_keycode_kb_114, R.string.v9_keycode_kb_115,
            R.string.v9_keycode_kb_116, R.string.v9_keycode_kb_117, R.string.v9_keycode_kb_118, R.string.v9_keycode_kb_119,
            R.string.v9_keycode_kb_120, R.string.v9_keycode_kb_121, R.string.v9_keycode_kb_122, R.string.v9_keycode_kb_123,
            R.string.v9_keycode_kb_124, R.string.v9_keycode_kb_125, R.string.v9_keycode_kb_126, R.string.v9_keycode_kb_127,
            R.string.v9_keycode_kb_128, R.string.v9_keycode_kb_129, R.string.v9_keycode_kb_130, R.string.v9_keycode_kb_131,
            R.string.v9_keycode_kb_132, R.string.v9_keycode_kb_133, R.string.v9_keycode_kb_134, R.string.v9_keycode_kb_135,
            R.string.v9_keycode_kb_136, R.string.v9_keycode_kb_137, R.string.v9_keycode_kb_138, R.string.v9_keycode_kb_139,
            R.string.v9_keycode_kb_140, R.string.v9_keycode_kb_141, R.string.v9_keycode_kb_142, R.string.v9_keycode_kb_143,
            R.string.v9_keycode_kb_144, R.string.v9_keycode_kb_145, R.string.v9_keycode_kb_146, R.string.v9_keycode_kb_147,
            R.string.v9_keycode_kb_148, R.string.v9_keycode_kb_149, R.string.v9_keycode_kb_150, R.string.v9_keycode_kb_151,
            R.string.v9_keycode_kb_152, R.string.v9_keycode_kb_153, R.string.v9_keycode_kb_154, R.string.v9_keycode_kb_155,
            R.string.v9_keycode_kb_156
    };

    /**
     * Face buttons 8..11 swap to the Switch letters in mode 11; shoulders and triggers 12..15 read
     * LB/RB/LT/RT in the Xbox modes 7..9 and L/R/ZL/ZR in mode 11; 16 reads PS in modes 3..6.
     * 17 and 18 are the top paddles in mode 1 (17 is SHARE in the other modes).
     */
    public static @StringRes int getKeyString(int code, int mode) {
        // Modes 7..9 count as xbox and 11 as sw; both can never be true at once, so checking xbox
        // first loses nothing.
        boolean xbox = mode == 7 || mode == 8 || mode == 9;
        boolean sw = mode == 11;
        // Codes in the switch return before the range checks; without this -5 would match no table
        // and read unknown.
        switch (code) {
            case KEYCODE_SELF:
                return R.string.v9_keycode_self;
            case 8:
                // In mode 11 each face label swaps: 8 reads X instead of Y, 9 A instead of B, 10 B
                // instead of A, 11 Y instead of X.
                return sw ? R.string.v9_keycode_x : R.string.v9_keycode_y;
            case 9:
                return sw ? R.string.v9_keycode_a : R.string.v9_keycode_b;
            case 10:
                return sw ? R.string.v9_keycode_b : R.string.v9_keycode_a;
            case 11:
                return sw ? R.string.v9_keycode_y : R.string.v9_keycode_x;
            case 12:
                // Example: mode 8 gives LB, mode 11 gives L, and mode 1 gives L1.
                return xbox ? R.string.v9_keycode_lb : sw ? R.string.v9_keycode_l : R.string.v9_keycode_l1;
            case 13:
                return xbox ? R.string.v9_keycode_rb : sw ? R.string.v9_keycode_r : R.string.v9_keycode_r1;
            case 14:
                return xbox ? R.string.v9_keycode_lt : sw ? R.string.v9_keycode_zl : R.string.v9_keycode_l2;
            case 15:
                return xbox ? R.string.v9_keycode_rt : sw ? R.string.v9_keycode_zr : R.string.v9_keycode_r2;
            case 16:
                // Modes 3..6 read PS; all others, including the xbox and sw modes, read HOME.
                return mode >= 3 && mode <= 6 ? R.string.v9_keycode_ps : R.string.v9_keycode_home;
            case 17:
                return mode == 1 ? R.string.keycode_left_top_paddle : R.string.v9_keycode_share;
            case 18:
                // Code 18 has the same label in every mode.
                return R.string.keycode_right_top_paddle;
        }
        // Checked in table order. For example 0x45 (69) lands in KEYBOARD at index 5, kb_69, while
        // 19 and 36..47 match no range and read unknown.
        if (code >= 0 && code < PAD.length) return PAD[code];
        if (code >= 20 && code < 20 + WHEEL.length) return WHEEL[code - 20];
        if (code >= 0x30 && code < 0x30 + MOUSE.length) return MOUSE[code - 0x30];
        if (code >= 0x40 && code < 0x40 + KEYBOARD.length) return KEYBOARD[code - 0x40];
        return R.string.v9_keycode_unknown;
    }
}

package com.lanvaro.lib.util;

import android.content.Context;

/**
 * Screen size of the running app, set up once from the Application.
 */
public class ScreenInfo {
    public static final ScreenInfo instance = new ScreenInfo();

    private Context context;

    private ScreenInfo() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Width of the app's display in pixels, read at the call, so it follows rotation.
     */
    public int getAppWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Application entry point whose onCreate sets up process-wide services once per process, in this
 * order: a Timber log tree, the GreenDao database helper on the named file, the screen-info
 * singleton, an activity lifecycle hook for ImmersionBar, and finally the ComponentHolder. Each
 * helper is a singleton reached through its instance field.
 */
package com.lanvaro.driving.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.util.ActivityLifecycleAdapter;
import com.lanvaro.lib.util.ScreenInfo;

import timber.log.Timber;

public class App extends Application {
    private static final String LOG_TAG = "PXN-V10";
    private static final String DB_NAME = "pxn_v10.db";

    @Override
    public void onCreate() {
        super.onCreate();
        initLog();
        initGreenDao();
        initScreenInfo();
        initImmersionBar();
        ComponentHolder.instance.init(this);
    }

    private void initLog() {
        // Every log line goes out under the same app tag
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // The tag passed in is dropped, while priority, message and throwable pass through
                // unchanged.
                super.log(priority, LOG_TAG, message, t);
            }
        });
    }

    private void initGreenDao() {
        GreenDaoHelper.instance.init(getApplicationContext(), DB_NAME);
    }

    private void initScreenInfo() {
        ScreenInfo.instance.init(this);
    }

    private void initImmersionBar() {
        // The callbacks are registered during onCreate, so they fire for every activity created
        // afterwards. Each activity gets ImmersionBar set up on creation and torn down in
        // onActivityDestroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ImmersionBar.with(activity)
                        .init();
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ImmersionBar.with(activity).destroy();
            }
        });
    }
}

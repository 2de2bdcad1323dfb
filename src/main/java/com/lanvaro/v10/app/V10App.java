/*
 * Sets up the application process before any activity runs. onCreate initializes three shared
 * singletons with the application context, then plants a logging tree, then registers a lifecycle
 * callback that manages the status bar for every activity created afterwards.
 */
package com.lanvaro.v10.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.util.ActivityLifecycleAdapter;
import com.lanvaro.lib.util.ScreenInfo;

import timber.log.Timber;

public class V10App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Timber drops any log call made inside these init calls, because no tree is planted until
        // initLog runs after them.
        GreenDaoHelper.instance.init(this);
        ScreenInfo.instance.init(this);
        ComponentHolder.instance.init(this);

        initLog();
        initImmersionBar();
    }

    private void initImmersionBar() {
        // ImmersionBar is set up in onActivityCreated and torn down in onActivityDestroyed, so
        // each activity gets the pair without doing it itself.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ImmersionBar.with(activity).init();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ImmersionBar.with(activity).destroy();
            }
        });
    }

    private void initLog() {
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Replaces the caller-derived tag with one fixed tag so all of the app's lines can
                // be filtered together; priority, message and throwable pass through unchanged.
                super.log(priority, "PXN-V10", message, t);
            }
        });
    }

}

package com.lanvaro.v12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.web.WebServiceStandIn;
import com.lanvaro.stub.wheel.V12Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test host for the v12 jobs: the two wheels advertising, the web service, the app started from
 * its launcher (device tab) and the screens it opens.
 */
class V12Host {
    final Application app = RuntimeEnvironment.getApplication();
    final V12Protocol v12 = new V12Protocol(false);
    final V12Protocol lite = new V12Protocol(true);
    final WheelStandIn v12Wheel;
    final WheelStandIn liteWheel;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final WebServiceStandIn web;
    private FragmentActivity main;

    V12Host() {
        try {
            web = new WebServiceStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MobileRepository.setBaseUrl(app, web.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WheelStandIn.bluetoothReady(app);
        v12Wheel = new WheelStandIn("LS D502", "00:12:00:00:00:12", v12);
        liteWheel = new WheelStandIn("V12lite", "00:12:00:00:00:13", lite);
        v12Wheel.advertise();
        liteWheel.advertise();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The scan page of a model (12 V12, 13 V12 Lite) on the device tab. */
    Fragment scanPage(int model) {
        return devicePage(model == 12 ? 3 : 4);
    }

    /** The device tab's page at the index, swiped to, in the app started from its launcher. */
    Fragment devicePage(int index) {
        if (main == null) {
            ActivityController<? extends android.app.Activity> launched = AppHost.launch(app);
            controllers.add(launched);
            idle();
            main = (FragmentActivity) launched.get();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            idle();
        }
        Fragment deviceTab = main.getSupportFragmentManager().findFragmentByTag("f0");
        ViewPager2 pages = deviceTab.requireView().findViewById(R.id.vp_devices);
        pages.setCurrentItem(index, false);
        idle();
        return deviceTab.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** Starts the activity the app asked for last (it must be of the given class). */
    <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Closes the screens and switches the wheels off, so no state leaks into the next test. */
    void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        v12Wheel.drop();
        liteWheel.drop();
        idle();
        RxJavaPlugins.reset();
        web.close();
    }
}

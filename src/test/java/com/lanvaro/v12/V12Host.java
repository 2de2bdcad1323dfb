package com.lanvaro.v12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.ui.fragment.WheelV12Fragment;
import com.lanvaro.driving.ui.fragment.WheelV12LiteFragment;
import com.lanvaro.stub.wheel.V12Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test host for the v12 jobs: the two wheels advertising, and the screens the app opens. */
class V12Host {
    final Application app = RuntimeEnvironment.getApplication();
    final V12Protocol v12 = new V12Protocol(false);
    final V12Protocol lite = new V12Protocol(true);
    final WheelStandIn v12Wheel;
    final WheelStandIn liteWheel;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    V12Host() {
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

    /** The scan page of a model (12 V12, 13 V12 Lite), as the device tab shows it. */
    Fragment scanPage(int model) {
        Fragment page = model == 12 ? new WheelV12Fragment() : new WheelV12LiteFragment();
        AppCompatActivity activity = start(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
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
    }
}

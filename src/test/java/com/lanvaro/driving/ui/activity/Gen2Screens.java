package com.lanvaro.driving.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.web.WebServiceStandIn;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the Gen2 screen tests share: the stand-ins, the app started from its launcher, a finger on the sliders and keyboard. */
final class Gen2Screens {
    /** Screens opened by a test, closed after it so none stays subscribed to the next test's events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    static WebServiceStandIn web;

    private Gen2Screens() {
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A Gen2 wheel advertising the given name, Bluetooth ready, and the web service the app talks
     * to (its calls run on the caller's thread).
     */
    static WheelStandIn wheel(Gen2Protocol protocol, String name) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            web = new WebServiceStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MobileRepository.setBaseUrl(app, web.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WheelStandIn.bluetoothReady(app);
        WheelStandIn wheel = new WheelStandIn(name, "00:11:22:33:44:77", protocol);
        wheel.advertise();
        return wheel;
    }

    /** Ends the connection so the next test starts from a disconnected Array_V9. */
    static void drop(WheelStandIn wheel) {
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
        wheel.drop();
        idle(200);
        RxJavaPlugins.reset();
        web.close();
    }

    static <T extends Activity> T open(ActivityController<T> screen) {
        opened.add(screen.setup());
        idle(600);
        return screen.get();
    }

    /**
     * Taps a key on the wheel pane of the popup keyboard shown last: row 0 starts with L1 (12),
     * row 1 with the d-pad's up (4), laid out as V9Gen2WheelKeyboard draws them.
     */
    static void tapKey(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View kb = popup.getContentView().findViewById(R.id.kb_wheel);
        if (kb.getWidth() == 0) {
            kb.layout(0, 0, 1080, 780);
        }
        float dp = kb.getResources().getDisplayMetrics().density;
        float space = 3 * dp;
        float keyHeight = (kb.getHeight() - 9.33f * dp - 4 * dp * 6) / 6;
        float y = 9.33f * dp + row * (keyHeight + 4 * dp) + keyHeight / 2;
        float x;
        if (row == 0) {
            x = space + (kb.getWidth() - space * 8) / 7f / 2;
        } else {
            float dpad = (kb.getWidth() - space * 7) / 6f;
            x = space + (dpad + space) / 2 + dpad / 2;
        }
        long t = SystemClock.uptimeMillis();
        kb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        kb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /**
     * The app started from its launcher (consent agreed) with the device tab swiped to a wheel
     * page: 0 V900 Gen2, 1 V9 Gen2.
     */
    static Fragment page(int index) {
        ActivityController<? extends Activity> launched = AppHost.launch(RuntimeEnvironment.getApplication());
        opened.add(launched);
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Fragment deviceTab = ((FragmentActivity) launched.get()).getSupportFragmentManager().findFragmentByTag("f0");
        ((ViewPager2) deviceTab.requireView().findViewById(R.id.vp_devices)).setCurrentItem(index, false);
        idle(300);
        return deviceTab.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** The V9 Gen2 page scans, connects and opens the Gen2 main screen. */
    static V9Gen2MainActivity connectV9Gen2() {
        page(1).requireView().findViewById(R.id.tv_button).performClick();
        idle(300);
        return next(V9Gen2MainActivity.class);
    }

    /** Starts the screen the app asked for last (an activity started by the screen under test). */
    static <T extends Activity> T next(Class<T> expected) {
        return started(expected).get();
    }

    static <T extends Activity> ActivityController<T> started(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        open(controller);
        return controller;
    }

    /**
     * Drags a V9 slider's thumb (V9AngleSlider, V9SectionSlider) by {@code steps} positions of
     * {@code positions}, as a finger would: down on the thumb, move, up.
     */
    static void slide(View slider, int positions, int from, int steps) {
        Bitmap track = BitmapFactory.decodeResource(slider.getResources(), R.drawable.v9_ic_seekbar_track);
        Bitmap thumb = BitmapFactory.decodeResource(slider.getResources(), R.drawable.v9_ic_seekbar_thumb);
        float step = (float) (track.getWidth() - thumb.getWidth()) / positions;
        float x = (int) ((slider.getWidth() - track.getWidth()) / 2f) + from * step + thumb.getWidth() / 2f;
        float y = slider.getHeight() / 2f;
        // the frame the user sees: the slider places its thumb when it draws
        slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + steps * step, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + steps * step, y, 0));
        idle(500);
    }
}

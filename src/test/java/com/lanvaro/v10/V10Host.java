package com.lanvaro.v10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.ui.fragment.WheelV10Fragment;
import com.lanvaro.driving.ui.fragment.WheelV99Fragment;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.web.WebServiceStandIn;
import com.lanvaro.stub.wheel.V10Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.DeviceState;
import com.lanvaro.v10.device.Wheel_V10;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.ui.activity.V10GameActivity;
import com.lanvaro.v10.ui.activity.V10MainActivity;
import com.lanvaro.v10.ui.activity.V10ProfileActivity;
import com.lanvaro.v10.ui.activity.V10SettingActivity;
import com.lanvaro.v10.ui.activity.V10TestActivity;
import com.lanvaro.v10.ui.activity.V99GameActivity;
import com.lanvaro.v10.ui.activity.V99MainActivity;
import com.lanvaro.v10.ui.activity.V99ProfileActivity;
import com.lanvaro.v10.ui.activity.V99SettingActivity;
import com.lanvaro.v10.ui.activity.V99TestActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Test host for the V10 and V99 jobs: the wheel and web-service stand-ins, the wheel page the app
 * starts from, and helpers to step the main looper and find views. Every activity it starts is
 * taken down in {@link #close()}, so no screen of one test hears the next test's events.
 */
final class V10Host implements AutoCloseable {

    /** What differs between the two models. */
    static final class Model {
        final String name;
        final Class<? extends Fragment> page;
        final Class<? extends Activity> main, test, game, profile, setting;
        final Supplier<DeviceProfile> deviceProfile;
        final Supplier<DeviceState> deviceState;
        final BooleanSupplier connected;

        Model(String name, Class<? extends Fragment> page, Class<? extends Activity> main, Class<? extends Activity> test,
              Class<? extends Activity> game, Class<? extends Activity> profile, Class<? extends Activity> setting,
              Supplier<DeviceProfile> deviceProfile, Supplier<DeviceState> deviceState, BooleanSupplier connected) {
            this.name = name;
            this.page = page;
            this.main = main;
            this.test = test;
            this.game = game;
            this.profile = profile;
            this.setting = setting;
            this.deviceProfile = deviceProfile;
            this.deviceState = deviceState;
            this.connected = connected;
        }

        @Override
        public String toString() {
            return name.substring(name.indexOf('-') + 1);
        }
    }

    static final Model V10 = new Model(Constants.DEVICE_NAME, WheelV10Fragment.class, V10MainActivity.class,
            V10TestActivity.class, V10GameActivity.class, V10ProfileActivity.class, V10SettingActivity.class,
            () -> Wheel_V10.instance.getDeviceProfile(), () -> Wheel_V10.instance.getDeviceState(),
            () -> Wheel_V10.instance.isConnected());
    static final Model V99 = new Model(Constants.DEVICE_NAME.replace("V10", "V99"), WheelV99Fragment.class,
            V99MainActivity.class, V99TestActivity.class, V99GameActivity.class, V99ProfileActivity.class,
            V99SettingActivity.class, () -> Wheel_V99.instance.getDeviceProfile(),
            () -> Wheel_V99.instance.getDeviceState(), () -> Wheel_V99.instance.isConnected());

    static List<Object[]> models() {
        List<Object[]> list = new ArrayList<>();
        list.add(new Object[]{V10});
        list.add(new Object[]{V99});
        return list;
    }

    final Application app = RuntimeEnvironment.getApplication();
    final Model model;
    final V10Protocol protocol = new V10Protocol();
    final WheelStandIn wheel;
    final WebServiceStandIn web;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    ActivityController<? extends Activity> pageHost;
    Fragment page;

    V10Host(Model model) throws IOException {
        this.model = model;
        web = new WebServiceStandIn();
        MobileRepository.setBaseUrl(app, web.baseUrl());
        WheelStandIn.bluetoothReady(app);
        wheel = new WheelStandIn(model.name, "00:11:22:33:44:" + (model == V10 ? "10" : "99"), protocol);
        wheel.advertise();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time (the wheel's send queue paces itself by 100 ms). */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds (for replies of the web service). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(100);
        }
    }

    /**
     * Starts the app from its launcher, agrees to the privacy terms and swipes the device tab to
     * the model's wheel page (V99 is page 2, V10 page 5).
     */
    Fragment openPage() {
        pageHost = track(AppHost.launch(app));
        idle();
        ShadowDialog.getLatestDialog().findViewById(com.lanvaro.driving.R.id.tv_agree).performClick();
        idle();
        Fragment deviceTab = ((FragmentActivity) pageHost.get()).getSupportFragmentManager().findFragmentByTag("f0");
        ViewPager2 pages = deviceTab.requireView().findViewById(com.lanvaro.driving.R.id.vp_devices);
        int index = model == V10 ? 5 : 2;
        pages.setCurrentItem(index, false);
        idle();
        page = deviceTab.getChildFragmentManager().findFragmentByTag("f" + index);
        assertEquals(model.page, page.getClass());
        return page;
    }

    /** The scan button of the wheel page. */
    TextView scanButton() {
        return page.requireView().findViewById(com.lanvaro.driving.R.id.tv_button);
    }

    /** From the wheel page: search, connect, and the main screen the page opens, started. */
    Activity connectAndOpenMain() {
        openPage();
        scanButton().performClick();
        idleFor(500);
        Intent main = shadowOf(pageHost.get()).getNextStartedActivity();
        assertNotNull("the page opened no main screen", main);
        Activity a = start(main);
        idleFor(2000);
        return a;
    }

    /** Starts (create, start, resume, visible) the activity the intent names. */
    @SuppressWarnings("unchecked")
    Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return track(Robolectric.buildActivity(cls, intent).setup()).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, started in turn. */
    Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** Takes an activity through pause/stop/destroy (as leaving the screen does). */
    void finish(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                controllers.remove(c);
                return;
            }
        }
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        controllers.add(c);
        return c;
    }

    /** The list row whose text (any TextView in it) equals the given text. */
    static View row(RecyclerView rv, String text) {
        measure(rv.getRootView());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (hasText(child, text)) return child;
        }
        throw new AssertionError("no row '" + text + "' in " + texts(rv));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Lays a detached view tree (a popup's content) out at 400 x 2000 px. */
    static void measure(View root) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    /** A tap (down, up) at x, y in the view's own pixels. */
    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static float dp(View v, float dp) {
        return dp * v.getResources().getDisplayMetrics().density;
    }

    /** The content of the popup window shown last (laid out if the window has not been). */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        measure(window.getContentView());
        return window.getContentView();
    }

    /** The seek bar in a slider row moved by the user to progress and let go. */
    static void slide(View row, int progress) {
        SeekBar bar = row.findViewById(R.id.seekbar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The wheel goes away; every screen is taken down; the web service stops. */
    @Override
    public void close() {
        wheel.drop();
        idleFor(300);
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        controllers.clear();
        idleFor(300);
        web.close();
    }
}

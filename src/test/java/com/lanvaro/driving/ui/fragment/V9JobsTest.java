package com.lanvaro.driving.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.web.WebServiceStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.shadows.ShadowDialog;
import java.io.IOException;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.Wheel_V9;
import com.lanvaro.driving.ui.activity.V9MainActivity;
import com.lanvaro.driving.ui.widget.V9AngleSlider;
import com.lanvaro.driving.ui.widget.V9SectionSlider;
import com.lanvaro.stub.wheel.V9Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The V9 jobs, from the app's start (device tab, V9 page), against the stand-in wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class V9JobsTest {
    /**
     * V9Protocol is the wheel's side of the link. Tests set its fields before an action and read
     * them after it to see what the app wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final V9Protocol wheel = new V9Protocol();
    /**
     * Every controller built by the tests, in order of opening, so closeAll can destroy them
     * newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private WheelStandIn standIn;
    private WheelV9Fragment page;
    private Activity host;
    private WebServiceStandIn web;

    /**
     * Runs everything queued on the paused main looper. Clicks and Bluetooth callbacks only post
     * work, so assertions made without this would see the state from before the action.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setup order matters: the base URL and the trampoline scheduler must be in place, and the
     * wheel advertising, before the app launches, because startup already makes network calls and
     * scans.
     */
    @Before
    public void appStartsOnTheV9Page() throws IOException {
        web = new WebServiceStandIn();
        MobileRepository.setBaseUrl(app, web.baseUrl());
        // Trampoline runs I/O subscriptions on the calling thread, so a single idle() finishes a
        // network round trip.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WheelStandIn.bluetoothReady(app);
        standIn = new WheelStandIn(V9Protocol.NAME, "00:11:22:33:44:99", wheel);
        standIn.advertise();
        ActivityController<? extends Activity> launched = AppHost.launch(app);
        opened.add(launched);
        idle();
        host = launched.get();
        // The latest dialog is the one shown at launch. It must be agreed to before the tabs
        // respond.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        idle();
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is the position
        // by default. "f0" is the device tab, and "f6" below is its seventh page.
        Fragment deviceTab = ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag("f0");
        ViewPager2 pages = deviceTab.requireView().findViewById(R.id.vp_devices);
        // false skips the smooth scroll, so the page is created on the next idle without an
        // animation.
        pages.setCurrentItem(6, false);   // the last page: V9
        idle();
        page = (WheelV9Fragment) deviceTab.getChildFragmentManager().findFragmentByTag("f6");
    }

    @After
    public void closeAll() {
        // Controllers a test already destroyed are skipped, since destroying them twice would
        // fail.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        // Wheel_V9.instance is static and outlives the test. Without this, the next test would
        // start already connected.
        Wheel_V9.instance.disconnect();
        idle();
        // Undoes the trampoline handler so other test classes get the normal I/O scheduler.
        RxJavaPlugins.reset();
        web.close();
    }

    private TextView button() {
        return page.requireView().findViewById(R.id.tv_button);
    }

    /** Search on the page: connects and returns the screen the page opens. */
    private <T extends Activity> T connectAndOpen() {
        button().performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(V9MainActivity.class.getName(), next.getComponent().getClassName());
        return open(V9MainActivity.class, next);
    }

    /**
     * Builds the activity through create, start and resume and records it for teardown. T is
     * inferred from the caller's assignment, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return (T) c.get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scanConnectOpenMainDisconnect() {
        assertEquals(app.getString(R.string.device_scan_start), button().getText().toString());
        // Before the looper idles, the scan is still running: the button offers cancel and the
        // searching view shows.
        button().performClick();
        assertEquals(app.getString(R.string.device_scan_cancel), button().getText().toString());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.v_searching).getVisibility());
        idle();
        assertTrue(Wheel_V9.instance.isConnected());
        assertEquals(app.getString(R.string.device_connected), button().getText().toString());
        Intent next = shadowOf(app).getNextStartedActivity();
        V9MainActivity main = open(V9MainActivity.class, next);
        assertEquals(app.getString(R.string.mode_dinput), text(main, R.id.tv_mode));

        page.requireView().findViewById(R.id.img_pxn).performClick();
        idle();
        assertEquals(0, Wheel_V9.instance.getState());
        assertFalse(standIn.isConnected());
        assertEquals(app.getString(R.string.device_scan_start), button().getText().toString());
    }

    @Test
    public void mainSettingsReachTheWheelAndShowItsReplies() {
        // Set on the wheel before connecting, so the screen can only show 540 by reading it back
        // from the wheel.
        wheel.profile(1).angle = 540;
        V9MainActivity main = connectAndOpen();
        V9AngleSlider angle = main.findViewById(R.id.psb_angle);
        V9SectionSlider sense = main.findViewById(R.id.ssb_sense);
        V9SectionSlider vibrate = main.findViewById(R.id.ssb_vibrate);
        // The angle slider shows degrees / 10, so 540 reads as 54.
        assertEquals(54, angle.getProgress());
        assertEquals(1, sense.getProgress());
        assertEquals(2, vibrate.getProgress());

        // reset: the wheel's profile of this mode goes back to its defaults, the screen re-reads it
        main.findViewById(R.id.tv_reset).performClick();
        idle();
        // Reset writes defaults to profile 1. The screen re-reads 900 and shows 90.
        assertEquals(900, wheel.profile(1).angle);
        assertEquals(90, angle.getProgress());

        // angle: drag the thumb from the right end to the middle
        float thumb = thumbSize();
        // Starts at the thumb's centre at the right end. The wide 300–700 range allows for how the
        // slider maps pixels to degrees.
        drag(angle, angle.getWidth() - thumb / 2, angle.getWidth() / 2f, thumb / 2);
        idle();
        int written = wheel.profile(1).angle;
        assertTrue("angle " + written, written > 300 && written < 700);
        assertEquals(written / 10, angle.getProgress());

        // sensitivity and vibration: drag each thumb to its left end
        drag(sense, thumb / 2 + (sense.getWidth() - thumb) / 2f, 0, thumb / 2);
        drag(vibrate, thumb / 2 + (vibrate.getWidth() - thumb) * 2 / 3f, 0, thumb / 2);
        // Advances the looper clock 500 ms, so work posted with a delay runs too, not only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, wheel.profile(1).sensitivity);
        assertEquals(0, wheel.profile(1).vibrate);
        assertEquals(0, sense.getProgress());

        // key mapping: tap a key on the wheel picture, then a key on the keyboard that opens
        View map = main.findViewById(R.id.map_wheel);
        // The key hotspots on the wheel picture have no views of their own, so the test taps a
        // grid until a tap opens the keyboard popup.
        assertTrue(tapUntil(map, () -> shadowOf(app).getLatestPopupWindow() != null));
        PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        // Counted before any key is tapped, so the first frame after this index is the mapping
        // frame.
        int frames = standIn.frames.size();
        // Popup content gets no layout from a window under Robolectric. It must be measured before
        // its keys can be found or tapped.
        layout(keyboard.getContentView());
        View letters = find(keyboard.getContentView(), com.lanvaro.driving.ui.widget.keyboard.LetterKeyboard.class);
        assertNotNull(letters);
        assertTrue(tapUntil(letters, () -> standIn.frames.size() > frames));
        idle();
        byte[] map53 = standIn.frames.get(frames);
        assertEquals(0x53, map53[0]);
        assertEquals(0x02, map53[1]);
        int key = map53[3] & 0xff, function = map53[4] & 0xff;
        assertTrue(function >= 0x40);
        assertEquals(function, wheel.profile(1).keys[key]);
        assertEquals(function, Wheel_V9.instance.getDeviceProfile().getKeymap().get(key));

        // mode: the popup offers D-input and X-input; X-input reaches the wheel, which reports it
        main.findViewById(R.id.tv_mode).performClick();
        PopupWindow modes = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = modes.getContentView().findViewById(R.id.rv_mode);
        layout(modes.getContentView());
        // Row 1 of the mode list is X-input. The wheel takes mode 2, and the label follows the
        // mode the wheel reports.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(2, wheel.mode);
        assertEquals(app.getString(R.string.mode_xinput), text(main, R.id.tv_mode));
    }

    /** Opens a screen from the main screen's "more" menu. */
    private <T extends Activity> T fromMore(V9MainActivity main, int item) {
        // The menu items exist in the layout but show only once the menu is open. The visibility
        // check guards against clicking a hidden view.
        main.findViewById(R.id.img_more).performClick();
        assertEquals(View.VISIBLE, main.findViewById(item).getVisibility());
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            // The started class is resolved from the intent, so one helper opens any menu target.
            // An unknown class name fails the test.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a private field by name, searching the object's class and then each superclass,
     * because the field may be declared on a parent of the widget class. The value is returned
     * boxed, and an unknown name fails the test.
     */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void testScreenShowsTheWheelsStream() {
        V9MainActivity main = connectAndOpen();
        // Bit 10 of the button mask is A, which the wheel picture must show as index 10 pressed.
        wheel.pressed = 1 << 10;          // A
        wheel.angle = 192;                // a quarter turn right: half of max/2
        wheel.brake = 200;
        wheel.gear = 3;
        com.lanvaro.driving.ui.activity.V9TestActivity test = fromMore(main, R.id.tv_test);
        // 200 ms of looper time lets the stream deliver reports to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(standIn.isStreaming());
        // With the set angle, the slider reads 900 / 4 = 225 degrees. With full right below, it
        // reads 900 / 2 = 450.
        assertEquals(900 / 4, field(test.findViewById(R.id.psb_angle), "value"));
        assertEquals(200, field(test.findViewById(R.id.psb_brake), "value"));
        assertEquals(0, field(test.findViewById(R.id.psb_acc), "value"));
        android.util.SparseBooleanArray pressed =
                (android.util.SparseBooleanArray) field(test.findViewById(R.id.map_wheel), "pressArray");
        assertTrue(pressed.get(10));
        // The picture also lights brake (index 21) and gear 3 (index 29) from the analog and gear
        // fields, not from the button mask.
        assertTrue(pressed.get(21));       // brake
        assertTrue(pressed.get(29));       // gear 3
        assertFalse(pressed.get(9));

        wheel.angle = 255;                // full right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(900 / 2, field(test.findViewById(R.id.psb_angle), "value"));

        test.findViewById(R.id.img_back).performClick();
        // Back only finishes the screen. Destroying its controller runs the teardown that stops
        // the stream.
        opened.get(opened.size() - 1).pause().stop().destroy();
        idle();
        assertFalse(standIn.isStreaming());
    }

    /**
     * The same GreenDao session the screens use, so counts include the presets the app inserted.
     */
    private static com.lanvaro.lib.greendao.GameProfileDao dao() {
        return com.lanvaro.lib.db.GreenDaoHelper.instance.getDaoSession().getGameProfileDao();
    }

    /**
     * Only works on a laid-out list. findViewHolderForAdapterPosition returns null for a position
     * not on screen, and the next call would then throw.
     */
    private static View row(Activity a, int recycler, int position) {
        RecyclerView rv = a.findViewById(recycler);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gameListPresetsOncePlatformAddRenameDelete() {
        V9MainActivity main = connectAndOpen();
        com.lanvaro.driving.ui.activity.V9GameActivity games = fromMore(main, R.id.tv_game);
        RecyclerView list = games.findViewById(R.id.rv_game);
        RecyclerView platforms = games.findViewById(R.id.rv_platform);
        // mode 1 (PC) offers the PC platform only, and the list holds the PC presets plus the add row
        assertEquals(1, platforms.getAdapter().getItemCount());
        assertEquals("PC", ((TextView) row(games, R.id.rv_platform, 0)).getText().toString());
        assertEquals(7, dao().count());
        assertEquals(4 + 1, list.getAdapter().getItemCount());
        assertEquals("Rally Stage", ((TextView) row(games, R.id.rv_game, 0).findViewById(R.id.tv_name)).getText().toString());

        // presets are loaded once: a second visit adds none
        com.lanvaro.driving.ui.activity.V9GameActivity again = open(com.lanvaro.driving.ui.activity.V9GameActivity.class,
                new Intent(app, com.lanvaro.driving.ui.activity.V9GameActivity.class));
        // The second visit still counts seven rows, so presets are inserted only once, not on
        // every opening.
        assertEquals(7, dao().count());
        assertEquals(5, ((RecyclerView) again.findViewById(R.id.rv_game)).getAdapter().getItemCount());

        // rename
        row(games, R.id.rv_game, 1).findViewById(R.id.tv_rename).performClick();
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Circuit Racer", ((TextView) rename.findViewById(R.id.et_input)).getText().toString());
        ((TextView) rename.findViewById(R.id.et_input)).setText("Circuit Night");
        rename.findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals(1, dao().queryBuilder().where(com.lanvaro.lib.greendao.GameProfileDao.Properties.Name.eq("Circuit Night")).count());
        assertEquals("Circuit Night", ((TextView) row(games, R.id.rv_game, 1).findViewById(R.id.tv_name)).getText().toString());

        // delete
        row(games, R.id.rv_game, 0).findViewById(R.id.tv_del).performClick();
        // The delete asks for confirmation first. The database drops to six rows, and the list
        // drops to three presets plus the add row.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals(6, dao().count());
        assertEquals(4, list.getAdapter().getItemCount());

        // add: the last row opens a new profile for the selected platform
        row(games, R.id.rv_game, 3).performClick();
        Intent add = shadowOf(games).getNextStartedActivity();
        assertEquals(com.lanvaro.driving.ui.activity.V9ProfileActivity.class.getName(), add.getComponent().getClassName());
        // The add row hands over a new, unnamed profile for platform 1, the PC platform the list
        // is filtered to.
        com.lanvaro.lib.db.GameProfile bean = (com.lanvaro.lib.db.GameProfile) add.getSerializableExtra("bean");
        assertEquals(1, bean.getPlatform());
        assertEquals(null, bean.getName());
        // Apply sends it to the wheel, then asks for the name and saves it; the list shows it on return
        com.lanvaro.driving.ui.activity.V9ProfileActivity created = open(
                com.lanvaro.driving.ui.activity.V9ProfileActivity.class, add);
        created.findViewById(R.id.tv_apply).performClick();
        idle();
        android.app.Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the name dialog opens wide enough to type a name and tap OK
        float dp = app.getResources().getDisplayMetrics().density;
        // The name dialog is checked at its laid-out size: at least 200 dp for the input and 100
        // dp for the OK button.
        assertTrue(name.findViewById(R.id.et_input).getWidth() >= 200 * dp);
        assertTrue(name.findViewById(R.id.btn_positive).getWidth() >= 100 * dp);
        ((TextView) name.findViewById(R.id.et_input)).setText("My Game");
        name.findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals(7, dao().count());
        // Robolectric does not pass results between activities built by hand. The result is
        // delivered to the list screen explicitly, and it reloads and shows the new row at the
        // end.
        shadowOf(games).receiveResult(add, Activity.RESULT_OK, shadowOf(created).getResultIntent());
        idle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("My Game", ((TextView) row(games, R.id.rv_game, 3).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void editAProfileSendItInThreePagesAndSaveIt() {
        V9MainActivity main = connectAndOpen();
        com.lanvaro.driving.ui.activity.V9GameActivity games = fromMore(main, R.id.tv_game);
        // Row 0 is the Rally Stage preset, which opens with angle 90 (900 degrees), sensitivity 2
        // and vibration 3.
        row(games, R.id.rv_game, 0).findViewById(R.id.content).performClick();   // Rally Stage
        Intent edit = shadowOf(games).getNextStartedActivity();
        com.lanvaro.driving.ui.activity.V9ProfileActivity profile = open(
                com.lanvaro.driving.ui.activity.V9ProfileActivity.class, edit);
        V9AngleSlider angle = profile.findViewById(R.id.psb_angle);
        assertEquals(90, angle.getProgress());
        assertEquals(2, ((V9SectionSlider) profile.findViewById(R.id.ssb_sense)).getProgress());
        assertEquals(3, ((V9SectionSlider) profile.findViewById(R.id.ssb_vibrate)).getProgress());

        float thumb = thumbSize();
        drag(angle, angle.getWidth() - thumb / 2, angle.getWidth() / 2f, thumb / 2);
        // The angle the editor will send, taken in degrees from the slider's degrees / 10.
        int edited = angle.getProgress() * 10;
        assertTrue(edited < 900);
        int before = standIn.frames.size();
        profile.findViewById(R.id.tv_apply).performClick();
        idle();
        List<byte[]> sent = standIn.frames.subList(before, standIn.frames.size());
        // The profile goes to the wheel as three frames starting with 0x52. The wheel ends up with
        // the edited angle and the preset's key 12 → 24 mapping.
        assertEquals(3, sent.stream().filter(f -> f[0] == 0x52).count());
        assertEquals(edited, wheel.profile(1).angle);
        assertEquals(24, wheel.profile(1).keys[12]);     // the preset's mapping went with it
        assertEquals(2, wheel.profile(1).sensitivity);
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        com.lanvaro.lib.db.GameProfile saved = dao().queryBuilder()
                .where(com.lanvaro.lib.greendao.GameProfileDao.Properties.Name.eq("Rally Stage")).unique();
        // The saved content stores the angle as 4 uppercase hex digits at characters 72–75. For
        // example, 450 degrees would read "01C2".
        String hex = String.format("%04X", edited);
        assertEquals(hex, saved.getContent().substring(72, 76));
    }

    @Test
    public void settingsRowsFirmwareManualAndFaq() {
        V9MainActivity main = connectAndOpen();
        com.lanvaro.driving.ui.activity.V9SettingsActivity settings = fromMore(main, R.id.tv_settings);
        RecyclerView rows = settings.findViewById(R.id.rv_item);
        // Row 4 of the eight shows the firmware version the connected wheel reports.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.v9_settings_firmware_version),
                ((TextView) row(settings, R.id.rv_item, 4).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("V1.3", ((TextView) row(settings, R.id.rv_item, 4).findViewById(R.id.tv_right)).getText().toString());

        row(settings, R.id.rv_item, 5).performClick();
        Intent manualIntent = shadowOf(settings).getNextStartedActivity();
        Activity manual = open(com.lanvaro.driving.ui.activity.V9InstructionActivity.class, manualIntent);
        // The manual screen lists 20 entries.
        assertEquals(20, ((RecyclerView) manual.findViewById(R.id.rv_item)).getAdapter().getItemCount());

        row(settings, R.id.rv_item, 6).performClick();
        Intent faqIntent = shadowOf(settings).getNextStartedActivity();
        Activity faq = open(com.lanvaro.driving.ui.activity.V9FaqActivity.class, faqIntent);
        String[] questions = app.getResources().getStringArray(R.array.v9_questions);
        assertEquals(questions.length, ((RecyclerView) faq.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        View third = row(faq, R.id.rv_item, 2);
        assertEquals(questions[2], ((TextView) third.findViewById(R.id.tv_question)).getText().toString());
        // Only the first answer starts expanded. Tapping the third expands it, and the list is
        // laid out again so the rebound row can be read.
        assertEquals(View.VISIBLE, row(faq, R.id.rv_item, 0).findViewById(R.id.tv_answer).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.tv_answer).getVisibility());
        third.performClick();
        idle();
        layout(faq.getWindow().getDecorView());
        assertEquals(View.VISIBLE, row(faq, R.id.rv_item, 2).findViewById(R.id.tv_answer).getVisibility());

        // the wheel goes away: the firmware row says so
        standIn.drop();
        idle();
        assertEquals(app.getString(R.string.v9_settings_disconnected),
                ((TextView) row(settings, R.id.rv_item, 4).findViewById(R.id.tv_right)).getText().toString());
    }

    private float thumbSize() {
        // The thumb bitmap's width at the test density. Drags use half of it to land on the
        // thumb's centre.
        return BitmapFactory.decodeResource(app.getResources(), R.drawable.v9_ic_seekbar_thumb).getWidth();
    }

    /** A finger drag on the view from x0 to x1 at height y (the view is drawn first, as on screen). */
    static void drag(View v, float x0, float x1, float y) {
        // createBitmap rejects a zero width or height, so an unlaid-out view still gets a 1×1
        // canvas.
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
        // All four events share this down time and are 50 ms apart: down, a move halfway, a move
        // to the end, then up.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /** Taps the view on a grid, top to bottom, until done() holds. */
    static boolean tapUntil(View v, java.util.function.BooleanSupplier done) {
        // The whole window is laid out first, so the view has a size and the grid covers it.
        layout(v.getRootView());
        // A 12 dp step. Taps start half a step in, at each cell's centre, row by row.
        float step = 12 * v.getResources().getDisplayMetrics().density;
        for (float y = step / 2; y < v.getHeight(); y += step) {
            for (float x = step / 2; x < v.getWidth(); x += step) {
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // Idling after each tap lets a click's posted work run before done() is checked.
                // The loop returns false once the grid is used up.
                idle();
                if (done.getAsBoolean()) return true;
            }
        }
        return false;
    }

    /** Lays out a popup's content at the screen's width, as its window would. */
    static void layout(View root) {
        // Views already laid out keep their size. Only views of width 0 are measured, at exactly
        // the screen width with unspecified height, so they take their natural height.
        if (root.getWidth() > 0) return;
        int w = root.getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Depth-first search that returns the first visible view of the given type, or null. A hidden
     * match is passed over, but its children are still searched, and a parent's visibility is not
     * checked.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}

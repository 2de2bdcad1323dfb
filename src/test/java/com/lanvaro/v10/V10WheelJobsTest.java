package com.lanvaro.v10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.v10.device.KeyCode_V10;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.device.Wheel_V10;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.model.VersionViewModel;
import com.lanvaro.v10.ui.dialog.VersionDialog;
import com.lanvaro.v10.ui.widget.ValueSlider;

import com.lanvaro.v10.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The V10 and V99 jobs from the start (launcher, device tab, the model's wheel page), against the
 * wheel and web-service stand-ins: each test runs once per model.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class V10WheelJobsTest {
    /**
     * The name pattern uses Model.toString, so each run is labelled with the part of the device
     * name after its first '-'.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> models() {
        // Two rows, V10 then V99, so the runner builds this class twice and passes one Model to
        // the constructor each time.
        return V10Host.models();
    }

    /**
     * Fixed per instance: model-specific expectations (activity classes, connection state, stored
     * profile) are read from it.
     */
    private final V10Host.Model model;
    private V10Host host;

    public V10WheelJobsTest(V10Host.Model model) {
        this.model = model;
    }

    @Before
    public void setUp() throws Exception {
        host = new V10Host(model);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Search, connect, the main screen opens; the logo disconnects. */
    @Test
    public void scanConnectOpenMainAndDisconnect() throws Exception {
        // Stops at the wheel page without scanning, so the button's text can be checked before and
        // after the click.
        host.openPage();
        assertEquals("Search", host.scanButton().getText().toString());
        host.scanButton().performClick();
        // 500 ms gives the scan, connect and first paced sends time to run on the main looper.
        V10Host.idleFor(500);
        assertTrue(model.connected.getAsBoolean());
        assertEquals("Connected", host.scanButton().getText().toString());
        // The page itself starts the main screen; next takes that pending intent and runs it
        // through the full start-up.
        Activity main = host.next(host.pageHost.get());
        assertEquals(model.main, main.getClass());
        V10Host.idleFor(2000);
        // the main screen read the state and then the six profile pages
        assertArrayEquals(new byte[]{0x50, 0x01}, host.wheel.frames.get(0));
        // Seven frames in all: that one state read plus one read for each of the six profile
        // pages.
        assertEquals(7, host.wheel.frames.size());
        assertEquals("PC D-input", V10Host.text(main, R.id.tv_mode));

        // The logo on the wheel page disconnects; the checks below show that this drops the
        // connection, resets the button and finishes the main screen.
        host.page.requireView().findViewById(com.lanvaro.driving.R.id.img_pxn).performClick();
        V10Host.idleFor(300);
        assertFalse(model.connected.getAsBoolean());
        assertEquals("Search", host.scanButton().getText().toString());
        assertTrue(main.isFinishing());
    }

    /** The sliders, the force feedback reverse and the reset reach the wheel; its replies show. */
    @Test
    public void slidersReverseAndResetReachTheWheel() throws Exception {
        Activity main = host.connectAndOpenMain();
        RecyclerView sliders = main.findViewById(R.id.rv_slider);
        assertEquals(6, sliders.getAdapter().getItemCount());
        assertEquals("900°", V10Host.text(V10Host.row(sliders, "Angle"), R.id.tv_value));
        assertEquals("50", V10Host.text(V10Host.row(sliders, "Force feedback"), R.id.tv_value));

        // Progress maps to degrees times ten: progress 45 shows as 450° and reaches the wheel as
        // 450.
        V10Host.slide(V10Host.row(sliders, "Angle"), 45);
        // Force feedback maps progress to value times ten: progress 7 becomes 70.
        V10Host.slide(V10Host.row(sliders, "Force feedback"), 7);
        V10Host.idleFor(500);
        String[] forces = {"Spring", "Damping", "Friction", "Inertia"};
        for (int i = 0; i < forces.length; i++) {
            V10Host.slide(V10Host.row(sliders, forces[i]), 3 + i);
            V10Host.idleFor(500); // each force write carries the other three as last read back
        }
        V10Host.idleFor(2000);
        // The checks wait 2 s after the last slide so every queued write has gone out, paced 100
        // ms apart.
        assertEquals(450, host.protocol.angle(1));
        assertEquals(70, host.protocol.ffb(1));
        for (int i = 0; i < forces.length; i++) {
            // Progress 3, 4, 5, 6 for Spring, Damping, Friction, Inertia becomes 30, 40, 50, 60 at
            // the wheel.
            assertEquals(30 + 10 * i, host.protocol.force(1, i));
        }
        assertEquals("450°", V10Host.text(V10Host.row(sliders, "Angle"), R.id.tv_value));
        // The stored profile matches the wheel as well: Inertia was slid to 6, so it holds 60.
        assertEquals(60, model.deviceProfile.get().getInertiaForce());

        View ffb = V10Host.row(sliders, "Force feedback");
        assertEquals("Off", V10Host.text(ffb, R.id.tv_reverse_check));
        // The reverse toggle sends its own write; after it the wheel holds 1, a toast confirms it
        // and the label reads "On".
        ffb.findViewById(R.id.tv_reverse_check).performClick();
        V10Host.idleFor(500);
        assertEquals(1, host.protocol.ffbReverse(1));
        assertEquals("Force feedback direction changed", ShadowToast.getTextOfLatestToast());
        assertEquals("On", V10Host.text(V10Host.row(sliders, "Force feedback"), R.id.tv_reverse_check));

        main.findViewById(R.id.img_more).performClick();
        // The reset shows a dialog while it runs; after 2 s of looper time it is gone and the
        // angle, label and reverse are back to their defaults (900°, "Off").
        main.findViewById(R.id.tv_reset).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        V10Host.idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(900, host.protocol.angle(1));
        assertEquals("900°", V10Host.text(V10Host.row(sliders, "Angle"), R.id.tv_value));
        assertEquals("Off", V10Host.text(V10Host.row(sliders, "Force feedback"), R.id.tv_reverse_check));
    }

    /** A key mapping, a pedal curve (drag and reset) and a mode switch reach the wheel. */
    @Test
    public void mappingCurvesAndModeReachTheWheel() throws Exception {
        Activity main = host.connectAndOpenMain();
        TabLayout tabs = main.findViewById(R.id.tab);
        // Four tabs; the key map is on the first tab and the pedal curves on the second (index 1).
        assertEquals(4, tabs.getTabCount());

        // tap the wheel's HOME thumb (below the wheel), then F1 on the letter keyboard
        View wheelMap = main.findViewById(R.id.map_wheel);
        // x is the map's horizontal centre; y is a sum of dp offsets turned into pixels by the
        // screen density, which V10Host.dp applies.
        V10Host.tap(wheelMap, wheelMap.getWidth() / 2f, V10Host.dp(wheelMap, 42 + 36 + 180 + 32 + 18));
        View keyboard = V10Host.popup();
        // vp_keyboard's first child is ViewPager2's inner RecyclerView; its first child is the
        // first keyboard page, the letter keys.
        View letters = ((RecyclerView) ((ViewGroup) keyboard.findViewById(R.id.vp_keyboard)).getChildAt(0)).getChildAt(0);
        float pad = V10Host.dp(letters, 3);
        // Twelve keys per row with 13 gaps of 3 dp. For a 400 px wide page at 3 px per gap: (400 -
        // 39) / 12 ≈ 30.1 px per key.
        float keyW = (letters.getWidth() - pad * 13) / 12;
        // Six rows below a 19 dp top strip, with 6 dp between rows; the tap below hits the centre
        // of the first key in the top row.
        float keyH = (letters.getHeight() - V10Host.dp(letters, 19) - V10Host.dp(letters, 6) * 6) / 6;
        V10Host.tap(letters, pad + keyW / 2, V10Host.dp(letters, 19) + keyH / 2);
        V10Host.idleFor(500);
        // The mapping is checked twice, at the wheel and in the app's stored profile, so both have
        // to agree.
        assertEquals(KeyCode_V10.KEYCODE_KEYBOARD_F1, host.protocol.mapping(1, KeyCode_V10.KEYCODE_HOME));
        assertEquals(KeyCode_V10.KEYCODE_KEYBOARD_F1, model.deviceProfile.get().getKeymap().get(KeyCode_V10.KEYCODE_HOME));

        // pedal tab, brake curve: drag point 1 up and right
        tabs.getTabAt(1).select();
        ((RadioButton) main.findViewById(R.id.rb_brake)).setChecked(true);
        // The brake radio must be checked first, or the drag would edit the shown acc curve.
        dragChartPoint1(main);
        V10Host.idleFor(500);
        int[] point = host.protocol.curvePoint(1, 1, 1);
        // Point 1 starts at (1365, 21845); the drag moves it right and up, so both values must
        // have grown.
        assertTrue(point[0] > 1365 && point[1] > 21845);
        assertArrayEquals(model.deviceProfile.get().getBrakeChart()[1], point);
        // The middle argument selects the curve: 1 is the brake curve checked above and 0 is the
        // acc curve, which must stay at its start.
        assertArrayEquals(new int[]{1365, 21845}, host.protocol.curvePoint(1, 0, 1)); // acc untouched

        main.findViewById(R.id.img_chart_reset).performClick();
        V10Host.idleFor(500);
        // The chart reset sends point 1 back to its start value.
        assertArrayEquals(new int[]{1365, 21845}, host.protocol.curvePoint(1, 1, 1));

        // mode popup: PC X-input
        main.findViewById(R.id.tv_mode).performClick();
        // The mode list sits in a popup, so its rows are laid out by V10Host.popup before one is
        // found by its text.
        V10Host.row(V10Host.popup().findViewById(R.id.rv_mode), "PC X-input").performClick();
        V10Host.idleFor(2000);
        // PC X-input reaches the wheel as mode 2, and the slider list shrinks from six rows to
        // two.
        assertEquals(2, host.protocol.mode);
        assertEquals("PC X-input", V10Host.text(main, R.id.tv_mode));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_slider)).getAdapter().getItemCount());
    }

    /** Notifications the app didn't ask for start no second send loop: queued commands go out 100 ms apart. */
    @Test
    public void unaskedNotificationsStartNoSecondSendLoop() throws Exception {
        host.connectAndOpenMain();
        for (int i = 0; i < 3; i++) {
            // 0xD4 0x01 pushed by the wheel with no request from the app, three times 30 ms apart,
            // to see whether each one starts its own send loop.
            host.wheel.notifyApp(new byte[]{(byte) 0xD4, 0x01});
            V10Host.idleFor(30);
        }
        V10Host.idleFor(300);
        // Baseline after the notifications settle; the profile read below must add exactly its six
        // page reads.
        int sent = host.wheel.frames.size();
        if (model == V10Host.V10) Wheel_V10.instance.readProfile(); else Wheel_V99.instance.readProfile();
        V10Host.idleFor(150);
        // With one loop pacing at 100 ms, 150 ms lets at most two frames out (one at once, one 100
        // ms later); a second loop would send more.
        assertTrue(host.wheel.frames.size() <= sent + 2);
        V10Host.idleFor(1000);
        // After another second all six page reads have gone, and no more, so nothing was sent
        // twice.
        assertEquals(sent + 6, host.wheel.frames.size());
    }

    /** The test screen turns test mode on, shows the streamed inputs, and off again when left. */
    @Test
    public void testScreenShowsTheWheelsInputs() throws Exception {
        Activity main = host.connectAndOpenMain();
        main.findViewById(R.id.img_more).performClick();
        main.findViewById(R.id.tv_test).performClick();
        Activity test = host.next(main);
        assertEquals(model.test, test.getClass());
        host.protocol.acc = 200;
        host.protocol.brake = 90;
        host.protocol.clutch = 30;
        V10Host.idleFor(500);
        // Opening the test screen turns test mode on with 0x54 0x01, the last frame sent.
        assertArrayEquals(new byte[]{0x54, 0x01}, host.wheel.frames.get(host.wheel.frames.size() - 1));
        assertTrue(host.wheel.isStreaming());
        assertEquals(200, ((ValueSlider) test.findViewById(R.id.psb_acc)).getProgress());
        assertEquals(90, ((ValueSlider) test.findViewById(R.id.psb_brake)).getProgress());
        assertEquals(30, ((ValueSlider) test.findViewById(R.id.psb_clutch)).getProgress());
        host.protocol.acc = 0;
        // 200 ms is enough for the next streamed frame to carry the new acc value to the slider.
        V10Host.idleFor(200);
        assertEquals(0, ((ValueSlider) test.findViewById(R.id.psb_acc)).getProgress());

        host.finish(test);
        V10Host.idleFor(500);
        assertArrayEquals(new byte[]{0x54, 0x02}, host.wheel.frames.get(host.wheel.frames.size() - 1));
        assertFalse(host.wheel.isStreaming());
    }

    /** A config's profile text (V2): mode byte, 36 keys, angle LE, ffb, four forces, reverse, three curves. */
    /** Drags the shown curve's point 1 up and right. */
    private static void dragChartPoint1(Activity activity) {
        // The short idle lets the chart finish layout, so its width and height are set before they
        // are used.
        View chart = activity.findViewById(R.id.v_chart);
        V10Host.idleFor(100);
        // The curve is drawn 20 dp in from each edge; x is one third across that inner width and y
        // one third up its height, where point 1 of an evenly spaced four-point curve sits.
        float edge = V10Host.dp(chart, 12 + 8);
        float x = edge + (chart.getWidth() - 2 * edge) / 3;
        float y = chart.getHeight() - edge - (chart.getHeight() - 2 * edge) / 3;
        V10Host.touch(chart, MotionEvent.ACTION_DOWN, x, y);
        // The move goes 20 px right and 20 px up (screen y shrinks upward).
        V10Host.touch(chart, MotionEvent.ACTION_MOVE, x + 20, y - 20);
        V10Host.touch(chart, MotionEvent.ACTION_UP, x + 20, y - 20);
    }

    /**
     * Builds the V2 profile hex text: mode, 36 key bytes in the order the array lists (17 before
     * 16, 47 twice) with key 8 replaced by key8, angle low byte first, ffb, forces 10 20 30 40,
     * reverse 0, then three linear four-point curves of 16-bit little-endian x and y. That is 93
     * bytes, 186 hex digits. For angle 540 (0x021C) the angle reads "1C02"; the last point of each
     * curve, 4095 and 65535, reads "FF0FFFFF".
     */
    static String profileText(int mode, int angle, int ffb, int key8) {
        StringBuilder hex = new StringBuilder(String.format("%02X", mode));
        int[] keys = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16, 47, 14, 15, 47, 20, 21, 22, 23, 24, 25, 26,
                27, 28, 29, 30, 31, 32, 33, 34, 35};
        for (int k : keys) hex.append(String.format("%02X", k == 8 ? key8 : k));
        hex.append(String.format("%02X%02X%02X0A141E2800", angle & 0xFF, angle >> 8, ffb));
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 4; i++) {
                int x = 1365 * i, y = 21845 * i;
                hex.append(String.format("%02X%02X%02X%02X", x & 0xFF, x >> 8, y & 0xFF, y >> 8));
            }
        }
        return hex.toString();
    }

    /**
     * Only custom profile rows have a rename button, so this picks them out of the list; the
     * measure step lays out a list that has no size yet, so that its rows exist.
     */
    private static List<View> customRows(RecyclerView rv) {
        V10Host.measure(rv.getRootView());
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_rename) != null) rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /**
     * Names of every stored profile, as loadAll returns them; the tests compare these against
     * ordered lists.
     */
    private static List<String> storedNames() {
        List<String> names = new java.util.ArrayList<>();
        for (GameProfile p : GreenDaoHelper.instance.getDaoSession().getGameProfileDao().loadAll()) names.add(p.getName());
        return names;
    }

    /** A name typed into the input dialog shown last, confirmed. */
    private static void typeName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.findViewById(R.id.btn_positive).performClick();
    }

    /**
     * The game list shows the web service's recommended configs for the platform and the
     * custom profiles; a recommended one opens, is edited, sent to the wheel and saved; a new one is
     * added; a custom one is renamed and deleted.
     */
    @Test
    public void gameProfilesFromTheWebAndTheDatabase() throws Exception {
        // Config 20 has F1 on key 8, 540° and ffb 60; the checks below find each of these on the
        // profile screen or at the wheel.
        JsonObject rally = host.web.addConfig(20, "Rally", profileText(Mode_V10.MODE_PC_DINPUT, 540, 60,
                KeyCode_V10.KEYCODE_KEYBOARD_F1));
        rally.addProperty("englishDescription", "Assists off");
        rally.addProperty("description", "Assists off");
        // A second config in PS4-wheel mode; with three groups expected (Recommended, Rally,
        // Custom), it gets no row of its own in the list.
        host.web.addConfig(21, "Console only", profileText(Mode_V10.MODE_PS4_WHEEL, 900, 50, 8));
        Activity main = host.connectAndOpenMain();
        main.findViewById(R.id.img_more).performClick();
        main.findViewById(R.id.tv_game).performClick();
        Activity game = host.next(main);
        RecyclerView list = game.findViewById(R.id.rv_game);
        V10Host.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount()); // Recommended, Rally, Custom

        // the tutorial link of a recommended game
        View link = V10Host.row(list, "Rally").findViewById(R.id.tv_tutorial);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Activity tutorial = host.next(game);
        assertEquals("Assists off", V10Host.text(tutorial, R.id.tv_content));

        // open it, edit the force feedback, send it to the wheel, save it
        V10Host.row(list, "Rally").findViewById(R.id.content).performClick();
        Intent open = shadowOf(game).getNextStartedActivity();
        Activity profile = host.start(open);
        assertEquals(model.profile, profile.getClass());
        assertEquals("PC D-input", V10Host.text(profile, R.id.tv_mode));
        RecyclerView sliders = profile.findViewById(R.id.rv_slider);
        assertEquals("540°", V10Host.text(V10Host.row(sliders, "Angle"), R.id.tv_value));
        // Progress 8 becomes ffb 80 at the wheel, replacing the config's 60.
        V10Host.slide(V10Host.row(sliders, "Force feedback"), 8);
        // a brake curve point dragged, then reset: the reset curve is what the wheel gets
        ((TabLayout) profile.findViewById(R.id.tab)).getTabAt(1).select();
        ((RadioButton) profile.findViewById(R.id.rb_brake)).setChecked(true);
        dragChartPoint1(profile);
        profile.findViewById(R.id.img_chart_reset).performClick();
        profile.findViewById(R.id.tv_send).performClick();
        V10Host.idleFor(2000);
        // The reset curve is the editor's default (0x0666, 0x6666), not the profile text's (1365,
        // 21845).
        assertArrayEquals(new int[]{0x0666, 0x6666}, host.protocol.curvePoint(1, 1, 1)); // the editor's default curve
        assertEquals(540, host.protocol.angle(1));
        assertEquals(80, host.protocol.ffb(1));
        // Friction (index 2) is 30 from the profile text's force bytes, and key 8 is still F1, so
        // the whole text reached the wheel, not just the edit.
        assertEquals(30, host.protocol.force(1, 2));
        assertEquals(KeyCode_V10.KEYCODE_KEYBOARD_F1, host.protocol.mapping(1, 8));
        // The dialog title is read through the window's decor view, where the dialog's layout
        // lives.
        assertEquals("Profile sent", V10Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        ShadowDialog.getLatestDialog().dismiss();
        profile.findViewById(R.id.tv_save).performClick();
        assertTrue(profile.isFinishing());
        // Hands the OK result back to the game list by hand, the way returning from the profile
        // screen would.
        shadowOf(game).receiveResult(open, Activity.RESULT_OK, new Intent());
        // Saving stores only the opened config: the unopened PS4 config is not in the database.
        assertEquals(Arrays.asList("Rally"), storedNames());

        // a new one
        game.findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(game).getNextStartedActivity();
        Activity fresh = host.start(add);
        fresh.findViewById(R.id.tv_save).performClick();
        // A new profile is saved under the name given in the dialog that tv_save opens.
        typeName("Kart");
        shadowOf(game).receiveResult(add, Activity.RESULT_OK, new Intent());
        V10Host.await(() -> list.getAdapter().getItemCount() == 3);

        // the custom group: rename, delete
        V10Host.row(list, "Custom").performClick();
        V10Host.idle();
        List<View> custom = customRows(list);
        // Two custom rows, Rally and Kart; renaming the first gives "Dirt" and "Kart", so the
        // first row was Rally.
        assertEquals(2, custom.size());
        custom.get(0).findViewById(R.id.tv_rename).performClick();
        typeName("Dirt");
        V10Host.idle();
        assertEquals(Arrays.asList("Dirt", "Kart"), storedNames());
        V10Host.row(list, "Dirt").findViewById(R.id.tv_del).performClick();
        // Deleting asks first; only the dialog's positive button removes the profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        V10Host.idle();
        assertEquals(Arrays.asList("Kart"), storedNames());
        assertEquals(1, customRows(list).size());
    }

    /**
     * The settings rows; the firmware version compared with the web service's latest
     * (equal: nothing to update; newer: the dot and the update dialog); the manual (V10 only: the
     * V99 list has no manual row) and the supported games.
     */
    @Test
    public void settingsFirmwareCheckManualAndSupportedGames() throws Exception {
        host.web.setVersion(9, 258, "1.2", "http://127.0.0.1/firmware-1.2.bin", "same");
        Activity main = host.connectAndOpenMain();
        main.findViewById(R.id.img_more).performClick();
        main.findViewById(R.id.tv_settings).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity settings = host.start(open);
        RecyclerView rows = settings.findViewById(R.id.rv_item);
        // The settings screen's own VersionViewModel, reached through its store, shows when the
        // web reply has arrived.
        VersionViewModel versions = new ViewModelProvider((ViewModelStoreOwner) settings).get(VersionViewModel.class);
        V10Host.await(() -> versions.versionData.getValue() != null);
        View firmware = V10Host.row(rows, "Firmware version");
        assertEquals("V258", V10Host.text(firmware, R.id.tv_value));
        assertEquals(View.GONE, firmware.findViewById(R.id.dot_new).getVisibility());
        firmware.performClick();
        // With nothing to update, clicking the firmware row opens no VersionDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);
        host.finish(settings);

        host.web.setVersion(9, 259, "1.3", "http://127.0.0.1/firmware-1.3.bin", "newer");
        settings = host.start(open);
        RecyclerView rows2 = settings.findViewById(R.id.rv_item);
        V10Host.await(() -> V10Host.row(rows2, "Firmware version").findViewById(R.id.dot_new).getVisibility() == View.VISIBLE);
        firmware = V10Host.row(rows2, "Firmware version");
        assertEquals(View.VISIBLE, firmware.findViewById(R.id.dot_new).getVisibility());
        firmware.performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("http://127.0.0.1/firmware-1.3.bin", V10Host.text(update.getWindow().getDecorView(), R.id.tv_link));
        // The copy button puts the update link on the clipboard, read back here.
        update.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/firmware-1.3.bin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        update.dismiss();

        if (model == V10Host.V10) {
            V10Host.row(rows2, "User manual").performClick();
            Activity book = host.next(settings);
            RecyclerView pages = book.findViewById(R.id.rv_book);
            // The V10 manual has 26 pages; for V99 the settings list has no manual row.
            assertEquals(26, pages.getAdapter().getItemCount());
        } else {
            assertFalse(V10Host.texts(rows2).contains("User manual"));
        }

        V10Host.row(rows2, "Supported games").performClick();
        Activity support = host.next(settings);
        RecyclerView platforms = support.findViewById(R.id.rv_platform);
        // Three platform rows, each collapsed until its header is clicked.
        assertEquals(3, platforms.getAdapter().getItemCount());
        View pc = V10Host.row(platforms, "PC");
        assertEquals(View.GONE, pc.findViewById(R.id.rv_game).getVisibility());
        pc.findViewById(R.id.div_platform).performClick();
        V10Host.idleFor(100);
        // Found again after idling, since the list may have rebound the PC row when it expanded.
        RecyclerView games = V10Host.row(platforms, "PC").findViewById(R.id.rv_game);
        assertEquals(View.VISIBLE, games.getVisibility());
        assertTrue(games.getAdapter().getItemCount() > 0);
    }
}

package com.lanvaro.v12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.ui.activity.MainActivity;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.ui.activity.DdmGameActivity;
import com.lanvaro.v12.ui.activity.DdmMainActivity;
import com.lanvaro.v12.ui.activity.DdmSettingsActivity;
import com.lanvaro.v12.ui.activity.DdmTestActivity;
import com.lanvaro.v12.ui.activity.V12ButtonsActivity;
import com.lanvaro.v12.ui.bean.ParamItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The V12 jobs, each from the screen that starts it, against the V12 stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class V12JobsTest {
    private final V12Host host = new V12Host();

    @After
    public void tearDown() {
        host.close();
    }

    /** Up to the main screen: the model's scan page finds its wheel and connects. */
    private DdmMainActivity openMain(int model) {
        // Model 12 maps to device page 3; any other value maps to page 4.
        Fragment page = host.scanPage(model);
        page.requireView().findViewById(R.id.tv_button).performClick();
        V12Host.idle();
        assertTrue(Array_V12.get().isConnected());
        // Fails unless the app's most recent start request was for DdmMainActivity.
        DdmMainActivity main = host.startNext(DdmMainActivity.class);
        // Advancing the clock runs tasks the main screen posted with delays of up to 600 ms, such
        // as its first reads from the wheel.
        V12Host.idleFor(600);
        return main;
    }

    /** Each model's page connects its own wheel; the logo disconnects it. */
    @Test
    public void scanPagesConnectEitherModel() {
        openMain(12);
        assertTrue(host.v12Wheel.isConnected());
        // Connecting from page 3 records the model as 12.
        assertEquals(12, Array_V12.model);
        // Swiping to the Lite page drops the V12 connection, which the next line checks.
        Fragment lite = host.scanPage(13);
        assertFalse(Array_V12.get().isConnected());
        TextView button = lite.requireView().findViewById(R.id.tv_button);
        button.performClick();
        V12Host.idle();
        assertTrue(host.liteWheel.isConnected());
        assertEquals(host.app.getString(com.lanvaro.driving.R.string.device_connected), button.getText().toString());
        // The Lite connect also requests DdmMainActivity; the intent is only checked and taken
        // from the queue, never started.
        assertEquals(DdmMainActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        lite.requireView().findViewById(R.id.img_pxn).performClick();
        V12Host.idle();
        assertEquals(0, (int) ReflectionHelpers.getField(Array_V12.get(), "state"));
        assertFalse(host.liteWheel.isConnected());
        assertTrue(Array_V12.get(12).isConnected());
        assertEquals(host.app.getString(com.lanvaro.driving.R.string.device_scan_start), button.getText().toString());
    }

    private static View tab(DdmMainActivity main, int id) {
        // Looking inside the tab bar keeps these ids from matching views of the same id elsewhere
        // on the screen.
        return main.findViewById(R.id.tab).findViewById(id);
    }

    private static void touch(View view, int action) {
        // Builds a synthetic event at the view's centre, with down and event time 0 and no meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** The main screen reads the wheel, hides absent parts, and its pages' edits reach the wheel. */
    @Test
    public void mainScreenTabsEditTheWheel() {
        host.v12.lever = 0;
        // Read as a little-endian 16-bit value: 0x02 << 8 | 0x84 = 512 + 132 = 644.
        host.v12.pages[2][0] = (byte) 0x84;   // 900 -> 644 degrees on the wheel
        host.v12.pages[2][1] = 0x02;
        DdmMainActivity main = openMain(12);
        assertEquals(View.GONE, main.findViewById(R.id.v_loading).getVisibility());
        assertEquals(644, Array_V12.get().getDeviceProfile().getAngle());
        assertEquals(View.GONE, tab(main, R.id.tab_lever).getVisibility());
        assertEquals(View.VISIBLE, tab(main, R.id.tab_pedal).getVisibility());

        // params page: the angle in tens of degrees
        View angleRow = main.findViewById(R.id.vp_content).findViewWithTag(ParamItem.ANGLE);
        EditText angle = angleRow.findViewById(R.id.et_value);
        // The field shows tens of degrees, so 644 shows as 64 (the remainder is dropped) and "45"
        // below writes 450.
        assertEquals("64", angle.getText().toString());
        angle.setText("45");
        angle.onEditorAction(EditorInfo.IME_ACTION_DONE);
        V12Host.idle();
        assertEquals(450, host.v12.angleDegrees());

        // panel page: the LED colour
        tab(main, R.id.tab_panel).performClick();
        V12Host.idle();
        TextView swatch = findText(main.findViewById(R.id.vp_content), main.getString(R.string.v12_led_blue));
        swatch.performClick();
        V12Host.idle();
        // Blue is stored as {0, 0, 255}, with page 4 byte 12 holding the first channel and byte 14
        // the third.
        assertArrayEquals(new int[]{0, 0, 255}, host.v12.led);
        assertEquals(0, host.v12.pages[4][12]);
        assertEquals((byte) 255, host.v12.pages[4][14]);

        // pedal page: the throttle curve
        tab(main, R.id.tab_pedal).performClick();
        V12Host.idle();
        findText(main.findViewById(R.id.vp_content), main.getString(R.string.v12_curve_hard)).performClick();
        V12Host.idle();
        // The curve is a little-endian 16-bit value in page 5 bytes 2 and 3; the hard curve's
        // 26624 is 0x6800, so byte 2 is 0x00 and byte 3 is 0x68.
        assertEquals(26624, (host.v12.pages[5][2] & 0xFF) | (host.v12.pages[5][3] & 0xFF) << 8);

        // Losing the wheel makes the main screen finish itself.
        host.v12Wheel.drop();
        V12Host.idle();
        assertTrue(main.isFinishing());
    }

    /** A part's game profile is saved from the wheel and applied back to it. */
    @Test
    public void gameListSavesAndAppliesAProfile() {
        DdmMainActivity main = openMain(13);
        main.findViewById(R.id.vp_content).findViewById(R.id.tv_games).performClick();
        DdmGameActivity games = host.startNext(DdmGameActivity.class);
        View page = games.findViewById(R.id.vp_content);
        page.findViewById(R.id.tv_save).performClick();
        // Saving asks for a name in a dialog; the positive button stores the profile read from the
        // Lite wheel.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = findEditText(dialog.getWindow().getDecorView());
        name.setText("Rally");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        V12Host.idle();
        RecyclerView list = page.findViewById(R.id.rv_item);
        assertEquals(1, list.getAdapter().getItemCount());

        // Changing the angle after the save shows that applying the profile later writes back the
        // saved 900 degrees.
        Array_V12.get().writeAngle(300);
        V12Host.idle();
        assertEquals(300, host.lite.angleDegrees());
        // The RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls position 0 would have no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_apply).performClick();
        V12Host.idle();
        assertEquals(900, host.lite.angleDegrees());
    }

    /** The test screen streams the panel's keys and the base's angle and pedals. */
    @Test
    public void testScreenShowsPanelAndBaseInputs() {
        DdmMainActivity main = openMain(12);
        // "f0" is the main screen's first page (the base), whose test button starts the base test.
        main.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.tv_test).performClick();
        // Set before the test screen starts: the full-scale raw angle must show as 450° and
        // mid-scale pedal 32768 as 50%.
        host.v12.angle = 65535;
        host.v12.acc = 32768;
        DdmTestActivity base = host.startNext(DdmTestActivity.class);
        V12Host.idleFor(100);
        // testKind tracks the stream the wheel sends: 1 for the base, 0 for the panel, -1 once the
        // test screen is gone.
        assertEquals(1, host.v12.testKind);
        assertEquals("450°", ((TextView) base.findViewById(R.id.tv_angle_value)).getText().toString());
        assertEquals("50%", ((TextView) base.findViewById(R.id.tv_acc_value)).getText().toString());
        base.finish();

        host.v12.held.add(10);
        tab(main, R.id.tab_panel).performClick();
        V12Host.idle();
        main.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.tv_test).performClick();
        DdmTestActivity panel = host.startNext(DdmTestActivity.class);
        V12Host.idleFor(100);
        assertEquals(0, host.v12.testKind);
        assertTrue(Array_V12.get().getTestData().getPressArray().get(10));
        assertEquals(View.GONE, panel.findViewById(R.id.block_angle).getVisibility());
        // Closing the host here destroys the panel test screen, so the wheel must have been told
        // to stop its test stream.
        host.close();
        assertEquals(-1, host.v12.testKind);
    }

    /** Settings show the wheel's firmware, temperature and fan, and set the fan, reset and calibrate. */
    @Test
    public void settingsReadAndChangeTheWheel() {
        host.v12.temperature = 52;
        DdmMainActivity main = openMain(12);
        main.findViewById(R.id.img_settings).performClick();
        DdmSettingsActivity settings = host.startNext(DdmSettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_item);
        assertEquals("V1.2", findText(rows, "V1.2").getText().toString());
        findText(rows, "52°");

        ((View) findText(rows, settings.getString(R.string.v12_fan_title)).getParent()).performClick();
        RadioGroup levels = ShadowDialog.getLatestDialog().findViewById(R.id.rg_fan);
        // The fourth radio button sets fan level 3, and the row label changes to the high-fan
        // text.
        levels.getChildAt(3).performClick();
        V12Host.idle();
        assertEquals(3, host.v12.fan);
        findText(rows, settings.getString(R.string.v12_fan_high));

        // Mode 4 is read back before the reset, which must then count one reset, restore blue LEDs
        // and set page 3 byte 2 to 255.
        host.v12.mode = 4;
        Array_V12.get().readState();
        V12Host.idle();
        ((View) findText(rows, settings.getString(R.string.v12_settings_reset)).getParent()).performClick();
        V12Host.idle();
        assertEquals(1, host.v12.resets);
        assertArrayEquals(new int[]{0, 0, 255}, host.v12.led);
        assertEquals((byte) 255, host.v12.pages[3][2]);

        ((View) findText(rows, settings.getString(R.string.v12_settings_calibrate)).getParent()).performClick();
        View calibrate = ShadowDialog.getLatestDialog().findViewById(R.id.tv_next);
        calibrate.performClick();
        // Two steps finish calibration, after which the wheel disconnects, settings finish and the
        // app sends the v12 MAIN action, which resolves to MainActivity.
        calibrate.performClick();
        V12Host.idle();
        assertEquals(2, host.v12.calibrationSteps);
        assertFalse(Array_V12.get().isConnected());
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.lanvaro.v12.action.MAIN", next.getAction());
        assertEquals(MainActivity.class.getName(), host.app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    /** A held virtual button reaches the wheel until it is let go. */
    @Test
    public void virtualButtonsReachTheWheel() {
        openMain(13);
        host.scanPage(13).requireView().findViewById(R.id.tv_buttons).performClick();
        V12ButtonsActivity buttons = host.startNext(V12ButtonsActivity.class);
        View a = buttons.findViewById(R.id.tv_a);
        touch(a, MotionEvent.ACTION_DOWN);
        V12Host.idleFor(100);
        // A is bit 4 of the first key word, 1 << 4 = 16.
        assertEquals(1 << 4, host.lite.virtualKeys[0]);
        touch(buttons.findViewById(R.id.img_home), MotionEvent.ACTION_DOWN);
        // Pressing home before letting go of A leaves only home, bit 1 of the third word, so the
        // words read {0, 0, 2}.
        touch(a, MotionEvent.ACTION_UP);
        V12Host.idleFor(100);
        assertArrayEquals(new int[]{0, 0, 1 << 1}, host.lite.virtualKeys);
    }

    /**
     * Depth-first search that returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The match is a case-insensitive substring match, so a row holding "52°" within longer
        // text is still found.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Only a visible view is returned, so hidden pager pages holding the same text are
            // skipped.
            if (v.isShown()) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no " + text);
    }
}

package com.lanvaro.driving.ui.activity;

import static com.lanvaro.driving.ui.activity.Gen2Screens.connectV9Gen2;
import static com.lanvaro.driving.ui.activity.Gen2Screens.idle;
import static com.lanvaro.driving.ui.activity.Gen2Screens.next;
import static com.lanvaro.driving.ui.activity.Gen2Screens.page;
import static com.lanvaro.driving.ui.activity.Gen2Screens.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.ui.widget.V9AngleSlider;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleButton;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleEncoder;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStart;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStick;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleToggle;
import com.lanvaro.driving.ui.widget.V9SectionSlider;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.greendao.GameProfileDao;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** The jobs of the V9 Gen2 and V900 Gen2 pages, each from the wheel page that starts it. */
@RunWith(RobolectricTestRunner.class)
public class V9Gen2JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gen2Protocol protocol = new Gen2Protocol();
    private WheelStandIn wheel;

    @After
    public void tearDown() {
        Gen2Screens.drop(wheel);
    }

    @Test
    public void theV900Gen2PageScansConnectsOpensItsScreenAndDisconnects() {
        // This model reads as 15 in Array_V9.model, while V9_GEN2 below reads as 14.
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V900_GEN2A);
        View page = page(0).requireView();
        TextView button = page.findViewById(R.id.tv_button);
        assertEquals(app.getString(R.string.device_scan_start), button.getText().toString());
        button.performClick();
        idle(300);
        assertTrue(wheel.isConnected());
        assertEquals(15, Array_V9.model);
        assertEquals(app.getString(R.string.device_connected), button.getText().toString());

        V9Gen2MainActivity main = next(V9Gen2MainActivity.class);
        assertEquals(app.getString(R.string.device_v900_gen2), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_game).getVisibility());   // no game list for the V900 Gen2
        assertEquals(0x50, wheel.frames.get(0)[0]);

        page.findViewById(R.id.img_pxn).performClick();                         // the logo disconnects
        idle(300);
        // Disconnecting is seen on the shared Array_V9 connection.
        assertFalse(Array_V9.get().isConnected());
        assertEquals(app.getString(R.string.device_scan_start), button.getText().toString());
    }

    @Test
    public void mainSettingsReachTheWheelAndTheRunTimeReachesTheWebService() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        V9Gen2MainActivity main = connectV9Gen2();
        assertEquals(14, Array_V9.model);

        // the wheel's run time, read after the state, is uploaded under its UID
        List<JsonObject> runTimes = Gen2Screens.web.runTimes();
        // The latest upload is checked, as more than one may have been sent.
        JsonObject runTime = runTimes.get(runTimes.size() - 1);
        assertEquals("1234569ABCDE", runTime.get("device").getAsString());
        assertEquals(300, runTime.get("ps4Runtime").getAsInt());
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_console).getVisibility());

        // lighting 0 -> 3 and the angle down from 900, each sent when the finger lifts
        V9SectionSlider lighting = main.findViewById(R.id.ssb_lighting);
        assertEquals(0, lighting.getProgress());
        slide(lighting, 3, 0, 3);
        assertEquals(3, protocol.profile(1).lighting);
        V9AngleSlider angle = main.findViewById(R.id.psb_angle);
        slide(angle, 81, 81, -45);
        assertTrue(angle.getProgress() < 90);
        // The slider holds the angle in tens of degrees: 900 degrees is progress 90, and any lower
        // progress is sent times ten.
        assertEquals(angle.getProgress() * 10, protocol.profile(1).angle);

        // reset: the wheel's profile goes back to its defaults and the screen reads it again
        main.findViewById(R.id.tv_reset).performClick();
        idle(500);
        assertEquals(900, protocol.profile(1).angle);
        // After the reset the 900 read back shows as progress 90.
        assertEquals(90, angle.getProgress());

        // mode 1 -> 2 from the mode popup; the screen reads the state again and shows it
        main.findViewById(R.id.tv_mode).performClick();
        idle(200);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView modes = popup.getContentView().findViewById(R.id.rv_mode);
        // The popup's list is measured and laid out by hand, 1000 px wide, so it creates the rows
        // clicked below.
        layout(popup.getContentView());
        // Row 1 is mode 2, shown as the XInput label.
        modes.getChildAt(1).performClick();
        idle(500);
        assertEquals(2, protocol.mode);
        assertEquals(app.getString(R.string.mode_xinput), ((TextView) main.findViewById(R.id.tv_mode)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ssb_sense).getVisibility());   // sensitivity only outside mode 1
    }

    @Test
    public void theTestScreenShowsWheelPedalsAndConsoleInputs() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        V9Gen2MainActivity main = connectV9Gen2();
        main.findViewById(R.id.tv_test).performClick();
        // Set before the screen starts, so the first streamed report already carries these inputs;
        // acc is set but not checked.
        protocol.pressed = 1 << 10;                                        // A
        protocol.acc = 200;
        protocol.consoleBits = 1 | 1 << 15 | 1 << 26 | 1 << 31;            // START, B1, stick up, T4 up
        // Builds the test screen from the intent the click started.
        ActivityController<V9Gen2TestActivity> screen = Gen2Screens.started(V9Gen2TestActivity.class);
        V9Gen2TestActivity test = screen.get();
        assertTrue(wheel.isStreaming());
        assertTrue(((V9Gen2ConsoleStart) test.findViewById(R.id.v_start)).isPressDown());
        assertTrue(((V9Gen2ConsoleButton) test.findViewById(R.id.v_b1)).isPressDown());
        assertFalse(((V9Gen2ConsoleButton) test.findViewById(R.id.v_b2)).isPressDown());
        assertTrue(((V9Gen2ConsoleStick) test.findViewById(R.id.v_stick)).isUpPressed());
        assertTrue(((V9Gen2ConsoleToggle) test.findViewById(R.id.v_t4)).isUpPressed());

        // Replaces all bits: START is released, and the idle lets the next report show E2 pushed.
        protocol.consoleBits = 1 << 2;                                     // E2 pushed
        idle(200);
        assertFalse(((V9Gen2ConsoleStart) test.findViewById(R.id.v_start)).isPressDown());
        assertTrue(((V9Gen2ConsoleEncoder) test.findViewById(R.id.v_e2)).isDownPressed());

        screen.pause().stop().destroy();                                   // leaving ends the test mode
        idle(300);
        assertFalse(wheel.isStreaming());
    }

    @Test
    public void aNewGameProfileIsEditedSentToTheWheelAndSaved() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        V9Gen2MainActivity main = connectV9Gen2();
        main.findViewById(R.id.tv_game).performClick();
        V9Gen2GameActivity games = next(V9Gen2GameActivity.class);
        RecyclerView list = games.findViewById(R.id.rv_game);
        int presets = list.getAdapter().getItemCount() - 1;               // the PC presets, then "add"
        assertEquals(4, presets);

        // The last row, past the presets, adds a new profile.
        row(list, presets).performClick();
        V9Gen2ProfileActivity profile = next(V9Gen2ProfileActivity.class);
        slide(profile.findViewById(R.id.ssb_lighting), 3, 0, 2);
        profile.findViewById(R.id.tv_apply).performClick();
        idle(500);
        // Applying sends three frames that begin with 0x52, after which the wheel holds lighting
        // 2.
        assertEquals(3, wheel.frames.stream().filter(f -> f[0] == 0x52).count());
        assertEquals(2, protocol.profile(1).lighting);                     // the wheel holds the sent profile

        Dialog name = ShadowDialog.getLatestDialog();                      // asked for a name, then saved
        ((EditText) name.findViewById(R.id.et_input)).setText("Hill climb");
        name.findViewById(R.id.btn_positive).performClick();
        // Confirming the name saves the profile and closes the editor.
        assertTrue(profile.isFinishing());
        GameProfile saved = GreenDaoHelper.instance.getDaoSession().getGameProfileDao().queryBuilder()
                .where(GameProfileDao.Properties.Name.eq("Hill climb")).unique();
        assertEquals(6, saved.getModel());
        assertTrue(saved.getContent().toUpperCase().endsWith("005A000002"));   // angle 90, sens 0, vib 0, lighting 2

        // The game list started the editor for a result; sending OK back makes it reload, adding
        // the new profile, so 4 presets plus "add" plus it make 6.
        shadowOf(games).receiveResult(shadowOf(games).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle(200);
        assertEquals(presets + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsShowTheFirmwareAndOpenTheManualAndTheFaq() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        V9Gen2MainActivity main = connectV9Gen2();
        main.findViewById(R.id.tv_settings).performClick();
        V9Gen2SettingsActivity settings = next(V9Gen2SettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_item);
        TextView firmware = row(rows, 4).findViewById(R.id.tv_right);
        // The firmware row formats the protocol's major and minor numbers through the version
        // string.
        assertEquals(app.getString(R.string.v9_settings_version, protocol.major + "." + protocol.minor), firmware.getText().toString());

        // Row 5 opens the manual, whose list has four pages; row 6 opens the FAQ.
        row(rows, 5).performClick();
        V9Gen2InstructionActivity manual = next(V9Gen2InstructionActivity.class);
        RecyclerView pages = manual.findViewById(R.id.rv_item);
        assertEquals(4, pages.getAdapter().getItemCount());
        assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() != null);

        row(rows, 6).performClick();
        RecyclerView faq = next(V9FaqActivity.class).findViewById(R.id.rv_item);
        assertTrue(faq.getAdapter().getItemCount() > 0);
    }

    private static View row(RecyclerView list, int position) {
        // Rows far down are not laid out until scrolled to, so the holder is found by adapter
        // position after an idle.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        // Exactly 1000 px wide and at most 1000 px high, then laid out at the measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}

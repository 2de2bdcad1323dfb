/*
 * Drives V12Host's two simulated wheels (host.v12 and host.lite) through the app and checks three
 * rules: every page set on the wheel, the LED bytes in pages 3 and 4 included, comes back
 * unchanged from DeviceProfile.pack; the four ProfileHelper hex strings together restore a whole
 * profile; and the max torque row's slider range and clamping differ by model. Each test connects
 * through connect(model), which clicks the scan page's button for that model and then idles.
 */
package com.lanvaro.v12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.ui.activity.DdmMainActivity;
import com.lanvaro.v12.ui.bean.ParamItem;
import com.lanvaro.v12.ui.bean.ProfileHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the V12 jobs rest on: profile pages, saved profile strings, param ranges per model. */
@RunWith(RobolectricTestRunner.class)
public class V12RulesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host, which tearDown
     * closes.
     */
    private final V12Host host = new V12Host();

    @After
    public void tearDown() {
        host.close();
    }

    private void connect(int model) {
        host.scanPage(model).requireView().findViewById(R.id.tv_button).performClick();
        V12Host.idle();
    }

    /** The panel LEDs travel in pages 3 and 4: read from the wheel, and packed back the same. */
    @Test
    public void profilePagesCarryThePanelLeds() {
        host.v12.pages[3][0] = 10;            // LED 0 red
        host.v12.pages[4][14] = 20;           // LED 9 blue
        connect(12);
        Array_V12.get().readState();
        V12Host.idle();
        Array_V12.get().readProfile();
        V12Host.idle();
        DeviceProfile profile = Array_V12.get().getDeviceProfile();
        // Channels the test did not set read as 255: LED 0 has only red set to 10, so green and
        // blue stay 255.
        assertArrayEquals(new int[]{10, 255, 255}, profile.getPanelLed()[0]);
        assertArrayEquals(new int[]{255, 255, 20}, profile.getPanelLed()[9]);
        for (int page = 0; page < DeviceProfile.PAGES; page++) {
            byte[] packed = profile.pack(page);
            // The test skips the first 3 bytes of each packed page and compares the next 17 with
            // the wheel's page, so reading and packing must use the same offsets for every field.
            assertArrayEquals("page " + page, host.v12.pages[page], java.util.Arrays.copyOfRange(packed, 3, 20));
        }
    }

    /** Each part's saved string restores exactly that part, and a version 1 params string keeps ffb reverse. */
    @Test
    public void profileHelperRoundTrip() {
        DeviceProfile from = new DeviceProfile();
        from.getKeymap().put(3, 10);
        from.getKeymap().put(44, 7);
        from.getKeymap().put(21, 5);
        from.getKeymap().put(33, 27);
        from.getPanelLed()[9][1] = 99;
        from.getBrakeChart()[2][1] = 40000;
        from.setAngle(1080);
        from.setForceFeedback(7);
        from.getGameParams()[8] = 4;
        from.setFfbReverse(1);

        DeviceProfile to = new DeviceProfile();
        // All four strings are read into the same target, and comparing every packed page
        // afterwards checks that together they carry everything that was set on from.
        ProfileHelper.fromPanelHexString(ProfileHelper.toPanelHexString(from), to);
        ProfileHelper.fromPedalHexString(ProfileHelper.toPedalHexString(from), to);
        ProfileHelper.fromLeverHexString(ProfileHelper.toLeverHexString(from), to);
        ProfileHelper.fromParamsHexString(ProfileHelper.toParamsHexString(from), to);
        for (int page = 0; page < DeviceProfile.PAGES; page++) {
            assertArrayEquals("page " + page, from.pack(page), to.pack(page));
        }

        DeviceProfile old = new DeviceProfile();
        old.setFfbReverse(1);
        // Keeps only the first 26 hex characters of a current params string (13 bytes) and
        // replaces its first byte with 01 to mark version 1; the test expects the angle to be read
        // from it while old's preset ffb reverse of 1 remains.
        ProfileHelper.fromParamsHexString("01" + ProfileHelper.toParamsHexString(from).substring(2, 26), old);
        assertEquals(1080, old.getAngle());
        assertEquals(1, old.getFfbReverse());
    }

    /** The params page bounds the maximum torque by model: V12 30..100, V12 Lite 20..60. */
    @Test
    public void paramRangesPerModel() {
        // Each row is the model, the expected slider max and the value the wheel ends with once
        // 250 is typed: V12 at 30..100 gives max 70 and a clamp to 100, and V12 Lite at 20..60
        // gives max 40 and a clamp to 60.
        int[][] expected = {{12, 70, 100}, {13, 40, 60}};
        for (int[] e : expected) {
            connect(e[0]);
            DdmMainActivity main = host.startNext(DdmMainActivity.class);
            V12Host.idleFor(600);
            View row = main.findViewById(R.id.vp_content).findViewWithTag(ParamItem.MAX_TORQUE);
            assertEquals(e[1], ((SeekBar) row.findViewById(R.id.sb_value)).getMax());
            EditText value = row.findViewById(R.id.et_value);
            value.setText("250");
            // The test applies the typed text by finishing the edit with DONE; 250 is above both
            // upper bounds, so the check below sees the clamped value.
            value.onEditorAction(EditorInfo.IME_ACTION_DONE);
            V12Host.idle();
            assertEquals(e[2], (e[0] == 12 ? host.v12 : host.lite).gameParam(ParamItem.MAX_TORQUE - 2));
        }
    }
}

package com.lanvaro.v12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.ui.activity.V9Gen2MainActivity;
import com.lanvaro.driving.ui.activity.V9MainActivity;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.V10Protocol;
import com.lanvaro.stub.wheel.V9Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;
import com.lanvaro.v10.ui.activity.V10MainActivity;
import com.lanvaro.v10.ui.activity.V99MainActivity;
import com.lanvaro.v12.ui.activity.DdmMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every wheel page of the start's device tab finds its own wheel and opens its model's main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh host with its
     * two V12 wheels already advertising.
     */
    private final V12Host host = new V12Host();
    /**
     * Wheels this class created itself, kept so tearDown can switch them off.
     */
    private final List<WheelStandIn> others = new ArrayList<>();

    @After
    public void tearDown() {
        for (WheelStandIn wheel : others) {
            wheel.drop();
        }
        host.close();
    }

    /**
     * The address ends in "0" plus n, so n=5 gives "00:11:22:33:55:05"; addresses stay distinct
     * only for n from 0 to 9.
     */
    private WheelStandIn other(String name, int n, WheelStandIn.Protocol protocol) {
        WheelStandIn wheel = new WheelStandIn(name, "00:11:22:33:55:0" + n, protocol);
        wheel.advertise();
        others.add(wheel);
        return wheel;
    }

    @Test
    public void everyWheelPageConnectsItsWheel() {
        // Order must match the tab's page indexes: the host's V12 and Lite wheels sit at 3 and 4,
        // the indexes V12Host.scanPage uses.
        WheelStandIn[] wheels = {
                other(Gen2Protocol.V900_GEN2, 0, new Gen2Protocol()),
                other(Gen2Protocol.V9_GEN2, 1, new Gen2Protocol()),
                other(Constants.DEVICE_NAME.replace("V10", "V99"), 2, new V10Protocol()),
                host.v12Wheel,
                host.liteWheel,
                other(Constants.DEVICE_NAME, 5, new V10Protocol()),
                other(V9Protocol.NAME, 6, new V9Protocol())};
        // Parallel to wheels: both Gen2 pages open V9Gen2MainActivity and both V12 pages open
        // DdmMainActivity.
        List<Class<? extends Activity>> mains = List.of(V9Gen2MainActivity.class, V9Gen2MainActivity.class,
                V99MainActivity.class, DdmMainActivity.class, DdmMainActivity.class, V10MainActivity.class,
                V9MainActivity.class);
        for (int page = 0; page < wheels.length; page++) {
            // The first call launches the app and accepts its dialog; later calls only swipe.
            Fragment scan = host.devicePage(page);
            scan.requireView().findViewById(R.id.tv_button).performClick();
            V12Host.idle();
            assertEquals("page " + page, true, wheels[page].isConnected());
            // Taking the intent removes it from the shadow's queue, so each page's check sees only
            // the start its own click triggered.
            Intent next = shadowOf(host.app).getNextStartedActivity();
            assertEquals("page " + page, mains.get(page).getName(), next.getComponent().getClassName());
        }
    }
}

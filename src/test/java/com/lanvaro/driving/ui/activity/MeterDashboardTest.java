/*
 * Checks both meter dashboards by sending them UDP telemetry and reading their views, opening each
 * one from the meter tab as a user would. Before each test the telemetry port is claimed through a
 * file lock, and after it the sender is stopped, a dashboard still alive is destroyed and the lock
 * is released. sendUntil replaces the sender with one for a new packet and polls the screen while
 * idling the main looper. Digit and gear images are compared by the drawable resource they were
 * loaded from. Each test ends by binding a DatagramSocket on the port, which proves the destroyed
 * dashboard let it go.
 */
package com.lanvaro.driving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.Constants;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.game.TelemetrySender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramSocket;
import java.nio.channels.FileLock;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MeterDashboardTest {
    /**
     * The sender for the current packet; only one runs at a time, as sendUntil stops the old one
     * first.
     */
    private TelemetrySender sender;
    private FileLock port;
    /**
     * Kept by openFromMeterTab so cleanup can destroy a screen a failed test left open.
     */
    private ActivityController<? extends Activity> dashboard;

    @Before
    public void claimPort() throws Exception {
        port = TelemetrySender.claimPort();
    }

    @After
    public void release() throws Exception {
        stopSender();
        // A failed test still frees the port before another run may take it.
        if (dashboard != null && !dashboard.get().isDestroyed()) {
            dashboard.pause().stop().destroy();
        }
        // Closing the lock's channel also releases the lock.
        port.channel().close();
    }

    private void stopSender() {
        if (sender != null) {
            sender.stopSending();
        }
    }

    /**
     * Sends the packet until the screen shows what the condition waits for (the receiver binds
     * its port on its own thread), running the main looper meanwhile.
     */
    private void sendUntil(byte[] packet, BooleanSupplier shown) throws InterruptedException {
        // Without this the previous packet could keep arriving while the screen is meant to show
        // the new one.
        stopSender();
        sender = new TelemetrySender(packet);
        sender.start();
        // Waits up to 10 seconds, checking every 10 ms; idling applies what the receiver thread
        // posted to the main thread.
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the deadline passed before the screen showed the expected state.
        assertTrue(shown.getAsBoolean());
    }

    /**
     * Opens the game at the given row of the meter tab's list, the way the user does.
     */
    private <T extends Activity> ActivityController<T> openFromMeterTab(int row, Class<T> dashboard) {
        Activity main = AppHost.launch(RuntimeEnvironment.getApplication()).get();
        // Selects the meter tab; the idle below lets its list bind.
        main.findViewById(R.id.rb_meter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView platforms = main.findViewById(R.id.rv_game);
        // The meter list is nested: each outer row holds a platform's own game list, and only the
        // first platform's list is used.
        RecyclerView games = platforms.getChildAt(0).findViewById(R.id.rv_game);
        games.getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(dashboard.getName(), intent.getComponent().getClassName());
        // setup runs the create, start and resume steps.
        ActivityController<T> controller = Robolectric.buildActivity(dashboard, intent).setup();
        this.dashboard = controller;
        return controller;
    }

    private static int imageOf(View root, int id) {
        // getCreatedFromResId returns the resource id the drawable came from, so images compare as
        // R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rally_showsSpeedDigitsGearNeedleAndLeds() throws Exception {
        ActivityController<MeterDirtActivity> controller = openFromMeterTab(1, MeterDirtActivity.class);
        View root = controller.get().getWindow().getDecorView();

        // Speed 127 splits into the digits 1, 2, 7; rpm 6000 of 8000 turns the needle 0.75 of its
        // sweep past POINTER_START.
        sendUntil(TelemetrySender.rally(127, 3, 6000, 8000),
                () -> imageOf(root, R.id.img_single_digit) == R.drawable.meter_digit_7);
        assertEquals(R.drawable.meter_digit_1, imageOf(root, R.id.img_hundred_digit));
        assertEquals(R.drawable.meter_digit_2, imageOf(root, R.id.img_ten_digit));
        assertEquals(R.drawable.meter_gear_3, imageOf(root, R.id.img_gear_value));
        assertEquals(MeterDirtActivity.POINTER_START + MeterDirtActivity.POINTER_SWEEP * 0.75f,
                root.findViewById(R.id.img_pointer).getRotation(), 0.01f);
        assertEquals("6000 RPM", controller.get().<android.widget.TextView>findViewById(R.id.tv_data).getText().toString());

        // Leading zeros are hidden; reverse has its own image.
        sendUntil(TelemetrySender.rally(8, -1, 1000, 8000),
                () -> imageOf(root, R.id.img_gear_value) == R.drawable.meter_gear_r);
        assertEquals(R.drawable.meter_digit_8, imageOf(root, R.id.img_single_digit));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_ten_digit).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_hundred_digit).getVisibility());

        // tv_back closes, and the port is free once the screen has gone.
        root.findViewById(R.id.tv_back).performClick();
        assertTrue(controller.get().isFinishing());
        // Destroying the screen closes its receiver, or the bind below would throw.
        controller.pause().stop().destroy();
        new DatagramSocket(Constants.TELEMETRY_PORT).close();
    }

    @Test
    public void racing_showsSpeedGearNeedleLapAndTimes() throws Exception {
        // Row 0 of the game list opens the racing dashboard.
        ActivityController<MeterFrozaActivity> controller = openFromMeterTab(0, MeterFrozaActivity.class);
        MeterFrozaActivity activity = controller.get();

        // Lap times in seconds show as minutes, seconds and milliseconds: 75.5 gives 1:15.500 and
        // 71.25 gives 1:11.250.
        sendUntil(TelemetrySender.racing(212, 5, 7000, 8000, 3, 75.5f, 71.25f),
                () -> "212".contentEquals(activity.<android.widget.TextView>findViewById(R.id.tv_speed).getText()));
        assertEquals("5", text(activity, R.id.tv_gear));
        assertEquals("3", text(activity, R.id.tv_curr_lap_value));
        assertEquals("1:15.500", text(activity, R.id.tv_curr_lap_time_value));
        assertEquals("1:11.250", text(activity, R.id.tv_best_lap_time_value));
        // 7000 of 8000 rpm is 0.875 of the sweep; this dashboard uses the same needle constants as
        // MeterDirtActivity.
        assertEquals(MeterDirtActivity.POINTER_START + MeterDirtActivity.POINTER_SWEEP * 0.875f,
                activity.findViewById(R.id.img_pointer).getRotation(), 0.01f);

        // Gear -1 shows as the letter R.
        sendUntil(TelemetrySender.racing(9, -1, 1000, 8000, 3, 80f, 71.25f),
                () -> "R".equals(text(activity, R.id.tv_gear)));

        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        new DatagramSocket(Constants.TELEMETRY_PORT).close();
    }

    private static String text(android.app.Activity activity, int id) {
        return activity.<android.widget.TextView>findViewById(id).getText().toString();
    }
}

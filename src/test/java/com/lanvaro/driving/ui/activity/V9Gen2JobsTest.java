package com.lanvaro.driving.ui.activity;

import static com.lanvaro.driving.ui.activity.Gen2Screens.idle;
import static com.lanvaro.driving.ui.activity.Gen2Screens.next;
import static com.lanvaro.driving.ui.activity.Gen2Screens.page;
import static com.lanvaro.driving.ui.activity.Gen2Screens.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.ui.fragment.WheelV900Gen2Fragment;
import com.lanvaro.driving.ui.fragment.WheelV9Gen2Fragment;
import com.lanvaro.driving.ui.widget.V9AngleSlider;
import com.lanvaro.driving.ui.widget.V9SectionSlider;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.web.WebServiceStandIn;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** J11-J15 of the V9 Gen2 and V900 Gen2 pages, each from the wheel page that starts it. */
@RunWith(RobolectricTestRunner.class)
public class V9Gen2JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gen2Protocol protocol = new Gen2Protocol();
    private WheelStandIn wheel;
    private WebServiceStandIn web;

    @After
    public void tearDown() {
        Gen2Screens.drop(wheel);
        RxJavaPlugins.reset();
        if (web != null) {
            web.close();
        }
    }

    /** The V9 Gen2 page scans, connects and opens the Gen2 main screen. */
    private V9Gen2MainActivity connectV9Gen2() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        FragmentActivity host = page(new WheelV9Gen2Fragment());
        host.findViewById(R.id.tv_button).performClick();
        idle(300);
        return next(V9Gen2MainActivity.class);
    }

    @Test
    public void j11_theV900Gen2PageScansConnectsOpensItsScreenAndDisconnects() {
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V900_GEN2A);
        FragmentActivity host = page(new WheelV900Gen2Fragment());
        TextView button = host.findViewById(R.id.tv_button);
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

        host.findViewById(R.id.img_pxn).performClick();                         // the logo disconnects
        idle(300);
        assertFalse(Array_V9.get().isConnected());
        assertEquals(app.getString(R.string.device_scan_start), button.getText().toString());
    }

    @Test
    public void j12_mainSettingsReachTheWheelAndTheRunTimeReachesTheWebService() throws Exception {
        web = new WebServiceStandIn();
        MobileRepository.setBaseUrl(app, web.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        V9Gen2MainActivity main = connectV9Gen2();
        assertEquals(14, Array_V9.model);

        // the wheel's run time, read after the state, is uploaded under its UID
        JsonObject runTime = web.runTimes().get(web.runTimes().size() - 1);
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
        assertEquals(angle.getProgress() * 10, protocol.profile(1).angle);

        // reset: the wheel's profile goes back to its defaults and the screen reads it again
        main.findViewById(R.id.tv_reset).performClick();
        idle(500);
        assertEquals(900, protocol.profile(1).angle);
        assertEquals(90, angle.getProgress());

        // mode 1 -> 2 from the mode popup; the screen reads the state again and shows it
        main.findViewById(R.id.tv_mode).performClick();
        idle(200);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView modes = popup.getContentView().findViewById(R.id.rv_mode);
        layout(popup.getContentView());
        modes.getChildAt(1).performClick();
        idle(500);
        assertEquals(2, protocol.mode);
        assertEquals(app.getString(R.string.mode_xinput), ((TextView) main.findViewById(R.id.tv_mode)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ssb_sense).getVisibility());   // sensitivity only outside mode 1
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}

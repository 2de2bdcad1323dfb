package com.lanvaro.v10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvaro.v10.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The V10 and V99 jobs from the wheel page, against the wheel and web-service stand-ins: each test
 * runs once per model.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class V10WheelJobsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> models() {
        return V10Host.models();
    }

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

    /** J17 / J22: search, connect, the main screen opens; the logo disconnects. */
    @Test
    public void scanConnectOpenMainAndDisconnect() throws Exception {
        host.openPage();
        assertEquals("Search", host.scanButton().getText().toString());
        host.scanButton().performClick();
        V10Host.idleFor(500);
        assertTrue(model.connected.getAsBoolean());
        assertEquals("Connected", host.scanButton().getText().toString());
        Activity main = host.next(host.pageHost.get());
        assertEquals(model.main, main.getClass());
        V10Host.idleFor(2000);
        // the main screen read the state and then the six profile pages
        assertArrayEquals(new byte[]{0x50, 0x01}, host.wheel.frames.get(0));
        assertEquals(7, host.wheel.frames.size());
        assertEquals("PC D-input", V10Host.text(main, R.id.tv_mode));

        host.page.requireView().findViewById(com.lanvaro.driving.R.id.img_pxn).performClick();
        V10Host.idleFor(300);
        assertFalse(model.connected.getAsBoolean());
        assertEquals("Search", host.scanButton().getText().toString());
        assertTrue(main.isFinishing());
    }
}

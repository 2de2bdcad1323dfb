package com.lanvaro.v10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.KeyCode_V10;
import com.lanvaro.v10.device.TestData;
import com.lanvaro.v10.ui.activity.V10ProfileActivity;
import com.lanvaro.v10.ui.adapter.ParamsAdapter;
import com.lanvaro.v10.ui.widget.LinearChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the V10 / V99 jobs rest on: profile pages, stored profile texts, test frames, chart points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class V10RulesTest {

    /** The six 20-byte pages carry every key (47 twice, page 1 wins), the settings and the curves. */
    @Test
    public void profilePagesPackAndUnpack() {
        DeviceProfile sent = new DeviceProfile();
        sent.getKeymap().put(8, KeyCode_V10.KEYCODE_KEYBOARD_NUMPAD_9); // 0x9C: above 0x7F
        sent.getKeymap().put(35, KeyCode_V10.KEYCODE_KEYBOARD_F1);
        sent.setAngle(1080);
        sent.setForceFeedback(70);
        sent.setSpringForce(10);
        sent.setDampingForce(20);
        sent.setFrictionForce(30);
        sent.setInertiaForce(40);
        sent.setFfbReverse(1);
        sent.getAccChart()[3] = new int[]{4095, 65535};
        sent.getClutchChart()[1] = new int[]{1000, 40000};
        DeviceProfile read = new DeviceProfile();
        for (int page = 0; page < 6; page++) {
            byte[] frame = sent.pack(page);
            assertEquals(20, frame.length);
            assertEquals(page, frame[2]);
            read.unpack(frame);
        }
        assertEquals(KeyCode_V10.KEYCODE_KEYBOARD_NUMPAD_9, read.getKeymap().get(8));
        assertEquals(KeyCode_V10.KEYCODE_KEYBOARD_F1, read.getKeymap().get(35));
        assertEquals(5, read.getKeymap().get(5)); // never set: sent as itself
        assertEquals(1080, read.getAngle());
        assertEquals(70, read.getForceFeedback());
        assertEquals(40, read.getInertiaForce());
        assertEquals(1, read.getFfbReverse());
        assertArrayEquals(new int[]{4095, 65535}, read.getAccChart()[3]);
        assertArrayEquals(new int[]{1000, 40000}, read.getClutchChart()[1]);
        assertArrayEquals(new int[]{0, 0}, read.getBrakeChart()[2]);
    }

    /** Switching modes announces the old rows as removed and the new ones as inserted. */
    @Test
    public void slidersOfANewModeAreAnnouncedAsInserted() {
        ParamsAdapter adapter = new ParamsAdapter(item -> 0, null, false);
        int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        adapter.setMode(1, 1);
        assertEquals(6, announced[0]);
        adapter.setMode(2, 1);
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    /** D4 03: key bits LSB first, pedals pressed when above zero, the gear byte (255 = reverse). */
    @Test
    public void testFramesSetThePressedKeys() {
        TestData data = new TestData();
        data.unpack(new byte[]{(byte) 0xD4, 3, 0x05, (byte) 0x80, 0x02, 0, (byte) 200, 0, 9, 0, 0, 0, 0, (byte) 255});
        assertTrue(data.getPressArray().get(0) && !data.getPressArray().get(1) && data.getPressArray().get(2));
        assertTrue(data.getPressArray().get(15) && data.getPressArray().get(17) && !data.getPressArray().get(16));
        assertTrue(data.getPressArray().get(20) && !data.getPressArray().get(21));
        assertTrue(data.getPressArray().get(33) && !data.getPressArray().get(27));
        assertEquals(200, data.getAngle());
        assertEquals(9, data.getAcc());
    }

    /**
     * A stored profile text of the old layout (41 bytes: 34 keys, angle high byte first, five
     * forces) opens with its settings; a V2 text saved again reads back the same.
     */
    @Test
    public void storedProfileTextsOpen() {
        StringBuilder legacy = new StringBuilder();
        for (int i = 0; i < 34; i++) legacy.append(String.format("%02X", i == 8 ? 0x9C : i));
        legacy.append("02D0").append("3C0A141E28"); // 720 degrees, ffb 60, 10 20 30 40
        GameProfile bean = new GameProfile();
        bean.setName("Old");
        bean.setPlatform(1);
        bean.setModel(11);
        bean.setContent(legacy.toString());
        Activity profile = Robolectric.buildActivity(V10ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), V10ProfileActivity.class).putExtra("bean", bean)).setup().get();
        RecyclerView sliders = profile.findViewById(R.id.rv_slider);
        assertEquals("720°", V10Host.text(V10Host.row(sliders, "Angle"), R.id.tv_value));
        assertEquals("60", V10Host.text(V10Host.row(sliders, "Force feedback"), R.id.tv_value));
        assertEquals("40", V10Host.text(V10Host.row(sliders, "Inertia"), R.id.tv_value));
    }

    /** The chart copies the points it is given; a drag keeps x between the neighbours and y in range. */
    @Test
    public void chartPointsStayInOrderAndInRange() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearChartView chart = new LinearChartView(host);
        host.setContentView(chart);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        int[][] preset = {{0, 0}, {1365, 21845}, {2730, 43690}, {4095, 65535}};
        chart.setValueArray(preset);
        int[] reported = new int[3];
        chart.setCallback((position, x, y) -> {
            reported[0] = position;
            reported[1] = x;
            reported[2] = y;
        });
        float edge = V10Host.dp(chart, 8);
        float px = edge + (400 - 2 * edge) / 3;
        float py = 200 - edge - (200 - 2 * edge) / 3;
        V10Host.touch(chart, MotionEvent.ACTION_DOWN, px, py);
        V10Host.touch(chart, MotionEvent.ACTION_MOVE, 399, -50);
        V10Host.touch(chart, MotionEvent.ACTION_UP, 399, -50);
        assertArrayEquals(new int[]{1, 2730, 65535}, reported); // stopped at point 2's x, top of the range
        assertArrayEquals(new int[]{1365, 21845}, preset[1]);    // the caller's preset is untouched

        V10Host.touch(chart, MotionEvent.ACTION_DOWN, edge, 200 - edge);
        V10Host.touch(chart, MotionEvent.ACTION_UP, -30, 260);
        assertArrayEquals(new int[]{0, 0, 0}, reported);
    }
}

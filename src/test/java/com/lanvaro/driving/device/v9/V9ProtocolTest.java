/*
 * Drives the V9 wheel singleton, and in one test the V10 singleton, against a simulated wheel
 * whose replies come from V9Protocol. It checks profile writes in three pages and their read-back,
 * per-page CRC replies, the send queue when replies come before write callbacks or after a
 * reconnect, and decoding of the test stream. Before each test it registers for EventBus, connects
 * and reads the state; after each test it unregisters and disconnects. The three subscriber
 * methods put profile-write, test and update events into one list in arrival order, and idle runs
 * only the main-looper tasks that are already due.
 */
package com.lanvaro.driving.device.v9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.device.v10.V10DeviceProfile;
import com.lanvaro.driving.device.v10.Wheel_V10;
import com.lanvaro.driving.util.CRC16;
import com.lanvaro.stub.wheel.V9Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The V9 protocol rules the jobs rest on, through Wheel_V9 and the stand-in wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V9ProtocolTest {
    /**
     * Holds the profiles the wheel has stored and the input values its test stream reports, so a
     * test sets inputs here and reads back what was written.
     */
    private final V9Protocol wheel = new V9Protocol();
    private final List<Object> events = new ArrayList<>();
    private WheelStandIn standIn;

    @Subscribe public void on(V9ProfileWriteEvent e) { events.add(e); }
    @Subscribe public void on(V9TestEvent e) { events.add(e); }
    @Subscribe public void on(V9UpdateEvent e) { events.add(e); }

    private static void idle() {
        // Runs only tasks that are due now, without moving the clock; the stream test adds idleFor
        // for delayed tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        WheelStandIn.bluetoothReady(app);
        standIn = new WheelStandIn(V9Protocol.NAME, "00:11:22:33:44:09", wheel);
        // Registered before connect, so events raised while connecting are collected as well.
        EventBus.getDefault().register(this);
        Wheel_V9.instance.connect(standIn.device, app);
        idle();
        assertTrue(Wheel_V9.instance.isConnected());
        Wheel_V9.instance.readState();
        idle();
    }

    @After
    public void disconnect() {
        EventBus.getDefault().unregister(this);
        Wheel_V9.instance.disconnect();
        idle();
    }

    @Test
    public void profileWrittenInThreePagesReadsBackTheSame() {
        DeviceProfile written = new DeviceProfile();
        written.getKeymap().put(3, 0x40);
        // Keys 3, 20 and 35 are spread over the 36-key range that is checked on read-back.
        written.getKeymap().put(20, 21);
        written.getKeymap().put(35, 0x9C);
        written.setAngle(540);
        written.setSensitivity(2);
        written.setVibrate(3);
        Wheel_V9.instance.writeProfile(written, 2);
        idle();
        // Frames whose first byte is 0x52 are the page writes, and exactly three of them go out
        // for one profile.
        assertEquals(3, standIn.frames.stream().filter(f -> f[0] == 0x52).count());
        assertEquals(540, wheel.profile(2).angle);

        // The mode is switched to 2 and the state read again, so readProfile reads back the
        // profile just written to slot 2.
        Wheel_V9.instance.switchMode(2);
        idle();
        Wheel_V9.instance.readState();
        idle();
        Wheel_V9.instance.readProfile();
        idle();
        DeviceProfile read = Wheel_V9.instance.getDeviceProfile();
        for (int k = 0; k < 36; k++) {
            // get(k, k) is the expected value, so unmapped keys must read back as themselves.
            assertEquals("key " + k, written.getKeymap().get(k, k), read.getKeymap().get(k));
        }
        assertEquals(540, read.getAngle());
        assertEquals(2, read.getSensitivity());
        assertEquals(3, read.getVibrate());
    }

    @Test
    public void crcReplyOfEachPageIsChecked_alsoAbove0x8000() {
        // the CRC-16/MODBUS check value
        assertEquals(0x4B37, CRC16.CRC16_Check("123456789".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 9));
        // high and low end up holding one angle whose last-page CRC is at or above 0x8000 and one
        // whose CRC is below it; the loop steps by 10 from 90 and stops once both are found.
        int high = 0, low = 0;
        for (int angle = 90; angle <= 900 && (high == 0 || low == 0); angle += 10) {
            DeviceProfile p = new DeviceProfile();
            p.setAngle(angle);
            byte[] last = p.pack()[2];
            last[1] = 1;
            // & 0xFFFF reads the CRC as an unsigned 16-bit value, so a set top bit shows as >=
            // 0x8000 rather than as a negative number.
            if ((CRC16.CRC16_Check(last, last.length) & 0xFFFF) >= 0x8000) high = angle; else low = angle;
        }
        for (int angle : new int[]{low, high}) {
            events.clear();
            DeviceProfile p = new DeviceProfile();
            p.setAngle(angle);
            Wheel_V9.instance.writeProfile(p, 1);
            idle();
            // Each write must give exactly three events, one per page in page order 0, 1, 2, and
            // each must report success.
            assertEquals(3, events.size());
            for (int page = 0; page < 3; page++) {
                V9ProfileWriteEvent reply = (V9ProfileWriteEvent) events.get(page);
                assertEquals(page, reply.pkgNum);
                assertTrue("angle " + angle + ", page " + page, reply.success);
            }
        }
    }

    /** The driving V10 wheel checks each profile page's reply against that page's own CRC too. */
    @Test
    public void drivingV10ChecksEachPageAgainstItsOwnCrc() {
        // A second simulated wheel under the driving app's device name, answered by a V9Protocol
        // of its own.
        WheelStandIn v10 = new WheelStandIn(Constants.DEVICE_NAME, "00:11:22:33:44:10", new V9Protocol());
        Wheel_V10.instance.connect(v10.device, RuntimeEnvironment.getApplication());
        idle();
        events.clear();
        Wheel_V10.instance.writeProfile(new V10DeviceProfile(), 1);
        idle();
        Wheel_V10.instance.disconnect();
        idle();
        // Only the three page writes reach this wheel, and each of them gets a successful write
        // event.
        assertEquals(3, v10.frames.size());
        assertEquals(3, events.size());
        for (Object reply : events) assertTrue(((V9ProfileWriteEvent) reply).success);
    }

    /** A reply that comes before its write callback still lets the next command go out. */
    @Test
    public void replyBeforeTheWriteCallbackSendsTheNextCommand() {
        standIn.replyFirst = true;
        int sent = standIn.frames.size();
        Wheel_V9.instance.readProfile();
        idle();
        // readProfile puts out three frames; all three going out shows that each early reply still
        // released the queue.
        assertEquals(sent + 3, standIn.frames.size());
    }

    /** Commands left in the queue when the link drops don't block the next connection. */
    @Test
    public void commandsAfterAReconnectGoOut() {
        // The readProfile command is still queued when the link drops.
        Wheel_V9.instance.readProfile();
        standIn.drop();
        idle();
        assertFalse(Wheel_V9.instance.isConnected());
        Wheel_V9.instance.connect(standIn.device, RuntimeEnvironment.getApplication());
        idle();
        assertTrue(Wheel_V9.instance.isConnected());
        int sent = standIn.frames.size();
        Wheel_V9.instance.readState();
        idle();
        assertEquals(sent + 1, standIn.frames.size());
        // The first frame after the reconnect is the readState request, not a command left over
        // from before the drop.
        assertArrayEquals(new byte[]{0x50, 0x01}, standIn.frames.get(sent));
    }

    @Test
    public void testStreamDecodesKeysAxesPedalsAndGear() {
        wheel.pressed = 1 << 9 | 1 << 17;   // B and key 17
        wheel.angle = 200;
        wheel.acc = 255;
        wheel.brake = 0;
        wheel.clutch = 30;
        wheel.gear = 255;                    // reverse
        Wheel_V9.instance.toggleTestMode(true);
        idle();
        // 120 ms more of simulated time lets stream frames arrive, which idle alone does not wait
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        TestData data = null;
        // Keeps the last test event seen, which is the newest frame.
        for (Object e : events) if (e instanceof V9TestEvent) data = ((V9TestEvent) e).testData;
        assertTrue(standIn.isStreaming());
        assertEquals(200, data.getAngle());
        assertEquals(255, data.getAcc());
        assertEquals(30, data.getClutch());
        assertTrue(data.getPressArray().get(9));
        assertTrue(data.getPressArray().get(17));
        assertFalse(data.getPressArray().get(10));
        assertTrue(data.getPressArray().get(20));   // throttle pressed
        assertFalse(data.getPressArray().get(21));  // brake not
        // Key 22 is lit while the clutch is at 30.
        assertTrue(data.getPressArray().get(22));
        assertTrue(data.getPressArray().get(33));   // gear R
        assertFalse(data.getPressArray().get(27));

        Wheel_V9.instance.toggleTestMode(false);
        idle();
        assertFalse(standIn.isStreaming());
        // The last frame sent is the request that stops the stream.
        assertArrayEquals(new byte[]{0x54, 0x02}, standIn.frames.get(standIn.frames.size() - 1));
    }
}

/*
 * Connects the Gen2 wheel object to a simulated wheel whose replies come from Gen2Protocol. It
 * then checks the queue that sends one frame at a time, profile-package CRC replies, run-time and
 * UID decoding, and console-bit decoding in the test stream. setUp connects before each test and
 * registers for EventBus, the subscriber methods collect test-data and profile-write events, and
 * tearDown unregisters and drops the link. Time moves only through idle, which advances the main
 * looper's clock.
 */
package com.lanvaro.driving.device.v9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvaro.stub.wheel.Gen2Protocol;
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

/** The rules the Gen2 jobs rest on: the send queue, run-time decoding, console bit decoding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gen2WheelRulesTest {
    private final Gen2Protocol protocol = new Gen2Protocol();
    /** Answers only while {@code answering}; otherwise the wheel stays silent. */
    private boolean answering = true;
    private WheelStandIn wheel;
    private Wheel_V9_GEN2 v9;
    private final List<TestData> tests = new ArrayList<>();
    private final List<V9ProfileWriteEvent> writes = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WheelStandIn.bluetoothReady(app);
        // The frame handler passes frames to the protocol only while answering is true, so a test
        // can silence the wheel partway through.
        wheel = new WheelStandIn(Gen2Protocol.V9_GEN2, "00:11:22:33:44:66", (w, f) -> {
            if (answering) {
                protocol.onFrame(w, f);
            }
        });
        Array_V9.model = 14;
        v9 = Array_V9.get();
        v9.connect(wheel.device, app);
        // The connection completes through main-looper tasks, so simulated time must pass before
        // isConnected turns true.
        idle(100);
        assertTrue(v9.isConnected());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Dropping the link and idling leave the shared wheel object disconnected for the next
        // test.
        wheel.drop();
        idle(100);
    }

    @Subscribe
    public void onTest(V9TestEvent event) {
        tests.add(event.testData);
    }

    @Test
    public void sendQueueWaitsForTheMatchingReplyAndGivesUpAfterFiveRetries() {
        // The mode is read before readState, because the second frame must carry the mode that was
        // known when it was queued.
        int mode = v9.getDeviceState().mode;     // the mode known so far goes into the request
        v9.readState();
        v9.readProfile(2);
        idle(150);
        // one frame at a time, each released by its reply (D0 for 50, D1 for 51)
        assertEquals(2, wheel.frames.size());
        assertArrayEquals(new byte[]{0x50, 0x01}, wheel.frames.get(0));
        // The profile request carries the opcode, the mode and then the profile index 2.
        assertArrayEquals(new byte[]{0x51, (byte) mode, 0x02}, wheel.frames.get(1));
        assertEquals(1, v9.getDeviceState().consoleState);
        assertEquals(900, v9.getDeviceProfile().getAngle());

        answering = false;
        // With answering off, readProfile(0) goes out but gets no reply, so readProfile(1) stays
        // queued behind it.
        v9.readProfile(0);
        v9.readProfile(1);
        idle(300);
        assertEquals(3, wheel.frames.size());       // the second waits behind the unanswered first
        wheel.notifyApp(new byte[]{(byte) 0xD4, 0x03, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        idle(300);
        assertEquals(3, wheel.frames.size());       // a reply to another request releases nothing
        // The 600 ms already idled plus 2000 ms passes the time-out once.
        idle(2000);
        assertEquals(4, wheel.frames.size());       // 2 s without a reply: the same frame again
        assertArrayEquals(wheel.frames.get(2), wheel.frames.get(3));
        // Four more waits of 2.1 s each give four more resends. The count of 8 is the 2 answered
        // frames, the first send of readProfile(0) and its five retries.
        idle(4 * 2100);
        assertEquals(8, wheel.frames.size());       // five retries in all ...
        assertTrue(v9.isConnected());
        // When the fifth retry also times out, the link is dropped and readProfile(1) never goes
        // out, so the count stays at 8.
        idle(2100);
        assertFalse(v9.isConnected());              // ... then the wheel is dropped
        assertEquals(8, wheel.frames.size());
    }

    /** A reply that comes before its write callback leaves no time-out behind: nothing is resent. */
    @Test
    public void replyBeforeTheWriteCallbackLeavesNoTimeOut() {
        wheel.replyFirst = true;
        int sent = wheel.frames.size();
        v9.readState();
        v9.readProfile(2);
        // The 15 s wait spans several 2 s time-outs, so a time-out left behind would show up as
        // extra frames.
        idle(15000);
        assertEquals(sent + 2, wheel.frames.size());
        assertTrue(v9.isConnected());
    }

    @Subscribe
    public void onWrite(V9ProfileWriteEvent event) {
        writes.add(event);
    }

    @Test
    public void eachProfilePackageIsCheckedAgainstItsOwnCrc() {
        DeviceProfile profile = new DeviceProfile();
        // One key is remapped so the packed profile is not all default values.
        profile.getKeymap().put(3, 0x40);
        v9.writeProfile(profile, 1);
        idle(500);
        // There is one write event per package: the profile goes out as three packages.
        assertEquals(3, writes.size());
        for (V9ProfileWriteEvent write : writes) {
            assertTrue("package " + write.pkgNum, write.success);
        }
    }

    @Test
    public void runTimeAndUidAreDecodedFromTheirReplies() {
        // Only slots 0 and 6 are set by the test; the assertions below read them back as dinput
        // and xboxwheel run times.
        protocol.runtimes[0] = 0x1234;
        protocol.runtimes[6] = 7;
        v9.readUid();
        v9.readRuntime();
        idle(300);
        assertEquals("1234569ABCDE", v9.getRunTime().device);
        assertEquals(0x1234, v9.getRunTime().dinputRuntime);
        assertEquals(45, v9.getRunTime().xinputRuntime);
        assertEquals(300, v9.getRunTime().ps4Runtime);
        assertEquals(7, v9.getRunTime().ps3Runtime);
        assertEquals(0, v9.getRunTime().switchsRuntime);
        assertEquals(61, v9.getRunTime().xboxoneRuntime);
        assertEquals(7, v9.getRunTime().xboxwheelRuntime);
    }

    @Test
    public void consoleBitsAreDecodedLeastSignificantFirst() {
        // Bits 0, 8, 26 and 31 are set. 1 << 31 is the sign bit, so the test also covers the top
        // bit of a negative int.
        protocol.consoleBits = 1 | 1 << 8 | 1 << 26 | 1 << 31;
        protocol.pressed = 1 << 4;
        // Gear 255 is expected to show up as key 33 in the press array.
        protocol.gear = 255;
        v9.toggleTestMode(true);
        idle(200);
        assertFalse(tests.isEmpty());
        // The last event holds the most recent stream frame.
        TestData data = tests.get(tests.size() - 1);
        for (int i = 0; i < 32; i++) {
            assertEquals("console bit " + i, i == 0 || i == 8 || i == 26 || i == 31, data.console_buttons[i]);
        }
        assertTrue(data.getPressArray().get(4));
        assertTrue(data.getPressArray().get(33));
        v9.toggleTestMode(false);
        idle(200);
        // Leaving test mode must stop the wheel's stream.
        assertFalse(wheel.isStreaming());
    }

    private static void idle(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

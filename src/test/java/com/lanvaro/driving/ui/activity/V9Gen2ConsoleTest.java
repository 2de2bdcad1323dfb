package com.lanvaro.driving.ui.activity;

import static com.lanvaro.driving.ui.activity.Gen2Screens.idle;
import static com.lanvaro.driving.ui.activity.Gen2Screens.tapKey;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleButton;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleEncoder;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStart;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStick;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleToggle;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The console screen maps keys through its dialogs, sets the LED colour, brightness, reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class V9Gen2ConsoleTest {
    private final Gen2Protocol protocol = new Gen2Protocol();
    private WheelStandIn wheel;

    @After
    public void tearDown() {
        Gen2Screens.drop(wheel);
    }

    @Test
    public void consoleKeysLightAndResetReachTheWheelAndShowBack() {
        protocol.consoleKeys[8] = 12;                      // B1 already sends L1
        wheel = Gen2Screens.wheel(protocol, Gen2Protocol.V9_GEN2);
        V9Gen2MainActivity main = Gen2Screens.connectV9Gen2();
        main.findViewById(R.id.v_console_button).performClick();
        V9Gen2ConsoleActivity console = Gen2Screens.next(V9Gen2ConsoleActivity.class);
        V9Gen2ConsoleButton b1 = console.findViewById(R.id.v_b1);
        // Code 12 in slot 8 differs from B1's default, 168 as the reset below shows, so B1 starts
        // as changed.
        assertTrue(b1.isValueChanged());                 // console pages 3 and 4 read on start

        // START -> the d-pad's up, shown as the icon-font glyph
        V9Gen2ConsoleStart start = console.findViewById(R.id.v_start);
        start.performClick();
        // The keyboard's second key writes 4 into START's slot 7.
        tapKey(1);
        assertEquals(4, protocol.consoleKeys[7]);
        assertTrue(start.isValueChanged());
        assertEquals("\u25B2", ((TextView) start.findViewById(R.id.tv_value)).getText().toString());

        // B1 back to itself through the keyboard's "default" pane
        b1.performClick();
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // rb_reset switches to the default pane and tv_reset applies it, so B1 gets back 168 and
        // loses its changed flag.
        keyboard.getContentView().findViewById(R.id.rb_reset).performClick();
        keyboard.getContentView().findViewById(R.id.tv_reset).performClick();
        idle(300);
        assertEquals(168, protocol.consoleKeys[8]);
        assertFalse(b1.isValueChanged());

        // E1 left, T2 down and the stick's right through their dialogs
        V9Gen2ConsoleEncoder e1 = console.findViewById(R.id.v_e1);
        V9Gen2ConsoleToggle t2 = console.findViewById(R.id.v_t2);
        V9Gen2ConsoleStick stick = console.findViewById(R.id.v_stick);
        // Slots 0, 21 and 27 belong to E1 left, T2 down and stick right; each gets 12, the L1
        // code.
        mapInDialog(e1, R.id.v_left);
        mapInDialog(t2, R.id.v_down);
        mapInDialog(stick, R.id.v_right);
        assertArrayEquals(new int[]{12, 12, 12},
                new int[]{protocol.consoleKeys[0], protocol.consoleKeys[21], protocol.consoleKeys[27]});
        assertTrue(e1.isLeftChanged() && t2.isDownChanged() && stick.isRightChanged());

        // LED colour: a finger lifted on the palette's right edge picks red
        View palette = console.findViewById(R.id.img_palette);
        // Two pixels in from the right edge, halfway down; the colour is taken when the finger
        // lifts 20 ms after touching.
        float x = palette.getWidth() - 2, y = palette.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
        // The bounds accept any strong red rather than one exact colour.
        assertTrue(protocol.red > 200 && protocol.green < 60 && protocol.blue < 60);
        // The swatch tint must equal the colour sent to the wheel.
        assertEquals(Color.rgb(protocol.red, protocol.green, protocol.blue),
                console.findViewById(R.id.v_rgb).getBackgroundTintList().getDefaultColor());

        // brightness, written when the finger leaves the bar
        SeekBar bar = console.findViewById(R.id.sb_brightness);
        bar.setProgress(85);
        // setProgress alone writes nothing; calling onStopTrackingTouch by hand stands for the
        // finger leaving the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(300);
        assertEquals(85, protocol.brightness);
        assertEquals("85", ((TextView) console.findViewById(R.id.tv_brightness_value)).getText().toString());

        // reset: the wheel forgets the console mappings and the screen reads them again
        console.findViewById(R.id.group_reset).performClick();
        // Longer wait, since the reset is followed by reading the mappings again: START returns to
        // 167 and brightness to 60.
        idle(600);
        assertEquals(167, protocol.consoleKeys[7]);
        assertFalse(start.isValueChanged());
        assertFalse(e1.isLeftChanged());
        assertFalse(stick.isRightChanged());
        assertEquals(60, bar.getProgress());
    }

    /** Opens the control's dialog, picks one slot and maps it to L1 on the dialog's keyboard. */
    private static void mapInDialog(View control, int slot) {
        control.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(slot).performClick();
        tapKey(0);
        // Dismissing closes the dialog before the idle lets the write finish.
        dialog.dismiss();
        idle(300);
    }
}

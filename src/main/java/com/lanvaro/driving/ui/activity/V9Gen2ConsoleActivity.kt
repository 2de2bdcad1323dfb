/*
 * Shows the device's console controls and lets the user remap their keys, set the console light
 * colour and brightness, and reset the console. The shared `Array_V9` singleton is the single
 * source of state. Its `deviceProfile` keymap and light fields are read by `updateMappings` to
 * mark remapped controls and show current inputs. User edits are stored back into that profile and
 * sent with `Array_V9` write calls. `onStart` subscribes to `EventBus` and requests profiles 3 and
 * 4. Matching `V9UpdateEvent` types then refresh the screen or read again. A control stays
 * selected while its keyboard or dialog is open, and the dismiss listeners clear it.
 */
package com.lanvaro.driving.ui.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvaro.driving.device.v9.Array_V9
import com.lanvaro.driving.device.v9.V9UpdateEvent
import com.lanvaro.driving.ui.dialog.V9Gen2DpadDialog
import com.lanvaro.driving.ui.dialog.V9Gen2EncoderDialog
import com.lanvaro.driving.ui.dialog.V9Gen2ToggleDialog
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleButton
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleEncoder
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStart
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleT5
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleToggle
import com.lanvaro.driving.ui.widget.V9Gen2PopupKeyboard
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener
import com.lanvaro.driving.databinding.V9Gen2ActivityConsoleBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class V9Gen2ConsoleActivity : AppCompatActivity() {

    private val binding by lazy { V9Gen2ActivityConsoleBinding.inflate(layoutInflater) }

    private val encoderDialog by lazy { V9Gen2EncoderDialog(this) }
    private val dpadDialog by lazy { V9Gen2DpadDialog(this) }
    private val toggleDialog by lazy { V9Gen2ToggleDialog(this) }
    private val popupKeyboard by lazy { V9Gen2PopupKeyboard(this) }
    /**
     * The control the popup keyboard is editing; `click` sets it and both keyboard listeners read
     * it, so it must be set before the keyboard appears.
     */
    private var currentView: View? = null

    /**
     * Shared by the click wiring in `onCreate` and by `updateMappings`, so both cover the same ten
     * buttons.
     */
    private val buttonArray by lazy {
        arrayOf(
            binding.vB1,
            binding.vB2,
            binding.vB3,
            binding.vB4,
            binding.vB5,
            binding.vB6,
            binding.vB7,
            binding.vB8,
            binding.vB9,
            binding.vB10,
        )
    }

    private val click = View.OnClickListener {
        it.isSelected = true
        currentView = it
        showKeyboard()
    }

    /**
     * Shows the dialog only when it is not already open, so a second tap neither shows it again
     * nor retargets it. The tapped view is still marked selected. A target is passed only for
     * `V9Gen2ConsoleEncoder` views.
     */
    private val encoderClick = View.OnClickListener {
        it.isSelected = true
        if (!encoderDialog.isShowing) {
            encoderDialog.show()
            if (it is V9Gen2ConsoleEncoder) {
                encoderDialog.setTarget(it.target)
            }
            // Replaced on every open, so dismissal deselects the control that opened the dialog,
            // not an earlier one.
            encoderDialog.setOnDismissListener { _ ->
                it.isSelected = false
            }
        }
    }

    private val toggleClick = View.OnClickListener {
        it.isSelected = true
        if (!toggleDialog.isShowing) {
            toggleDialog.show()
            if (it is V9Gen2ConsoleToggle) {
                toggleDialog.setTarget(it.target)
            }
            toggleDialog.setOnDismissListener { _ ->
                it.isSelected = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.groupReset.setOnClickListener {
            Array_V9.get().writeConsoleReset()
        }

        // `updateMappings` later sets the seek bar's progress from the profile, which fires
        // `onProgressChanged` and keeps this label in step.
        binding.tvBrightnessValue.text = binding.sbBrightness.progress.toString()
        binding.sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvBrightnessValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Stores and writes only on release, so dragging sends one write rather than one per
            // progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Array_V9.get().deviceProfile.console_light_brightness = seekBar.progress
                Array_V9.get().writeConsoleBrightness(seekBar.progress)
            }
        })

        // Keeps the thumb inside the round palette and picks the color under it
        binding.imgPalette.setOnTouchListener { view, event ->
            val cx = view.measuredWidth / 2.toFloat()
            val cy = view.measuredHeight / 2.toFloat()

            val dx = event.x - cx
            val dy = event.y - cy

            // Touches outside the circle are pulled back to its rim. For example, with a 200×200
            // view, r = 100; a touch at (250, 100) gives dx = 150, d = 150, scale = 2/3. The thumb
            // centre lands at (200, 100), on the edge.
            val d = sqrt(dx.pow(2f) + dy.pow(2f))
            val r = min(view.measuredWidth, view.measuredHeight) / 2.toFloat()
            val scale: Float

            if (d > r) {
                scale = r / d
            } else scale = 1f

            val moveL = cx + scale * dx
            val moveT = cy + scale * dy

            val params = binding.vThumb.layoutParams as ConstraintLayout.LayoutParams
            // The margins put the thumb's centre on the clamped point. End and bottom constraints
            // are cleared so only the left and top margins decide its offset.
            params.leftMargin = (moveL - binding.vThumb.width / 2.toFloat()).toInt()
            params.topMargin = (moveT - binding.vThumb.height / 2.toFloat()).toInt()
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.vThumb.layoutParams = params

            val drawable = binding.imgPalette.drawable as BitmapDrawable
            val bitmap = drawable.bitmap

            // Scales view offsets to bitmap pixels, keeping the sample index in range for
            // `getPixel`. With a 402-px bitmap and a 200-px view, kX = 2. A rim touch (dx = 100)
            // samples x = 201 + 200 = 401, the last valid column.
            val kX = (bitmap.width - 2f) / view.measuredWidth
            val kY = (bitmap.height - 2f) / view.measuredHeight
            val color = bitmap.getPixel(
                (bitmap.width / 2f + scale * dx * kX).toInt(),
                (bitmap.height / 2f + scale * dy * kY).toInt()
            )

            // The preview and thumb colour follow every touch event, but the device is written
            // only on `ACTION_UP`.
            binding.vRgb.backgroundTintList = ColorStateList.valueOf(color)
            val background = binding.vThumb.background as GradientDrawable
            background.setColor(color)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a parent from taking the drag as a scroll; released again on
                    // `ACTION_UP`.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)

                    val red = Color.red(color)
                    val g = Color.green(color)
                    val b = Color.blue(color)

                    val v9 = Array_V9.get()
                    v9.deviceProfile.console_light_r = red
                    v9.deviceProfile.console_light_g = g
                    v9.deviceProfile.console_light_b = b
                    v9.writeConsoleLed(red, g, b)
                }
            }

            // Consuming the event is what keeps later move and up events coming to this listener.
            true
        }

        binding.vStart.setOnClickListener(click)
        binding.vT5.setOnClickListener(click)
        binding.vE1.setOnClickListener(encoderClick)
        binding.vE2.setOnClickListener(encoderClick)
        binding.vT1.setOnClickListener(toggleClick)
        binding.vT2.setOnClickListener(toggleClick)
        binding.vT3.setOnClickListener(toggleClick)
        binding.vT4.setOnClickListener(toggleClick)
        binding.vStick.setOnClickListener {
            it.isSelected = true
            if (!dpadDialog.isShowing) {
                // The dismiss listener is set before `show`; unlike the other dialogs, this one
                // gets no target.
                dpadDialog.setOnDismissListener { _ ->
                    it.isSelected = false
                }
                dpadDialog.show()
            }
        }

        buttonArray.forEach {
            it.setOnClickListener(click)
        }

        // Fills the screen from whatever the profile already holds, before the reads started in
        // `onStart` answer.
        updateMappings()
    }

    override fun onStart() {
        super.onStart()
        // Registered between `onStart` and `onStop`, so update events reach this screen only while
        // it is visible. The reads come after registering so their update events find a
        // subscriber.
        EventBus.getDefault().register(this)

        readConsole()
    }

    private fun readConsole() {
        Array_V9.get().readProfile(3)
        Array_V9.get().readProfile(4)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both listeners are reassigned on every call, so they always act on the current
     * `currentView`.
     */
    private fun showKeyboard() {
        popupKeyboard.setOnDismissListener {
            currentView?.isSelected = false
        }
        popupKeyboard.listener = KeyboardListener {
            var newCode = it
            val view = currentView

            // Delete key restores the default mapping
            if (view is V9Gen2ConsoleButton) {
                if (it == Keyboard.KEYCODE_DELETE) {
                    newCode = view.code
                }
                view.setInput(newCode)
                Array_V9.get().writeMapping(view.code, newCode)
            }
            if (view is V9Gen2ConsoleT5) {
                if (it == Keyboard.KEYCODE_DELETE) {
                    newCode = view.code
                }
                view.setInput(newCode)
                Array_V9.get().writeMapping(view.code, newCode)
            }
            if (view is V9Gen2ConsoleStart) {
                if (it == Keyboard.KEYCODE_DELETE) {
                    newCode = view.code
                }
                view.setInput(newCode)
                Array_V9.get().writeMapping(view.code, newCode)
            }
        }
        if (!popupKeyboard.isShowing) {
            popupKeyboard.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Runs on the main thread because every branch touches views. Types 4, 12 and 14 redraw from
     * the profile, type 10 reads the profiles again, and other types are ignored.
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceUpdateEvent(event: V9UpdateEvent) {
        when (event.type) {
            4 -> updateMappings()
            10 -> readConsole()
            12 -> updateMappings()
            14 -> updateMappings()
        }
    }

    /**
     * Each flag marks whether that key code has a mapping other than itself. Setting the seek bar
     * progress also updates its label through the change listener. The colour is restored to the
     * preview and thumb, but the thumb is not moved.
     */
    private fun updateMappings() {
        binding.vStick.isUpChanged = isMapped(186)
        binding.vStick.isDownChanged = isMapped(188)
        binding.vStick.isLeftChanged = isMapped(189)
        binding.vStick.isRightChanged = isMapped(187)
        binding.vT1.setUpChanged(isMapped(178))
        binding.vT1.setDownChanged(isMapped(179))
        binding.vT2.setUpChanged(isMapped(180))
        binding.vT2.setDownChanged(isMapped(181))
        binding.vT3.setUpChanged(isMapped(182))
        binding.vT3.setDownChanged(isMapped(183))
        binding.vT4.setUpChanged(isMapped(184))
        binding.vT4.setDownChanged(isMapped(185))
        binding.vT5.isValueChanged = isMapped(166)
        binding.vE1.isLeftChanged = isMapped(160)
        binding.vE1.isRightChanged = isMapped(161)
        binding.vE1.isDownChanged = isMapped(162)
        binding.vE2.isLeftChanged = isMapped(163)
        binding.vE2.isRightChanged = isMapped(164)
        binding.vE2.isDownChanged = isMapped(165)

        binding.vT5.setInput(getInput(binding.vT5.code))
        binding.vStart.setInput(getInput(binding.vStart.code))
        buttonArray.forEach { v ->
            v.setInput(getInput(v.code))
        }

        val profile = Array_V9.get().deviceProfile
        binding.sbBrightness.progress = profile.console_light_brightness

        val color =
            Color.rgb(profile.console_light_r, profile.console_light_g, profile.console_light_b)
        binding.vRgb.backgroundTintList = ColorStateList.valueOf(color)
        val background = binding.vThumb.background as GradientDrawable
        background.setColor(color)
    }

    /**
     * Example: with keymap {186→40}, `isMapped(186)` is true. 188 has no entry, so the lookup
     * returns 188 and the result is false; an entry 188→188 also gives false.
     */
    private fun isMapped(key: Int): Boolean {
        return key != getInput(key)
    }

    /**
     * Falls back to the key itself when the keymap has no entry for it, so unmapped keys read as
     * identity.
     */
    private fun getInput(key: Int): Int {
        val profile = Array_V9.get().deviceProfile
        return profile.keymap.get(key, key)
    }
}

/*
 * Remaps the left, right and down inputs of one of two encoders through the shared keymap.
 * setTarget picks the encoder's source codes, reads their current mappings, labels them, and marks
 * as changed those that differ from their own code. Tapping an input selects it and opens the
 * popup keyboard. Key presses then update the label and keymap for every selected input and pass
 * the pair to writeMapping. Observable flags redraw an input's border and icon whenever its
 * selected or changed state flips.
 */
package com.lanvaro.driving.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.lanvaro.driving.databinding.DialogConsoleEncoderBinding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener
import com.lanvaro.driving.device.v9.Array_V9
import kotlin.properties.Delegates.observable

class V9Gen2EncoderDialog(context: Context) : V9Gen2ConsoleDialog(context) {
    private val binding by lazy { DialogConsoleEncoderBinding.inflate(layoutInflater) }
    /**
     * Mutable because setTarget swaps them per encoder; until it runs they hold the encoder 1
     * codes.
     */
    private var leftCode = 0xA0
    private var rightCode = 0xA1
    private var downCode = 0xA2
    /**
     * Redraws only when the value actually changes.
     */
    private var isLeftChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateLeft() }
    private var isRightChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateRight() }
    private var isDownChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateDown() }
    private var isLeftSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateLeft() }
    private var isRightSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateRight() }
    private var isDownSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateDown() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        // A full-screen window lets taps around the control land on the root, which dismisses the
        // dialog.
        window?.let { window ->
            window.attributes = window.attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        binding.root.setOnClickListener { dismiss() }
        // The empty listener consumes taps on the border so they do not fall through to the
        // dismissing root.
        binding.vBorder.setOnClickListener {}
        binding.vLeft.setOnClickListener {
            isLeftSelected = true
            showKeyboard()
        }
        binding.vRight.setOnClickListener {
            isRightSelected = true
            showKeyboard()
        }
        binding.vDown.setOnClickListener {
            isDownSelected = true
            showKeyboard()
        }
    }

    /**
     * Encoder 1 uses 0xA0 to 0xA2 and any other value uses 0xA3 to 0xA5, so setTarget(2) sets
     * downCode to 0xA5. An input with no stored mapping falls back to its own code and reads as
     * unchanged.
     */
    fun setTarget(encoder: Int) {
        leftCode = if (encoder == 1) 0xA0 else 0xA3
        rightCode = if (encoder == 1) 0xA1 else 0xA4
        downCode = if (encoder == 1) 0xA2 else 0xA5
        val keymap = Array_V9.get().getDeviceProfile().keymap
        val left = keymap.get(leftCode, leftCode)
        val right = keymap.get(rightCode, rightCode)
        val down = keymap.get(downCode, downCode)
        // The title uses the raw number, so setTarget(3) shows E3 with the 0xA3 codes.
        binding.tvName.text = "E$encoder"
        binding.tvLeft.text = V9Gen2KeyCode.getInputString(left, context)
        binding.tvRight.text = V9Gen2KeyCode.getInputString(right, context)
        binding.tvDown.text = V9Gen2KeyCode.getInputString(down, context)
        isLeftChanged = leftCode != left
        isRightChanged = rightCode != right
        isDownChanged = downCode != down
    }

    override fun showKeyboard() {
        super.showKeyboard()
        // Closing the keyboard clears all three selections, restoring their normal look through
        // the observers.
        popupKeyboard.setOnDismissListener {
            isLeftSelected = false
            isRightSelected = false
            isDownSelected = false
        }
        // A key press goes to each input selected at that moment. A code of -5 resets an input to
        // its own code; for example, left on encoder 2 becomes 0xA3 and unchanged. The keymap is
        // updated before writeMapping is called.
        popupKeyboard.listener = KeyboardListener { code ->
            if (isLeftSelected) {
                val c = if (code == -5) leftCode else code
                binding.tvLeft.text = V9Gen2KeyCode.getInputString(c, context)
                isLeftChanged = leftCode != c
                Array_V9.get().getDeviceProfile().keymap.put(leftCode, c)
                Array_V9.get().writeMapping(leftCode, c)
            }
            if (isRightSelected) {
                val c = if (code == -5) rightCode else code
                binding.tvRight.text = V9Gen2KeyCode.getInputString(c, context)
                isRightChanged = rightCode != c
                Array_V9.get().getDeviceProfile().keymap.put(rightCode, c)
                Array_V9.get().writeMapping(rightCode, c)
            }
            if (isDownSelected) {
                val c = if (code == -5) downCode else code
                binding.tvDown.text = V9Gen2KeyCode.getInputString(c, context)
                isDownChanged = downCode != c
                Array_V9.get().getDeviceProfile().keymap.put(downCode, c)
                Array_V9.get().writeMapping(downCode, c)
            }
        }
    }

    /**
     * Selected takes precedence over changed in the colours; invalidate redraws the border with
     * its new fill and stroke.
     */
    private fun updateDown() {
        binding.vDown.fillColor = getBorderSolidColor(isDownSelected, isDownChanged)
        binding.vDown.strokeColor = getBorderStrokeColor(isDownSelected, isDownChanged)
        binding.vDown.invalidate()
        binding.imgDown.imageTintList = getIconTint(isDownSelected, isDownChanged)
    }

    private fun updateLeft() {
        binding.vLeft.fillColor = getBorderSolidColor(isLeftSelected, isLeftChanged)
        binding.vLeft.strokeColor = getBorderStrokeColor(isLeftSelected, isLeftChanged)
        binding.vLeft.invalidate()
        binding.imgLeft.imageTintList = getIconTint(isLeftSelected, isLeftChanged)
    }

    private fun updateRight() {
        binding.vRight.fillColor = getBorderSolidColor(isRightSelected, isRightChanged)
        binding.vRight.strokeColor = getBorderStrokeColor(isRightSelected, isRightChanged)
        binding.vRight.invalidate()
        binding.imgRight.imageTintList = getIconTint(isRightSelected, isRightChanged)
    }
}

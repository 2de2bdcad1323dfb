/*
 * Lets the user remap the four d-pad directions through the shared keymap. show() reads each
 * direction's current mapping, labels it, and marks it changed when it differs from the
 * direction's own code. Tapping a direction selects it and opens the popup keyboard. Each key
 * press then updates the label and keymap of every selected direction and passes the pair to
 * writeMapping. The selected and changed flags are observable, so any flip redraws that
 * direction's border and icon, and closing the keyboard clears all selections.
 */
package com.lanvaro.driving.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.lanvaro.driving.databinding.DialogConsoleDpadBinding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener
import com.lanvaro.driving.device.v9.Array_V9
import kotlin.properties.Delegates.observable

class V9Gen2DpadDialog(context: Context) : V9Gen2ConsoleDialog(context) {
    private val binding by lazy { DialogConsoleDpadBinding.inflate(layoutInflater) }
    /**
     * Source codes for each direction; they serve as keymap keys and also as the default when no
     * mapping is stored.
     */
    private val upCode = 0xBA
    private val downCode = 0xBC
    private val leftCode = 0xBD
    private val rightCode = 0xBB
    /**
     * Each flag redraws its direction only on a real change, so assigning the same value again
     * does nothing.
     */
    private var isUpSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateUp() }
    private var isDownSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateDown() }
    private var isLeftSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateLeft() }
    private var isRightSelected: Boolean by observable(false) { _, old, new -> if (old != new) updateRight() }
    private var isUpChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateUp() }
    private var isDownChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateDown() }
    private var isLeftChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateLeft() }
    private var isRightChanged: Boolean by observable(false) { _, old, new -> if (old != new) updateRight() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Widens the window to full screen so taps around the control reach the root view.
        window?.let { window ->
            window.attributes = window.attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Tapping the backdrop closes the dialog; the border's empty listener consumes taps inside
        // it so they never reach the root.
        binding.root.setOnClickListener { dismiss() }
        binding.vBorder.setOnClickListener {}
        binding.vUp.setOnClickListener {
            isUpSelected = true
            showKeyboard()
        }
        binding.vDown.setOnClickListener {
            isDownSelected = true
            showKeyboard()
        }
        binding.vLeft.setOnClickListener {
            isLeftSelected = true
            showKeyboard()
        }
        binding.vRight.setOnClickListener {
            isRightSelected = true
            showKeyboard()
        }
    }

    override fun show() {
        super.show()
        // Labels follow the current keymap each time the dialog appears. A direction with no
        // stored mapping falls back to its own code and reads as unchanged: a keymap lacking 0xBA
        // gives up = 0xBA and isUpChanged = false.
        val keymap = Array_V9.get().getDeviceProfile().keymap
        val up = keymap.get(upCode, upCode)
        val down = keymap.get(downCode, downCode)
        val left = keymap.get(leftCode, leftCode)
        val right = keymap.get(rightCode, rightCode)
        binding.tvUp.text = V9Gen2KeyCode.getInputString(up, context)
        binding.tvDown.text = V9Gen2KeyCode.getInputString(down, context)
        binding.tvLeft.text = V9Gen2KeyCode.getInputString(left, context)
        binding.tvRight.text = V9Gen2KeyCode.getInputString(right, context)
        isUpChanged = upCode != up
        isDownChanged = downCode != down
        isLeftChanged = leftCode != left
        isRightChanged = rightCode != right
    }

    override fun showKeyboard() {
        super.showKeyboard()
        // Closing the keyboard clears every selection, which through the observers restores the
        // unselected look.
        popupKeyboard.setOnDismissListener {
            isUpSelected = false
            isDownSelected = false
            isLeftSelected = false
            isRightSelected = false
        }
        // The flags are read when a key arrives, so every direction selected at that moment
        // receives the code. A code of -5 maps a direction back to its own code; for example, up
        // becomes 0xBA and turns unchanged. The keymap is updated before writeMapping is called.
        popupKeyboard.listener = KeyboardListener { code ->
            if (isUpSelected) {
                val c = if (code == -5) upCode else code
                binding.tvUp.text = V9Gen2KeyCode.getInputString(c, context)
                isUpChanged = (upCode != c)
                Array_V9.get().getDeviceProfile().keymap.put(upCode, c)
                Array_V9.get().writeMapping(upCode, c)
            }
            if (isDownSelected) {
                val c = if (code == -5) downCode else code
                binding.tvDown.text = V9Gen2KeyCode.getInputString(c, context)
                isDownChanged = (downCode != c)
                Array_V9.get().getDeviceProfile().keymap.put(downCode, c)
                Array_V9.get().writeMapping(downCode, c)
            }
            if (isLeftSelected) {
                val c = if (code == -5) leftCode else code
                binding.tvLeft.text = V9Gen2KeyCode.getInputString(c, context)
                isLeftChanged = (leftCode != c)
                Array_V9.get().getDeviceProfile().keymap.put(leftCode, c)
                Array_V9.get().writeMapping(leftCode, c)
            }
            if (isRightSelected) {
                val c = if (code == -5) rightCode else code
                binding.tvRight.text = V9Gen2KeyCode.getInputString(c, context)
                isRightChanged = (rightCode != c)
                Array_V9.get().getDeviceProfile().keymap.put(rightCode, c)
                Array_V9.get().writeMapping(rightCode, c)
            }
        }
    }

    /**
     * Recomputes colours from both flags; invalidate makes the border redraw with the new fill and
     * stroke.
     */
    private fun updateUp() {
        binding.vUp.fillColor = getBorderSolidColor(isUpSelected, isUpChanged)
        binding.vUp.strokeColor = getBorderStrokeColor(isUpSelected, isUpChanged)
        binding.vUp.invalidate()
        binding.imgUp.imageTintList = getIconTint(isUpSelected, isUpChanged)
    }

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

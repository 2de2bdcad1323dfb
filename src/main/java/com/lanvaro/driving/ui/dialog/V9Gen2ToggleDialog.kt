/*
 * Shows a full-screen dialog for remapping the up and down inputs of one toggle, labelled T plus
 * the target number. setTarget chooses the pair of source codes, reads their current mapping from
 * the shared device profile keymap and shows the result. Tapping a side selects it and opens the
 * inherited popup keyboard; the key picked there is stored in the keymap and sent to the device
 * with writeMapping. For each side, a selected flag and a changed flag decide its fill, stroke and
 * icon tint.
 */
package com.lanvaro.driving.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.lanvaro.driving.databinding.DialogConsoleToggleBinding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener
import com.lanvaro.driving.device.v9.Array_V9

class V9Gen2ToggleDialog(context: Context) : V9Gen2ConsoleDialog(context) {

    private val binding by lazy {
        DialogConsoleToggleBinding.inflate(layoutInflater)
    }

    /**
     * Selected means that side is the one the open keyboard is editing; changed means that side is
     * mapped to a code other than its own.
     */
    private var isUpSelected = false
    private var isDownSelected = false
    private var isUpChanged = false
    private var isDownChanged = false

    /**
     * Source codes of the current toggle; 178/179 remain for any target other than 2, 3 or 4, so
     * setTarget(3) gives 182/183.
     */
    private var upCode = 178
    private var downCode = 179

    /**
     * Like the other three setters, this repaints only when the flag really changes, so repeated
     * calls with the same value do nothing.
     */
    private fun setUpSelected(value: Boolean) {
        if (isUpSelected != value) {
            isUpSelected = value
            updateUp()
        }
    }

    private fun setDownSelected(value: Boolean) {
        if (isDownSelected != value) {
            isDownSelected = value
            updateDown()
        }
    }

    private fun setUpChanged(value: Boolean) {
        if (isUpChanged != value) {
            isUpChanged = value
            updateUp()
        }
    }

    private fun setDownChanged(value: Boolean) {
        if (isDownChanged != value) {
            isDownChanged = value
            updateDown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        window?.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        binding.root.setOnClickListener { dismiss() }
        // An empty listener makes the panel clickable, so a tap inside it is consumed there and
        // does not reach the root's dismiss handler.
        binding.vBorder.setOnClickListener { }
        binding.vUp.setOnClickListener {
            setUpSelected(true)
            showKeyboard()
        }
        binding.vDown.setOnClickListener {
            setDownSelected(true)
            showKeyboard()
        }
    }

    fun setTarget(target: Int) {
        upCode = when (target) {
            2 -> 180
            3 -> 182
            4 -> 184
            else -> 178
        }
        downCode = when (target) {
            2 -> 181
            3 -> 183
            4 -> 185
            else -> 179
        }
        val keymap = Array_V9.get().deviceProfile.keymap
        // The second argument is the fallback, so a code with no entry reads as mapped to itself
        // and is not marked changed.
        val up = keymap.get(upCode, upCode)
        val down = keymap.get(downCode, downCode)

        binding.tvName.text = "T$target"
        binding.tvUp.text = V9Gen2KeyCode.getInputString(up, context)
        binding.tvDown.text = V9Gen2KeyCode.getInputString(down, context)
        // For example, T2 with 180 mapped to 200 shows the name for 200 and marks up as changed.
        setUpChanged(upCode != up)
        setDownChanged(downCode != down)
    }

    override fun showKeyboard() {
        super.showKeyboard()
        // Closing the keyboard clears both selections, which repaints both sides in their
        // unselected colors.
        popupKeyboard.setOnDismissListener {
            setUpSelected(false)
            setDownSelected(false)
        }
        popupKeyboard.listener = KeyboardListener { code ->
            // -5 restores the key's own (default) mapping
            if (isUpSelected) {
                val newUpCode = if (code == -5) upCode else code
                binding.tvUp.text = V9Gen2KeyCode.getInputString(newUpCode, context)
                setUpChanged(upCode != newUpCode)
                // A restore stores the code mapped to itself rather than removing the entry, and
                // it is still written to the device.
                Array_V9.get().deviceProfile.keymap.put(upCode, newUpCode)
                Array_V9.get().writeMapping(upCode, newUpCode)
            } else {
                val newDownCode = if (code == -5) downCode else code
                binding.tvDown.text = V9Gen2KeyCode.getInputString(newDownCode, context)
                setDownChanged(downCode != newDownCode)
                Array_V9.get().deviceProfile.keymap.put(downCode, newDownCode)
                Array_V9.get().writeMapping(downCode, newDownCode)
            }
        }
    }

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
}

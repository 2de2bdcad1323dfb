/*
 * Draws a console control for one numbered target, with up and down arrows, a light for each
 * direction, and a value label and a name label. It keeps a changed flag and a pressed flag for
 * each direction, and the view's selected state also affects what it draws. Each setter first
 * stores its flag and then recomputes the visuals through the private helpers. Those helpers read
 * the current flags and isSelected, so the order of these two steps matters. While an arrow is
 * held down, its pressed state overrides the changed-state visuals for that direction. setSelected
 * reapplies every visual that depends on selection.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.ViewConsoleToggleBinding

class V9Gen2ConsoleToggle(
    context: Context, attrs: AttributeSet?
) : V9Gen2ConsoleView(context, attrs) {
    private val binding = ViewConsoleToggleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The changed flags drive the lights, the arrow tints and the value color. The pressed flags
     * drive the name color and a temporary override of the same direction's arrow and light.
     */
    private var isUpChanged = false
    private var isDownChanged = false
    private var isUpPressed = false
    private var isDownPressed = false
    val target: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.V9Gen2ConsoleToggle)
        // This reads styleable index 1 with a default of 1, so a missing attribute gives the
        // labels "T1".
        target = typedArray.getInt(1, 1)
        binding.tvName.text = "T$target"
        binding.tvText.text = "T$target"
        val showText = typedArray.getBoolean(0, false)
        // A true showText shows tvName and hides tvText, the reverse of what the name suggests.
        // The default of false shows only tvText.
        binding.tvText.isVisible = !showText
        binding.tvName.isVisible = showText
        typedArray.recycle()
    }

    fun isUpChanged(): Boolean {
        return isUpChanged
    }

    fun setUpChanged(isChanged: Boolean) {
        // The flag is stored before the helpers run, because getValueColor reads it.
        isUpChanged = isChanged
        binding.vUpLight.visibility = getLightVisibility(isChanged)
        binding.imgUp.imageTintList = getArrowTint(isChanged)
        // The value color depends on both directions, so clearing the up flag leaves the text
        // white while the down flag is still set.
        binding.tvText.setTextColor(getValueColor())
    }

    fun isDownChanged(): Boolean {
        return isDownChanged
    }

    fun setDownChanged(isChanged: Boolean) {
        isDownChanged = isChanged
        binding.vDownLight.visibility = getLightVisibility(isChanged)
        binding.imgDown.imageTintList = getArrowTint(isChanged)
        binding.tvText.setTextColor(getValueColor())
    }

    fun isDownPressed(): Boolean {
        return isDownPressed
    }

    fun setDownPressed(isPressed: Boolean) {
        // Repeating the current pressed state returns early, so the visuals from the earlier call
        // are not recomputed.
        if (isDownPressed == isPressed) {
            return
        }
        isDownPressed = isPressed
        binding.tvName.setTextColor(getNameColor())
        binding.imgDown.imageTintList =
            if (isPressed) ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid)) else getArrowTint(isDownChanged)
        // Releasing restores the light and tint from isDownChanged and the selection state.
        binding.vDownLight.strokeColor = if (isPressed) Color.WHITE else getColorByResId(R.color.v9_gen2_console_changed_solid)
        // While pressed, the light is forced visible with a white stroke even if the view is
        // selected, which bypasses getLightVisibility.
        binding.vDownLight.visibility = if (isPressed) VISIBLE else getLightVisibility(isDownChanged)
    }

    fun isUpPressed(): Boolean {
        return isUpPressed
    }

    fun setUpPressed(isPressed: Boolean) {
        if (isUpPressed == isPressed) {
            return
        }
        isUpPressed = isPressed
        binding.tvName.setTextColor(getNameColor())
        binding.imgUp.imageTintList =
            if (isPressed) ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid)) else getArrowTint(isUpChanged)
        // This mirrors setDownPressed for the up arrow, with the same solid stroke color restored
        // on release.
        binding.vUpLight.strokeColor = if (isPressed) Color.WHITE else getColorByResId(R.color.v9_gen2_console_changed_solid)
        binding.vUpLight.visibility = if (isPressed) VISIBLE else getLightVisibility(isUpChanged)
    }

    override fun setSelected(selected: Boolean) {
        // The superclass call runs first so that isSelected already holds the new value when the
        // helpers below read it.
        super.setSelected(selected)
        binding.vBorder.fillColor = (
            if (selected) ContextCompat.getColor(
                context,
                R.color.v9_gen2_console_selected_solid
            ) else Color.TRANSPARENT
        )
        binding.vBorder.strokeColor = (
            if (selected) Color.WHITE else ContextCompat.getColor(
                context,
                R.color.v9_gen2_console_default_border
            )
        )
        binding.tvText.setTextColor(getValueColor())
        // The pressed flags are not checked here, so a selection change during a press replaces
        // the pressed light and tint.
        binding.vUpLight.visibility = getLightVisibility(isUpChanged)
        binding.vDownLight.visibility = getLightVisibility(isDownChanged)
        binding.imgUp.imageTintList = getArrowTint(isUpChanged)
        binding.imgDown.imageTintList = getArrowTint(isDownChanged)
    }

    private fun getLightVisibility(isChanged: Boolean): Int {
        // A selected view hides both lights. A light shows only when its direction is changed and
        // the view is not selected.
        return if (isChanged && !isSelected) VISIBLE else INVISIBLE
    }

    private fun getArrowTint(isChanged: Boolean): ColorStateList? {
        // Selection takes precedence and gives white, the changed color applies only when not
        // selected, and null clears the tint.
        return when {
            isSelected -> {
                ColorStateList.valueOf(Color.WHITE)
            }

            isChanged -> {
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)
                )
            }

            else -> {
                null
            }
        }
    }

    private fun getValueColor(): Int {
        return if (isSelected || isUpChanged || isDownChanged) Color.WHITE else ContextCompat.getColor(
            context,
            R.color.v9_gen2_console_default_value
        )
    }

    private fun getNameColor(): Int {
        return if (isUpPressed || isDownPressed) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_name)
    }
}

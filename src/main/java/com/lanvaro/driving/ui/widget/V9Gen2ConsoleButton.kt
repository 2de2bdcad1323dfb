/*
 * A console key tile that shows its own key name and the input currently assigned to it. The code
 * is fixed at construction from attribute index 2. setInput compares the new input with that code
 * to set isValueChanged. Selection and the changed flag are resolved together in setColors.
 * isPressDown writes the same border and name colors directly, so whichever call runs last decides
 * the look.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.ViewConsoleButtonBinding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode

class V9Gen2ConsoleButton : V9Gen2ConsoleView {

    val code: Int
    private val binding: ViewConsoleButtonBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewConsoleButtonBinding.inflate(LayoutInflater.from(context), this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.V9Gen2ConsoleButton)
        // Default code is 168 when the attribute is absent.
        code = array.getInt(2, 168)
        // Name and value start with the same text until setInput is called.
        val nameString = V9Gen2KeyCode.getConsoleInputString(code)
        binding.tvName.text = nameString
        binding.tvValue.text = nameString

        // Attribute index 3 set to true hides the value line entirely.
        if (array.getBoolean(3, false)) {
            binding.tvValue.visibility = View.GONE
        }

        array.recycle()
    }

    fun setInput(inputCode: Int) {
        val inputString = V9Gen2KeyCode.getInputString(inputCode, context)
        // A trimmed input longer than 4 characters gets 8sp and shorter ones get 10sp; "ABCDE" has
        // length 5 and gets 8sp.
        binding.tvValue.textSize = if (inputString.trim().length > 4) 8f else 10f
        binding.tvValue.setText(inputString)
        // Assigning the same input as the tile's own code clears the changed flag.
        isValueChanged = code != inputCode
    }

    /**
     * The initializer writes the backing field without calling the setter, so no colors are
     * applied at construction.
     */
    var isValueChanged = false
        set(changed) {
            // Recolors only on a real change, so repeated setInput calls with an unchanged result
            // do not invalidate.
            if (field != changed) {
                field = changed
                setColors()
            }
        }

    var isPressDown = false
        set(down) {
            // Skips the work when the pressed state is unchanged.
            if (field != down) {
                field = down
                // Down gives a changed-solid fill with a white border. Up gives a transparent fill
                // and the default border, whatever isSelected or isValueChanged hold.
                binding.vBorder.fillColor = if (down) getColorByResId(R.color.v9_gen2_console_changed_solid) else Color.TRANSPARENT
                binding.vBorder.strokeColor = if (down) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_border)
                binding.vBorder.invalidate()
                binding.tvName.setTextColor(if (down) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_name))
            }
        }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        setColors()
    }

    private fun setColors() {
        // Selection wins over change: a tile that is both selected and changed gets the selected
        // fill and a white border.
        binding.vBorder.fillColor = when {
            isSelected -> ContextCompat.getColor(context, R.color.v9_gen2_console_selected_solid)
            isValueChanged -> ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)
            else -> Color.TRANSPARENT
        }
        binding.vBorder.strokeColor = when {
            isSelected -> Color.WHITE
            isValueChanged -> ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)
            else -> ContextCompat.getColor(context, R.color.v9_gen2_console_default_border)
        }
        // The border view's colors are plain fields, so it must be invalidated to redraw.
        binding.vBorder.invalidate()
        // Text turns white whenever either flag is set.
        binding.tvValue.setTextColor(
            if (isSelected || isValueChanged) {
                Color.WHITE
            } else {
                ContextCompat.getColor(context, R.color.v9_gen2_console_default_value)
            }
        )
        binding.tvName.setTextColor(
            if (isSelected || isValueChanged) {
                Color.WHITE
            } else {
                ContextCompat.getColor(context, R.color.v9_gen2_console_default_name)
            }
        )
    }

}

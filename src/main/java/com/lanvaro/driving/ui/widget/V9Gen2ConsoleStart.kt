/*
 * Shows a start button whose label comes from an input code. Its look depends on whether that code
 * differs from the fixed default and whether the view is selected. setInput and setSelected both
 * end in setColors, which picks the text colors, the fills, and whether the image border or the
 * drawn border and center are visible. isPressDown toggles those same views directly.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.ViewConsoleStartBinding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode

/**
 * 启动按钮
 */
class V9Gen2ConsoleStart(context: Context, attrs: AttributeSet?) : V9Gen2ConsoleView(context, attrs) {

    /** 固定设置为 START 的参数 */
    val code = 167

    private val binding = ViewConsoleStartBinding.inflate(LayoutInflater.from(context), this)

    /** 是否改变了值 */
    var isValueChanged: Boolean = false
        set(value) {
            field = value
            setColors()
        }

    /** 是否按下 */
    var isPressDown: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(if (value) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_name))
                // A press shows the drawn border and center and hides the image border. Releasing
                // restores the image border even when setColors would show the drawn one, until
                // setColors runs again.
                binding.imgBorder.visibility = if (value) View.INVISIBLE else View.VISIBLE
                binding.vBorder.visibility = if (value) View.VISIBLE else View.INVISIBLE
                binding.vCenter.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
        }

    /**
     * 修改对应的输入
     *
     * @param input 输入的代码
     */
    fun setInput(input: Int) {
        val str = V9Gen2KeyCode.getInputString(input, context)
        binding.tvValue.text = str
        // Compares with the default code 167: setInput(167) gives the unchanged look, and any
        // other code marks the button changed. The setter has no equality check, so it repaints on
        // every call.
        isValueChanged = code != input
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setColors()
    }

    /** 动态修改颜色 */
    private fun setColors() {
        binding.tvValue.setTextColor(if (isValueChanged.not() && isSelected.not()) ContextCompat.getColor(context, R.color.v9_gen2_console_default_value) else Color.WHITE)
        binding.tvName.setTextColor(if (isValueChanged.not() && isSelected.not()) ContextCompat.getColor(context, R.color.v9_gen2_console_default_name) else Color.WHITE)
        // The border and the center make the same color choice, selected_solid when selected and
        // changed_solid otherwise. These fills only show when the lines below make the drawn views
        // visible.
        binding.vBorder.fillColor = (
            ContextCompat.getColor(
                context,
                if (isSelected) R.color.v9_gen2_console_selected_solid else R.color.v9_gen2_console_changed_solid
            )
        )
        binding.vCenter.fillColor = (
            ContextCompat.getColor(
                context,
                if (isSelected.not()) R.color.v9_gen2_console_changed_solid else R.color.v9_gen2_console_selected_solid
            )
        )
        binding.imgBorder.visibility = if (isValueChanged.not() && isSelected.not()) View.VISIBLE else View.INVISIBLE
        binding.vBorder.visibility = if (isValueChanged.not() && isSelected.not()) View.INVISIBLE else View.VISIBLE
        binding.vCenter.visibility = if (isValueChanged.not() && isSelected.not()) View.INVISIBLE else View.VISIBLE
    }
}

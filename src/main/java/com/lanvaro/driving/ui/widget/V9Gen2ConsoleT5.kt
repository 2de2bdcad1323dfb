/*
 * Shows the T5 key with the label for its current input code, marking it changed when that code
 * differs from the fixed default and highlighting it when selected or pressed. setInput sets the
 * label and its size and drives isValueChanged. That setter and setSelected both recolor through
 * getTint, getValueColor and getNameColor, while isPressDown and setSelected both swap the
 * background drawable.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.ViewConsoleT5Binding
import com.lanvaro.driving.device.v9.V9Gen2KeyCode

/**
 * T5 按键的控件
 */
class V9Gen2ConsoleT5(context: Context, attrs: AttributeSet?) : V9Gen2ConsoleView(context, attrs) {

    /** 固定的默认按键代码 */
    val code = 166

    private val binding = ViewConsoleT5Binding.inflate(LayoutInflater.from(context), this)

    /** 是否修改了值 */
    var isValueChanged: Boolean = false
        set(value) {
            field = value
            binding.imgBg.imageTintList = getTint()
            binding.tvValue.setTextColor(getValueColor())
            binding.tvName.setTextColor(getNameColor())
        }

    /** 是否按下 */
    var isPressDown: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(if (value) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_name))
                // setSelected also switches this image. Releasing a press on a selected key shows
                // the plain drawable until setSelected runs again.
                binding.imgBg.setImageResource(if (value) R.drawable.v9_gen2_console_t5_light else R.drawable.v9_gen2_console_t5)
            }
        }

    /** 修改输入 */
    fun setInput(input: Int) {
        // 获取输入代码，并根据字符长度设置字体大小
        val str = V9Gen2KeyCode.getInputString(input, context)
        // A trimmed label of five or more characters gets size 8, and one of up to four characters
        // gets 10, in the TextView default unit of sp.
        binding.tvValue.textSize = if (str.trim().length > 4) 8f else 10f
        binding.tvValue.text = str
        // setInput(166) clears the changed state, and any other code sets it. The setter has no
        // equality check, so colors are recomputed on every call.
        isValueChanged = code != input
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.imgBg.setImageResource(if (selected) R.drawable.v9_gen2_console_t5_light else R.drawable.v9_gen2_console_t5)
        binding.imgBg.imageTintList = getTint()
        binding.tvValue.setTextColor(getValueColor())
        binding.tvName.setTextColor(getNameColor())
    }

    /** 获取当前字符的颜色 */
    @ColorInt
    private fun getValueColor(): Int {
        return if (isValueChanged || isSelected) Color.WHITE else ContextCompat.getColor(context, R.color.v9_gen2_console_default_value)
    }

    /** 获取名称的颜色 */
    @ColorInt
    private fun getNameColor(): Int {
        return if (isValueChanged || isSelected) Color.WHITE else ContextCompat.getColor(context, R.color.v9_gen2_console_default_name)
    }

    /** 获取背景图着色的颜色 */
    private fun getTint(): ColorStateList? {
        // The tint marks only a changed, unselected key. Null leaves the drawable's own colors,
        // which are the light image when setSelected ran with true.
        return if (isValueChanged && isSelected.not()) ColorStateList.valueOf(ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)) else null
    }
}

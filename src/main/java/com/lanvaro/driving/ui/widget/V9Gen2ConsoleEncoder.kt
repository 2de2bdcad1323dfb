/*
 * Draws one encoder control that has a changed flag and a pressed flag for left, right and down,
 * plus the selection from setSelected. Each setter compares the new value with the old. On a real
 * change it repaints only the views tied to that flag, through helpers that read the current flags
 * and isSelected. setSelected repaints every view from the changed flags and the selection, which
 * gives a consistent look again after pressed flags have overwritten shared views. The label text
 * is fixed once in init from the styled attributes.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.ViewConsoleEncoderBinding

/**
 * 编码器的控件
 */
class V9Gen2ConsoleEncoder(context: Context, attrs: AttributeSet?) : V9Gen2ConsoleView(context, attrs) {

    private val binding = ViewConsoleEncoderBinding.inflate(LayoutInflater.from(context), this)

    /** 编码器对应的值 */
    val target: Int
    /**
     * Changed flags also feed the value and name colors and the center circle, so a change here
     * repaints those as well as the left arrow and light. The equality check skips redraws when
     * the flag already holds the new value.
     */
    var isLeftChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.imgLeft.imageTintList = getArrowTint(value)
                binding.vLeftLight.visibility = getLightVisibility(value)
                binding.tvValue.setTextColor(getValueColor())
                binding.tvName.setTextColor(getNameColor())
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.invalidate()
            }
        }

    /**
     * This setter writes the same left arrow tint and light as isLeftChanged, so whichever of the
     * two runs last decides them. Clearing it hides the light even while isLeftChanged is true,
     * until setSelected repaints.
     */
    var isLeftPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(getNameColor())
                binding.vLeftLight.visibility = getLightVisibility(value)
                binding.imgLeft.imageTintList = getArrowTint(value)
            }
        }

    var isRightChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.imgRight.imageTintList = getArrowTint(value)
                binding.vRightLight.visibility = getLightVisibility(value)
                binding.tvValue.setTextColor(getValueColor())
                binding.tvName.setTextColor(getNameColor())
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.invalidate()
            }
        }

    var isRightPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(getNameColor())
                binding.vRightLight.visibility = getLightVisibility(value)
                binding.imgRight.imageTintList = getArrowTint(value)
            }
        }

    var isDownChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvValue.setTextColor(getValueColor())
                binding.tvName.setTextColor(getNameColor())
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.invalidate()
            }
        }

    var isDownPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvName.setTextColor(getNameColor())
                // Paints the center from this flag alone instead of through getCenterSolidColor
                // and getCenterStrokeColor, so selection and isDownChanged are not consulted. For
                // example, with isDownChanged true, setting this to false still gives the fixed
                // parsed fill until another setter or setSelected recomputes it.
                binding.vCenter.fillColor = if (value) getColorByResId(R.color.v9_gen2_console_changed_solid) else Color.parseColor("#21242B")
                binding.vCenter.strokeColor = if (value) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_border)
                binding.vCenter.invalidate()
            }
        }


    init {
        // 初始化控件
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.V9Gen2ConsoleEncoder)
        // Encoder Value
        target = typedArray.getInt(0, 1)
        val value = "E$target"
        // 是否以文本模式显示Value
        val showTextValue = typedArray.getBoolean(1, false)

        // When the boolean at index 1 is true, the value view is set to GONE and takes no layout
        // space, and only the name shows the E text.
        binding.tvValue.visibility = if (showTextValue) View.GONE else View.VISIBLE
        binding.tvValue.text = value
        binding.tvName.text = value
        typedArray.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Only the outer border carries the selection fill and white stroke. The remaining lines
        // redo every state-dependent view because all the helpers give selection priority.
        binding.vBorder.fillColor = if (selected) getColorByResId(R.color.v9_gen2_console_selected_solid) else Color.TRANSPARENT
        binding.vBorder.strokeColor = if (selected) Color.WHITE else getColorByResId(R.color.v9_gen2_console_default_border)
        binding.vCenter.fillColor = getCenterSolidColor()
        binding.vCenter.strokeColor = getCenterStrokeColor()
        binding.imgLeft.imageTintList = getArrowTint(isLeftChanged)
        binding.imgRight.imageTintList = getArrowTint(isRightChanged)
        binding.vLeftLight.visibility = getLightVisibility(isLeftChanged)
        binding.vRightLight.visibility = getLightVisibility(isRightChanged)
        binding.tvValue.setTextColor(getValueColor())
        binding.tvName.setTextColor(getNameColor())
    }

    private fun getArrowTint(isChanged: Boolean): ColorStateList? {
        return when {
            // Selection wins over the changed state. Null removes any tint, so the arrow drawable
            // shows its own colors.
            isSelected -> ColorStateList.valueOf(Color.WHITE)
            isChanged -> ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid))
            else -> null
        }
    }

    @ColorInt
    private fun getValueColor(): Int {
        return when {
            isSelected -> Color.WHITE
            isLeftChanged -> Color.WHITE
            isRightChanged -> Color.WHITE
            isDownChanged -> Color.WHITE
            else -> getColorByResId(R.color.v9_gen2_console_default_value)
        }
    }

    @ColorInt
    private fun getNameColor(): Int {
        // Unlike the value color, the name also turns white on any pressed flag.
        return when {
            isSelected -> Color.WHITE
            isLeftChanged -> Color.WHITE
            isRightChanged -> Color.WHITE
            isDownChanged -> Color.WHITE
            isLeftPressed -> Color.WHITE
            isRightPressed -> Color.WHITE
            isDownPressed -> Color.WHITE
            else -> getColorByResId(R.color.v9_gen2_console_default_name)
        }
    }

    @ColorInt
    private fun getCenterStrokeColor(): Int {
        return when {
            // Selection makes the stroke transparent. Any changed flag makes it white, but pressed
            // flags do not.
            isSelected -> Color.TRANSPARENT
            isLeftChanged -> Color.WHITE
            isRightChanged -> Color.WHITE
            isDownChanged -> Color.WHITE
            else -> getColorByResId(R.color.v9_gen2_console_default_border)
        }
    }

    // 中心圈只随按下的值变化而着色
    @ColorInt
    private fun getCenterSolidColor(): Int {
        return when {
            isSelected -> Color.TRANSPARENT
            isDownChanged.not() -> Color.parseColor("#21242B")
            else -> getColorByResId(R.color.v9_gen2_console_changed_solid)
        }
    }

    private fun getLightVisibility(isChanged: Boolean): Int {
        // INVISIBLE rather than GONE keeps the light's layout space, so showing or hiding it never
        // shifts other views. Selection always hides it.
        return if (isChanged && !isSelected) View.VISIBLE else View.INVISIBLE
    }
}

/*
 * Draws a joystick control with changed and pressed flags for up, down, left and right, plus the
 * selection from setSelected and a test-mode flag read once from styled attributes. Each setter,
 * on a real change, repaints the center circle, that direction's arrow and light, and the name
 * color. It does this through helpers that read all eight flags, isSelected and isTestMode
 * together. Test mode changes only the resting look: init paints it, and the helpers fall back to
 * test colors when nothing is selected, changed or pressed. setSelected recomputes every view but
 * uses only the changed flags for arrows and lights.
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
import com.lanvaro.driving.databinding.ViewConsoleStickBinding

import timber.log.Timber

/**
 * 摇杆的控件
 */
class V9Gen2ConsoleStick(context: Context, attrs: AttributeSet?) : V9Gen2ConsoleView(context, attrs) {

    private val binding = ViewConsoleStickBinding.inflate(LayoutInflater.from(context), this)

    // 是否是测试模式
    private val isTestMode: Boolean

    /**
     * The arrow and light follow this direction's flag only, while the center and name follow all
     * eight flags. So changing one direction can recolor the center that all directions share.
     */
    var isUpChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.imgUp.imageTintList = getArrowTint(value)
                binding.imgUpLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    /**
     * This setter shares the up arrow and light with isUpChanged, and whichever runs last decides
     * them. Releasing a press therefore hides the light even if isUpChanged is still true, until
     * setSelected repaints.
     */
    var isUpPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgUp.imageTintList = getArrowTint(value)
                binding.imgUpLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isDownChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgDown.imageTintList = getArrowTint(value)
                binding.imgDownLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isDownPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgDown.imageTintList = getArrowTint(value)
                binding.imgDownLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isLeftChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgLeft.imageTintList = getArrowTint(value)
                binding.imgLeftLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isLeftPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgLeft.imageTintList = getArrowTint(value)
                binding.imgLeftLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isRightChanged: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgRight.imageTintList = getArrowTint(value)
                binding.imgRightLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    var isRightPressed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.vCenter.fillColor = getCenterSolidColor()
                binding.vCenter.strokeColor = getCenterStrokeColor()
                binding.vCenter.invalidate()
                binding.imgRight.imageTintList = getArrowTint(value)
                binding.imgRightLight.visibility = getLightVisibility(value)
                binding.tvName.setTextColor(getNameColor())
            }
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.V9Gen2ConsoleStick)
        // Reads attribute index 0 with default false. This must happen in init because the
        // property is a val without an initializer, and every helper below reads it.
        isTestMode = typedArray.getBoolean(0, false)
        Timber.d("是否测试模式：%s", isTestMode)
        // 如果是 TestMode 内部的填充颜色就透明，否则有颜色
        if (isTestMode) {
            // Test mode paints fixed parsed border colors and a transparent center outlined in the
            // default name color, with arrows tinted the same. This matches the test fallbacks in
            // getArrowTint, getCenterStrokeColor and getCenterSolidColor.
            binding.vBorder.fillColor = Color.parseColor("#383C46")
            binding.vBorder.strokeColor = Color.parseColor("#444A54")
            binding.vBorder.invalidate()
            binding.vCenter.fillColor = Color.TRANSPARENT
            binding.vCenter.strokeColor = getColorByResId(R.color.v9_gen2_console_default_name)
            binding.vCenter.invalidate()
            binding.imgUp.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_default_name))
            binding.imgDown.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_default_name))
            binding.imgLeft.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_default_name))
            binding.imgRight.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_default_name))
        } else {
            // In normal mode the light images are tinted with changed_solid once here, and
            // getLightVisibility later only shows or hides them. The border and center keep their
            // inflated colors until setSelected or a setter runs.
            binding.imgUpLight.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid))
            binding.imgDownLight.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid))
            binding.imgLeftLight.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid))
            binding.imgRightLight.imageTintList = ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_changed_solid))
        }
        typedArray.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The border colors do not consult isTestMode. Any setSelected call, even with false,
        // replaces the test-mode border painted in init with the normal fixed colors.
        binding.vBorder.fillColor = (
            if (selected) {
                getColorByResId(R.color.v9_gen2_console_selected_solid)
            } else {
                Color.parseColor("#464C5A")
            }
        )
        binding.vBorder.strokeColor = if (selected) Color.WHITE else Color.parseColor("#4D535E")
        binding.vCenter.fillColor = getCenterSolidColor()
        binding.vCenter.strokeColor = getCenterStrokeColor()
        // Arrows and lights are rebuilt from the changed flags only. A direction that is pressed
        // but not changed loses its white arrow and its light here.
        binding.imgUp.imageTintList = getArrowTint(isUpChanged)
        binding.imgDown.imageTintList = getArrowTint(isDownChanged)
        binding.imgLeft.imageTintList = getArrowTint(isLeftChanged)
        binding.imgRight.imageTintList = getArrowTint(isRightChanged)
        binding.imgUpLight.visibility = getLightVisibility(isUpChanged)
        binding.imgDownLight.visibility = getLightVisibility(isDownChanged)
        binding.imgLeftLight.visibility = getLightVisibility(isLeftChanged)
        binding.imgRightLight.visibility = getLightVisibility(isRightChanged)
        binding.tvName.setTextColor(getNameColor())
    }

    /**
     * 获取箭头的颜色
     * @param isChanged 是否变化了
     * @return 箭头的颜色
     */
    private fun getArrowTint(isChanged: Boolean): ColorStateList? {
        // Changed or selected gives white. In test mode a resting arrow keeps the default name
        // tint set in init, while outside test mode null removes the tint. Pressed setters pass
        // their own flag, so a press also turns the arrow white.
        return if (isChanged || isSelected) {
            ColorStateList.valueOf(Color.WHITE)
        } else if (isTestMode) {
            ColorStateList.valueOf(getColorByResId(R.color.v9_gen2_console_default_name))
        } else {
            null
        }
    }

    /**
     * 获取中心圈线条的颜色
     * @return 中心圈线条的颜色
     */
    @ColorInt
    private fun getCenterStrokeColor(): Int {
        // Any of the eight flags, or selection, gives white. Only a fully idle control falls
        // through to the test-mode stroke or the fixed normal stroke.
        return if (isSelected || isLeftChanged || isRightChanged || isUpChanged || isDownChanged || isLeftPressed || isRightPressed || isUpPressed || isDownPressed) {
            Color.WHITE
        } else if (isTestMode) {
            getColorByResId(R.color.v9_gen2_console_default_name)
        } else {
            Color.parseColor("#7A8496")
        }
    }

    /**
     * 获取中心圈背景的颜色
     * @return 中心圈背景的颜色
     */
    @ColorInt
    private fun getCenterSolidColor(): Int {
        // Selection is checked first, so a selected stick shows selected_solid even while a
        // direction is changed or pressed. For example, isSelected false with isLeftPressed true
        // gives changed_solid, and all flags false in test mode gives transparent.
        return if (isSelected) {
            getColorByResId(R.color.v9_gen2_console_selected_solid)
        } else if (isLeftChanged || isRightChanged || isUpChanged || isDownChanged || isLeftPressed || isRightPressed || isUpPressed || isDownPressed) {
            getColorByResId(R.color.v9_gen2_console_changed_solid)
        } else if (isTestMode) {
            Color.TRANSPARENT
        } else {
            Color.parseColor("#989FAC")
        }
    }

    /**
     * 获取名称的颜色
     * @return 名称的颜色
     */
    @ColorInt
    private fun getNameColor(): Int {
        return if (isSelected || isLeftChanged || isRightChanged || isUpChanged || isDownChanged || isLeftPressed || isRightPressed || isUpPressed || isDownPressed) {
            Color.WHITE
        } else {
            getColorByResId(R.color.v9_gen2_console_default_name)
        }
    }

    /**
     * 获取 Light 显示状态
     * @param isChanged 状态
     * @return 显示状态
     */
    private fun getLightVisibility(isChanged: Boolean): Int {
        // Shown only for a set flag on an unselected control. INVISIBLE keeps the layout space,
        // and selection hides all four lights.
        return if (isChanged && !isSelected) View.VISIBLE else View.INVISIBLE
    }
}

/*
 * A text view that uses the icon font when V9Gen2KeyCode.isIconFont accepts the text and the
 * default typeface otherwise. Each case has its own pixel size, read from styled attributes with
 * defaults of 12sp and 20sp.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.lanvaro.driving.R
import com.lanvaro.driving.device.v9.V9Gen2KeyCode
import com.lanvaro.driving.util.DimenUnit

class IconFontTextView(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs)
{

    private var normalTextSize: Int
    private var iconTextSize: Int

    init {

        typeface = ResourcesCompat.getFont(context, R.font.iconfont)
        // Index 0 is the normal size and index 1 the icon size, following the order of
        // R.styleable.IconFontTextView.
        val array = context.obtainStyledAttributes(attrs, R.styleable.IconFontTextView)
        normalTextSize = array.getDimensionPixelSize(
            0,
            DimenUnit.getSpUnit(context, 12f).toInt()
        )
        iconTextSize = array.getDimensionPixelSize(
            1,
            DimenUnit.getSpUnit(context, 20f).toInt()
        )
        array.recycle()

    }


    /**
     * Only calls that pass a String reach this overload; CharSequence calls skip the font switch.
     */
    fun setText(text: String) {
        if (V9Gen2KeyCode.isIconFont(text)) {
            typeface = ResourcesCompat.getFont(context, R.font.iconfont)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize.toFloat())
        } else {
            // A null typeface makes TextView fall back to its default font.
            typeface = null
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
        }
        super.setText(text)
    }

    /**
     * Treats the value as sp, as TextView does, and stores the pixel result as the normal size.
     * Later non-icon texts keep this size, and the icon size is untouched.
     */
    override fun setTextSize(size: Float) {
        val sizePx = DimenUnit.getSpUnit(context, size)
        normalTextSize = sizePx.toInt()
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }


}

/*
 * Base ConstraintLayout for console widgets that gives subclasses a helper which resolves a color
 * resource through ContextCompat with the view's context.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

open class V9Gen2ConsoleView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    fun getColorByResId(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }
}

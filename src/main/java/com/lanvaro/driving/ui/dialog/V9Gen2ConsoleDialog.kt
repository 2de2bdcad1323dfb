/*
 * Base for key-mapping dialogs. It owns one lazily built popup keyboard, shown at the bottom of
 * the dialog window. It also turns a control's selected and changed flags into fill, stroke and
 * icon tint colours. In every colour helper, selected takes precedence over changed.
 */
package com.lanvaro.driving.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.lanvaro.driving.R
import com.lanvaro.driving.ui.widget.V9Gen2PopupKeyboard

open class V9Gen2ConsoleDialog(context: Context) : AppCompatDialog(context, R.style.NormalDialogStyle) {
    protected val popupKeyboard by lazy { V9Gen2PopupKeyboard(context) }

    protected open fun showKeyboard() {
        // Skips the call while the keyboard is already open, so a second tap does not show it
        // again.
        if (!popupKeyboard.isShowing) {
            popupKeyboard.showAtLocation(window?.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    protected fun getBorderSolidColor(isSelected: Boolean, isChanged: Boolean): Int {
        if (isSelected) {
            return ContextCompat.getColor(context, R.color.v9_gen2_console_selected_solid)
        }
        if (isChanged) {
            return ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)
        }
        return Color.parseColor("#1AFFFFFF")
    }

    protected fun getBorderStrokeColor(isSelected: Boolean, isChanged: Boolean): Int {
        if (isSelected) {
            return Color.WHITE
        }
        if (isChanged) {
            return ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid)
        }
        return Color.parseColor("#BABFD2")
    }

    protected fun getIconTint(isSelected: Boolean, isChanged: Boolean): ColorStateList? {
        if (isSelected) {
            return ColorStateList.valueOf(Color.WHITE)
        }
        if (isChanged) {
            return ColorStateList.valueOf(ContextCompat.getColor(context, R.color.v9_gen2_console_changed_solid))
        }
        // An unselected, unchanged control gets no tint, so the image keeps its own colours.
        return null
    }
}

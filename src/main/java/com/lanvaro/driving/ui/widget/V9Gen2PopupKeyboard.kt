/*
 * Shows a full-width focusable popup with three tabs: a paged keyboard, a wheel, and a reset text.
 * One internal KeyboardListener is shared by the adapter, the wheel and the reset text. Through
 * it, each path forwards a key code to the public listener property and then dismisses the popup.
 * The radio group switches which one of the three panels is visible.
 */
package com.lanvaro.driving.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.V9Gen2PopupKeyboardBinding
import com.lanvaro.driving.ui.adapter.V9KbAdapter
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener

class V9Gen2PopupKeyboard(context: Context) : PopupWindow(context) {
    private val binding by lazy { V9Gen2PopupKeyboardBinding.inflate(LayoutInflater.from(context)) }
    var listener: KeyboardListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.KeyboardAnim

        // This local val shadows the property, so the lambda reaches the property through the
        // qualified this. The property is read at each click, so a listener assigned later still
        // receives the codes, and a null listener only dismisses.
        val listener = KeyboardListener { code ->
            this@V9Gen2PopupKeyboard.listener?.onKeyClick(code)
            dismiss()
        }

        val adapter = V9KbAdapter()
        adapter.setListener(listener)
        binding.vpKeyboard.adapter = adapter

        binding.kbWheel.setListener(listener)

        binding.rgTab.setOnCheckedChangeListener { _, i ->
            binding.vpKeyboard.isVisible = binding.rbKeyboard.isChecked
            binding.kbWheel.isVisible = binding.rbGamepad.isChecked
            binding.tvReset.isVisible = binding.rbReset.isChecked
        }
        binding.tvReset.setOnClickListener {
            listener.onKeyClick(-5)
        }
    }
}

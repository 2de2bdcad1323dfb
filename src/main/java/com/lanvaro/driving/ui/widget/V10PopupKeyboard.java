/*
 * Shows a full-width popup from which the user picks a key. In mode 1 it offers a paged keyboard
 * and a wheel keyboard behind tabs, and in other modes a gamepad keyboard. All three keyboards
 * share one callback that forwards the key to the outer listener and then dismisses the popup, so
 * each pick closes it.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V10PopupKeyboardV2Binding;
import com.lanvaro.driving.ui.adapter.V10KeyboardPagerAdapter;
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;

public class V10PopupKeyboard extends PopupWindow {

    private final V10PopupKeyboardV2Binding binding;

    private KeyboardListener listener;

    public V10PopupKeyboard(Context context) {
        super(context);
        binding = V10PopupKeyboardV2Binding.inflate(LayoutInflater.from(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // With focusable and outside touchable set, a touch outside the content dismisses the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.KeyboardAnim);
        // Reads listener at click time, so setListener may be called after construction.
        KeyboardListener keyboardListener = keyCode -> {
            if (listener != null) listener.onKeyClick(keyCode);
            dismiss();
        };
        V10KeyboardPagerAdapter pagerAdapter = new V10KeyboardPagerAdapter();
        pagerAdapter.setListener(keyboardListener);
        binding.vpKeyboard.setAdapter(pagerAdapter);
        binding.kbGamepad.setListener(keyboardListener);
        binding.kbWheel.setListener(keyboardListener);
        // Visibility follows the checked radio buttons, not the checked id passed in.
        binding.rgTab.setOnCheckedChangeListener((radioGroup, i) -> {
            binding.vpKeyboard.setVisibility(binding.rbKeyboard.isChecked() ? View.VISIBLE : View.GONE);
            binding.kbWheel.setVisibility(binding.rbGamepad.isChecked() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Mode 1 shows the tabs and whichever of the pager or wheel keyboard its tab selects; any
     * other mode shows only the gamepad keyboard, which also receives the mode.
     */
    public void setMode(int mode) {
        binding.kbGamepad.setMode(mode);
        binding.rgTab.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.vpKeyboard.setVisibility(mode == 1 && binding.rbKeyboard.isChecked() ? View.VISIBLE : View.GONE);
        binding.kbWheel.setVisibility(mode == 1 && binding.rbGamepad.isChecked() ? View.VISIBLE : View.GONE);
        binding.kbGamepad.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setListener(KeyboardListener l) {
        listener = l;
    }

}

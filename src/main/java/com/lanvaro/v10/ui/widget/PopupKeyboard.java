/*
 * Popup window with three key pickers: a paged keyboard, a gamepad and a wheel. Clicks from every
 * picker go through one wrapper that forwards the key to the outside listener and then dismisses
 * the popup. setMode decides which pickers are visible.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10PopupKeyboardBinding;
import com.lanvaro.v10.ui.adapter.KeyboardPagerAdapter;

public class PopupKeyboard extends PopupWindow {
    private final V10PopupKeyboardBinding binding;
    private KeyboardListener listener;

    public PopupKeyboard(Context context) {
        super(context);
        binding = V10PopupKeyboardBinding.inflate(LayoutInflater.from(context));

        // -1 is MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);
        setContentView(binding.getRoot());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.V10_KeyboardAnim);

        // Reads the field at click time, so setListener works whether it is called before or after
        // showing.
        KeyboardListener kl = key -> {
            if (listener != null) {
                listener.onKeyClick(key);
            }
            dismiss();
        };

        KeyboardPagerAdapter adapter = new KeyboardPagerAdapter();
        adapter.setListener(kl);
        binding.vpKeyboard.setAdapter(adapter);
        binding.kbGamepad.setListener(kl);
        binding.kbWheel.setListener(kl);
        // Tab changes only swap the paged keyboard and the wheel; kbGamepad stays as setMode left
        // it.
        binding.rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            binding.vpKeyboard.setVisibility(binding.rbKeyboard.isChecked() ? View.VISIBLE : View.GONE);
            binding.kbWheel.setVisibility(binding.rbGamepad.isChecked() ? View.VISIBLE : View.GONE);
        });
    }

    //设置类型
    public void setMode(int mode) {
        binding.kbGamepad.setMode(mode);
        // Mode 1 shows the tab bar plus whichever of keyboard or wheel is checked, and any other
        // mode shows only kbGamepad. In mode 1, if neither tab is checked, no picker shows.
        binding.rgTab.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.vpKeyboard.setVisibility(mode == 1 && binding.rbKeyboard.isChecked() ? View.VISIBLE : View.GONE);
        binding.kbWheel.setVisibility(mode == 1 && binding.rbGamepad.isChecked() ? View.VISIBLE : View.GONE);
        binding.kbGamepad.setVisibility(mode != 1 ? View.VISIBLE : View.GONE);
    }

    //设置监听
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}

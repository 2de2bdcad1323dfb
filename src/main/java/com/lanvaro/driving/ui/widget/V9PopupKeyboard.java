/*
 * A full-width popup offering a paged keyboard, a gamepad keyboard and a wheel keyboard. A click
 * on any key is passed to the caller's listener and then closes the popup. setMode decides which
 * keyboards are reachable: mode 1 shows a tab group switching between the pager and the wheel, and
 * any other mode shows only the gamepad keyboard. The tab listener only toggles the pager and the
 * wheel, so the gamepad keyboard's visibility is set solely by setMode.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9PopupKeyboardBinding;
import com.lanvaro.driving.ui.adapter.V9KbAdapter;
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;

public class V9PopupKeyboard extends PopupWindow {
    private final V9PopupKeyboardBinding binding;

    private KeyboardListener listener;

    public V9PopupKeyboard(Context context) {
        super(context);

        binding = V9PopupKeyboardBinding.inflate(LayoutInflater.from(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.KeyboardAnim);

        // Every key source shares this one callback, so a click closes the popup even when no
        // listener has been set.
        KeyboardListener l = key -> {
            if (listener != null) {
                listener.onKeyClick(key);
            }
            dismiss();
        };

        V9KbAdapter adapter = new V9KbAdapter();
        adapter.setListener(l);
        binding.vpKeyboard.setAdapter(adapter);
        binding.kbGamepad.setListener(l);
        binding.kbWheel.setListener(l);

        // Shows whichever of the pager and the wheel matches the checked tab, leaving the gamepad
        // keyboard as setMode set it.
        binding.rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            binding.vpKeyboard.setVisibility(binding.rbKeyboard.isChecked() ?
                    View.VISIBLE : View.GONE);
            binding.kbWheel.setVisibility(binding.rbGamepad.isChecked() ?
                    View.VISIBLE : View.GONE);
        });
    }

    /**
     * Passes the mode to the gamepad keyboard and sets every panel's visibility in one step. The
     * pager and the wheel are only shown in mode 1, and then only the one whose tab is checked.
     */
    public void setMode(int mode) {
        binding.kbGamepad.setMode(mode);

        binding.rgTab.setVisibility(mode == 1 ?
                View.VISIBLE : View.GONE);
        binding.vpKeyboard.setVisibility(mode == 1 &&
                binding.rbKeyboard.isChecked() ?
                View.VISIBLE : View.GONE);
        binding.kbWheel.setVisibility(mode == 1 &&
                binding.rbGamepad.isChecked() ?
                View.VISIBLE : View.GONE);
        binding.kbGamepad.setVisibility(mode == 1 ?
                View.GONE : View.VISIBLE);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a two-button confirmation dialog. Its title, message and button labels are filled in after
 * creation, and its taps are forwarded to a Callback. The layout is bound in onCreate, so the
 * setters work only once the dialog has been created or shown.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogConfirmBinding;

public class ConfirmDialog extends Dialog {

    private Callback callback;
    private V10DialogConfirmBinding binding;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Neither button dismisses the dialog. The callback receives the dialog and decides what
        // to do, and with no callback set a tap does nothing.
        binding.btnNegative.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNegative(this);
            }
        });
        binding.btnPositive.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPositive(this);
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and writes into the layout's
     * title view instead of the window title.
     */
    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setMsg(String msg) {
        binding.tvMsg.setText(msg);
    }

    public void setPositiveButton(String text) {
        binding.btnPositive.setText(text);
    }

    public void setNegativeButton(String text) {
        binding.btnNegative.setText(text);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }
}

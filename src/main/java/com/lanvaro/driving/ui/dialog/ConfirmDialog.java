/*
 * Shows a two-button confirmation dialog and forwards each button press, together with the dialog
 * itself, to a caller-supplied callback. The view binding is created only in onCreate, so the text
 * setters work only after the dialog has been created, typically after show().
 */
package com.lanvaro.driving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.DialogConfirmBinding;

public class ConfirmDialog extends Dialog {
    private DialogConfirmBinding binding;
    private TextView tv_title;
    private TextView tv_msg;
    private String title;
    private String msg;
    private Callback callback;

    public ConfirmDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvMsg.setText(msg);
        // Neither button dismisses the dialog; closing it is left to the callback, which receives
        // this dialog.
        binding.btnNegative.setOnClickListener(v -> {
            if (callback != null) callback.onNegative(this);
        });
        binding.btnPositive.setOnClickListener(v -> {
            if (callback != null) callback.onPositive(this);
        });
    }

    /**
     * Requires onCreate to have run, since binding is null before then.
     */
    public void setTitle(String text) {
        binding.tvTitle.setText(text);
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

    /**
     * May be set before or after show(), because the click listeners read the field at click time;
     * a null callback makes both buttons do nothing.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onNegative(Dialog dialog);

        void onPositive(Dialog dialog);
    }
}

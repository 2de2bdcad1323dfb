/*
 * Shows a single message, chosen by string resource, in a dialog the user can close with back or
 * by touching outside it.
 */
package com.lanvaro.driving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.DialogHintBinding;

public class HintDialog extends Dialog {
    private DialogHintBinding binding;

    public HintDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Needs onCreate to have run first, because the binding is created there.
     */
    public void setHint(@StringRes int string) {
        binding.tvMsg.setText(string);
    }
}

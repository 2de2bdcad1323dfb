/*
 * Shows a text field with two buttons and hands the current field text to a callback on either
 * press. The text and hint setters write into the bound view, so they need onCreate to have run
 * first.
 */
package com.lanvaro.driving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.DialogInputBinding;

public class InputDialog extends Dialog {
    private DialogInputBinding binding;
    private EditText et_input;
    private String text;
    private Callback callback;


    public InputDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        et_input = findViewById(R.id.et_input);
        binding.etInput.setText(text);
        // Both buttons pass the text as typed at click time, so the negative button reports it
        // too; neither button dismisses the dialog itself.
        binding.btnNegative.setOnClickListener(v -> {
            if (callback != null)
                callback.onNegative(this, et_input.getText().toString());
        });
        binding.btnPositive.setOnClickListener(v -> {
            if (callback != null)
                callback.onPositive(this, et_input.getText().toString());
        });
    }

    public void setText(String text) {
        binding.etInput.setText(text);
    }

    public void setHint(String text) {
        binding.etInput.setHint(text);
    }

    /**
     * A null callback leaves both buttons inert.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onNegative(Dialog dialog, String str);

        void onPositive(Dialog dialog, String str);
    }
}

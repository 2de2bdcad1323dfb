/*
 * Shows a text-entry dialog with two buttons and reports the field's text to a Callback on either
 * tap. The prefilled text and the hint are set through the binding, which exists only after
 * onCreate.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogInputBinding;

public class InputDialog extends Dialog {

    private Callback callback;
    private V10DialogInputBinding binding;

    private EditText et_input;

    public InputDialog(Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Looks up the same input view that the binding exposes as etInput, and the click handlers
        // read from this reference.
        et_input = findViewById(R.id.et_input);

        // Both buttons hand over the current text, so a cancel still sees what was typed. The
        // dialog stays open until the callback dismisses it.
        binding.btnNegative.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNegative(this, et_input.getText().toString());
            }
        });
        binding.btnPositive.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPositive(this, et_input.getText().toString());
            }
        });
    }

    public void setText(String text) {
        binding.etInput.setText(text);
    }

    public void setHint(String hint) {
        binding.etInput.setHint(hint);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPositive(Dialog dialog, String result);

        void onNegative(Dialog dialog, String result);
    }
}

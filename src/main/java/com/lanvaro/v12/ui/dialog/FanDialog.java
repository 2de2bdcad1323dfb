/*
 * Builds one radio button per fan level when the dialog is created and checks the stored level. A
 * tap on a button reports that level and closes the dialog.
 */
package com.lanvaro.v12.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.bean.FanLevel;

/**
 * Picks the fan level; a pick is handed to the callback and closes the dialog.
 */
public class FanDialog extends Dialog {
    public interface Callback {
        void onLevel(int level);
    }

    private final Callback callback;
    private RadioGroup group;
    /**
     * The level to mark; setLevel may store it before onCreate runs, and onCreate then applies it.
     */
    private int level;

    public FanDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v12_dialog_fan);
        group = findViewById(R.id.rg_fan);
        for (int level : FanLevel.LEVELS) {
            RadioButton button = new RadioButton(getContext());
            // Button ids are the level plus one, so AUTO (0) gets id 1; the check() calls below
            // and in setLevel use the same offset.
            button.setId(level + 1);
            button.setText(FanLevel.getTextByLevel(level));
            // The listener is on each button rather than on the group's change listener, so
            // tapping the already checked level still reports it and closes the dialog.
            button.setOnClickListener(v -> {
                callback.onLevel(level);
                dismiss();
            });
            group.addView(button);
        }
        group.check(level + 1);
    }

    /** Marks the current level (also when the dialog was not shown). */
    public void setLevel(int level) {
        this.level = level;
        // group stays null until onCreate, so before that the level is only stored.
        if (group != null) {
            group.check(level + 1);
        }
    }
}

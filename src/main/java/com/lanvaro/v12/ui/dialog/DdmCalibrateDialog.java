/*
 * A dialog the user cannot cancel, in which one button toggles between two steps. Each press flips
 * the step, refreshes the texts and then tells the callback whether calibration is starting or
 * finishing. The dialog never dismisses itself after finish; the callback receives the dialog so
 * that it can do so.
 */
package com.lanvaro.v12.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvaro.v12.R;

/**
 * Centre calibration in two steps: "next" starts it (true to the callback), "finish" ends it
 * (false). Cancel on the first step sends nothing.
 */
public class DdmCalibrateDialog extends Dialog {
    public interface Callback {
        void onStep(DdmCalibrateDialog dialog, boolean next);
    }

    private Callback callback;
    /**
     * The step is 0 for the first step and 1 for the second; onStart resets it to 0, so a dialog
     * shown again starts over.
     */
    private int step;
    private TextView tvDesc;
    private TextView tvNext;
    private TextView tvCancel;

    public DdmCalibrateDialog(@NonNull Context context) {
        super(context);
        // Back and outside touches are ignored, so the dialog closes only through cancel or
        // through the callback.
        setCancelable(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v12_dialog_calibrate);
        tvDesc = findViewById(R.id.tv_desc);
        tvNext = findViewById(R.id.tv_next);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        tvNext.setOnClickListener(v -> {
            // Trace: at step 0, next is true and the step becomes 1; at step 1, next is false and
            // the step returns to 0.
            boolean next = step == 0;
            step = next ? 1 : 0;
            showStep();
            // The callback must be set before the first press, since it is called without a null
            // check.
            callback.onStep(this, next);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        step = 0;
        showStep();
    }

    private void showStep() {
        tvDesc.setText(step == 0 ? R.string.v12_calibrate_step_1 : R.string.v12_calibrate_step_2);
        tvNext.setText(step == 0 ? R.string.v12_calibrate_next : R.string.v12_calibrate_finish);
        // Cancel works only on the first step, so once calibration has started it can only end
        // through finish, which sends false.
        tvCancel.setEnabled(step == 0);
    }
}

/*
 * Builds one row per param of the base's current mode, followed by a switch for the force feedback
 * direction. In each row a seek bar and a text field show the same value; the seek bar counts from
 * 0, so its progress is the value minus the item's minimum. Values reach the wheel only when the
 * user releases the seek bar or presses done, through setValue, which picks the write method for
 * the item.
 */
package com.lanvaro.v12.ui.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.device.Wheel_V12;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.bean.ParamItem;

/**
 * The base's (motor's) params: a slider and a field per ParamItem of the current mode, within
 * ParamItem's range, and the force feedback direction. A change is written to the wheel.
 */
public class DdmParamsFragment extends DdmComponentFragment {

    @Override
    protected int getComponent() {
        return ComponentType.MOTOR;
    }

    @Override
    protected void showData() {
        if (content == null) {
            return;
        }
        content.removeAllViews();
        // The item list depends on the mode, so showData after a mode change shows a different set
        // of rows.
        for (int item : ParamItem.getItemsByMode(Array_V12.get().getDeviceState().mode)) {
            View row = getLayoutInflater().inflate(R.layout.v12_item_param, content, false);
            bindParam(row, item);
            content.addView(row);
        }
        SwitchCompat reverse = new SwitchCompat(requireContext());
        reverse.setId(R.id.sw_reverse);
        reverse.setText(R.string.v12_params_ffb_reverse);
        reverse.setTextColor(getResources().getColor(R.color.v12_text));
        // Any nonzero stored value shows the switch as checked.
        reverse.setChecked(Array_V12.get().getDeviceProfile().getFfbReverse() != 0);
        // The listener is set after setChecked, so showing the current state does not write it
        // back to the wheel.
        reverse.setOnCheckedChangeListener((v, checked) -> Array_V12.get().writeForceFeedbackReverse(checked ? 1 : 0));
        content.addView(reverse);
    }

    private void bindParam(View row, int item) {
        int min = ParamItem.getMin(item);
        int max = ParamItem.getMax(item);
        row.setTag(item);
        ((TextView) row.findViewById(R.id.tv_label)).setText(ParamItem.getLabelString(item));
        ((TextView) row.findViewById(R.id.tv_suffix)).setText(ParamItem.getSuffix(item));
        row.findViewById(R.id.tv_hint).setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(ParamItem.getLabelString(item))
                .setMessage(ParamItem.getHint(item))
                .setPositiveButton(android.R.string.ok, null)
                .show());
        SeekBar seekBar = row.findViewById(R.id.sb_value);
        EditText editText = row.findViewById(R.id.et_value);
        // The stored value is clamped for display: with a range of 10..90, a stored 120 shows as
        // 90.
        int value = Math.max(min, Math.min(max, getValue(item)));
        // The seek bar starts at 0, so the range is shifted: with min 10 and max 90, max becomes
        // 80, and a value of 45 becomes progress 35.
        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);
        editText.setText(String.valueOf(value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the text; progress set in code does not.
                if (fromUser) {
                    editText.setText(String.valueOf(progress + min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is written only on release, so one drag sends a single write.
                setValue(item, seekBar.getProgress() + min);
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String text = v.getText().toString();
                // An empty field counts as the minimum, and out-of-range input is clamped:
                // entering 200 with a maximum of 90 writes 90.
                int entered = text.isEmpty() ? min : Integer.parseInt(text);
                setValue(item, Math.max(min, Math.min(max, entered)));
                v.clearFocus();
            }
            // Returning false lets the keyboard's default handling of the action go on.
            return false;
        });
    }

    /** The value in the slider's unit (the angle in tens of degrees). */
    private int getValue(int item) {
        DeviceProfile profile = Array_V12.get().getDeviceProfile();
        switch (item) {
            case ParamItem.ANGLE:
                // The profile stores degrees: 900 shows as 90, and integer division makes 905 show
                // as 90 as well; setValue multiplies by 10 again.
                return profile.getAngle() / 10;
            case ParamItem.FORCE_FEEDBACK:
                return profile.getForceFeedback();
            default:
                // Game param items must follow GAME_SPRING_FORCE in sequence, since the array
                // index is the item minus that constant.
                return profile.getGameParams()[item - ParamItem.GAME_SPRING_FORCE];
        }
    }

    private void setValue(int item, int value) {
        Wheel_V12 wheel = Array_V12.get();
        switch (item) {
            case ParamItem.ANGLE:
                wheel.writeAngle(value * 10);
                break;
            case ParamItem.FORCE_FEEDBACK:
                wheel.writeForceFeedback(value);
                break;
            default:
                wheel.writeGameParam(item - ParamItem.GAME_SPRING_FORCE, value);
        }
    }
}

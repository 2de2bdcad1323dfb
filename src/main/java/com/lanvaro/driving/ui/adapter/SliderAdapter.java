/*
 * Shows one labelled ProgressSeekBar per WheelValue. Each slider move is written back into that
 * value before the id and progress go to an ItemCallback. The item with id 1 gets a range of 9 to
 * 90 and a "0°" suffix; every other item gets 0 to 100.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.WheelValue;
import com.lanvaro.driving.ui.widget.ProgressSeekBar;

import java.util.List;

public class SliderAdapter extends BaseAdapter<WheelValue> {

    private ItemCallback callback;
    private boolean angleEnable = true;

    public SliderAdapter(List<WheelValue> data) {
        super(data);
    }

    public void setItemCallback(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WheelValue value = getData().get(position);
        TextView tvText = holder.findViewById(R.id.tv_text);
        ProgressSeekBar psbValue = holder.findViewById(R.id.psb_value);

        tvText.setText(value.label);
        // Range and suffix are set on every bind because a recycled view may still carry another
        // item's settings.
        if (value.id == 1) {
            psbValue.setMin(9);
            psbValue.setMax(90);
            psbValue.setSuffix("0°");
        } else {
            psbValue.setMin(0);
            psbValue.setMax(100);
            psbValue.setSuffix(null);
        }
        // The slider is enabled only if the value itself is enabled and, for id 1, angleEnable is
        // also true.
        psbValue.setEnabled(value.enable && (value.id != 1 || angleEnable));
        psbValue.setProgress(value.value);

        if (callback != null) {
            psbValue.setOnSeekBarChangeListener(progress -> {
                // Storing progress in the WheelValue keeps it after the row is recycled and bound
                // again.
                value.value = progress;
                callback.onItemSlide(value.id, progress);
            });
        }
    }

    public void setAngleEnable(boolean enable) {
        this.angleEnable = enable;
        // Only position 0 is rebound, so the id 1 slider is redrawn only when that item sits first
        // in the list.
        notifyItemChanged(0);
    }

    @Override
    int getItemLayoutRes(int viewType) {
        return R.layout.item_wheel_slider;
    }

    public interface ItemCallback {

        void onItemSlide(int id, int value);

    }
}

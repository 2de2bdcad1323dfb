/*
 * Lists info rows keyed by fixed integers, each showing a label and a value from InfoItem, and
 * reports a tapped row's key through an optional Callback.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.InfoItem;

import java.util.Arrays;

public class AppInfoAdapter extends BaseAdapter<Integer> {

    private Callback callback;

    public AppInfoAdapter() {
        // Keys appear in display order, so 5 is shown after 6 and 7; Arrays.asList gives a
        // fixed-size list.
        super(Arrays.asList(
                0,
                1,
                2,
                3,
                4,
                6,
                7,
                5
        ));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TextView tvLeft = holder.findViewById(R.id.tv_left);
        TextView tvRight = holder.findViewById(R.id.tv_right);
        final int item = getData().get(position);
        tvLeft.setText(InfoItem.getString(item));
        tvRight.setText(InfoItem.getValue(holder.itemView.getContext(), item));
        // The listener is set again on every bind and captures the item's key, not its position.
        holder.itemView.setOnClickListener(v -> {
            // With no callback set, taps are ignored.
            if (null != callback) {
                callback.invoke(item);
            }
        });
    }

    @Override
    int getItemLayoutRes(int viewType) {
        return R.layout.item_info;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void invoke(int item);

    }
}

/*
 * Shows eight settings rows with keys 0 to 7. The label, the value text and whether an arrow
 * appears all come from V9SettingsItem, and the value text is resolved with the row's context. A
 * tap passes the row key to the Callback if one is set.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.V9SettingsItem;

import java.util.Arrays;

public class V9SettingsAdapter extends BaseAdapter<Integer> {

    /**
     * Row keys in display order; position and key are the same number.
     */
    private static final Integer[] items = {0, 1, 2, 3, 4, 5, 6, 7};


    public V9SettingsAdapter() {
        super(Arrays.asList(items));
    }

    @Override int getItemLayoutRes(int type) {
        return R.layout.v9_item_settings;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        //mode永远不会为null,这里直接强转
        final Integer mode = (int)getData().get(position);
        TextView tvLeft = holder.findViewById(R.id.tv_left);
        tvLeft.setText(V9SettingsItem.getLeftString(mode));
        TextView tvRight = holder.findViewById(R.id.tv_right);
        tvRight.setText(V9SettingsItem.getRightText(mode, holder.itemView.getContext()));
        int arrowRes = 0;
        if(V9SettingsItem.hasArrow(mode)) {
            arrowRes = R.drawable.v9_ic_settings_item_arrow;
        }
        // An end drawable of 0 clears the arrow a recycled row may carry from a key that had one.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowRes, 0);
        holder.itemView.setOnClickListener(v -> {
            if(callback != null) {
                callback.onClick(mode);
            }
        });
    }

    public interface Callback {
        void onClick(int item);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

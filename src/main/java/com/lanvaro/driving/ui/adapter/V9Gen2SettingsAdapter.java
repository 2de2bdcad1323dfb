/*
 * Shows eight settings rows with keys 0 to 7. Each row has a label from V9SettingsItem, a value
 * fetched on every bind from the Provider, and an arrow when V9SettingsItem allows one. A tap
 * hands the row key to the Callback. Both Provider and Callback come only through the constructor
 * and are called without null checks, so they must be non-null.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.V9SettingsItem;

import java.util.Arrays;

public class V9Gen2SettingsAdapter extends BaseAdapter<Integer> {

    /**
     * Row keys in display order; since they start at 0 and step by 1, a row's position equals its
     * key.
     */
    private static final Integer[] items = {0, 1, 2, 3, 4, 5, 6, 7};

    public interface Provider {
        String GetValue(int key);
    }

    private Provider provider;
    private Callback callback;

    public V9Gen2SettingsAdapter(Provider provider, Callback callback) {
        super(Arrays.asList(items));
        this.provider = provider;
        this.callback = callback;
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
        tvRight.setText(provider.GetValue(mode));
        int arrowRes = 0;
        if(V9SettingsItem.hasArrow(mode)) {
            arrowRes = R.drawable.v9_ic_settings_item_arrow;
        }
        // A drawable of 0 removes any arrow a recycled row still shows from a key that had one.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowRes, 0);
        holder.itemView.setOnClickListener(v -> callback.onClick(mode));
    }

    public interface Callback {
        void onClick(int item);
    }
}

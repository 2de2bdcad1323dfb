/*
 * Lists platform ids as tappable names and tracks one selected id. A tap marks its row selected,
 * redraws every row so only the match keeps the highlight, then reports the id to the callback if
 * one is set.
 */
package com.lanvaro.v10.ui.adapter;

import android.widget.TextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.GamePlatform;

public class PlatformAdapter extends BaseAdapter<Integer> {
    private Callback callback;
    /**
     * Holds a platform id, not a position. It starts at 0, which matches no GamePlatform constant,
     * so nothing is highlighted until it is set.
     */
    private int selected;

    public PlatformAdapter() {
        super(null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return R.layout.v10_item_platform;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int platform = getData().get(position);

        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(GamePlatform.getString(platform));
        // Background resource 0 clears the highlight on rows that were recycled from a selected
        // one.
        tvName.setBackgroundResource(selected == platform ? R.color.v10_platform_text_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            selected = platform;
            notifyDataSetChanged();

            // The callback is optional, because it is set after construction through setCallback.
            if (callback != null) callback.onClick(platform);
        });
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public interface Callback {
        void onClick(int platform);
    }
}

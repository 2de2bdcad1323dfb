/*
 * Lists game platform ids labelled through GamePlatform.getString and marks the selected one with
 * white text on a coloured background. Tapping a row or calling setSelected changes the selection
 * and redraws every row. A tap also reports the platform to the Callback.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.GamePlatform;

public class V9PlatformAdapter extends BaseAdapter<Integer> {

    /**
     * Starts at 0, which matches no GamePlatform constant, so no row is highlighted until a
     * platform is chosen.
     */
    private int selected;

    public V9PlatformAdapter() {
        super(null);
    }

    public interface Callback {
        void onClick(int platform);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override int getItemLayoutRes(int type) {
        return R.layout.v9_item_platform;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        final int platform = getData().get(position);
        TextView textView = holder.findViewById(R.id.tv_name);
        textView.setText(GamePlatform.getString(platform));
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), selected == platform ? android.R.color.white : R.color.v9_settings_item_text));
        textView.setBackgroundResource(selected == platform ? R.color.v9_platform_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            selected = platform;
            // Rebinds all rows so the previously highlighted row loses its colours.
            notifyDataSetChanged();
            if(callback != null) {
                callback.onClick(platform);
            }
        });
    }

    public void setSelected(int platform) {
        selected = platform;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

}

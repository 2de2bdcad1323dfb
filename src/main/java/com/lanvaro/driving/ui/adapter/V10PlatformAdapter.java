/*
 * Shows platform ids as rows named through GamePlatform and highlights the one equal to selected.
 * A tap or setSelected changes the selection and rebinds every row. A tap also reports the id to
 * the Callback.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.GamePlatform;

public class V10PlatformAdapter extends BaseAdapter<Integer> {

    /**
     * Holds a platform id, not a position. It starts at 0, so a platform with id 0 begins
     * highlighted.
     */
    private int selected;
    private Callback callback;

    public V10PlatformAdapter() {
        super(null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int item = getData().get(position);
        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(GamePlatform.getString(item));
        // Background 0 clears the highlight left on a recycled row.
        tvName.setBackgroundResource(selected == item ? R.color.textConsoleSelected : 0);

        holder.itemView.setOnClickListener(v -> {
            selected = item;
            // The whole list is rebound because the previously highlighted row's position is not
            // kept.
            notifyDataSetChanged();
            if (callback != null) {
                callback.onClick(item);
            }
        });
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    int getItemLayoutRes(int viewType) {
        return R.layout.item_console;
    }

    public interface Callback {

        void onClick(int platform);

    }

}

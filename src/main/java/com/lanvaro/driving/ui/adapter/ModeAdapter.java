/*
 * Shows a list of strings as clickable text rows, reporting the clicked view and its position to
 * an onItemClickListener.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;

import java.util.List;

public class ModeAdapter extends BaseAdapter<String> {

    public ModeAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView text = holder.findViewById(R.id.text);
        text.setText(getData().get(position));
        // The listener is attached only if it was set before this bind; rows bound earlier stay
        // without one until they are rebound.
        if (listener != null) {
            text.setOnClickListener(view -> listener.onItemClick(view, position));
        }
    }

    @Override
    int getItemLayoutRes(int viewType) {
        return R.layout.sp_mode_item;
    }

    private onItemClickListener listener;

    public void setItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}

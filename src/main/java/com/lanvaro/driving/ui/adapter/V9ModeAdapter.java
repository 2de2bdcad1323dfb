/*
 * Lists device mode numbers as text rows labelled through Mode_V9.getString and reports a tapped
 * mode to an optional Callback. The list comes from the constructor, and the no-argument form
 * passes null to BaseAdapter.
 */
package com.lanvaro.driving.ui.adapter;

import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.device.v9.Mode_V9;

import java.util.List;

public class V9ModeAdapter extends BaseAdapter<Integer> {
    public V9ModeAdapter() {
        super(null);
    }

    public V9ModeAdapter(List<Integer> modes) {
        super(modes);
    }

    public interface Callback {
        void onSelected(int mode);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override int getItemLayoutRes(int type) {
        return R.layout.v9_item_mode;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        final int mode = getData().get(position);
        TextView textView = holder.findViewById(R.id.text);
        textView.setText(Mode_V9.getString(mode));
        // The callback field is read at tap time, so setCallback may run after rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if(callback != null) {
                callback.onSelected(mode);
            }
        });
    }
}

package com.lanvaro.lib.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only the row layout for each view type and the binding. Row count is the size
 * of the list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private List<T> data;

    public BaseAdapter(List<T> data) {
        // A null list becomes an empty one. A non-null list is kept by reference, so changes made
        // through getData need a notify call.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getItemLayoutRes(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    protected abstract int getItemLayoutRes(int viewType);
}

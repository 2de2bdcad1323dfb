package com.lanvaro.lib.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches child lookups by id so repeated binds skip the view tree search.
     */
    private SparseArray<View> children = new SparseArray<>();
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        View child = children.get(id);
        // A lookup that returned null is stored as null, so the search runs again on the next
        // call.
        if(child == null) {
            child = itemView.findViewById(id);
            children.put(id, child);
        }
        // Unchecked cast: a mismatched type surfaces as ClassCastException at the caller's
        // assignment.
        return (T)child;
    }
}

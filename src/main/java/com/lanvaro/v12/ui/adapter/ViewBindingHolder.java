/*
 * Wraps a generated view binding as a RecyclerView row, using the binding's root as the item view
 * so adapters reach child views through the binding field.
 */
package com.lanvaro.v12.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row holding its view binding.
 */
public class ViewBindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;

    public ViewBindingHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * Holds two keyboard pages built in code to fill their parent: a letter keyboard at position 0 and
 * a number keyboard at position 1. Both forward key input to one KeyboardListener, which is handed
 * over when a page is bound.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;
import com.lanvaro.driving.ui.widget.keyboard.LetterKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.NumKeyboard;

public class V9KbAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Because the view type equals the position, each page gets its own holder and a letter view
     * is never recycled as a number view.
     */
    @Override public int getItemViewType(int position) {
        return position;
    }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View child;
        // Any nonzero type yields the number keyboard; with getItemCount at 2, that is only type
        // 1.
        if(viewType == 0) {
            LetterKeyboard keyboard = new LetterKeyboard(parent.getContext());
            child = keyboard;
        } else {
            NumKeyboard keyboard = new NumKeyboard(parent.getContext());
            child = keyboard;
        }
        child.setLayoutParams(params);
        return new ViewHolder(child);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder.itemView instanceof LetterKeyboard) {
            ((LetterKeyboard)holder.itemView).setListener(listener);
        }
        if(holder.itemView instanceof NumKeyboard) {
            ((NumKeyboard) holder.itemView).setListener(listener);
        }
    }

    @Override public int getItemCount() {
        return 2;
    }

    /**
     * This only reaches keyboards bound after the call, so set it before the pages bind, or rebind
     * them to apply a new listener.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private KeyboardListener listener;
}

/*
 * Supplies two full-size keyboard pages. The view type equals the position, so position 0 builds a
 * LetterKeyboard and position 1 a NumKeyboard. The views are created in code rather than inflated.
 * Each bind hands the shared KeyboardListener to whichever keyboard the holder holds.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;
import com.lanvaro.driving.ui.widget.keyboard.LetterKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.NumKeyboard;

public class V10KeyboardPagerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private KeyboardListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View keyboard;
        // Any view type other than 0 builds a NumKeyboard.
        if (viewType == 0) {
            keyboard = new LetterKeyboard(parent.getContext());
        } else {
            keyboard = new NumKeyboard(parent.getContext());
        }
        keyboard.setLayoutParams(params);
        return new ViewHolder(keyboard);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The view's class, not the position, picks which setter is used.
        if (holder.itemView instanceof LetterKeyboard) {
            ((LetterKeyboard) holder.itemView).setListener(listener);
        }
        if (holder.itemView instanceof NumKeyboard) {
            ((NumKeyboard) holder.itemView).setListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A listener set after binding reaches a keyboard only when that keyboard is bound again.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

}

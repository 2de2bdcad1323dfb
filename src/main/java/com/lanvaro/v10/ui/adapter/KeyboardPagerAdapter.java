/*
 * Provides exactly two full-size pages: a LetterKeyboard at position 0 and a NumKeyboard at
 * position 1. Both are given the same KeyboardListener when bound. Because the view type equals
 * the position, a holder made for one keyboard is never rebound to the other page.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.ui.widget.KeyboardListener;
import com.lanvaro.v10.ui.widget.LetterKeyboard;
import com.lanvaro.v10.ui.widget.NumKeyboard;

public class KeyboardPagerAdapter extends RecyclerView.Adapter<ViewHolder> {

	private KeyboardListener listener;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View child;
		if (viewType == 0) {
			child = new LetterKeyboard(parent.getContext());
		} else {
			child = new NumKeyboard(parent.getContext());
		}
		child.setLayoutParams(lp);
		return new ViewHolder(child);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The listener is read at bind time, so it must be set before binding, or the adapter
		// re-notified, for the keyboards to receive it.
		if (holder.itemView instanceof LetterKeyboard) {
			((LetterKeyboard) holder.itemView).setListener(listener);
		}
		if (holder.itemView instanceof NumKeyboard) {
			((NumKeyboard) holder.itemView).setListener(listener);
		}
	}

	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}

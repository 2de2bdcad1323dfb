/*
 * Pages of a manual built from a fixed list of drawable ids: the cover, two index pages, then
 * pages 01 to 23. Positions 1 and 2 use index layouts whose child views after the first act as
 * links, and each link reports a target list position through the Callback. Every other position
 * just shows its image.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;

import java.util.Arrays;

public class BookAdapter extends BaseAdapter<Integer> {

	private Callback callback;

	public BookAdapter() {
		super(Arrays.asList(
				R.drawable.v10_ic_book_cover,
				R.drawable.v10_ic_book_index,
				R.drawable.v10_ic_book_ja_index,
				R.drawable.v10_ic_book_page_01,
				R.drawable.v10_ic_book_page_02,
				R.drawable.v10_ic_book_page_03,
				R.drawable.v10_ic_book_page_04,
				R.drawable.v10_ic_book_page_05,
				R.drawable.v10_ic_book_page_06,
				R.drawable.v10_ic_book_page_07,
				R.drawable.v10_ic_book_page_08,
				R.drawable.v10_ic_book_page_09,
				R.drawable.v10_ic_book_page_10,
				R.drawable.v10_ic_book_page_11,
				R.drawable.v10_ic_book_page_12,
				R.drawable.v10_ic_book_page_13,
				R.drawable.v10_ic_book_page_14,
				R.drawable.v10_ic_book_page_15,
				R.drawable.v10_ic_book_page_16,
				R.drawable.v10_ic_book_page_17,
				R.drawable.v10_ic_book_page_18,
				R.drawable.v10_ic_book_page_19,
				R.drawable.v10_ic_book_page_20,
				R.drawable.v10_ic_book_page_21,
				R.drawable.v10_ic_book_page_22,
				R.drawable.v10_ic_book_page_23
		));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		int itemType = getItemViewType(position);
		// Every page layout must contain img_item, which shows the page image.
		int res = getData().get(position);
		ImageView imageView = holder.findViewById(R.id.img_item);
		imageView.setImageResource(res);
		if (itemType == 1) {
			ViewGroup root = (ViewGroup) holder.itemView;
			// Child 0 is skipped. Child i reports (i - 1) + 4, so the first link reports 4, which
			// is the list position of v10_ic_book_page_02.
			for (int i = 1; i < root.getChildCount(); i++) {
				View child = root.getChildAt(i);
				// Copied into an effectively final local so each lambda captures its own index.
				int index = i - 1;
				child.setOnClickListener(v -> {
					if (callback != null) callback.invoke(index + 4);
				});
			}
		}
		if (itemType == 2) {
			ViewGroup root = (ViewGroup) holder.itemView;
			// On the second index page child i reports (i - 1) + 17, so the first link reports 17,
			// which is the list position of v10_ic_book_page_15.
			for (int i = 1; i < root.getChildCount(); i++) {
				View child = root.getChildAt(i);
				int index = i - 1;
				child.setOnClickListener(v -> {
					if (callback != null) callback.invoke(index + 17);
				});
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Only positions 1 and 2 are index pages; the type picks both the layout and the link
		// offset used in onBindViewHolder.
		if (position == 1) {
			return 1;
		} else if (position == 2) {
			return 2;
		} else {
			return 0;
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {

		void invoke(int page);

	}

	@Override
	protected int getItemLayoutRes(int viewType) {
		int id = R.layout.v10_item_book_page;
		if (viewType == 1) id = R.layout.v10_item_book_index_page;
		if (viewType == 2) id = R.layout.v10_item_book_ja_index_page;
		return id;
	}
}

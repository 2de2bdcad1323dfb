/*
 * Lists mode ids as text labels from Mode_V10 and reports the tapped mode id, not its position,
 * through the Callback.
 */
package com.lanvaro.v10.ui.adapter;

import android.widget.TextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.Mode_V10;

import java.util.List;

public class ModeAdapter extends BaseAdapter<Integer> {

	private Callback callback;

	public ModeAdapter() {
		super(null);
	}

	public ModeAdapter(List<Integer> list) {
		super(list);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	protected int getItemLayoutRes(int viewType) {
		return R.layout.v10_item_mode;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		int mode = getData().get(position);
		holder.<TextView>findViewById(R.id.text).setText(Mode_V10.getString(mode));
		// Set again on every bind, so a recycled row always reports the mode it currently shows.
		holder.itemView.setOnClickListener(v -> {
			if (callback != null) callback.onSelected(mode);
		});
	}

	public interface Callback {

		void onSelected(int mode);
	}
}

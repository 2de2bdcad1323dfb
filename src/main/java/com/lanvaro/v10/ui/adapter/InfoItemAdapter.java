/*
 * Shows a fixed set of info rows whose ids appear in the order 0, 1, 2, 3, 4, 7, 6, 5. InfoItem
 * turns each id into a label and a value, and a tap reports the id, not the position, to the
 * Callback. The new-firmware dot appears only on id 4, and only while hasNewFirmware is set.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.InfoItem;

import java.util.Arrays;

public class InfoItemAdapter extends BaseAdapter<Integer> {

	private boolean hasNewFirmware;
	private Callback callback;

	public InfoItemAdapter() {
		// Because ids rather than positions are reported, the last row on screen (position 7)
		// sends 5.
		super(Arrays.asList(0, 1, 2, 3, 4, 7, 6, 5));
	}

	@Override
	protected int getItemLayoutRes(int viewType) {
		return R.layout.v10_item_info;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		int item = getData().get(position);
		TextView tvName = holder.findViewById(R.id.tv_name);
		tvName.setText(InfoItem.getString(item));
		TextView tvValue = holder.findViewById(R.id.tv_value);
		tvValue.setText(InfoItem.getValue(holder.itemView.getContext(), item));

		// item 4 is the firmware version
		holder.findViewById(R.id.dot_new).setVisibility(item == 4 && hasNewFirmware ? View.VISIBLE : View.GONE);

		holder.itemView.setOnClickListener(v -> {
			if (callback != null) callback.invoke(item);
		});
	}

	public void setHasNewFirmware(boolean hasNewFirmware) {
		// Setting the flag does not rebind rows; the dot changes only after the adapter is
		// notified.
		this.hasNewFirmware = hasNewFirmware;
	}

	public boolean isHasNewFirmware() {
		return hasNewFirmware;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		void invoke(int type);
	}

}

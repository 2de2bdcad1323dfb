/*
 * Shows the info rows, each with a label and a value string that the Provider supplies at bind
 * time, and sends row taps to the Callback. A new-firmware dot appears only on the firmware row,
 * and only when the flag is set.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.InfoItem;

import java.util.Arrays;

public class SettingsAdapter extends BaseAdapter<Integer> {
    private final Provider provider;
    private final SettingsAdapter.Callback callback;
    private boolean hasNewFirmware;

    public SettingsAdapter(Provider provider, Callback callback) {
        // This is the display order. SUPPORT_GAMES (7) comes before COMPANY (5), so a row's
        // position is not its item id. BOOK is not listed.
        super(Arrays.asList(InfoItem.APP_NAME, InfoItem.APP_VERSION, InfoItem.MOBILE_MODEL, InfoItem.SYSTEM_VERSION, InfoItem.FIRMWARE_VERSION, InfoItem.SUPPORT_GAMES, InfoItem.COMPANY));
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return R.layout.v10_item_info;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int item = getData().get(position);

        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvContent = holder.findViewById(R.id.tv_value);
        View dotNew = holder.findViewById(R.id.dot_new);

        tvName.setText(InfoItem.getString(item));
        // The value is fetched on every bind, so refreshing a row picks up the current value, such
        // as the firmware version after the wheel connects.
        tvContent.setText(provider.invoke(item));
        // The dot needs both conditions, so the flag alone never marks other rows.
        dotNew.setVisibility(item == InfoItem.FIRMWARE_VERSION && hasNewFirmware ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> callback.invoke(item));
    }

    /**
     * This does not notify. The firmware row must be rebound for the dot to change.
     */
    public void setHasNewFirmware(boolean hasNewFirmware) {
        this.hasNewFirmware = hasNewFirmware;
    }

    public boolean isHasNewFirmware() {
        return hasNewFirmware;
    }

    public interface Provider {
        String invoke(int item);
    }

    public interface Callback {
        void invoke(int item);
    }
}

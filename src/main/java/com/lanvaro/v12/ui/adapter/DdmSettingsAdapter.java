/*
 * Binds nine fixed settings rows, each showing the label for its id, the value the provider
 * returns for that id, and an arrow when the id opens something. The adapter stores only the ids,
 * so each bind asks the provider again and shows whatever value it holds at that moment.
 */
package com.lanvaro.v12.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.bean.SettingsItem;

import java.util.Arrays;

/**
 * Settings rows (SettingsItem ids): label, value from the provider, arrow on rows that open
 * something; a tap hands the row's id to the callback.
 */
public class DdmSettingsAdapter extends BaseAdapter<Integer> {
    /**
     * The order of this array is the order of the rows on screen; adding an id here adds a row.
     */
    private static final Integer[] ITEMS = {
            SettingsItem.APP_NAME, SettingsItem.MOBILE_MODEL, SettingsItem.SYSTEM_VERSION,
            SettingsItem.FIRMWARE_VERSION, SettingsItem.TEMPERATURE, SettingsItem.FAN_LEVEL,
            SettingsItem.CALIBRATE, SettingsItem.RESET, SettingsItem.VIRTUAL_BUTTON};

    public interface Provider {
        String getValue(int id);
    }

    public interface Callback {
        void onClick(int id);
    }

    private final Provider provider;
    private final Callback callback;

    public DdmSettingsAdapter(Provider provider, Callback callback) {
        super(Arrays.asList(ITEMS));
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.v12_item_settings;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The id is read at bind time and captured by the click lambda, so a tap reports the id
        // the row was last bound to.
        int id = getData().get(position);
        holder.<TextView>findViewById(R.id.tv_label).setText(SettingsItem.getLabelString(id));
        // The provider is called on every bind, so it must return a displayable value for every id
        // in ITEMS.
        holder.<TextView>findViewById(R.id.tv_value).setText(provider.getValue(id));
        // GONE rather than INVISIBLE, so rows that open nothing leave no blank space where the
        // arrow would be.
        holder.findViewById(R.id.img_arrow).setVisibility(SettingsItem.hasForward(id) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> callback.onClick(id));
    }
}

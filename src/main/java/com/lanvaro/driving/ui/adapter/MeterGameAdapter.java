/*
 * Shows the games under one platform. Each integer id picks an image from SupportGame, a name
 * string and an optional compatibility note. A tap reports the id through the public callback
 * field.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvaro.driving.R;
import com.lanvaro.v10.ui.bean.SupportGame;

import java.util.List;

public class MeterGameAdapter extends BaseAdapter<Integer> {

    public MeterGameAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int item = getData().get(position);
        AppCompatImageView imgGame = holder.findViewById(R.id.img_game);
        AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        AppCompatTextView tvCompat = holder.findViewById(R.id.tv_compat);

        imgGame.setImageResource(SupportGame.getDrawable(item));
        // getString knows only ids 2 and 3; any other id throws IllegalArgumentException during
        // binding.
        tvName.setText(getString(item));
        int compat = getCompat(item);
        // A compat value of 0 means there is no note, so the view is hidden; id 3 shows the
        // forza_5_compat string.
        tvCompat.setVisibility(compat == 0 ? View.GONE : View.VISIBLE);
        // setText with an int treats it as a string resource id.
        if (compat != 0) tvCompat.setText(compat);

        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(item);
            }
        });
    }

    @Override
    int getItemLayoutRes(int viewType) {
        return R.layout.v10_item_support_game;
    }

    private int getString(int type) {
        switch (type) {
            case 2:
                return R.string.meter_support_game_dirt_rally_2;
            case 3:
                return R.string.meter_support_game_forza_5;
            default:
                throw new IllegalArgumentException();
        }
    }

    private int getCompat(int type) {
        // Case 2 falls through to default, so every id except 3 gets 0.
        switch (type) {
            case 2:
            default:
                return 0;
            case 3:
                return R.string.meter_support_game_forza_5_compat;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback callback;

    public interface Callback {

        void invoke(int type);

    }
}

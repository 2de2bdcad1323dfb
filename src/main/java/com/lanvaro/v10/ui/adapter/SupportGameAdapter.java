/*
 * Shows a list of SupportGame ids as rows of icon, name and an optional compatibility note.
 * SupportPlatformAdapter uses it for the game list inside each platform card.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.SupportGame;

import java.util.List;

public class SupportGameAdapter extends BaseAdapter<Integer> {

    public SupportGameAdapter(List<Integer> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return R.layout.v10_item_support_game;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int game = getData().get(position);
        final AppCompatImageView imgGame = holder.findViewById(R.id.img_game);
        final AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        final AppCompatTextView tvCompat = holder.findViewById(R.id.tv_compat);

        // getDrawable and getString throw for an id without a case, so the list may hold only
        // defined game ids.
        imgGame.setImageResource(SupportGame.getDrawable(game));
        tvName.setText(SupportGame.getString(game));

        // getCompat returns 0 for a game with no note. The note view is then hidden and setText is
        // skipped, because 0 is not a string resource.
        int compat = SupportGame.getCompat(game);
        tvCompat.setVisibility(compat == 0 ? View.GONE : View.VISIBLE);
        if (compat!= 0) tvCompat.setText(compat);
    }
}

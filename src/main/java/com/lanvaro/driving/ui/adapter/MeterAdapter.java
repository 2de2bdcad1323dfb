/*
 * Lists game platforms as collapsible rows, each holding a nested game list shown by
 * MeterGameAdapter. Tapping a platform header flips the expanded flag stored in its MeterPlatform
 * and rebinds that row, which shows or hides the nested list. Tapping a game passes the platform's
 * value and the game id to this adapter's Callback. The list holds a single platform, built from
 * the value 1.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.MeterPlatform;

import java.util.Arrays;

public class MeterAdapter extends com.lanvaro.lib.ui.adapter.BaseAdapter<MeterPlatform> {

    private Callback callback;
    /**
     * One outline provider is shared by every row and header; with clip-to-outline on, each is
     * clipped to its shape.
     */
    private final ViewOutlineProvider provider;

    public MeterAdapter(ViewOutlineProvider provider) {
        super(Arrays.asList(
                new MeterPlatform(1)
        ));
        this.provider = provider;
    }

    @Override
    public void onBindViewHolder(final com.lanvaro.lib.ui.adapter.ViewHolder holder, int position) {
        final MeterPlatform data = getData().get(position);
        ConstraintLayout divPlatform = holder.findViewById(R.id.div_platform);
        AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        AppCompatImageView imgExpand = holder.findViewById(R.id.img_expand);
        AppCompatImageView imgPlatform = holder.findViewById(R.id.img_platform);
        View divide = holder.findViewById(R.id.divide);
        RecyclerView rvGame = holder.findViewById(R.id.rv_game);

        holder.itemView.setOutlineProvider(provider);
        holder.itemView.setClipToOutline(true);
        divPlatform.setOutlineProvider(provider);
        divPlatform.setClipToOutline(true);
        tvName.setText(data.getString());
        imgPlatform.setImageResource(data.getDrawable());

        // A new game adapter is built on every bind. Its callback reads this.callback at click
        // time, so a callback set later still takes effect.
        MeterGameAdapter gameAdapter = new MeterGameAdapter(data.getGames());
        gameAdapter.setCallback(gameId -> {
            if (callback != null) {
                callback.invoke(data.getValue(), gameId);
            }
        });
        rvGame.setAdapter(gameAdapter);
        // Expanded state lives in the MeterPlatform object, so it survives rebinding and
        // recycling.
        divide.setVisibility(data.isExpanded() ? View.VISIBLE : View.GONE);
        rvGame.setVisibility(data.isExpanded() ? View.VISIBLE : View.GONE);
        rvGame.setVisibility(data.isExpanded() ? View.VISIBLE : View.GONE);
        // The arrow turns 90 degrees when expanded and rests at 0 when collapsed.
        imgExpand.setRotation(data.isExpanded() ? 90f : 0f);

        divPlatform.setOnClickListener(v -> {
            data.setExpanded(!data.isExpanded());
            // Only this row is rebound, using the position captured at bind time.
            notifyItemChanged(position);
        });
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.v10_item_support_platform;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void invoke(int platform, int game);

    }
}

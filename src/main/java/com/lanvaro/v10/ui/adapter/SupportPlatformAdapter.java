/*
 * Shows the supported platforms as expandable cards, each holding a nested game list taken from
 * its SupportPlatform. Expansion state lives on the SupportPlatform objects, so it survives
 * rebinding. A tap on the header flips that state and rebinds the card, which shows or hides the
 * divider and game list and turns the arrow. The card and its header are both clipped to the
 * outline from the shared provider.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.SupportPlatform;

import java.util.Arrays;

public class SupportPlatformAdapter extends BaseAdapter<SupportPlatform> {
    private final ViewOutlineProvider provider;

    public SupportPlatformAdapter(ViewOutlineProvider provider) {
        // Cards appear in this order: platform ids 1, 5, 3. Each SupportPlatform builds its game
        // list when constructed.
        super(Arrays.asList(new SupportPlatform(1), new SupportPlatform(5), new SupportPlatform(3)));
        this.provider = provider;
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return R.layout.v10_item_support_platform;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SupportPlatform item = getData().get(position);
        final ConstraintLayout divPlatform = holder.findViewById(R.id.div_platform);
        final AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        final AppCompatImageView imgExpand = holder.findViewById(R.id.img_expand);
        final AppCompatImageView imgPlatform = holder.findViewById(R.id.img_platform);
        final View divide = holder.findViewById(R.id.divide);
        final RecyclerView rvGame = holder.findViewById(R.id.rv_game);

        // Outline and clipping are set on every bind, because the view may be recycled.
        holder.itemView.setOutlineProvider(provider);
        holder.itemView.setClipToOutline(true);
        divPlatform.setOutlineProvider(provider);
        divPlatform.setClipToOutline(true);

        tvName.setText(item.getString());
        imgPlatform.setImageResource(item.getDrawable());
        // A new nested adapter is created on every bind, even while the card is collapsed.
        rvGame.setAdapter(new SupportGameAdapter(item.getGames()));

        divide.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        rvGame.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        rvGame.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        // The arrow turns 90 degrees when the card is expanded and returns to 0 when it collapses.
        imgExpand.setRotation(item.isExpanded() ? 90 : 0);

        divPlatform.setOnClickListener(v -> {
            item.setExpanded(!item.isExpanded());
            // position is the value captured at bind, and it is used to rebind only this card.
            notifyItemChanged(position);
        });
    }
}

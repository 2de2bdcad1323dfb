/*
 * Binds each V9FaqItem into the v9_item_faq layout with a 1-based index. The open or closed state
 * lives on the item itself, so it survives rebinding as rows scroll. A tap flips that flag and
 * asks the adapter to rebind just that row.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.bean.V9FaqItem;

import java.util.List;

/**
 * FAQ rows numbered from 1; tapping a row shows or hides its answer and turns the arrow.
 */
public class V9FaqAdapter extends BaseAdapter<V9FaqItem> {
    public V9FaqAdapter(List<V9FaqItem> data) {
        super(data);
    }

    @Override int getItemLayoutRes(int viewType) {
        return R.layout.v9_item_faq;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        V9FaqItem item = getData().get(position);
        TextView tvIndex = holder.findViewById(R.id.tv_index);
        TextView tvQuestion = holder.findViewById(R.id.tv_question);
        TextView tvAnswer = holder.findViewById(R.id.tv_answer);
        ImageView imgArrow = holder.findViewById(R.id.img_arrow);
        tvIndex.setText(String.valueOf(position + 1));
        tvQuestion.setText(item.question);
        tvAnswer.setText(item.answer);
        // GONE rather than INVISIBLE, so a collapsed row takes no height for its answer.
        tvAnswer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        imgArrow.setRotation(item.expanded ? 180 : 0);
        holder.itemView.setOnClickListener(v -> {
            item.expanded = !item.expanded;
            // The position is read at tap time rather than captured at bind time, because the row
            // may have moved since it was bound.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }
}

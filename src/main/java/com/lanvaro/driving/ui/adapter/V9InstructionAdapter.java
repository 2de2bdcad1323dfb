/*
 * Lists twenty instruction images as drawable ids, and gives the row at position 1 a separate
 * index layout whose child views act as clickable entries. Every row shows its drawable in
 * img_pic. On the position-1 row, each child after the first is tagged with a number and shares
 * one listener. That listener forwards the tag number to the Callback set through setCallback.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvaro.driving.R;

import java.util.Arrays;

public class V9InstructionAdapter extends BaseAdapter<Integer> {
    private static final Integer[] instructions = {
            R.drawable.v9_ic_instruction_1,
            R.drawable.v9_ic_instruction_2,
            R.drawable.v9_ic_instruction_3,
            R.drawable.v9_ic_instruction_4,
            R.drawable.v9_ic_instruction_5,
            R.drawable.v9_ic_instruction_6,
            R.drawable.v9_ic_instruction_7,
            R.drawable.v9_ic_instruction_8,
            R.drawable.v9_ic_instruction_9,
            R.drawable.v9_ic_instruction_10,
            R.drawable.v9_ic_instruction_11,
            R.drawable.v9_ic_instruction_12,
            R.drawable.v9_ic_instruction_13,
            R.drawable.v9_ic_instruction_14,
            R.drawable.v9_ic_instruction_15,
            R.drawable.v9_ic_instruction_16,
            R.drawable.v9_ic_instruction_17,
            R.drawable.v9_ic_instruction_18,
            R.drawable.v9_ic_instruction_19,
            R.drawable.v9_ic_instruction_20
    };

    /**
     * Shared by all tagged children; it ignores views without an Integer tag and does nothing
     * until a callback is set.
     */
    private final View.OnClickListener listener = v -> {
        if(v.getTag() != null && v.getTag() instanceof Integer) {
            if(this.callback != null) {
                this.callback.onClick((Integer) v.getTag());
            }
        }
    };

    public V9InstructionAdapter() {
        super(Arrays.asList(instructions));
    }

    /**
     * Only position 1 gets view type 1, which getItemLayoutRes maps to the index layout.
     */
    @Override public int getItemViewType(int position) {
        if(position == 1) {
            return 1;
        }
        return 0;
    }

    @Override int getItemLayoutRes(int type) {
        if(type == 1) {
            return R.layout.v9_item_instruction_index;
        }
        return R.layout.v9_item_instruction;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        int resId = getData().get(position);
        ImageView imgPic = holder.findViewById(R.id.img_pic);
        imgPic.setImageResource(resId);
        if(position == 1) {
            ViewGroup group = (ViewGroup) holder.itemView;
            // Starting at 1 leaves the first child without a tag or listener; tags are child index
            // plus one, so children 1, 2 and 3 report 2, 3 and 4.
            for (int i = 1; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                child.setTag(i + 1);
                child.setOnClickListener(listener);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(int index);
    }

    private Callback callback;
}

/*
 * Builds the slider list for the force settings from a numeric mode. setMode fills the data with
 * SliderItem ids, and each bound row shows a SeekBar. The bar's start value comes from the
 * Provider, and the value on release goes to the Callback. The reverse flag is shared by all rows
 * but only drawn and toggled in the force-feedback row (view type 1). The constructor supplies no
 * list, so rows exist only after setMode has run.
 */
package com.lanvaro.v10.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.bean.SliderItem;

import java.util.Locale;

public class ParamsAdapter extends BaseAdapter<Integer> {
    private final Provider provider;
    private final Callback callback;
    /**
     * Reverse state for the force-feedback row. setReverse sets it from outside, and the row's
     * toggle flips it.
     */
    private boolean reverse;
    /**
     * mode and angleMode are read only by the add helpers while setMode rebuilds the list.
     */
    private int mode;
    private int angleMode;
    private final boolean hasHint;

    public ParamsAdapter(Provider provider, Callback callback, boolean hasHint) {
        super(null);
        this.provider = provider;
        this.callback = callback;
        this.hasHint = hasHint;
    }

    @Override
    public int getItemViewType(int position) {
        // The force-feedback row gets type 1 so it can carry the extra reverse toggle. Every other
        // slider is type 0.
        return getData().get(position) == SliderItem.FORCE_FEEDBACK ? 1 : 0;
    }

    @Override
    protected int getItemLayoutRes(int position) {
        return position == 1 ? R.layout.v10_item_params_ffb : R.layout.v10_item_params;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int item = getData().get(position);

        TextView tvName = holder.findViewById(R.id.tv_name);
        ImageView imgName = holder.findViewById(R.id.img_name);
        View blockName = holder.findViewById(R.id.block_name);
        TextView tv_value = holder.findViewById(R.id.tv_value);

        tvName.setText(SliderItem.getString(item));

        // The hint tap reports the item id, so the callback can look up the matching hint text.
        blockName.setOnClickListener(v -> callback.onClickHint(item));

        // Without hints, both the icon and its tap area are removed from layout.
        imgName.setVisibility(hasHint ? View.VISIBLE : View.GONE);
        blockName.setVisibility(hasHint ? View.VISIBLE : View.GONE);

        SeekBar bar = holder.findViewById(R.id.seekbar);
        // The max is 90 steps for the angle and 10 for the others. The label shows progress times
        // ten, so the angle reads up to 900° and the others up to 100.
        bar.setMax(SliderItem.getMax(item));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: angle progress 45 shows "450°", and force progress 7 shows "70".
                String text = item == SliderItem.ANGEL
                        ? String.format(Locale.CHINA, "%d°", progress * 10)
                        : String.valueOf(progress * 10);

                tv_value.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is reported once, when the finger lifts, and as raw steps, not times
                // ten.
                callback.onValueChange(item, seekBar.getProgress());
            }
        });
        // Progress is set after the listener is attached, so a change here reaches
        // onProgressChanged and fills the value label.
        bar.setProgress(provider.getValue(item));

        if (getItemViewType(position) == 1) {
            TextView tvReverseCheck = holder.findViewById(R.id.tv_reverse_check);
            tvReverseCheck.setText(reverse ? R.string.v10_main_force_feedback_reverse_on : R.string.v10_main_force_feedback_reverse_off);
            tvReverseCheck.setAlpha(reverse ? 1F : 0.7F);
            tvReverseCheck.setOnClickListener(v -> {
                // Flip the shared flag and rebind this row so text and alpha follow. Then report
                // the new state.
                reverse = !reverse;

                notifyItemChanged(position);
                callback.onClickReverse(reverse);
            });
        }
    }

    /**
     * This does not notify. The row only shows the new state on its next bind.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setMode(int mode, int angleMode) {
        this.mode = mode;
        this.angleMode = angleMode;

        // Removal is announced before clearing, while getItemCount still returns the old size.
        notifyItemRangeRemoved(0, getItemCount());

        getData().clear();
        addAngle();
        addFeedback();
        addForce();

        // The new rows are announced as inserted after all adds.
        notifyItemRangeInserted(0, getItemCount());
    }

    /**
     * The angle slider appears only in modes 1, 2, 5 and 8, and only when angleMode is 1.
     */
    private void addAngle() {
        if ((mode == 1 || mode == 2 || mode == 5 || mode == 8) && angleMode == 1) getData().add(SliderItem.ANGEL);
    }

    /**
     * Force feedback appears in the same four modes whatever angleMode is.
     */
    private void addFeedback() {
        if (mode == 1 || mode == 2 || mode == 5 || mode == 8) getData().add(SliderItem.FORCE_FEEDBACK);
    }

    /**
     * Example: mode 1 with angleMode 1 gives six rows: angle, force feedback, spring, damping,
     * friction, inertia. Mode 2 gives at most two rows. Mode 10 gives an empty list.
     */
    private void addForce() {
        if (mode == 1 || mode == 5) {
            getData().add(SliderItem.SPRING_FORCE);
            getData().add(SliderItem.DAMPING_FORCE);
            getData().add(SliderItem.FRICTION_FORCE);
            getData().add(SliderItem.INERTIA_FORCE);
        }
    }

    /**
     * Receives slider releases, hint taps and reverse toggles, all as SliderItem ids or the new
     * flag.
     */
    public interface Callback {
        void onValueChange(int item, int value);

        void onClickHint(int item);

        void onClickReverse(boolean v);
    }

    /**
     * Gives the stored raw step value for a slider when its row is bound.
     */
    public interface Provider {
        int getValue(int item);
    }
}

/*
 * Lists saved GameProfile entries followed by one extra "add" row. Positions below the list size
 * bind profile rows with swipe-out rename and delete actions. The position equal to the size is
 * view type 1 and only calls onClickAdd. Recommended profiles take their picture from an asset
 * file, others from a drawable chosen by mode. Every tap goes through the Callback, with the row
 * position where one applies.
 */
package com.lanvaro.driving.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanvaro.driving.R;
import com.lanvaro.lib.db.GameProfile;

import java.io.InputStream;

public class V10GameAdapter extends BaseAdapter<GameProfile> {

    private Callback callback;

    public V10GameAdapter() {
        // Passing null gives an empty list, so only the add row shows until profiles are put in
        // getData.
        super(null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        int size = getData().size();
        // Example: with 3 profiles, positions 0 to 2 are type 0 and position 3 is type 1.
        return position == size ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClickAdd();
                }
            });
        } else {
            GameProfile data = getData().get(position);

            SwipeMenuLayout root = holder.findViewById(R.id.root);
            ViewGroup content = holder.findViewById(R.id.content);
            ImageView imgPic = holder.findViewById(R.id.img_pic);
            TextView tvName = holder.findViewById(R.id.tv_name);
            TextView tvRename = holder.findViewById(R.id.tv_rename);
            TextView tvDel = holder.findViewById(R.id.tv_del);

            tvName.setText(data.getName());
            if (data.getRecommended()) {
                try {
                    // The asset name starts just after the last "/", before "v9". Example:
                    // "x/v9/a.png" gives "v9/a.png". If "/v9" is absent, -1 + 1 = 0 and the whole
                    // path is used.
                    String fileName = data.getImg().substring(data.getImg().lastIndexOf("/v9") + 1);
                    // try-with-resources closes the stream once the drawable is built. Any
                    // failure, such as a missing asset, goes to the catch below.
                    try (InputStream ims = holder.itemView.getResources().getAssets().open(fileName)) {
                        Drawable d = Drawable.createFromStream(ims, fileName);
                        imgPic.setImageDrawable(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the mode picture is shown instead.
                    imgPic.setImageResource(getModeIcon(data.getMode()));
                }
            } else {
                imgPic.setImageResource(getModeIcon(data.getMode()));
            }

            content.setOnClickListener(v -> {
                if (callback != null) {
                    // The position is captured at bind time and passed on as-is.
                    callback.onClickOpen(position);
                }
            });

            tvRename.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClickRename(position);
                }
                // The swipe menu closes after rename even with no callback set; delete leaves it
                // open.
                root.smoothClose();
            });

            tvDel.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClickRemove(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the profile count, for the trailing add row.
        return super.getItemCount() + 1;
    }

    @Override
    int getItemLayoutRes(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.v10_item_game_add_v2;
            case 0:
            default:
                return R.layout.item_profile;
        }
    }

    /**
     * Modes 1, 2, 5, 8 and 11 have pictures. Any other mode returns 0, which leaves the ImageView
     * without a drawable.
     */
    private int getModeIcon(int mode) {
        switch (mode) {
            case 1:
                return R.drawable.pic_profile_dinput;
            case 2:
                return R.drawable.pic_profile_xinput;
            case 5:
                return R.drawable.pic_profile_ps4_wheel;
            case 8:
                return R.drawable.pic_profile_xone_wheel;
            case 11:
                return R.drawable.pic_profile_switch;
            default:
                break;
        }
        return 0;
    }

    public interface Callback {

        void onClickAdd();

        void onClickOpen(int position);

        void onClickRename(int position);

        void onClickRemove(int position);
    }

}

/*
 * Lists saved GameProfile entries followed by one extra "add" row. Positions below the list size
 * are profile rows with swipe-out rename and delete actions. The position equal to the size is
 * view type 1 and only calls onClickAdd. Recommended profiles load their picture from an asset
 * file and fall back to a mode icon if loading fails; other profiles use the mode icon directly.
 * Each tap is forwarded to the Callback with the position captured at bind time.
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

public class V9GameAdapter extends BaseAdapter<GameProfile> {

    private Callback callback;

    public V9GameAdapter() {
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
        // Example: with 2 profiles, positions 0 and 1 are type 0 and position 2 is the add row.
        return position == size ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // The add row's layout holds none of the profile views, so it binds only a click listener.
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
                    // "img/v9/b.png" gives "v9/b.png". If "/v9" is absent, -1 + 1 = 0 and the
                    // whole path is used.
                    String fileName = data.getImg().substring(data.getImg().lastIndexOf("/v9") + 1);
                    // try-with-resources closes the stream once the drawable is built. Any
                    // failure, such as a missing asset, goes to the catch below.
                    try (InputStream ims = holder.itemView.getResources().getAssets().open(fileName)) {
                        Drawable d = Drawable.createFromStream(ims, fileName);
                        imgPic.setImageDrawable(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the mode icon is shown instead.
                    imgPic.setImageResource(getModeIcon(data.getMode()));
                }
            } else {
                imgPic.setImageResource(getModeIcon(data.getMode()));
            }

            content.setOnClickListener(v -> {
                if (callback != null) {
                    // The callback gets a position, not the profile, so the caller resolves it
                    // against its own list.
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
        // View type 1 uses the add layout; 0 and any other type use the profile layout.
        switch (viewType) {
            case 1:
                return R.layout.v9_item_game_add;
            case 0:
            default:
                return R.layout.v9_item_game;
        }
    }

    private int getModeIcon(int mode) {
        // Modes 1 to 6, 8, 9 and 11 have icons. Modes 7 and 10, and any other value, return 0,
        // which leaves the ImageView without a drawable.
        switch (mode) {
            case 1:
                return R.drawable.v9_ic_mode_dinput;
            case 2:
                return R.drawable.v9_ic_mode_xinput;
            case 3:
                return R.drawable.v9_ic_mode_ps3_wheel;
            case 4:
                return R.drawable.v9_ic_mode_ps3_gampad;
            case 5:
                return R.drawable.v9_ic_mode_ps4_wheel;
            case 6:
                return R.drawable.v9_ic_mode_ps4_gamepad;
            case 8:
                return R.drawable.v9_ic_mode_xone_wheel;
            case 11:
                return R.drawable.v9_ic_mode_switch;
            case 9:
                return R.drawable.v9_ic_mode_xone_gamepad;
            default:
                return 0;
        }
    }

    public interface Callback {

        void onClickAdd();

        void onClickOpen(int position);

        void onClickRename(int position);

        void onClickRemove(int position);
    }

}

/*
 * Lists saved game profiles followed by one extra add row. getItemCount reports one more than the
 * data size, and the last position gets view type 1, which loads the add layout and fires
 * onClickAdd. Every other row shows a profile name and an icon and forwards open, rename and
 * delete taps to the Callback by position.
 */
package com.lanvaro.v10.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;

import java.io.InputStream;

public class GameAdapter extends BaseAdapter<GameProfile> {

	private Callback callback;

	public GameAdapter() {
		super(null);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public int getItemViewType(int position) {
		// With three profiles, positions 0 to 2 are profiles and position 3, which equals size(),
		// is the add row.
		return position == getData().size() ? 1 : 0;
	}

	@Override
	public int getItemCount() {
		return getData().size() + 1;
	}

	@Override
	protected int getItemLayoutRes(int viewType) {
		return viewType == 1 ? R.layout.v10_item_game_add : R.layout.v10_item_game;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (getItemViewType(position) == 1) {
			holder.itemView.setOnClickListener(v -> {
				if (callback != null) callback.onClickAdd();
			});
		} else {
			GameProfile profile = getData().get(position);
			SwipeMenuLayout root = holder.findViewById(R.id.root);
			ViewGroup content = holder.findViewById(R.id.content);
			ImageView img = holder.findViewById(R.id.img_pic);
			TextView tvName = holder.findViewById(R.id.tv_name);
			TextView tvRename = holder.findViewById(R.id.tv_rename);
			TextView tvDel = holder.findViewById(R.id.tv_del);
			tvName.setText(profile.getName());

			if (profile.getRecommended()) {
				try {
					String path = profile.getImg();
					// Recommended profiles load their image from assets, starting at the character
					// after the last "/v9". For example, "x/v9/a.png" becomes "v9/a.png". If "/v9"
					// is absent, lastIndexOf gives -1 and the whole path is used.
					String assetsPath = path.substring(path.lastIndexOf("/v9") + 1);
					try (InputStream is = holder.itemView.getResources().getAssets().open(assetsPath)) {
						Drawable drawable = Drawable.createFromStream(is, assetsPath);
						img.setImageDrawable(drawable);
					}
				} catch (Exception e) {
					e.printStackTrace();
					img.setImageResource(getModeIcon(profile.getMode()));
				}
			} else {
				img.setImageResource(getModeIcon(profile.getMode()));
			}

			content.setOnClickListener(v -> {
				// The lambda captures the bound position, so if rows shift it reports that old
				// position until the row is rebound.
				if (callback != null) callback.onClickOpen(position);
			});
			tvRename.setOnClickListener(v -> {
				if (callback != null) callback.onClickRename(position);
				// The swipe menu is closed after a rename tap but not after a delete tap.
				root.smoothClose();
			});
			tvDel.setOnClickListener(v -> {
				if (callback != null) callback.onClickRemove(position);
			});
		}
	}

	private int getModeIcon(int mode) {
		switch (mode) {
			case 1:
				return R.drawable.v10_ic_mode_dinput;
			case 2:
				return R.drawable.v10_ic_mode_xinput;
			case 5:
				return R.drawable.v10_ic_mode_ps4_wheel;
			case 8:
				return R.drawable.v10_ic_mode_xone_wheel;
			case 11:
				return R.drawable.v10_ic_mode_switch;
			default:
				// Unknown modes return 0, which makes setImageResource show no image.
				return 0;
		}
	}

	public interface Callback {

		void onClickOpen(int position);

		void onClickAdd();

		void onClickRemove(int position);

		void onClickRename(int position);
	}
}

/*
 * Shows a flat list of GameNode rows that works as a one-level tree. Nodes whose bean is a
 * GameProfile are saved profiles, GameConfig beans are child configs, and any other bean is a
 * group header. Tapping a header splices its children into or out of the data list directly below
 * it and flips its expand flag. Item, rename, remove and tutorial taps go to the Callback by
 * adapter position.
 */
package com.lanvaro.v10.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.ui.bean.GameNode;

public class GameNodeAdapter extends BaseAdapter<GameNode> {

	/**
	 * Starts at -1, which matches no position; setSelected stores the index and rebinds every row.
	 */
	private int selected = -1;
	private Callback callback;

	public GameNodeAdapter() {
		super(null);
	}

	public void setSelected(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	public int getSelected() {
		return selected;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public int getItemViewType(int position) {
		GameNode item = getData().get(position);
		// The bean's class alone picks the row type, so a new bean class would be shown as a group
		// header.
		if (item.getBean() instanceof GameProfile) {
			return 0;
		} else {
			if (item.getBean() instanceof GameConfig) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	@Override
	protected int getItemLayoutRes(int viewType) {
		if (viewType == 1) {
			return R.layout.v10_item_game_group;
		} else if (viewType == 2) {
			return R.layout.v10_item_game_child;
		} else {
			return R.layout.v10_item_game;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		GameNode item = getData().get(position);
		TextView tvName = holder.findViewById(R.id.tv_name);
		tvName.setText(item.getName());
		int type = getItemViewType(position);
		if (type == 1) {
			ImageView imgArrow = holder.findViewById(R.id.img_arrow);
			// The arrow turns 90 degrees while the group is expanded.
			imgArrow.setRotation(item.isExpand() ? 90f : 0f);
			holder.itemView.setOnClickListener(v -> {
				// Expanding inserts the children at position + 1. Collapsing uses removeAll, which
				// removes every element equal to a child wherever it is in the list. A group whose
				// children are null only flips its flag.
				if (item.getChildren() != null) {
					if (item.isExpand()) {
						notifyItemRangeRemoved(position + 1, item.getChildren().size());
						getData().removeAll(item.getChildren());
					} else {
						notifyItemRangeInserted(position + 1, item.getChildren().size());
						getData().addAll(position + 1, item.getChildren());
					}
				}
				item.setExpand(!item.isExpand());
				// Rows from the group onward are rebound so the positions captured by click
				// lambdas follow the shift. For example, expanding a group at 2 with three
				// children places them at 3 to 5 and moves the old row 3 to 6.
				notifyItemRangeChanged(position, getData().size());
			});
		}
		if (type == 0) {
			// Type 0 is returned only for GameProfile beans, so this cast matches the check in
			// getItemViewType.
			GameProfile bean = (GameProfile) item.getBean();
			ImageView imgPic = holder.findViewById(R.id.img_pic);
			imgPic.setImageResource(Mode_V10.getDrawable(bean.getMode()));

			ViewGroup content = holder.findViewById(R.id.content);
			content.setOnClickListener(v -> {
				if (callback != null) callback.onClickItem(position);
			});

			SwipeMenuLayout root = holder.findViewById(R.id.root);
			TextView tvRename = holder.findViewById(R.id.tv_rename);
			TextView tvDel = holder.findViewById(R.id.tv_del);
			tvRename.setOnClickListener(v -> {
				if (callback != null) callback.onClickRename(position);
				root.smoothClose();
			});
			tvDel.setOnClickListener(v -> {
				if (callback != null) callback.onClickRemove(position);
			});
		}
		if (type == 2) {
			GameConfig bean = (GameConfig) item.getBean();
			ImageView imgPic = holder.findViewById(R.id.img_pic);
			TextView tvTutorial = holder.findViewById(R.id.tv_tutorial);
			// The tutorial link is hidden when the config has no description.
			tvTutorial.setVisibility(TextUtils.isEmpty(bean.getDescription()) ? View.GONE : View.VISIBLE);
			// Glide loads the background URL into the picture and shows the mode drawable for the
			// node's mode if the load fails.
			Glide.with(imgPic.getContext())
					.load(bean.getBackgroundUrl())
					.error(Mode_V10.getDrawable(item.getMode()))
					.centerCrop()
					.into(imgPic);
			holder.findViewById(R.id.content).setOnClickListener(v -> {
				if (callback != null) callback.onClickItem(position);
			});
			holder.findViewById(R.id.tv_tutorial).setOnClickListener(v -> {
				if (callback != null) callback.onClickTutorial(position);
			});
		}
	}

	public interface Callback {

		void onClickItem(int position);

		void onClickRemove(int position);

		void onClickRename(int position);

		void onClickTutorial(int position);

	}
}

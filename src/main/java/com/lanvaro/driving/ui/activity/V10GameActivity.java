/*
 * Lists the saved game tuning profiles for the platform chosen in a popup, and lets the user add,
 * open, rename or delete them. The platforms come from the wheel's current mode, and the selected
 * platform, together with the model value 11, filters a greenDAO query on GameProfile rows. The
 * first load copies a locale-specific preset list from assets into the database, once. Opening or
 * adding a profile launches V10ProfileActivity, and whatever it returns triggers a reload. The
 * rename and remove dialogs act on the row index stored in the shared position field.
 */
package com.lanvaro.driving.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V10ActivityGameV2Binding;
import com.lanvaro.driving.device.v10.Wheel_V10;
import com.lanvaro.driving.ui.adapter.V10GameAdapter;
import com.lanvaro.driving.ui.adapter.V10PlatformAdapter;
import com.lanvaro.driving.ui.bean.GamePlatform;
import com.lanvaro.driving.ui.dialog.ConfirmDialog;
import com.lanvaro.driving.ui.dialog.InputDialog;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.InputUtils;
import com.lanvaro.driving.util.SpUtil;
import com.lanvaro.driving.util.Tools;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.greendao.GameProfileDao;

import java.lang.reflect.Type;
import java.util.List;

public class V10GameActivity extends BaseActivity {

    private V10ActivityGameV2Binding binding;

    /**
     * Its data list is the only in-memory copy of the query result, and every position passed to
     * the callbacks and dialogs below indexes into it.
     */
    private final V10GameAdapter gameAdapter = new V10GameAdapter();
    private final V10PlatformAdapter platformAdapter = new V10PlatformAdapter();

    private PopupWindow popupPlatform;
    private InputDialog renameDialog;
    private ConfirmDialog removeDialog;

    /**
     * Row index of the pending rename or remove. It is written by the adapter callback just before
     * the matching dialog is shown, and read later when that dialog is confirmed.
     */
    private int position;
    /**
     * Registered in a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. The result code is ignored, so the list is reloaded after any
     * return from the profile screen.
     */
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> loadGame());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityGameV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgPlatform.setOnClickListener(v -> showPopup());

        binding.rvGame.setAdapter(gameAdapter);

        // Choosing a platform in the popup only changes the adapter's selection, and loadGame then
        // re-queries with that selection.
        platformAdapter.setCallback(position -> loadGame());

        gameAdapter.setCallback(new V10GameAdapter.Callback() {
            @Override
            public void onClickAdd() {
                GameProfile profile = new GameProfile();
                profile.setPlatform(platformAdapter.getSelected());
                // New profiles get the same model value 11 that loadGame filters on, so they
                // appear in this list after saving.
                profile.setModel(11);

                Intent intent = new Intent(V10GameActivity.this, V10ProfileActivity.class);
                intent.putExtra("bean", profile);
                launcher.launch(intent);
            }

            @Override
            public void onClickOpen(int position) {
                GameProfile profile = gameAdapter.getData().get(position);

                Intent intent = new Intent(V10GameActivity.this, V10ProfileActivity.class);
                intent.putExtra("bean", profile);
                launcher.launch(intent);
            }

            @Override
            public void onClickRemove(int position) {
                // The position is kept in the field because the dialog callbacks are created once
                // and reused for later rows.
                V10GameActivity.this.position = position;
                showRemoveDialog();
            }

            @Override
            public void onClickRename(int position) {
                V10GameActivity.this.position = position;
                showRenameDialog();
            }
        });
    }

    private void initData() {
        // The order matters because loadGame filters by platformAdapter.getSelected(), which
        // loadPlatform sets.
        loadPlatform();
        loadGame();
    }

    private void loadPlatform() {
        platformAdapter.getData().clear();

        int[] platforms =
                GamePlatform.getPlatformsByV10Mode(Wheel_V10.instance.getDeviceState().mode);
        for (int platform : platforms) {
            platformAdapter.getData().add(platform);
        }
        // Expects at least one platform for the current mode, since the first entry becomes the
        // default selection.
        platformAdapter.setSelected(platforms[0]);

        platformAdapter.notifyDataSetChanged();
    }

    private void loadGame() {
        // Clears the list first, so each reload replaces the rows instead of appending to them.
        gameAdapter.getData().clear();

        Boolean isInit = SpUtil.getParam(this, "com.lanvaro.wheel.SP_V10_PRESET_INIT", false);
        // The shared-preference flag makes the preset import run on the first load only. After it
        // is set, later calls go straight to the query.
        if (!isInit) {
            String name = Tools.isChineseLocale() ? "v10/preset.json" : "v10/preset_en.json";
            String json = Tools.readAssetsJson(name, this);
            Type type = new TypeToken<List<GameProfile>>() {}.getType();
            List<GameProfile> presetProfiles = Tools.gson.fromJson(json, type);
            for (GameProfile profile : presetProfiles) {
                // Presets are forced to model 11 whatever the JSON holds, so the query below can
                // find them.
                profile.setModel(11);
            }
            GreenDaoHelper.instance
                    .getDaoSession()
                    .getGameProfileDao()
                    .insertInTx(presetProfiles);

            // The flag is set only after insertInTx has returned, so a failure while parsing or
            // inserting leaves it false.
            SpUtil.setParam(this, "com.lanvaro.wheel.SP_V10_PRESET_INIT", true);
        }

        // Returns the rows whose model is 11 and whose platform equals the current selection. With
        // two platforms, for example, each one shows only its own profiles.
        List<GameProfile> profiles =
                GreenDaoHelper.instance
                        .getDaoSession()
                        .getGameProfileDao()
                        .queryBuilder()
                        .where(
                                GameProfileDao.Properties.Model.eq(11),
                                GameProfileDao.Properties.Platform.eq(platformAdapter.getSelected()))
                        .list();
        gameAdapter.getData().addAll(profiles);

        gameAdapter.notifyDataSetChanged();
    }

    private void showPopup() {
        // The popup is built once and then reused. Its list shares platformAdapter, so the
        // selection persists between openings.
        if (popupPlatform == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_console, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            rvList.setAdapter(platformAdapter);

            popupPlatform = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupPlatform.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupPlatform.setFocusable(true);
            popupPlatform.setTouchable(true);
            popupPlatform.setOutsideTouchable(true);
            // Puts back the normal menu icon whenever the popup closes, including by an outside
            // tap, because it is focusable and outside-touchable with a background set.
            popupPlatform.setOnDismissListener(
                    () -> binding.imgPlatform.setImageResource(R.drawable.ic_main_title_menu));
        }

        if (!popupPlatform.isShowing()) {
            // Drops below vTop, offset down by 5 dp and aligned to the end edge. The icon switches
            // to the checked state only while the popup is showing.
            popupPlatform.showAsDropDown(
                    binding.vTop,
                    0,
                    (int) DimenUnit.getDpUnit(getResources().getDisplayMetrics(), 5),
                    Gravity.END);
            binding.imgPlatform.setImageResource(R.drawable.ic_main_title_menu_checked);
        }
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new InputDialog(this);
            renameDialog.setCallback(
                    new InputDialog.Callback() {
                        @Override
                        public void onPositive(Dialog dialog, String content) {
                            // An empty name keeps the dialog open and only shows a toast.
                            if (TextUtils.isEmpty(content)) {
                                Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            dialog.dismiss();
                            InputUtils.hide(V10GameActivity.this);

                            GameProfile profile = gameAdapter.getData().get(position);
                            profile.setName(content);
                            // insertOrReplace writes the renamed profile back under its existing
                            // key, and only that row is refreshed.
                            GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(profile);
                            gameAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onNegative(Dialog dialog, String content) {
                            dialog.dismiss();
                        }
                    });
        }
        // The text and hint are reset on every call, so the reused dialog always starts from the
        // current row's name.
        if (!renameDialog.isShowing()) renameDialog.show();
        renameDialog.setText(gameAdapter.getData().get(position).getName());
        renameDialog.setHint(getString(R.string.dialog_input_hint));
    }

    private void showRemoveDialog() {
        if (removeDialog == null) {
            removeDialog = new ConfirmDialog(this);
            removeDialog.setCallback(
                    new ConfirmDialog.Callback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();

                            // The row is removed from the list and its entity is deleted in a
                            // single step, which keeps the list and the database in step.
                            GreenDaoHelper.instance
                                    .getDaoSession()
                                    .delete(gameAdapter.getData().remove(position));
                            gameAdapter.notifyItemRemoved(position);
                            // Rebinds the rows after the removed one so that their click positions
                            // shift down. For example, with 5 rows and position 1 removed, the
                            // size becomes 4 and rows 1 to 3 (count 3) are rebound.
                            gameAdapter.notifyItemRangeChanged(position, gameAdapter.getData().size() - position);
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        if (!removeDialog.isShowing()) removeDialog.show();
        removeDialog.setTitle(getString(R.string.dialog_remove_game_title));
        removeDialog.setMsg(getString(R.string.dialog_remove_game_msg));
        removeDialog.setNegativeButton(getString(R.string.dialog_cancel));
        removeDialog.setPositiveButton(getString(R.string.dialog_sure));
    }
}

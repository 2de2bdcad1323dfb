/*
 * Lists stored game profiles for the platform picked in a platform list, and lets the user add,
 * open, rename or delete them. The platforms come from the device's current mode, and the first
 * one starts out selected. Each platform pick, and each return from the profile editor, reloads
 * the game list from the GreenDAO table, filtered by model 6 and the selected platform. On the
 * first load, preset profiles from a locale-specific asset JSON are inserted, and a
 * shared-preference flag stops them being inserted again. Rename and delete act on the row index
 * kept in the position field, which the adapter callback sets before it opens the matching dialog.
 */
package com.lanvaro.driving.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.reflect.TypeToken;
import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9ActivityGameBinding;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.ui.adapter.V9GameAdapter;
import com.lanvaro.driving.ui.adapter.V9PlatformAdapter;
import com.lanvaro.driving.ui.bean.GamePlatform;
import com.lanvaro.driving.ui.dialog.ConfirmDialog;
import com.lanvaro.driving.ui.dialog.InputDialog;
import com.lanvaro.lib.util.InputUtils;
import com.lanvaro.driving.util.SpUtil;
import com.lanvaro.driving.util.Tools;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.greendao.GameProfileDao;

import java.lang.reflect.Type;
import java.util.List;

public class V9Gen2GameActivity extends BaseActivity {

    private V9ActivityGameBinding binding;

    private V9PlatformAdapter platformAdapter;
    private V9GameAdapter gameAdapter;

    //弹窗
    private InputDialog renameDialog;
    private ConfirmDialog removeDialog;

    /**
     * Row index of the game being renamed or removed. The adapter callbacks set it just before a
     * dialog opens, and it is read again when the user confirms, so the action hits that row.
     */
    private int position;

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The returned result is ignored, and the list is simply
     * reloaded from the database, which picks up added or edited profiles.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> loadGame()
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run first, because initData uses platformAdapter and gameAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initView(){
        binding.imgBack.setOnClickListener(v -> finish());

        binding.rvPlatform.setAdapter(platformAdapter = new V9PlatformAdapter());
        // Picking a platform only reloads the games; loadGame filters on the adapter's own
        // selection.
        platformAdapter.setCallback(position -> loadGame());

        binding.rvGame.setAdapter(gameAdapter = new V9GameAdapter());
        gameAdapter.setCallback(new V9GameAdapter.Callback() {
            @Override
            public void onClickAdd() {
                // The new profile is pre-filled with the selected platform and model 6, so once
                // the editor saves it, it matches loadGame's query and appears in this list.
                GameProfile profile = new GameProfile();
                profile.setPlatform(platformAdapter.getSelected());
                profile.setModel(6);

                Intent intent = new Intent(V9Gen2GameActivity.this, V9Gen2ProfileActivity.class);
                intent.putExtra("bean", profile);
                launcher.launch(intent);
            }

            @Override
            public void onClickOpen(int position) {
                GameProfile profile = gameAdapter.getData().get(position);
                Intent intent = new Intent(V9Gen2GameActivity.this, V9Gen2ProfileActivity.class);
                intent.putExtra("bean", profile);
                launcher.launch(intent);
            }

            @Override
            public void onClickRemove(int position) {
                // Stored in a field rather than passed along, because each dialog and its callback
                // are built once and then reused for every row.
                V9Gen2GameActivity.this.position = position;
                showRemoveDialog();
            }

            @Override
            public void onClickRename(int position) {
                V9Gen2GameActivity.this.position = position;
                showRenameDialog();
            }
        });
    }

    private void initData() {
        loadPlatform();
        loadGame();
    }

    /**
     * Requires getPlatformsByMode to return at least one platform, since the first entry is
     * selected.
     */
    private void loadPlatform() {
        platformAdapter.getData().clear();

        int mode = Array_V9.get().getDeviceState().mode;
        int[] platforms = GamePlatform.getPlatformsByMode(mode);
        for (int platform : platforms) {
            platformAdapter.getData().add(platform);
        }

        platformAdapter.setSelected(platforms[0]);
        platformAdapter.notifyDataSetChanged();
    }

    /**
     * The preset import runs only while the preference flag is false. The flag is set right after
     * insertInTx, so presets are inserted once, and later edits or deletions of them are not
     * undone on the next load.
     */
    private void loadGame() {
        gameAdapter.getData().clear();

        if (!SpUtil.getParam(this, "com.lanvaro.wheel.SP_V9_PRESET_INIT", false)) {
            // A Chinese locale reads the Chinese preset file; any other locale reads the English
            // one.
            String localJson = Tools.isChineseLocale() ? "v9/preset.json" : "v9/preset_en.json";
            String json = Tools.readAssetsJson(localJson, this);
            // TypeToken keeps the generic List<GameProfile> type at runtime, so Gson builds
            // GameProfile objects.
            Type type = new TypeToken<List<GameProfile>>() {}.getType();
            List<GameProfile> profileList = Tools.gson.fromJson(json, type);
            for (GameProfile profile : profileList) {
                // Presets get model 6 so that the query below finds them.
                profile.setModel(6);
            }
            // insertInTx writes the whole preset list in one transaction.
            GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertInTx(profileList);
            SpUtil.setParam(this, "com.lanvaro.wheel.SP_V9_PRESET_INIT", true);
        }

        // where() ANDs both conditions, so only profiles with model 6 on the selected platform are
        // shown.
        List<GameProfile> list = GreenDaoHelper.instance.getDaoSession().getGameProfileDao().queryBuilder()
                .where(GameProfileDao.Properties.Model.eq(6), GameProfileDao.Properties.Platform.eq(platformAdapter.getSelected()))
                .list();
        gameAdapter.getData().addAll(list);
        gameAdapter.notifyDataSetChanged();
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new InputDialog(this);
            renameDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String text) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String text) {
                    // Empty input shows a toast and leaves the dialog open, so a name is never
                    // cleared.
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    InputUtils.hide(V9Gen2GameActivity.this);
                    GameProfile profile = gameAdapter.getData().get(position);
                    profile.setName(text);
                    // insertOrReplace overwrites the stored row with the same key, and then only
                    // that item is rebound.
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(profile);
                    gameAdapter.notifyItemChanged(position);
                }
            });
        }
        // Text and hint are set after show on every call, so the reused dialog shows the name of
        // the row chosen now.
        if (!renameDialog.isShowing()) {
            renameDialog.show();
        }
        renameDialog.setText(gameAdapter.getData().get(position).getName());
        renameDialog.setHint(getString(R.string.dialog_input_hint));
    }

    private void showRemoveDialog() {
        if (removeDialog == null) {
            removeDialog = new ConfirmDialog(this);
            removeDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();
                    // remove(position) returns the profile taken out of the adapter list, and that
                    // profile is then deleted from the table.
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().delete(gameAdapter.getData().remove(position));
                    // After the removal animation, the rows that follow are rebound because their
                    // indices moved down by one. For example, removing index 2 of 5 items leaves
                    // size 4, so 4 - 2 = 2 rows from index 2 are rebound.
                    gameAdapter.notifyItemRemoved(position);
                    gameAdapter.notifyItemRangeChanged(position, gameAdapter.getData().size() - position);
                }
            });
        }
        if (!removeDialog.isShowing()) {
            removeDialog.show();
        }
        removeDialog.setTitle(getString(R.string.dialog_remove_game_title));
        removeDialog.setMsg(getString(R.string.dialog_remove_game_msg));
        removeDialog.setNegativeButton(getString(R.string.dialog_cancel));
        removeDialog.setPositiveButton(getString(R.string.dialog_sure));
    }

}

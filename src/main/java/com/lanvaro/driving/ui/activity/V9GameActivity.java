/*
 * Lists the saved V9 game profiles for one platform and lets the user add, open, rename or delete
 * them. Platforms come from the wheel's current mode, and picking a platform reloads the games
 * stored with model 6 for it. On first use, the preset games are imported from an asset file into
 * the database, guarded by a SharedPreferences flag. Adding or opening a game starts
 * V9ProfileActivity through launcher, and any result reloads the list. Rename and remove share the
 * position field with their reused dialogs.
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
import com.lanvaro.driving.device.v9.Wheel_V9;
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

public class V9GameActivity extends BaseActivity {
    private V9ActivityGameBinding binding;
    private V9PlatformAdapter platformAdapter;
    private V9GameAdapter gameAdapter;
    private InputDialog renameDialog;
    private ConfirmDialog removeDialog;
    /**
     * Row index of the game chosen for rename or remove. It is set just before the dialog opens
     * and read by the dialog's callbacks.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(view -> finish());

        binding.rvPlatform.setAdapter(platformAdapter = new V9PlatformAdapter());
        // The clicked position is unused; loadGame reads the selection from the adapter.
        platformAdapter.setCallback(position -> loadGame());

        binding.rvGame.setAdapter(gameAdapter = new V9GameAdapter());
        gameAdapter.setCallback(new V9GameAdapter.Callback() {
            @Override
            public void onClickAdd() {
                // A new profile starts with the selected platform and model 6, the same model
                // loadGame filters on, so it appears in the list once saved.
                GameProfile bean = new GameProfile();
                bean.setPlatform(platformAdapter.getSelected());
                bean.setModel(6);
                Intent intent = new Intent(V9GameActivity.this, V9ProfileActivity.class);
                intent.putExtra("bean", bean);
                launcher.launch(intent);
            }

            @Override
            public void onClickOpen(int position) {
                GameProfile bean = gameAdapter.getData().get(position);
                Intent intent = new Intent(V9GameActivity.this, V9ProfileActivity.class);
                intent.putExtra("bean", bean);
                launcher.launch(intent);
            }

            @Override
            public void onClickRemove(int position) {
                V9GameActivity.this.position = position;
                showRemoveDialog();
            }

            @Override
            public void onClickRename(int position) {
                V9GameActivity.this.position = position;
                showRenameDialog();
            }
        });
    }

    private void initData() {
        // Platforms must load first, because loadGame filters by the selected platform.
        loadPlatform();
        loadGame();
    }

    private void loadPlatform() {
        platformAdapter.getData().clear();

        int[] platformIds = GamePlatform.getPlatformsByMode(Wheel_V9.instance.getDeviceState().mode);
        for (int id : platformIds) {
            platformAdapter.getData().add(id);
        }
        // The first platform is selected by default; an empty array from getPlatformsByMode would
        // throw at platformIds[0].
        platformAdapter.setSelected(platformIds[0]);
        platformAdapter.notifyDataSetChanged();
    }

    private void loadGame() {
        gameAdapter.getData().clear();

        // The presets are inserted in one transaction and the flag is then set, so later calls
        // only query until the flag is cleared.
        if (! SpUtil.getParam(this, "com.lanvaro.wheel.SP_V9_PRESET_INIT", false)) {
            // 未初始化过预设游戏，从preset.json读取
            String path = Tools.isChineseLocale() ? "v9/preset.json" : "v9/preset_en.json";
            String json = Tools.readAssetsJson(path, this);
            Type type = new TypeToken<List<GameProfile>>(){}.getType();
            List<GameProfile> list = Tools.gson.fromJson(json, type);
            for (GameProfile item : list) {
                // Presets are tagged model 6 so that the query below finds them.
                item.setModel(6);
            }

            GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertInTx(list);

            SpUtil.setParam(this, "com.lanvaro.wheel.SP_V9_PRESET_INIT", true);
        }

        // Only rows with model 6 and the currently selected platform are shown.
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
                public void onPositive(Dialog dialog, String text) {
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    InputUtils.hide(V9GameActivity.this);

                    // The new name is saved through insertOrReplace on the same entity, and only
                    // that row is redrawn.
                    GameProfile bean = gameAdapter.getData().get(position);
                    bean.setName(text);
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);
                    gameAdapter.notifyItemChanged(position);
                }

                @Override
                public void onNegative(Dialog dialog, String text) {
                    dialog.dismiss();
                }
            });
        }

        if (! renameDialog.isShowing()) {
            renameDialog.show();
        }

        // The field is prefilled with the current name each time the dialog opens.
        renameDialog.setText(gameAdapter.getData().get(position).getName());
        renameDialog.setHint(getString(R.string.dialog_input_hint));
    }

    private void showRemoveDialog() {
        if (removeDialog == null) {
            removeDialog = new ConfirmDialog(this);
            removeDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();
                    // remove returns the entity, which is then deleted from the database. The
                    // range update refreshes the rows after it so their positions match the
                    // shortened list.
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().delete(gameAdapter.getData().remove(position));
                    gameAdapter.notifyItemRemoved(position);
                    gameAdapter.notifyItemRangeChanged(position, gameAdapter.getData().size() - position);
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        if (! removeDialog.isShowing()) {
            removeDialog.show();
        }

        removeDialog.setTitle(getString(R.string.dialog_remove_game_title));
        removeDialog.setMsg(getString(R.string.dialog_remove_game_msg));
        removeDialog.setNegativeButton(getString(R.string.dialog_cancel));
        removeDialog.setPositiveButton(getString(R.string.dialog_sure));
    }

    /**
     * Registered as a field initializer, since the AndroidX result API requires registration
     * before the activity starts. The result code is ignored, and the list reloads after every
     * return.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadGame();
    });
}

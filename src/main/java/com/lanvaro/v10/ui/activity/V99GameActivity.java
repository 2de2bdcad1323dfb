/*
 * Lists game key profiles for the V99 wheel in two expandable groups, filtered by the selected
 * platform: recommended ones fetched from the server and custom ones stored in the local database.
 * The node adapter holds one flat list in which each group header is followed by its children when
 * expanded. Each loader removes the old children, rebuilds its group and splices the new children
 * in after the header. Picking a platform, or a RESULT_OK from the profile editor, reloads both
 * groups. The shared position field carries the tapped row from the adapter callback to the rename
 * and remove dialogs.
 */
package com.lanvaro.v10.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.greendao.GameProfileDao;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.net.entity.RespList;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.HexDump;
import com.lanvaro.lib.util.InputUtils;
import com.lanvaro.lib.util.SubscriberLog;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10ActivityGameBinding;
import com.lanvaro.v10.databinding.V10PopupPlatformBinding;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.di.DaggerV10Component;
import com.lanvaro.v10.ui.adapter.GameNodeAdapter;
import com.lanvaro.v10.ui.adapter.PlatformAdapter;
import com.lanvaro.v10.ui.bean.GameNode;
import com.lanvaro.v10.ui.bean.GamePlatform;
import com.lanvaro.v10.ui.dialog.ConfirmDialog;
import com.lanvaro.v10.ui.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class V99GameActivity extends AppCompatActivity {
    private V10ActivityGameBinding binding;
    private V10PopupPlatformBinding popupBinding;

    private ConfirmDialog removeDialog;

    private InputDialog renameDialog;

    /**
     * Header for server-provided recommended games; it starts expanded, and its children list is
     * rebuilt on every load.
     */
    private final GameNode recommNode = new GameNode();

    /**
     * Header for locally saved profiles; it is not expanded here, so its children enter the flat
     * list only when isExpand is true at load time.
     */
    private final GameNode customNode = new GameNode();

    private final GameNodeAdapter nodeAdapter = new GameNodeAdapter();

    private final PlatformAdapter platformAdapter = new PlatformAdapter();

    private PopupWindow popupPlatform;

    /**
     * Flat-list position of the row last chosen for rename or remove; the dialog callbacks read it
     * when their buttons are pressed, so it is set before either dialog is shown.
     */
    private int position;

    @Inject
    MobileRepository mobileRepository;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; a RESULT_OK from the profile editor reloads both groups so new or
     * edited profiles appear.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadGame();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityGameBinding.inflate(getLayoutInflater());
        popupBinding = V10PopupPlatformBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Injection must precede initData because loadRecomm uses mobileRepository, and initView
        // must too, so the header nodes are already in the adapter when the loaders look them up
        // with indexOf.
        initInject();
        initView();
        initData();
    }

    private void initInject() {
        DaggerV10Component.builder()
                .commonComponent(ComponentHolder.instance.getBaseComponent())
                .build()
                .inject(this);
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgPlatform.setOnClickListener(v -> showPopup());
        binding.tvAdd.setOnClickListener(v -> {
            // 自定义
            GameProfile profile = new GameProfile();
            profile.setPlatform(platformAdapter.getSelected());
            profile.setModel(11);

            Intent intent = new Intent(this, V99ProfileActivity.class);
            intent.putExtra("bean", profile);
            launcher.launch(intent);
        });

        recommNode.setName(getString(R.string.v10_game_recomm));
        recommNode.setExpand(true);
        customNode.setName(getString(R.string.v10_game_custom));

        // The children lists must exist before the loaders and the click handlers call
        // getChildren().
        recommNode.setChildren(new ArrayList<>());
        customNode.setChildren(new ArrayList<>());

        nodeAdapter.getData().add(recommNode);
        nodeAdapter.getData().add(customNode);
        binding.rvGame.setAdapter(nodeAdapter);

        // Choosing a platform reloads both groups against the new selection.
        platformAdapter.setCallback(position -> {
            loadGame();
        });

        nodeAdapter.setCallback(new GameNodeAdapter.Callback() {
            @Override
            public void onClickItem(int position) {
                // Positions index the flat list directly. Custom rows hold a GameProfile and open
                // it for editing, while recommended rows hold a GameConfig, which becomes a new
                // recommended GameProfile for the selected platform with its tutorial text and
                // link passed along. Rows whose bean is neither type do nothing.
                GameNode node = (GameNode) nodeAdapter.getData().get(position);
                Object obj = node.getBean();
                if (obj instanceof GameProfile) {
                    Intent intent = new Intent(V99GameActivity.this, V99ProfileActivity.class);
                    intent.putExtra("bean", (GameProfile) obj);
                    launcher.launch(intent);
                }
                if (obj instanceof GameConfig) {
                    GameConfig config = (GameConfig) obj;
                    GameProfile profile = new GameProfile();
                    profile.setName(node.getName());
                    // The node's mode was set in loadRecomm from the first byte of the keyboard
                    // value.
                    profile.setMode(node.getMode());
                    profile.setModel(11);
                    profile.setContent(config.getKeboardValue());
                    profile.setRecommended(true);
                    profile.setPlatform(platformAdapter.getSelected());

                    Intent intent = new Intent(V99GameActivity.this, V99ProfileActivity.class);
                    intent.putExtra("bean", profile);
                    intent.putExtra("text", node.getTutorial());
                    intent.putExtra("url", node.getTutorialUrl());
                    launcher.launch(intent);
                }
            }

            @Override
            public void onClickTutorial(int position) {
                GameNode node = (GameNode) nodeAdapter.getData().get(position);
                // Null or empty tutorial text shows a toast instead, so V10TutorialActivity always
                // receives non-empty "text".
                if (TextUtils.isEmpty(node.getTutorial())) {
                    Toast.makeText(V99GameActivity.this, R.string.v10_toast_tutorial_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(V99GameActivity.this, V10TutorialActivity.class);
                intent.putExtra("text", node.getTutorial());
                intent.putExtra("url", node.getTutorialUrl());
                startActivity(intent);
            }

            @Override
            public void onClickRemove(int position) {
                // The dialogs' callbacks are created once and read this field later, so the tapped
                // row is stored before the dialog opens.
                V99GameActivity.this.position = position;
                showRemoveDialog();
            }

            @Override
            public void onClickRename(int position) {
                V99GameActivity.this.position = position;
                showRenameDialog();
            }
        });
    }

    private void initData() {
        loadPlatform();
        loadGame();
    }

    /**
     * 加载平台数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadPlatform() {
        platformAdapter.getData().clear();
        // The platform list depends on the wheel's current mode, and its first entry becomes the
        // selection that loadGame then queries with.
        int mode = Wheel_V99.instance.getDeviceState().mode;
        int[] platforms = GamePlatform.getPlatformsByV10Mode(mode);
        for (int platform : platforms) {
            platformAdapter.getData().add(platform);
        }
        platformAdapter.setSelected(platforms[0]);
        platformAdapter.notifyDataSetChanged();
    }

    /**
     * 加载游戏配置
     */
    private void loadGame() {
        loadRecomm();
        loadCustom();
    }

    /**
     * 加载推荐游戏
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadRecomm() {
        // The recommended filter type is derived from the selected platform; results arrive in
        // onNext, which rebuilds the recommended group.
        mobileRepository.getGameConfigs(1, 50, null, null,
                1, 1, GamePlatform.getRecommType(platformAdapter.getSelected()),
                null).subscribe(new SubscriberLog<RespStatus<RespList<GameConfig>>>() {
            @Override
            public void onNext(RespStatus<RespList<GameConfig>> status) {
                // The old children are removed from the flat list before the children list is
                // cleared, since removeAll needs that list to know which rows to drop.
                nodeAdapter.getData().removeAll(recommNode.getChildren());
                recommNode.getChildren().clear();
                for (GameConfig config : status.getContent().getList()) {
                    GameNode game = new GameNode();
                    // Names and tutorials follow the first locale's language: Chinese, Japanese,
                    // or the English fields for every other language.
                    Locale locale = getResources().getConfiguration().getLocales().get(0);
                    if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                        // 中文
                        game.setName(config.getKeyboardName());
                        game.setTutorial(config.getDescription());
                        game.setTutorialUrl(config.getDescriptionUrl());
                    } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        // 日文
                        game.setName(config.getJapaneseKeyboardName());
                        game.setTutorial(config.getJapaneseDescription());
                        game.setTutorialUrl(config.getJapaneseDescriptionUrl());
                    } else {
                        // 英文和其他语言
                        game.setName(config.getEnglishKeyboardName());
                        game.setTutorial(config.getEnglishDescription());
                        game.setTutorialUrl(config.getEnglishDescriptionUrl());
                    }
                    // The mode is the first byte of the hex keyboard value read as unsigned 0 to
                    // 255, e.g. a value starting "8A" gives 0x8A & 0xFF = 138 rather than -118.
                    game.setMode(HexDump.hexStringToByteArray(config.getKeboardValue())[0] & 0xFF);
                    game.setBean(config);
                    recommNode.getChildren().add(game);
                }
                // Children go right after their header, e.g. a header at index 0 puts three
                // children at 1 to 3 and pushes the custom header down to 4.
                if (recommNode.isExpand()) {
                    nodeAdapter.getData().addAll(nodeAdapter.getData().indexOf(recommNode) + 1,
                            recommNode.getChildren());
                }
                nodeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载自定义游戏
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadCustom() {
        // Follows the same remove-then-rebuild order as loadRecomm, but reads the database
        // synchronously for profiles with model 11 and the selected platform.
        nodeAdapter.getData().removeAll(customNode.getChildren());
        List<GameProfile> profiles = GreenDaoHelper.instance.getDaoSession().getGameProfileDao().queryBuilder()
                .where(GameProfileDao.Properties.Model.eq(11),
                        GameProfileDao.Properties.Platform.eq(platformAdapter.getSelected())).list();
        customNode.getChildren().clear();
        for (GameProfile profile : profiles) {
            GameNode game = new GameNode();
            game.setName(profile.getName());
            game.setMode(profile.getMode());
            game.setBean(profile);
            customNode.getChildren().add(game);
        }
        if (customNode.isExpand()) {
            nodeAdapter.getData().addAll(nodeAdapter.getData().indexOf(customNode) + 1,
                    customNode.getChildren());
        }
        nodeAdapter.notifyDataSetChanged();
    }

    /**
     * 显示Popup
     */
    private void showPopup() {
        // Built once and reused. Being focusable and outside-touchable with a transparent
        // background lets a tap outside dismiss it, and every dismissal restores the plain menu
        // icon.
        if (popupPlatform == null) {
            popupBinding.rvList.setAdapter(platformAdapter);
            popupPlatform = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupPlatform.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupPlatform.setFocusable(true);
            popupPlatform.setTouchable(true);
            popupPlatform.setOutsideTouchable(true);
            popupPlatform.setOnDismissListener(() -> binding.imgPlatform.setImageResource(R.drawable.v10_ic_game_menu));
        }
        if (!popupPlatform.isShowing()) {
            // Opens 5dp below vTop, aligned to its end edge, and switches the menu icon to its
            // checked state while shown.
            float y = DimensUtil.getDpUnit(getResources().getDisplayMetrics(), 5);
            popupPlatform.showAsDropDown(binding.vTop, 0, (int) y, Gravity.END);
            binding.imgPlatform.setImageResource(R.drawable.v10_ic_game_menu_checked);
        }
    }

    /**
     * 显示重命名对话框
     */
    private void showRenameDialog() {
        // The dialog and its callback are built once; the callback reads position at click time,
        // so it always acts on the row most recently chosen.
        if (renameDialog == null) {
            renameDialog = new InputDialog(this);
            renameDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String text) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String text) {
                    // An empty name leaves the dialog open and shows the hint as a toast.
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    InputUtils.hide(V99GameActivity.this);

                    GameNode game = (GameNode) nodeAdapter.getData().get(position);
                    GameProfile profile = (GameProfile) game.getBean();
                    profile.setName(text);
                    // The renamed profile is written back to the database before the node is
                    // updated, and only that one row is redrawn.
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(profile);

                    game.setName(text);
                    nodeAdapter.notifyItemChanged(position);
                }
            });
        }
        if (!renameDialog.isShowing()) {
            renameDialog.show();
        }
        // The field is prefilled with the chosen row's current name each time the dialog is shown.
        renameDialog.setText(((GameNode) nodeAdapter.getData().get(position)).getName());
        renameDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
    }

    /**
     * 显示删除对话框
     */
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
                    // The profile is removed from the database, from the custom group's children
                    // and from the flat list. notifyItemRangeChanged then rebinds the rows after
                    // it, which have each moved up by one.
                    dialog.dismiss();

                    GameNode game = (GameNode) nodeAdapter.getData().get(position);
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().delete((GameProfile) game.getBean());
                    customNode.getChildren().remove(game);
                    nodeAdapter.getData().remove(position);
                    nodeAdapter.notifyItemRemoved(position);
                    nodeAdapter.notifyItemRangeChanged(position, nodeAdapter.getData().size());
                }
            });
        }
        if (!removeDialog.isShowing()) {
            removeDialog.show();
        }
        removeDialog.setTitle(getString(R.string.v10_dialog_remove_game_title));
        removeDialog.setMsg(getString(R.string.v10_dialog_remove_game_msg));
        removeDialog.setNegativeButton(getString(R.string.v10_dialog_negative));
        removeDialog.setPositiveButton(getString(R.string.v10_dialog_positive));
    }
}

/*
 * Lists game key profiles for the V10 device in two expandable sections, server-recommended
 * configurations and locally stored custom profiles, both filtered by the platform selected in a
 * popup. onCreate injects the repository before initData, because loading the recommended section
 * calls it. loadGame refills both sections, and it runs again when the platform changes or when
 * V10ProfileActivity returns RESULT_OK. The flat adapter list holds each header followed by its
 * children. The position field carries the tapped row from the adapter callbacks to the rename and
 * remove dialogs.
 */
package com.lanvaro.v10.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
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
import com.lanvaro.v10.device.Wheel_V10;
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

public class V10GameActivity extends AppCompatActivity {
    private V10ActivityGameBinding binding;
    private V10PopupPlatformBinding popupBinding;
    /**
     * Header nodes whose children lists are kept apart from the adapter's flat list, so old rows
     * can be found and removed before a reload.
     */
    private final GameNode recommNode = new GameNode();
    private final GameNode customNode = new GameNode();
    private final GameNodeAdapter nodeAdapter = new GameNodeAdapter();
    private final PlatformAdapter platformAdapter = new PlatformAdapter();
    private PopupWindow popupPlatform;
    private InputDialog renameDialog;
    private ConfirmDialog removeDialog;
    /**
     * Flat adapter index of the row last chosen for rename or remove; the dialog callbacks read it
     * when the user confirms.
     */
    private int position;
    @Inject
    MobileRepository mobileRepository;

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the result API requires.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A returning profile screen that reports success may have saved or changed
                // profiles, so both sections are reloaded.
                if (result.getResultCode() == RESULT_OK)
                    loadGame();
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityGameBinding.inflate(getLayoutInflater());
        // The popup layout is inflated up front; showPopup only attaches the adapter and wraps
        // this root on first use.
        popupBinding = V10PopupPlatformBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Injection must come before initData, because loadRecomm dereferences mobileRepository
        // straight away.
        initInject();
        initView();
        initData();
    }

    private void initInject() {
        DaggerV10Component.builder()
                .commonComponent(ComponentHolder.instance.getBaseComponent())
                .build().inject(this);
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgPlatform.setOnClickListener(v -> showPopup());
        binding.tvAdd.setOnClickListener(v -> {
            GameProfile bean = new GameProfile();
            // A new profile starts on the currently selected platform, so after saving it shows up
            // in loadCustom's platform filter.
            bean.setPlatform(platformAdapter.getSelected());
            bean.setModel(11);
            Intent intent = new Intent(this, V10ProfileActivity.class);
            intent.putExtra("bean", bean);
            launcher.launch(intent);
        });

        recommNode.setName(getString(R.string.v10_game_recomm));
        // Only the recommended section starts expanded; customNode keeps its default expand state,
        // which loadCustom checks before inserting rows.
        recommNode.setExpand(true);
        customNode.setName(getString(R.string.v10_game_custom));
        recommNode.setChildren(new ArrayList<>());
        customNode.setChildren(new ArrayList<>());
        nodeAdapter.getData().add(recommNode);
        nodeAdapter.getData().add(customNode);
        binding.rvGame.setAdapter(nodeAdapter);

        // Selecting another platform reloads both sections for that platform.
        platformAdapter.setCallback(index -> loadGame());

        nodeAdapter.setCallback(new GameNodeAdapter.Callback() {
            @Override
            public void onClickRename(int position) {
                V10GameActivity.this.position = position;
                showRenameDialog();
            }

            @Override
            public void onClickRemove(int position) {
                V10GameActivity.this.position = position;
                showRemoveDialog();
            }

            @Override
            public void onClickItem(int position) {
                // The position indexes the flat list, so it may point at a header, whose bean
                // matches neither branch below and so opens nothing.
                GameNode node = (GameNode) nodeAdapter.getData().get(position);
                Object bean = node.getBean();
                if (bean instanceof GameProfile) {
                    Intent intent = new Intent(V10GameActivity.this, V10ProfileActivity.class);
                    intent.putExtra("bean", (GameProfile) bean);
                    launcher.launch(intent);
                }
                // Recommended entries are turned into an unsaved GameProfile marked recommended,
                // carrying the node's localized name and mode, the raw keyboard value and the
                // tutorial extras.
                if (bean instanceof GameConfig) {
                    GameConfig config = (GameConfig) bean;
                    GameProfile profile = new GameProfile();
                    profile.setName(node.getName());
                    profile.setMode(node.getMode());
                    profile.setModel(11);
                    profile.setContent(config.getKeboardValue());
                    profile.setRecommended(true);
                    profile.setPlatform(platformAdapter.getSelected());
                    Intent intent = new Intent(V10GameActivity.this, V10ProfileActivity.class);
                    intent.putExtra("bean", profile);
                    intent.putExtra("text", node.getTutorial());
                    intent.putExtra("url", node.getTutorialUrl());
                    launcher.launch(intent);
                }
            }

            @Override
            public void onClickTutorial(int position) {
                GameNode node = (GameNode) nodeAdapter.getData().get(position);
                if (TextUtils.isEmpty(node.getTutorial())) {
                    Toast.makeText(V10GameActivity.this, R.string.v10_toast_tutorial_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(V10GameActivity.this, V10TutorialActivity.class);
                intent.putExtra("text", node.getTutorial());
                intent.putExtra("url", node.getTutorialUrl());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        loadPlatform();
        loadGame();
    }

    private void loadPlatform() {
        platformAdapter.getData().clear();
        // Platforms depend on the device's current mode, and the first one becomes the default
        // selection, so the mode is expected to yield at least one platform.
        int[] platforms = GamePlatform.getPlatformsByV10Mode(Wheel_V10.instance.getDeviceState().mode);
        for (int platform : platforms) platformAdapter.getData().add(platform);
        platformAdapter.setSelected(platforms[0]);
        platformAdapter.notifyDataSetChanged();
    }

    private void loadGame() {
        loadRecomm();
        loadCustom();
    }

    private void loadRecomm() {
        // Runs asynchronously; loadCustom fills its section synchronously, so the two sections may
        // finish in either order.
        mobileRepository.getGameConfigs(1, 50, null, null, 1,
                1, GamePlatform.getRecommType(platformAdapter.getSelected()), null)
                .subscribe(new SubscriberLog<RespStatus<RespList<GameConfig>>>() {
                    @Override
                    public void onNext(RespStatus<RespList<GameConfig>> data) {
                        // Old child rows are taken out of the flat list before the children list
                        // is cleared, since afterwards there would be nothing left to match
                        // against.
                        nodeAdapter.getData().removeAll(recommNode.getChildren());
                        recommNode.getChildren().clear();
                        for (GameConfig config : data.getContent().getList()) {
                            GameNode node = new GameNode();
                            // Chinese and Japanese compare only the language code, so any regional
                            // variant such as zh-TW takes the Chinese fields, and every other
                            // language falls back to English.
                            Locale locale = getResources().getConfiguration().getLocales().get(0);
                            if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                                node.setName(config.getKeyboardName());
                                node.setTutorial(config.getDescription());
                                node.setTutorialUrl(config.getDescriptionUrl());
                            } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                                node.setName(config.getJapaneseKeyboardName());
                                node.setTutorial(config.getJapaneseDescription());
                                node.setTutorialUrl(config.getJapaneseDescriptionUrl());
                            } else {
                                node.setName(config.getEnglishKeyboardName());
                                node.setTutorial(config.getEnglishDescription());
                                node.setTutorialUrl(config.getEnglishDescriptionUrl());
                            }
                            // The mode is the first byte of the hex keyboard value, read as
                            // unsigned; for example a value starting with "A1" gives 161, not -95.
                            node.setMode(HexDump.hexStringToByteArray(config.getKeboardValue())[0] & 0xFF);
                            node.setBean(config);
                            recommNode.getChildren().add(node);
                        }
                        if (recommNode.isExpand())
                            nodeAdapter.getData().addAll(nodeAdapter.getData().indexOf(recommNode) + 1, recommNode.getChildren());
                        nodeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadCustom() {
        // Removes the previous custom rows from the flat list before the query replaces the
        // children.
        nodeAdapter.getData().removeAll(customNode.getChildren());
        // Picks stored profiles with model 11 on the selected platform, the same values the add
        // button and recommended items set.
        List<GameProfile> list = GreenDaoHelper.instance.getDaoSession().getGameProfileDao()
                .queryBuilder().where(GameProfileDao.Properties.Model.eq(11),
                        GameProfileDao.Properties.Platform.eq(platformAdapter.getSelected())).list();
        customNode.getChildren().clear();
        for (GameProfile bean : list) {
            GameNode node = new GameNode();
            node.setName(bean.getName());
            node.setMode(bean.getMode());
            node.setBean(bean);
            customNode.getChildren().add(node);
        }
        if (customNode.isExpand())
            nodeAdapter.getData().addAll(nodeAdapter.getData().indexOf(customNode) + 1, customNode.getChildren());
        nodeAdapter.notifyDataSetChanged();
    }

    private void showPopup() {
        // The popup is built once and reused; it wraps the shared platformAdapter, so selections
        // made in it trigger the callback set in initView.
        if (popupPlatform == null) {
            popupBinding.rvList.setAdapter(platformAdapter);
            popupPlatform = new PopupWindow(popupBinding.getRoot(),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupPlatform.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable plus outside-touchable lets a tap outside dismiss the popup, and the
            // dismiss listener then restores the unchecked menu icon.
            popupPlatform.setFocusable(true);
            popupPlatform.setTouchable(true);
            popupPlatform.setOutsideTouchable(true);
            popupPlatform.setOnDismissListener(() -> binding.imgPlatform.setImageResource(R.drawable.v10_ic_game_menu));
        }

        if (!popupPlatform.isShowing()) {
            // Drops below the top bar, aligned to its end edge, offset 5 dp downward after
            // conversion to pixels.
            popupPlatform.showAsDropDown(binding.vTop, 0, (int) DimensUtil.getDpUnit(getResources()
                    .getDisplayMetrics(), 5.0F), Gravity.END);
            binding.imgPlatform.setImageResource(R.drawable.v10_ic_game_menu_checked);
        }
    }

    /**
     * Builds the dialog once; the callback reads the position field at confirm time, so a reused
     * dialog always acts on the latest tapped row.
     */
    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new InputDialog(this);
            renameDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String input) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String input) {
                    // Empty input shows the hint as a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(input)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    InputUtils.hide(V10GameActivity.this);
                    GameNode node = (GameNode) nodeAdapter.getData().get(position);
                    // The cast expects the row at position to hold a saved GameProfile;
                    // insertOrReplace writes the new name back to the same record.
                    GameProfile bean = (GameProfile) node.getBean();
                    bean.setName(input);
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);
                    node.setName(input);
                    nodeAdapter.notifyItemChanged(position);
                }
            });
        }

        if (!renameDialog.isShowing()) renameDialog.show();
        // Text and hint are set after show on every call, so a reused dialog shows the current
        // row's name instead of the last one edited.
        renameDialog.setText(((GameNode) nodeAdapter.getData().get(position)).getName());
        renameDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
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
                    GameNode node = (GameNode) nodeAdapter.getData().get(position);
                    // The stored profile is deleted first, then the node is dropped from both the
                    // section's children and the flat list, so a later reload does not see it in
                    // either.
                    GreenDaoHelper.instance.getDaoSession().getGameProfileDao().delete((GameProfile) node.getBean());
                    customNode.getChildren().remove(node);
                    nodeAdapter.getData().remove(position);
                    nodeAdapter.notifyItemRemoved(position);
                    // Rows after the removed one have shifted up by one, so they are refreshed to
                    // keep their bound positions current.
                    nodeAdapter.notifyItemRangeChanged(position, nodeAdapter.getData().size());
                }
            });
        }

        if (!removeDialog.isShowing()) removeDialog.show();
        removeDialog.setTitle(getString(R.string.v10_dialog_remove_game_title));
        removeDialog.setMsg(getString(R.string.v10_dialog_remove_game_msg));
        removeDialog.setNegativeButton(getString(R.string.v10_dialog_negative));
        removeDialog.setPositiveButton(getString(R.string.v10_dialog_positive));
    }
}

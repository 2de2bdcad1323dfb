/*
 * Shows and edits one stored steering-wheel game profile, then saves it, sends it to the connected
 * V99 wheel, or uploads it. The profile's hex content string from the intent is unpacked into a
 * DeviceProfile, which the sliders, key-mapping views and pedal-curve chart all read and change in
 * place. Saving, sending and uploading all work from that same shared DeviceProfile, and saving
 * and uploading re-pack it into a hex string first. A write-complete event from the wheel,
 * received over EventBus while the screen is started, may switch the wheel's mode and ends the
 * send flow.
 */
package com.lanvaro.v10.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.cache.IntelligentCache;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.net.entity.LoginData;
import com.lanvaro.lib.net.entity.LoginParams;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.HexDump;
import com.lanvaro.lib.util.ScreenInfo;
import com.lanvaro.lib.util.SubscriberLog;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10ActivityProfileBinding;
import com.lanvaro.v10.databinding.V10PopModeBinding;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.DeviceState;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.device.event.V10ChangeEvent;
import com.lanvaro.v10.di.DaggerV10Component;
import com.lanvaro.v10.ui.adapter.ModeAdapter;
import com.lanvaro.v10.ui.adapter.ParamsAdapter;
import com.lanvaro.v10.ui.bean.GamePlatform;
import com.lanvaro.v10.ui.dialog.ConfirmDialog;
import com.lanvaro.v10.ui.dialog.InputDialog;
import com.lanvaro.v10.ui.dialog.TutorialDialog;
import com.lanvaro.v10.ui.widget.KeyboardListener;
import com.lanvaro.v10.ui.widget.MappingView;
import com.lanvaro.v10.ui.widget.PopupKeyboard;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Owns one GameProfile row (bean) and one DeviceProfile decoded from it; the two are kept apart
 * until save() copies the packed profile back into bean.
 */
public class V99ProfileActivity extends AppCompatActivity {
    private V10ActivityProfileBinding binding;
    private GameProfile bean;
    private String tutorialText;
    private String tutorialUrl;

    /**
     * Order in which the older content layout stores one keymap byte per key code; its 34 entries
     * fix that layout's length at 34 key bytes + 2 angle bytes + 5 force bytes = 41 bytes.
     */
    private final int[] PROFILE_KEY_SEQUENCE = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,17,16,14,15,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35};
    /**
     * Key order of the current layout, 36 entries, used both to write and to read it; 47 appears
     * twice, so packing writes that key's byte twice and unpacking keeps the later one.
     */
    private final int[] HEX_SEQUENCE_V2 = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,17,16,47,14,15,47,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35};

    /**
     * Working copy that every view and callback below changes directly; it is filled by
     * unpackProfile() before initView() reads it.
     */
    private final DeviceProfile profile = new DeviceProfile();
    /**
     * Key code chosen in a mapping view and waiting for a key from the popup keyboard; it stays -1
     * until the first selection.
     */
    private int selectedCode = -1;
    private final List<MappingView> mappings = new ArrayList<>();
    private ParamsAdapter paramsAdapter;
    private PopupKeyboard keyboard;
    private PopupWindow popupMode;

    private ConfirmDialog saveDialog;
    private InputDialog inputDialog;
    private InputDialog uploadDialog;
    private TutorialDialog tutorialDialog;

    private V10PopModeBinding popBinding;
    private ModeAdapter modeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initInject() and getExtra() must run before initView(), because the views read the
        // unpacked profile and save() needs the injected Gson.
        initInject();
        getExtra();
        initView();
    }

    @Inject Gson gson;
    /**
     * Shared cache where upload() stores the login token.
     */
    @Inject Cache<String, Object> extras;
    private void initInject() {
        DaggerV10Component.builder()
                .commonComponent(ComponentHolder.instance.getBaseComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a profile-written event that arrives
        // while the screen is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the profile and tutorial strings from the launching intent; the "bean" extra must be
     * present, since it is used without a null check.
     */
    private void getExtra() {
        bean = (GameProfile) getIntent().getSerializableExtra("bean");
        tutorialText = getIntent().getStringExtra("text");
        tutorialUrl = getIntent().getStringExtra("url");

        // 没有模式的老数据，按平台设置默认模式
        if (bean.getMode() == 0) {
            // Only platforms 1, 3, 4 and 5 get a default; any other platform keeps mode 0.
            switch (bean.getPlatform()) {
                case 1:
                    bean.setMode(1);
                    break;
                case 3:
                    bean.setMode(5);
                    break;
                case 4:
                    bean.setMode(11);
                    break;
                case 5:
                    bean.setMode(8);
                    break;
            }
        }

        // With empty content nothing is unpacked, and the DeviceProfile keeps whatever defaults
        // its constructor gives it.
        if (!TextUtils.isEmpty(bean.getContent())) {
            unpackProfile(bean.getContent());
        }
    }


    /**
     * Wires every control to the shared DeviceProfile; sliders, mapping views and the chart write
     * into it directly, so later packing sees each change.
     */
    private void initView() {
        binding.tvMode.setText(Mode_V10.getString(bean.getMode()));

        // 角度、力回馈等参数
        binding.rvSlider.setAdapter(paramsAdapter = new ParamsAdapter(p -> {
            // The sliders work in steps of ten device units: a stored angle of 900 shows as 90,
            // and moving the slider to 90 stores 900 again.
            switch (p) {
                case 0: return profile.getAngle() / 10;
                case 1: return profile.getForceFeedback() / 10;
                case 2: return profile.getSpringForce() / 10;
                case 3: return profile.getDampingForce() / 10;
                case 4: return profile.getFrictionForce() / 10;
                case 5: return profile.getInertiaForce() / 10;
            }

            // Any index outside 0 to 5 reads as 0.
            return 0;
        }, new ParamsAdapter.Callback() {
            @Override
            public void onValueChange(int index, int value) {
                // Multiplying by 10 reverses the division above; indexes outside 0 to 5 are
                // ignored.
                switch (index) {
                    case 0: profile.setAngle(value * 10); break;
                    case 1: profile.setForceFeedback(value * 10); break;
                    case 2: profile.setSpringForce(value * 10); break;
                    case 3: profile.setDampingForce(value * 10); break;
                    case 4: profile.setFrictionForce(value * 10); break;
                    case 5: profile.setInertiaForce(value * 10); break;
                }
            }

            @Override
            public void onClickReverse(boolean isChecked) {
                // Stored as 1 or 0, which is the single byte packProfile() writes for it.
                profile.setFfbReverse(isChecked ? 1 : 0);
            }

            @Override
            public void onClickHint(int index) {}
        }, false));
        // The reverse switch is set from the unpacked profile after the adapter exists.
        paramsAdapter.setReverse(profile.getFfbReverse() == 1);
        // Tells the slider adapter the current mode so it can fit its rows to it; showModePopup()
        // calls the same method again when the mode changes.
        paramsAdapter.setMode(bean.getMode(), 1);

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the sliders and wheel mapping, tab 1 the pedal area, tab 2 the lever
                // mapping; each view is hidden on the other tabs.
                int position = tab.getPosition();
                binding.rvSlider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.mapWheel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.divPedal.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.mapLever.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });

        // 按键映射
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        // All three views get the same keymap and listener, so one selection or one key change
        // updates them all.
        for (MappingView mapping : mappings) {
            mapping.setMode(bean.getMode());
            mapping.setKeymap(profile.getKeymap());
            mapping.setOnSelectedListener(listener);
        }

        // 踏板
        binding.divChart.setClipToOutline(true);
        // Together with setClipToOutline, this clips the chart and pedal views to the 10 dp
        // rounded rectangle from provider.
        binding.divChart.setOutlineProvider(provider);
        binding.mapPedal.setClipToOutline(true);
        binding.mapPedal.setOutlineProvider(provider);
        binding.imgChartReset.setOnClickListener(v -> {
            // This resets the checked pedal's curve in the profile and shows it in the chart view.
            int id = binding.rgChart.getCheckedRadioButtonId();
            // Uses the same radio-button choice as setChartData(), falling back to the accelerator
            // curve when neither brake nor clutch is checked.
            int[][] array = id == R.id.rb_brake ? profile.getBrakeChart()
                    : id == R.id.rb_clutch ? profile.getClutchChart() : profile.getAccChart();
            // Copies at most four rows, the size of preset_default; a longer chart keeps its later
            // rows unchanged.
            for (int i = 0; i < array.length && i < preset_default.length; i++) {
                array[i][0] = preset_default[i][0];
                array[i][1] = preset_default[i][1];
            }
            // Passes the changed array to the chart view again so it shows the reset points.
            setChartData();
        });
        binding.tvChart.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Switching between accelerator, brake and clutch only changes which of the profile's
        // arrays the chart shows.
        binding.rgChart.setOnCheckedChangeListener((group, checkedId) -> {
            setChartData();
        });
        // Each point the user drags writes its x and y into that row of the curve that is checked
        // at that moment.
        binding.vChart.setCallback((row, x, y) -> {
            int id = binding.rgChart.getCheckedRadioButtonId();
            if (id == R.id.rb_acc) {
                profile.getAccChart()[row][0] = x;
                profile.getAccChart()[row][1] = y;
            }
            if (id == R.id.rb_brake) {
                profile.getBrakeChart()[row][0] = x;
                profile.getBrakeChart()[row][1] = y;
            }
            if (id == R.id.rb_clutch) {
                profile.getClutchChart()[row][0] = x;
                profile.getClutchChart()[row][1] = y;
            }
        });
        setChartData();

        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvMode.setOnClickListener(v -> {
            // The mode picker opens only for platform 1; on other platforms the label only shows
            // the mode.
            if (bean.getPlatform() == 1) {
                showModePopup();
            }
        });
        binding.tvSend.setOnClickListener(v -> {
            // When connected, the profile goes to the wheel right away, and the tutorial dialog is
            // only a progress view; the write result arrives later in onProfileWriteEvent().
            if (Wheel_V99.instance.isConnected()) {
                if (!TextUtils.isEmpty(tutorialText)) {
                    showTutorialDialog();
                }
                // Sends the in-memory DeviceProfile, not the packed string, so it does not wait
                // for a save.
                Wheel_V99.instance.writeProfile(profile, bean.getMode());
            } else {
                // With no wheel connected, the user is asked to save locally instead.
                showSaveDialog();
            }
        });
        binding.tvSave.setOnClickListener(v -> {
            // A profile with no name must be given one before it is stored.
            if (TextUtils.isEmpty(bean.getName())) {
                showInputDialog();
            } else {
                save();
            }
        });
        // Upload is hidden in the com.lanvaro.driving package.
        binding.tvUpload.setVisibility(getPackageName().equals("com.lanvaro.driving") ? View.GONE : View.VISIBLE);
        binding.tvUpload.setOnClickListener(v -> showUploadDialog());
    }

    /**
     * Hands the chart view the profile array for the checked pedal, accelerator by default, which
     * the chart callback then writes into.
     */
    private void setChartData() {
        int[][] array;
        int id = binding.rgChart.getCheckedRadioButtonId();
        if (id == R.id.rb_brake) {
            array = profile.getBrakeChart();
        } else if (id == R.id.rb_clutch) {
            array = profile.getClutchChart();
        } else {
            array = profile.getAccChart();
        }
        binding.vChart.setValueArray(array);
    }

    /**
     * Creates the keyboard popup once and reuses it; each call also refreshes its mode and slides
     * the whole layout up so the mapping views stay above it.
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            // Dismissing the keyboard moves the layout back to its normal place.
            keyboard.setOnDismissListener(() -> {
                binding.getRoot().animate().setDuration(300).translationY(0).start();
            });
        }
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        keyboard.setMode(bean.getMode());
        // The lift is 0.773 of the app width plus the DimensUtil value for 40: for a 1000 px wide
        // app that is 773 px plus that value.
        float tx = ScreenInfo.instance.getAppWidth() * 0.773f + DimensUtil.getDpUnit(V99ProfileActivity.this, 40f);
        binding.getRoot().animate().setDuration(300).translationY(-tx).start();
    }

    /**
     * Built once on first use; its width is taken from the mode label at that moment and kept for
     * later openings.
     */
    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V10PopModeBinding.inflate(getLayoutInflater());

            modeAdapter = new ModeAdapter();
            popBinding.rvMode.setAdapter(modeAdapter);
            modeAdapter.setCallback(mode -> {
                bean.setMode(mode);
                binding.tvMode.setText(Mode_V10.getString(mode));
                paramsAdapter.setMode(mode, 1);
                for (MappingView mapping : mappings) {
                    mapping.setMode(bean.getMode());
                }
                popupMode.dismiss();
            });

            // The list of choices is refilled below on each call, so a platform change would be
            // picked up.
            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(0));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if (!popupMode.isShowing()) {
            // The negative y offset places the popup over the label instead of below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }

        // Rebuilt from GamePlatform each time, and the popup header shows the current mode.
        popBinding.tvMode.setText(Mode_V10.getString(bean.getMode()));
        modeAdapter.getData().clear();
        modeAdapter.getData().addAll(Arrays.asList(GamePlatform.getV10ModesByPlatform(bean.getPlatform())));
        modeAdapter.notifyDataSetChanged();
    }

    /**
     * Shown when sending without a connected wheel; on confirm it follows the same name check as
     * the Save button.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(bean.getName())) {
                        showInputDialog();
                    } else {
                        save();
                    }
                }
            });
        }
        // The dialog is shown before its texts are set, each time it opens.
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }

        saveDialog.setTitle(getString(R.string.v10_dialog_profile_save_title));
        saveDialog.setMsg(getString(R.string.v10_dialog_profile_save_msg));
        saveDialog.setPositiveButton(getString(R.string.v10_dialog_save));
        saveDialog.setNegativeButton(getString(android.R.string.cancel));
    }

    /**
     * Asks for a name; an empty entry keeps the dialog open with a hint toast, and a non-empty one
     * names the profile and saves it.
     */
    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String str) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String str) {
                    // An empty name is refused and nothing is saved.
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        bean.setName(str);
                        save();
                    }
                }
            });
        }
        if (!inputDialog.isShowing()) {
            inputDialog.show();
        }
        inputDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
    }

    /**
     * Same input dialog as for naming, but the text is used as the upload's display name and
     * bean.getName() is not changed.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new InputDialog(this);
            uploadDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String str) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String str) {
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        upload(str);
                    }
                }
            });
        }
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        uploadDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
    }

    /**
     * Shows the send-progress dialog; its callback opens tutorialUrl in an outside viewer, or
     * shows a toast when that URL is empty.
     */
    private void showTutorialDialog() {
        if (tutorialDialog == null) {
            tutorialDialog = new TutorialDialog(this);
            tutorialDialog.setCallback(() -> {
                if (TextUtils.isEmpty(tutorialUrl)) {
                    Toast.makeText(this, R.string.v10_toast_tutorial_empty, Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = Uri.parse(tutorialUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The new-task flag is set on the view intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        if (!tutorialDialog.isShowing()) {
            tutorialDialog.show();
        }
        // sending() puts the dialog in its in-progress state; onProfileWriteEvent() later calls
        // complete() on it.
        tutorialDialog.setContent(tutorialText);
        tutorialDialog.sending();
    }

    /**
     * Packs the current profile into bean, stores it, and returns RESULT_OK with the launching
     * intent so the caller can reload.
     */
    private void save() {
        String content = packProfile();
        Timber.d("保存keymap : %s", content);

        bean.setContent(content);
        bean.setRecommended(false);
        Timber.d("保存本地：%s", gson.toJson(bean));

        // insertOrReplace updates the row if bean already has a key and inserts a new one
        // otherwise.
        GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);

        Toast.makeText(this, R.string.v10_toast_save_success, Toast.LENGTH_SHORT).show();

        // The activity closes after every save, so nothing edited after this point is kept.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Inject MobileRepository repository;
    /**
     * Logs in first and, only once that succeeds, packs the profile and sends it as a game config
     * under the given name.
     */
    private void upload(String name) {
        LoginParams params = new LoginParams();
        params.setAccount("00000000000");
        params.setPwd("PASSWORD_PLACEHOLDER");
        // flatMap chains the two requests, so saveGameConfig runs only after the login result has
        // been read.
        repository.loginByPwd(params)
                .flatMap(rsps -> {
                    LoginData data = rsps.getContent();
                    // Keeps the returned token in the shared cache for later requests.
                    extras.put(IntelligentCache.getKeyOfKeep("com.lanvaro.bbs.CACHE_TOKEN"), data.getToken());

                    String content = packProfile();
                    Timber.d("保存keymap : %s", content);

                    GameConfig config = new GameConfig();
                    config.setKeyboardName(name);
                    config.setKeboardValue(content);
                    config.setWidth(1);
                    config.setHeigh(1);
                    config.setFilePath("Android/V10");
                    // The config's drive type comes from the profile's platform, and it carries
                    // the same hex string that save() would store.
                    config.setDriveType(GamePlatform.getRecommType(bean.getPlatform()));
                    config.setType(1);
                    config.setStatus(2);

                    return repository.saveGameConfig(config);
                })
                .subscribe(new SubscriberLog<RespStatus<Void>>() {
                    @Override
                    public void onNext(RespStatus<Void> rsps) {
                        // A toast appears only for status 200; other statuses show nothing here.
                        if (rsps.getStatus() == 200) {
                            Toast.makeText(V99ProfileActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Records the tapped key code, highlights it in all three mapping views, then opens the
     * keyboard so the next key press is mapped to it.
     */
    private final MappingView.onSelectedListener listener = new MappingView.onSelectedListener() {
        @Override
        public void onSelected(int code) {
            selectedCode = code;
            for (MappingView mapping : mappings) {
                mapping.setSelectedCode(code);
            }

            showPopupKeyboard();
        }
    };

    /**
     * Maps selectedCode to the pressed key and passes the keymap to all three views so they
     * redraw.
     */
    private final KeyboardListener keyboardListener = new KeyboardListener() {
        @Override
        public void onKeyClick(int keyCode) {
            // 46：映射回按键自身
            if (keyCode == 46) {
                // Key 46 maps the selected key to itself, the same value packProfile() writes for
                // a key with no entry.
                keyCode = selectedCode;
            }

            // Depends on a prior selection; before any, the entry would be stored under -1.
            profile.getKeymap().put(selectedCode, keyCode);
            for (MappingView mapping : mappings) {
                mapping.setKeymap(profile.getKeymap());
            }
        }
    };

    /**
     * Shared by the chart container and pedal mapping view; the size is read at each call, so the
     * outline follows the current measured size.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), DimensUtil.getDpUnit(view.getContext(), 10));
        }
    };

    /**
     * Decodes a hex string into the shared DeviceProfile, choosing the layout by total length and
     * reading further fields only when the data is long enough to hold them.
     */
    private void unpackProfile(String content) {
        Timber.d("解析：%s", content);

        // One byte for each two hex characters of content.
        byte[] data = HexDump.hexStringToByteArray(content);

        // 版本控制
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // More than 41 bytes is taken as the current layout, which starts with a marker byte and
        // stores the angle little-endian.
        if (data.length > PROFILE_KEY_SEQUENCE.length + 7) {
            buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            // Skips the marker byte that packProfile() writes first.
            buffer.position(1);
            // Reads 36 key bytes, masked with 0xFF so values run from 0 to 255.
            for (int code : HEX_SEQUENCE_V2) {
                profile.getKeymap().put(code, buffer.get() & 0xFF);
            }
            // The current layout's angle is read as a signed little-endian short, matching the
            // low-then-high bytes from packProfile().
            profile.setAngle(buffer.getShort());
        } else {
            // The older layout has no marker, starts at byte 0, and stores the angle big-endian.
            buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            for (int code : PROFILE_KEY_SEQUENCE) {
                profile.getKeymap().put(code, buffer.get() & 0xFF);
            }
            // Masked to an unsigned value, so a stored angle is never negative here.
            profile.setAngle(buffer.getShort() & 0xFFFF);
        }
        // Both layouts then have five force bytes in the same order, read as signed bytes.
        profile.setForceFeedback(buffer.get());
        profile.setSpringForce(buffer.get());
        profile.setDampingForce(buffer.get());
        profile.setFrictionForce(buffer.get());
        profile.setInertiaForce(buffer.get());
        // Current layout: marker 1 + keys 36 + angle 2 + forces 5 = 44 bytes, so the reverse byte
        // exists only when there are more than 44.
        if (data.length > HEX_SEQUENCE_V2.length + 8) {
            profile.setFfbReverse(buffer.get());
        }
        // Curve data starts after the reverse byte, at byte 45; it is read only when more bytes
        // follow, and each point is two unsigned little-endian shorts.
        if (data.length > HEX_SEQUENCE_V2.length + 9) {
            for (int i = 0; i < profile.getAccChart().length; i++) {
                profile.getAccChart()[i][0] = buffer.getShort() & 0xFFFF;
                profile.getAccChart()[i][1] = buffer.getShort() & 0xFFFF;
            }
            for (int i = 0; i < profile.getBrakeChart().length; i++) {
                profile.getBrakeChart()[i][0] = buffer.getShort() & 0xFFFF;
                profile.getBrakeChart()[i][1] = buffer.getShort() & 0xFFFF;
            }
            for (int i = 0; i < profile.getClutchChart().length; i++) {
                profile.getClutchChart()[i][0] = buffer.getShort() & 0xFFFF;
                profile.getClutchChart()[i][1] = buffer.getShort() & 0xFFFF;
            }
        }
    }

    /**
     * Builds the current layout: marker byte, key bytes in HEX_SEQUENCE_V2 order, angle, five
     * forces, reverse flag and the three curves, then hex-encodes it.
     */
    private String packProfile() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(3); // V2 标识
        for (int keycode : HEX_SEQUENCE_V2) {
            // A key code passed as its own default makes unmapped keys come out as themselves;
            // write() keeps only the low 8 bits.
            stream.write(profile.getKeymap().get(keycode, keycode));
        }
        // Low byte then high byte: an angle of 900 (0x384) is written as 0x84, 0x03.
        stream.write(profile.getAngle());
        stream.write(profile.getAngle() >> 8);
        stream.write(profile.getForceFeedback());
        stream.write(profile.getSpringForce());
        stream.write(profile.getDampingForce());
        stream.write(profile.getFrictionForce());
        stream.write(profile.getInertiaForce());
        // Always written, so a freshly packed string is always long enough for unpackProfile() to
        // read the reverse flag and the curves.
        stream.write(profile.getFfbReverse());

        // Each curve point is x then y, each as two little-endian bytes, in accelerator, brake,
        // clutch order as unpackProfile() reads them.
        for (int i = 0; i < profile.getAccChart().length; i++) {
            stream.write(profile.getAccChart()[i][0]);
            stream.write(profile.getAccChart()[i][0] >> 8);
            stream.write(profile.getAccChart()[i][1]);
            stream.write(profile.getAccChart()[i][1] >> 8);
        }
        for (int i = 0; i < profile.getBrakeChart().length; i++) {
            stream.write(profile.getBrakeChart()[i][0]);
            stream.write(profile.getBrakeChart()[i][0] >> 8);
            stream.write(profile.getBrakeChart()[i][1]);
            stream.write(profile.getBrakeChart()[i][1] >> 8);
        }
        for (int i = 0; i < profile.getClutchChart().length; i++) {
            stream.write(profile.getClutchChart()[i][0]);
            stream.write(profile.getClutchChart()[i][0] >> 8);
            stream.write(profile.getClutchChart()[i][1]);
            stream.write(profile.getClutchChart()[i][1] >> 8);
        }
        // The hex text is what both save() and upload() store.
        return HexDump.toHexString(stream.toByteArray());
    }

    /**
     * Runs on the main thread, so dialogs and toasts can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileWriteEvent(V10ChangeEvent event) {
        if (event.type == V10ChangeEvent.TYPE_PROFILE_WROTE) {
            DeviceState state = Wheel_V99.instance.getDeviceState();
            // 如果模式发生变化就切模式
            if (state.mode == 1 && bean.getMode() == 2) {
                Wheel_V99.instance.switchMode(2);
            }
            if (state.mode == 2 && bean.getMode() == 1) {
                Wheel_V99.instance.switchMode(1);
            }
            // The tutorial dialog, once created, gets the completion instead of a toast.
            if (tutorialDialog != null) {
                tutorialDialog.complete();
            } else {
                Toast.makeText(this, R.string.v10_toast_send_complete, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Four fixed points copied into the checked curve by the chart reset button.
     */
    private final int[][] preset_default = {
            {819, 0x3333},
            {1638, 0x6666},
            {2457, 0x9999},
            {3276, 0xCCCC}
    };

}

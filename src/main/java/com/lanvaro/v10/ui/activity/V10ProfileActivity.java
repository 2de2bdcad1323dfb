/*
 * Edits one saved game profile for the V10 wheel: steering and force sliders, key mappings for
 * wheel, pedal and lever, and three pedal response curves, all held in a single DeviceProfile.
 * onCreate injects dependencies, reads the GameProfile from the intent and unpacks its hex content
 * into that profile, then builds views that read from and write straight into it. Send writes the
 * profile to the connected wheel, and the EventBus handler reacts once the write is reported. Save
 * packs the profile back to hex and stores it in the local database. Upload logs in and posts the
 * same hex through the repository. unpackProfile and packProfile must agree on the byte layout.
 */
package com.lanvaro.v10.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.lanvaro.v10.device.Wheel_V10;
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
import java.nio.Buffer;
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

public class V10ProfileActivity extends AppCompatActivity {
    private V10ActivityProfileBinding binding;
    private V10PopModeBinding popBinding;
    private ParamsAdapter paramsAdapter;
    private PopupKeyboard keyboard;

    private ModeAdapter modeAdapter;
    private PopupWindow popupMode;
    private ConfirmDialog saveDialog;
    private InputDialog inputDialog;
    private InputDialog uploadDialog;
    private TutorialDialog tutorialDialog;
    @Inject
    MobileRepository repository;

    @Inject
    Cache<String, Object> extras;

    /**
     * The record being edited, taken from the intent in getExtra and never null after that. Its
     * mode and platform decide the slider set, the mapping layouts and which modes the popup
     * offers. Its content field holds the packed hex that save() writes back.
     */
    private GameProfile bean;

    @Inject
    Gson gson;

    /**
     * Optional texts from the intent. When tutorialText is empty, sending skips the tutorial
     * dialog. When tutorialUrl is empty, the dialog's link shows a toast instead of opening a
     * browser.
     */
    private String tutorialText;
    private String tutorialUrl;

    /**
     * Order in which key bytes are read in the short layout (34 entries, with 14–17 reordered).
     * unpackProfile uses it only when the data holds 41 bytes or fewer.
     */
    private final int[] PROFILE_KEY_SEQUENCE = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16, 14, 15, 20, 21,
            22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35
    };
    /**
     * Key order for the long layout: 36 entries, written by packProfile and read by unpackProfile.
     * Key 47 appears twice, so both slots carry the same mapped value on write. On read, the later
     * slot is what ends up stored under 47.
     */
    private final int[] HEX_SEQUENCE_V2 = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 16, 47, 14, 15, 47, 20, 21,
            22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35
    };

    /**
     * The single in-memory profile shared by the sliders, mapping views, chart view, packing code
     * and the wheel write. Chart arrays are edited in place through its getters, so changes
     * persist without any setter call.
     */
    private final DeviceProfile profile = new DeviceProfile();
    private final List<MappingView> mappings = new ArrayList<>();
    /**
     * Key code chosen in a MappingView, or -1 before any choice. The keyboard is only shown after
     * a selection, so keyboardListener normally sees a real code.
     */
    private int selectedCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must run before anything touches repository, extras or gson. getExtra must run
        // before initView, because initView reads bean's mode and the unpacked profile values.
        initInject();
        getExtra();
        initView();
    }

    private void initInject() {
        DaggerV10Component.builder()
                .commonComponent(ComponentHolder.instance.getBaseComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is visible, so write-complete events that arrive
        // while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void getExtra() {
        Intent intent = getIntent();
        // Assumes the caller always supplies a GameProfile under "bean". A missing extra makes the
        // next line throw.
        bean = (GameProfile) intent.getSerializableExtra("bean");
        tutorialText = intent.getStringExtra("text");
        tutorialUrl = intent.getStringExtra("url");
        // A mode of 0 is replaced by a per-platform default: platform 1 gives 1, 3 gives 5, 4
        // gives 11 and 5 gives 8. Any other platform keeps 0.
        if (bean.getMode() == 0) {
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
        // Empty content leaves the profile at the values DeviceProfile is built with, so a new
        // record starts from those.
        if (!TextUtils.isEmpty(bean.getContent())) {
            unpackProfile(bean.getContent());
        }
    }

    private void initView() {

        binding.tvMode.setText(Mode_V10.getString(bean.getMode()));

        // Slider positions 0–5 map to angle, force feedback, spring, damping, friction and
        // inertia. Stored values are ten times the slider progress. For example, progress 54
        // stores 540 and reads back as 54, while a stored 905 shows as 90 because of integer
        // division.
        binding.rvSlider.setAdapter(paramsAdapter = new ParamsAdapter((position) -> {
            switch (position) {
                case 0:
                    return profile.getAngle() / 10;
                case 1:
                    return profile.getForceFeedback() / 10;
                case 2:
                    return profile.getSpringForce() / 10;
                case 3:
                    return profile.getDampingForce() / 10;
                case 4:
                    return profile.getFrictionForce() / 10;
                case 5:
                    return profile.getInertiaForce() / 10;
            }
            return 0;
        }, new ParamsAdapter.Callback() {
            @Override
            public void onValueChange(int position, int progress) {
                switch (position) {
                    case 0:
                        profile.setAngle(progress * 10);
                        break;
                    case 1:
                        profile.setForceFeedback(progress * 10);
                        break;
                    case 2:
                        profile.setSpringForce(progress * 10);
                        break;
                    case 3:
                        profile.setDampingForce(progress * 10);
                        break;
                    case 4:
                        profile.setFrictionForce(progress * 10);
                        break;
                    case 5:
                        profile.setInertiaForce(progress * 10);
                        break;
                }
            }

            @Override
            public void onClickReverse(boolean checked) {
                profile.setFfbReverse(checked ? 1 : 0);
            }

            @Override
            public void onClickHint(int position) {
            }
        }, false));
        // The reverse toggle and slider mode are set after the adapter exists so the first bind
        // reflects the unpacked profile.
        paramsAdapter.setReverse(profile.getFfbReverse() == 1);
        paramsAdapter.setMode(bean.getMode(), 1);

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab 0 shows the sliders and wheel mapping, tab 1 shows the pedal container and
                // tab 2 shows the lever mapping. Other views keep their layout defaults until a
                // tab is selected.
                binding.rvSlider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.mapWheel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.divPedal.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.mapLever.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mappings.addAll(Arrays.asList(
                binding.mapWheel,
                binding.mapPedal,
                binding.mapLever
        ));
        // All three mapping views share one keymap and one selection listener, so picking a key in
        // any of them highlights it in all of them.
        for (MappingView it : mappings) {
            it.setMode(bean.getMode());
            it.setKeymap(profile.getKeymap());
            it.setOnSelectedListener(listener);
        }

        // The chart container and pedal map share the one outline provider for 10 dp rounded
        // corners. Clipping must be enabled, or the outline only affects shadows.
        binding.divChart.setClipToOutline(true);
        binding.divChart.setOutlineProvider(provider);
        binding.mapPedal.setClipToOutline(true);
        binding.mapPedal.setOutlineProvider(provider);
        // Resets the chart for the checked button, falling back to the accelerator chart, by
        // copying preset_default into the profile's own array. Only the first min(chart length, 4)
        // points are copied, and setChartData then redraws.
        binding.imgChartReset.setOnClickListener((it) -> {
            int checkedId = binding.rgChart.getCheckedRadioButtonId();
            int[][] modData = checkedId == R.id.rb_brake ? profile.getBrakeChart()
                    : checkedId == R.id.rb_clutch ? profile.getClutchChart() : profile.getAccChart();
            for (int i = 0; i < modData.length && i < preset_default.length; i++) {
                modData[i][0] = preset_default[i][0];
                modData[i][1] = preset_default[i][1];
            }
            setChartData();
        });

        binding.tvChart.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.rgChart.setOnCheckedChangeListener((group, checkedId) -> setChartData());
        // A dragged point is written into the chart matching the checked radio button, at the
        // point's index, as x and y.
        binding.vChart.setCallback((position, x, y) -> {
            int checkedId = binding.rgChart.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_acc) {
                profile.getAccChart()[position][0] = x;
                profile.getAccChart()[position][1] = y;
            }
            if (checkedId == R.id.rb_brake) {
                profile.getBrakeChart()[position][0] = x;
                profile.getBrakeChart()[position][1] = y;
            }
            if (checkedId == R.id.rb_clutch) {
                profile.getClutchChart()[position][0] = x;
                profile.getClutchChart()[position][1] = y;
            }
        });
        setChartData();

        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvMode.setOnClickListener(v -> {
            // Only platform 1 lets the user change mode. On other platforms the label is
            // display-only.
            if (bean.getPlatform() == 1) {
                showModePopup();
            }
        });
        binding.tvSend.setOnClickListener(v -> {
            // When connected, the tutorial dialog opens first if there is text, then the write
            // starts, and onProfileWriteEvent finishes the flow. When not connected, the user is
            // offered to save locally instead.
            if (Wheel_V10.instance.isConnected()) {
                if (!TextUtils.isEmpty(tutorialText)) {
                    showTutorialDialog();
                }
                Wheel_V10.instance.writeProfile(profile, bean.getMode());
            } else {
                showSaveDialog();
            }
        });
        binding.tvSave.setOnClickListener(v -> {
            // A record without a name must get one from the input dialog before save() stores it.
            if (TextUtils.isEmpty(bean.getName())) {
                showInputDialog();
            } else {
                save();
            }
        });
        // Upload is hidden when running as the com.lanvaro.driving package.
        binding.tvUpload.setVisibility(getPackageName().equals("com.lanvaro.driving") ? View.GONE : View.VISIBLE);
        binding.tvUpload.setOnClickListener(v -> showUploadDialog());
    }

    private void setChartData() {
        int checkedId = binding.rgChart.getCheckedRadioButtonId();
        int[][] modData;
        // No checked button falls back to the accelerator chart. The chart view is given the
        // profile's array itself, not a copy made here.
        if (checkedId == R.id.rb_brake) {
            modData = profile.getBrakeChart();
        } else if (checkedId == R.id.rb_clutch) {
            modData = profile.getClutchChart();
        } else {
            modData = profile.getAccChart();
        }
        binding.vChart.setValueArray(modData);
    }

    private final MappingView.onSelectedListener listener = (code) -> {
        selectedCode = code;
        for (MappingView it : mappings) {
            it.setSelectedCode(code);
        }
        showPopupKeyboard();
    };

    /**
     * After storing the mapping, every view gets the keymap again so all three redraw with the new
     * assignment.
     */
    private final KeyboardListener keyboardListener = (key) -> {
        // key 46 maps the selected key back to itself
        if (key == 46) {
            key = selectedCode;
        }
        profile.getKeymap().put(selectedCode, key);
        for (MappingView it : mappings) {
            it.setKeymap(profile.getKeymap());
        }
    };

    private void showPopupKeyboard() {
        // Created once and reused. On dismiss, the content slides back to its resting position.
        if (keyboard == null) {
            keyboard = new PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0).start());
        }
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        // The keyboard mode is set on every call, because the mode can change through the popup
        // after the keyboard was first created.
        keyboard.setMode(bean.getMode());

        // The content is lifted by the keyboard height, taken as 0.773 of the app width, plus a 40
        // dp unit margin. For example, an app width of 1080 gives 834.84 plus that margin.
        float keyboardHeight = 0.773f * ScreenInfo.instance.getAppWidth();
        float tranY = DimensUtil.getDpUnit(this, 40) + keyboardHeight;
        binding.getRoot().animate().setDuration(300).translationY(-tranY).start();
    }

    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V10PopModeBinding.inflate(getLayoutInflater());
            modeAdapter = new ModeAdapter();
            popBinding.rvMode.setAdapter(modeAdapter);
            // Choosing a mode updates the record, the label, the slider set and every mapping
            // view, then closes the popup. Nothing is written to the wheel until Send.
            modeAdapter.setCallback((mode) -> {
                bean.setMode(mode);
                binding.tvMode.setText(Mode_V10.getString(mode));
                paramsAdapter.setMode(mode, 1);
                for (MappingView it : mappings) {
                    it.setMode(bean.getMode());
                }
                popupMode.dismiss();
            });
            // Uses the label's width, so the label must already be laid out. The negative y offset
            // in showAsDropDown places the popup over the label rather than under it.
            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if (!popupMode.isShowing()) {
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        // The list is rebuilt on every open from the platform's mode set, so it follows the
        // record's current platform.
        popBinding.tvMode.setText(Mode_V10.getString(bean.getMode()));
        modeAdapter.getData().clear();
        modeAdapter.getData().addAll(Arrays.asList(GamePlatform.getV10ModesByPlatform(bean.getPlatform())));
        modeAdapter.notifyDataSetChanged();
    }

    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }

                // Confirming goes through the same name check as the Save button before storing.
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
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
        saveDialog.setTitle(getString(R.string.v10_dialog_profile_save_title));
        saveDialog.setMsg(getString(R.string.v10_dialog_profile_save_msg));
        saveDialog.setPositiveButton(getString(R.string.v10_dialog_save));
        saveDialog.setNegativeButton(getString(android.R.string.cancel));
    }

    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String input) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String input) {
                    // An empty name keeps the dialog open with a hint toast. Only a non-empty name
                    // is stored and saved.
                    if (TextUtils.isEmpty(input)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    bean.setName(input);
                    save();
                }
            });
        }
        if (!inputDialog.isShowing()) {
            inputDialog.show();
        }
        inputDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
    }

    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new InputDialog(this);
            uploadDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String input) {
                    dialog.dismiss();
                }

                // The entered text becomes the uploaded configuration's name. The local record's
                // name is not changed.
                @Override
                public void onPositive(Dialog dialog, String input) {
                    if (TextUtils.isEmpty(input)) {
                        Toast.makeText(dialog.getContext(), R.string.v10_dialog_input_name_hint, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    upload(input);
                }
            });
        }
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        uploadDialog.setHint(getString(R.string.v10_dialog_input_name_hint));
    }

    private void showTutorialDialog() {
        if (tutorialDialog == null) {
            tutorialDialog = new TutorialDialog(this);
            // The link is opened as a view intent in a new task. It only works when the intent
            // supplied a URL.
            tutorialDialog.setCallback(() -> {
                if (TextUtils.isEmpty(tutorialUrl)) {
                    Toast.makeText(V10ProfileActivity.this, R.string.v10_toast_tutorial_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(tutorialUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        }
        if (!tutorialDialog.isShowing()) {
            tutorialDialog.show();
        }
        // Content is set after show() on every call, and sending() puts the dialog in its
        // in-progress state. complete() is called from onProfileWriteEvent.
        tutorialDialog.setContent(tutorialText);
        tutorialDialog.sending();
    }

    private void save() {
        // The packed hex replaces the record's content, and the record is no longer marked
        // recommended. insertOrReplace then overwrites any row with the same key. The original
        // intent is returned with RESULT_OK and the screen closes.
        String data = packProfile();
        Timber.d("保存keymap : %s", data);
        bean.setContent(data);
        bean.setRecommended(false);
        Timber.d("保存本地：%s", gson.toJson(bean));
        GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);
        Toast.makeText(this, R.string.v10_toast_save_success, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void upload(String name) {
        LoginParams params = new LoginParams();
        params.setAccount("YOUR_ACCOUNT");
        params.setPwd("YOUR_PASSWORD");
        // Logs in first, then builds the upload inside flatMap, so it only runs after a login
        // result arrives. The token from that result is kept in the shared cache under a keep key.
        repository.loginByPwd(params)
                .flatMap(login -> {
                    LoginData userData = login.getContent();
                    extras.put(IntelligentCache.getKeyOfKeep("com.lanvaro.bbs.CACHE_TOKEN"), userData.getToken());
                    String data = packProfile();
                    Timber.d("保存keymap : %s", data);
                    GameConfig config = new GameConfig();
                    config.setKeyboardName(name);
                    config.setKeboardValue(data);
                    config.setWidth(1);
                    config.setHeigh(1);
                    config.setFilePath("Android/V10");
                    // The drive type is derived from the record's platform, and the fixed width,
                    // height, path, type and status fields go with every upload.
                    config.setDriveType(GamePlatform.getRecommType(bean.getPlatform()));
                    config.setType(1);
                    config.setStatus(2);
                    return repository.saveGameConfig(config);
                })
                .subscribe(new SubscriberLog<RespStatus<Void>>() {
                    @Override
                    public void onNext(RespStatus<Void> status) {
                        // Success is shown only for status 200. Other statuses produce no message
                        // here.
                        if (status.getStatus() == 200) {
                            Toast.makeText(V10ProfileActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void unpackProfile(String data) {
        Timber.d("解析：%s", data);
        // Byte layout is chosen by length. Data over 41 bytes is the long layout: a skipped
        // leading byte, 36 key bytes in HEX_SEQUENCE_V2 order, then a little-endian angle. Shorter
        // data is the old layout: 34 key bytes in PROFILE_KEY_SEQUENCE order, then a big-endian
        // unsigned angle. Both layouts then carry five force bytes, which brings the long layout
        // to 44 bytes.
        byte[] source = HexDump.hexStringToByteArray(data);
        ByteBuffer buffer = ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN);
        if (source.length > PROFILE_KEY_SEQUENCE.length + 7) {
            buffer = ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(1);
            for (int key : HEX_SEQUENCE_V2)
                profile.getKeymap().put(key, buffer.get() & 0xFF);
            profile.setAngle(buffer.getShort());
        } else {
            buffer = ByteBuffer.wrap(source).order(ByteOrder.BIG_ENDIAN);
            for (int key : PROFILE_KEY_SEQUENCE)
                profile.getKeymap().put(key, buffer.get() & 0xFF);
            profile.setAngle(buffer.getShort() & 0xffff);
        }
        profile.setForceFeedback(buffer.get());
        profile.setSpringForce(buffer.get());
        profile.setDampingForce(buffer.get());
        profile.setFrictionForce(buffer.get());
        profile.setInertiaForce(buffer.get());

        // The reverse flag is only present at 45 or more bytes, and the three curves only at 46 or
        // more. Each curve point is two unsigned little-endian 16-bit values, read in the order
        // accelerator, brake, clutch.
        if (source.length > HEX_SEQUENCE_V2.length + 8)
            profile.setFfbReverse(buffer.get());
        if (source.length > HEX_SEQUENCE_V2.length + 9) {
            for (int i = 0; i < profile.getAccChart().length; i++) {
                profile.getAccChart()[i][0] = buffer.getShort() & 0xffff;
                profile.getAccChart()[i][1] = buffer.getShort() & 0xffff;
            }
            for (int i = 0; i < profile.getBrakeChart().length; i++) {
                profile.getBrakeChart()[i][0] = buffer.getShort() & 0xffff;
                profile.getBrakeChart()[i][1] = buffer.getShort() & 0xffff;
            }
            for (int i = 0; i < profile.getClutchChart().length; i++) {
                profile.getClutchChart()[i][0] = buffer.getShort() & 0xffff;
                profile.getClutchChart()[i][1] = buffer.getShort() & 0xffff;
            }
        }
    }

    private String packProfile() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Always writes the long layout: leading byte, 36 key bytes, two angle bytes, five force
        // bytes, reverse flag, then each curve point as x and y. ByteArrayOutputStream.write keeps
        // only the low 8 bits, so the value and value >> 8 pairs give little-endian order. For
        // example, an angle of 900 (0x0384) is written as 0x84 then 0x03.
        os.write(0x03); // leading byte, skipped by unpackProfile
        for (int key : HEX_SEQUENCE_V2)
            os.write(profile.getKeymap().get(key, key));
        os.write(profile.getAngle());
        os.write(profile.getAngle() >> 8);
        os.write(profile.getForceFeedback());
        os.write(profile.getSpringForce());
        os.write(profile.getDampingForce());
        os.write(profile.getFrictionForce());
        os.write(profile.getInertiaForce());
        os.write(profile.getFfbReverse());
        for (int i = 0; i < profile.getAccChart().length; i++) {
            os.write(profile.getAccChart()[i][0]);
            os.write(profile.getAccChart()[i][0] >> 8);
            os.write(profile.getAccChart()[i][1]);
            os.write(profile.getAccChart()[i][1] >> 8);
        }
        for (int i = 0; i < profile.getBrakeChart().length; i++) {
            os.write(profile.getBrakeChart()[i][0]);
            os.write(profile.getBrakeChart()[i][0] >> 8);
            os.write(profile.getBrakeChart()[i][1]);
            os.write(profile.getBrakeChart()[i][1] >> 8);
        }
        for (int i = 0; i < profile.getClutchChart().length; i++) {
            os.write(profile.getClutchChart()[i][0]);
            os.write(profile.getClutchChart()[i][0] >> 8);
            os.write(profile.getClutchChart()[i][1]);
            os.write(profile.getClutchChart()[i][1] >> 8);
        }
        return HexDump.toHexString(os.toByteArray());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileWriteEvent(V10ChangeEvent event) {
        // Only a completed profile write matters here. If the wheel sits in mode 1 or 2 and the
        // record wants the other of those two, the wheel is switched to match. Other mode
        // combinations are left alone.
        if (event.type == V10ChangeEvent.TYPE_PROFILE_WROTE) {
            DeviceState state = Wheel_V10.instance.getDeviceState();
            if (state.mode == 1 && bean.getMode() == 2) {
                Wheel_V10.instance.switchMode(2);
            }
            if (state.mode == 2 && bean.getMode() == 1) {
                Wheel_V10.instance.switchMode(1);
            }
            // Once created, the tutorial dialog is kept, so any later send that finishes marks it
            // complete rather than showing the toast.
            if (tutorialDialog != null) {
                tutorialDialog.complete();
            } else {
                Toast.makeText(this, R.string.v10_toast_send_complete, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the measured size, so the outline matches the view only after it has been
            // measured.
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), DimensUtil.getDpUnit(view.getContext(), 10));
        }
    };


    /**
     * Four default curve points, each an x and y pair, copied into the checked curve by the reset
     * button.
     */
    private final int[][] preset_default = new int[][]{
            {0x0333, 0x3333},
            {0x0666, 0x6666},
            {0x0999, 0x9999},
            {0x0CCC, 0xCCCC},
    };
}

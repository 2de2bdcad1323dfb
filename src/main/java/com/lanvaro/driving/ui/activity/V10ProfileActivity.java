/*
 * Edits one GameProfile for the V10 wheel. The profile's hex content is unpacked into a
 * V10DeviceProfile, edited through sliders, three mapping views and a popup key picker, then
 * packed back into hex and stored. Selecting a key in any mapping view sets selectedCode and opens
 * the keyboard; the keyboard's choice goes into the shared keymap and is pushed to all three
 * views. Send writes the profile to a connected wheel and saves once the write event arrives, or
 * offers a local save when no wheel is connected. An unnamed profile passes through the input
 * dialog first, and saving always ends the activity with RESULT_OK.
 */
package com.lanvaro.driving.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V10ActivityProfileV2Binding;
import com.lanvaro.driving.databinding.V10PopModeV2Binding;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.driving.device.v10.V10DeviceProfile;
import com.lanvaro.driving.device.v10.Wheel_V10;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.V9ProfileWriteEvent;
import com.lanvaro.driving.ui.adapter.V9ModeAdapter;
import com.lanvaro.driving.ui.bean.GamePlatform;
import com.lanvaro.driving.ui.dialog.ConfirmDialog;
import com.lanvaro.driving.ui.dialog.InputDialog;
import com.lanvaro.driving.ui.widget.V10MappingView;
import com.lanvaro.driving.ui.widget.V10PopupKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.HexDump;
import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.util.ScreenInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class V10ProfileActivity extends BaseActivity {
    /**
     * Fixed order of key IDs used both to read and to write the keymap bytes, one byte per ID: 34
     * IDs, with 0x11 placed before 0x10 and with 0x12 and 0x13 absent. unpackProfile and
     * packProfile must walk the same order, or stored mappings land on the wrong keys.
     */
    private final int[] PROFILE_KEY_SEQUENCE = new int[]{
            0x00, 0x01, 0x02, 0x03,
            0x04, 0x05, 0x06, 0x07,
            0x08, 0x09, 0x0a, 0x0b,
            0x0c, 0x0d, 0x11, 0x10,
            0x0e, 0x0f, 0x14, 0x15,
            0x16, 0x17, 0x18, 0x19,
            0x1a, 0x1b, 0x1c, 0x1d,
            0x1e, 0x1f, 0x20, 0x21,
            0x22, 0x23
    };

    private V10ActivityProfileV2Binding binding;
    private V10PopModeV2Binding popBinding;

    /**
     * Profile being edited, taken from the intent. Its mode, platform and name steer the popups
     * and the save path, and save writes it back to the database.
     */
    private GameProfile bean;
    private PopupWindow popupMode;
    private V9ModeAdapter adapter;
    private V10PopupKeyboard keyboard;
    private ConfirmDialog saveDialog;
    private InputDialog inputDialog;
    /**
     * Working copy of the angle, force values and keymap. unpackProfile fills it, the sliders and
     * keyboard change it, and packProfile serializes it.
     */
    private final V10DeviceProfile profile = new V10DeviceProfile();
    /**
     * The wheel, pedal and lever views, kept together so that selection, mode and keymap changes
     * reach all three.
     */
    private final List<V10MappingView> mappings = new ArrayList<>();

    private int selectedCode = -1;      // 选中的按键ID
    /**
     * Called by a mapping view with the tapped key's code. It marks that code selected in every
     * view, then raises the keyboard so the next key chosen applies to it.
     */
    private final V10MappingView.onSelectedListener listener = code -> {
        selectedCode = code;
        for (V10MappingView mapping : mappings) {
            mapping.setSelectedCode(selectedCode);
        }
        showPopupKeyboard();
    };
    /**
     * Receives the chosen key ID from the popup keyboard and maps selectedCode to it. -5 maps the
     * code to itself; for example, with 0x05 selected it stores 0x05 → 0x05. Every view is then
     * given the keymap again so it shows the change.
     */
    private final KeyboardListener keyboardListener = id -> {
        int keyId = id;
        if (id == -5) {
            // 恢复为按键自身的默认映射
            keyId = selectedCode;
        }

        profile.getKeymap().put(selectedCode, keyId);
        for (V10MappingView mapping : mappings) {
            mapping.setKeymap(profile.getKeymap());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityProfileV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtra must run before initView, because the views read the mode and the unpacked
        // profile values.
        getExtra();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so write results that arrive while the
        // screen is hidden are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the GameProfile passed under "bean", fills in a default mode and unpacks any stored
     * content into profile.
     */
    private void getExtra() {
        bean = (GameProfile)getIntent().getSerializableExtra("bean");
        if (bean == null) {
            // With no profile, finish is requested and the rest of this method is skipped.
            finish();
            return;
        }

        // A mode of 0 is replaced by a default chosen from the platform: 1 → 1, 3 → 5, 4 → 11, 5 →
        // 8. Any other platform keeps mode 0.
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

        // Empty or null content leaves the V10DeviceProfile at its initial values, as for a newly
        // added game.
        if (!TextUtils.isEmpty(bean.getContent())) {
            unpackProfile(bean.getContent());
        }
    }

    private void initView() {
        binding.tvMode.setText(Mode_V10.getString(bean.getMode()));

        // The angle slider works in steps of ten. A stored angle of 900 shows as progress 90, and
        // progress 90 is written back as 900; integer division drops any remainder, so 905 also
        // shows as 90.
        binding.psbAngle.setProgress(profile.getAngle() / 10);
        binding.psbFfb.setProgress(profile.getForceFeedback());
        binding.psbSpring.setProgress(profile.getSpringForce());
        binding.psbDamping.setProgress(profile.getDampingForce());
        binding.psbFriction.setProgress(profile.getFrictionForce());
        binding.psbInertia.setProgress(profile.getInertiaForce());

        binding.psbAngle.setCallback(progress -> profile.setAngle(progress * 10));
        binding.psbFfb.setCallback(profile::setForceFeedback);
        binding.psbSpring.setCallback(profile::setSpringForce);
        binding.psbFriction.setCallback(profile::setFrictionForce);
        binding.psbDamping.setCallback(profile::setDampingForce);
        binding.psbInertia.setCallback(profile::setInertiaForce);

        // Tab positions 0, 1 and 2 show only the wheel group, the pedal map and the lever map
        // respectively.
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding.groupWheel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.mapPedal.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.mapLever.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        for (V10MappingView mapping : mappings) {
            mapping.setMode(bean.getMode());
            mapping.setKeymap(profile.getKeymap());
            mapping.setOnSelectedListener(listener);
        }

        binding.imgBack.setOnClickListener(v -> finish());

        binding.tvMode.setOnClickListener(v -> showModePopup());

        // Writing to a connected wheel does not save by itself; onProfileWriteEvent saves after
        // the device reports the package numbered 2.
        binding.tvSend.setOnClickListener(v -> {
            if (Wheel_V10.instance.isConnected()) {
                // 如果已连接，直接写入
                Wheel_V10.instance.writeProfile(profile, bean.getMode());
            } else {
                // 如果未连接，提示用户保存后返回
                showSaveDialog();
            }
        });

        // A profile without a name asks for one first, and the input dialog then calls save.
        binding.tvSave.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bean.getName())) {
                showInputDialog();
            } else {
                save();
            }
        });
    }

    /**
     * Creates the keyboard once and reuses it. Its dismiss listener slides the layout back to
     * translation 0.
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new V10PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> {
                binding.getRoot().animate()
                        .setDuration(300L)
                        .translationY(0)
                        .start();
            });
        }

        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        // Mode is set on every call, so the keyboard follows a mode changed in the mode popup.
        keyboard.setMode(bean.getMode());

        // Lifts the whole layout by 0.773 of the app width plus DimenUnit.getDpUnit(this, 40). For
        // example, with an app width of 1000 the first part is 773.
        float line = (ScreenInfo.instance.getAppWidth() * 0.773f) + DimenUnit.getDpUnit(this, 40);
        binding.getRoot().animate()
                .setDuration(300L)
                .translationY(-line)
                .start();
    }

    /**
     * Builds the mode drop-down once, sized to the width tvMode has at that moment. On each call
     * it refreshes the list of modes for the profile's platform.
     */
    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V10PopModeV2Binding.inflate(getLayoutInflater());

            adapter = new V9ModeAdapter();
            popBinding.rvMode.setAdapter(adapter);
            // Choosing a mode stores it in the profile, updates the label and every mapping view,
            // then closes the popup.
            adapter.setCallback(mode -> {
                bean.setMode(mode);
                binding.tvMode.setText(Mode_V10.getString(mode));
                for (V10MappingView mapping : mappings) {
                    mapping.setMode(bean.getMode());
                }

                popupMode.dismiss();
            });

            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }

        if (! popupMode.isShowing()) {
            // The negative y offset of tvMode's height places the popup over tvMode instead of
            // below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }

        popBinding.tvMode.setText(Mode_V10.getString(bean.getMode()));

        adapter.getData().clear();
        adapter.getData().addAll(Arrays.asList(GamePlatform.getModesByPlatform(bean.getPlatform())));
        adapter.notifyDataSetChanged();
    }

    /**
     * Shown when Send is pressed with no wheel connected. Confirming saves locally, asking for a
     * name first if the profile has none.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();

                    if (TextUtils.isEmpty(bean.getName())) {
                        showInputDialog();
                    } else {
                        save();
                    }
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        if (! saveDialog.isShowing()) {
            saveDialog.show();
        }

        // Texts are set again on every call, after show.
        saveDialog.setTitle(getString(R.string.dialog_profile_save_title));
        saveDialog.setMsg(getString(R.string.dialog_profile_save_msg));
        saveDialog.setPositiveButton(getString(R.string.dialog_save));
        saveDialog.setNegativeButton(getString(R.string.dialog_cancel));
    }

    /**
     * Collects a name for the profile. An empty entry keeps the dialog open with a toast;
     * otherwise the name is stored and save runs.
     */
    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onPositive(Dialog dialog, String text) {
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();

                    bean.setName(text);
                    save();
                }

                @Override
                public void onNegative(Dialog dialog, String text) {
                    dialog.dismiss();
                }
            });
        }

        if (! inputDialog.isShowing()) {
            inputDialog.show();
        }

        inputDialog.setHint(getString(R.string.dialog_input_hint));
    }

    /**
     * Stores the packed hex in the profile's content and inserts or replaces its database row. It
     * then finishes with RESULT_OK and the original intent, so the caller can reload its list.
     */
    private void save() {
        String keymap = packProfile();
        Timber.d("保存keymap : %s", keymap);

        bean.setContent(keymap);
        GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);

        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Reads the hex back in the order packProfile writes it: 34 keymap bytes in
     * PROFILE_KEY_SEQUENCE order, a two-byte big-endian angle, then force feedback, spring,
     * damping, friction and inertia at one byte each, 41 bytes in all.
     */
    private void unpackProfile(String content) {
        byte[] bytes = HexDump.hexStringToByteArray(content);
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        for (int keyId : PROFILE_KEY_SEQUENCE) {
            // ByteArrayInputStream.read returns each byte as 0–255, and -1 once the bytes run out.
            profile.getKeymap().put(keyId, stream.read());
        }

        // 角度
        byte[] temp = new byte[2];
        int count = stream.read(temp, 0, 2);
        // The angle is read as a signed short; for example, bytes 03 84 give 900.
        profile.setAngle(ByteBuffer.wrap(temp, 0, count).order(ByteOrder.BIG_ENDIAN).getShort());

        profile.setForceFeedback(stream.read());
        profile.setSpringForce(stream.read());
        profile.setDampingForce(stream.read());
        profile.setFrictionForce(stream.read());
        profile.setInertiaForce(stream.read());
    }

    /**
     * 将Profile打包为十六进制字符串
     */
    private String packProfile() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int keyId : PROFILE_KEY_SEQUENCE) {
            // A key with no entry is written as its own ID, the same mapping the -5 key sets.
            stream.write(profile.getKeymap().get(keyId, keyId));
        }

        // 角度
        byte[] bytes = ByteBuffer.allocate(2)
                .putShort((short)profile.getAngle())
                .order(ByteOrder.BIG_ENDIAN)
                .array();
        stream.write(bytes, 0, bytes.length);

        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so each force value is
        // stored as one byte in the range 0–255.
        stream.write(profile.getForceFeedback());
        stream.write(profile.getSpringForce());
        stream.write(profile.getDampingForce());
        stream.write(profile.getFrictionForce());
        stream.write(profile.getInertiaForce());
        return HexDump.toHexString(stream.toByteArray());
    }

    // 写入数据返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileWriteEvent(V9ProfileWriteEvent event) {
        // Runs on the main thread for each write result posted by the wheel.
        Timber.d("第%s包发送结果：%s", event.pkgNum, event.success);
        // Only the event with pkgNum 2 leads on; a failed one stops there with a toast.
        if (event.pkgNum == 2) {
            if (!event.success) {
                Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // 判断模式是否正确，不正确的需要切换
            DeviceState state = Wheel_V10.instance.getDeviceState();
            // Only the pair of modes 1 and 2 is switched. A device in mode 1 with a profile in
            // mode 2 goes to 2, and the reverse goes to 1; other combinations are left alone.
            if (state.mode == 1 && bean.getMode() == 2) {
                Wheel_V10.instance.switchMode(2);
            }
            if (state.mode ==2 && bean.getMode() == 1) {
                Wheel_V10.instance.switchMode(1);
            }

            if (TextUtils.isEmpty(bean.getName())) {
                // 提示保存并输入名字
                showInputDialog();
            } else {
                save();
            }
        }
    }
}

/*
 * Lets the user edit a device profile that arrives as the "bean" GameProfile extra: key mappings,
 * steering angle, sensitivity, vibration and lighting. getExtra settles the mode and unpacks the
 * stored hex content into the single DeviceProfile field. initView then binds the sliders and the
 * three MappingViews to that same object, so every edit lands in it directly. Tapping a mapping
 * selects a code and opens the popup keyboard, and the chosen key is written into the shared
 * keymap. Apply either writes to a connected device, whose package-2 result event then saves, or
 * offers a database-only save; save packs the profile back to hex and finishes with RESULT_OK.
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

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9Gen2ActivityProfileBinding;
import com.lanvaro.driving.databinding.V9PopModeBinding;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.device.v9.DeviceProfile;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.Mode_V9;
import com.lanvaro.driving.device.v9.V9ProfileWriteEvent;
import com.lanvaro.driving.ui.adapter.V9ModeAdapter;
import com.lanvaro.driving.ui.bean.GamePlatform;
import com.lanvaro.driving.ui.dialog.ConfirmDialog;
import com.lanvaro.driving.ui.dialog.InputDialog;
import com.lanvaro.driving.ui.widget.MappingView;
import com.lanvaro.driving.ui.widget.V9PopupKeyboard;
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

public class V9Gen2ProfileActivity extends BaseActivity {

    /**
     * Fixed order of the 36 key codes 0 to 35, shared by packProfile and unpackProfile, so the
     * byte at position i always belongs to code i; the two must keep using the same array or
     * stored profiles would load into the wrong keys.
     */
    private final int PROFILE_KEY_SEQUENCE[] = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35
    };

    private V9Gen2ActivityProfileBinding binding;
    private V9PopModeBinding popMode;

    private V9ModeAdapter modeAdapter;


    private V9PopupKeyboard keyboard;
    private PopupWindow popupMode;
    private ConfirmDialog saveDialog;
    private InputDialog inputDialog;

    private GameProfile bean;

    /**
     * Working copy edited by the sliders, the keyboard and unpackProfile, and read by packProfile
     * and writeProfile; it starts with DeviceProfile's defaults when the bean has no content.
     */
    private final DeviceProfile profile = new DeviceProfile();
    /**
     * Stays -1 until a mapping is tapped; the keyboard listener stores its result under this code.
     */
    private int selectedCode = -1;
    /**
     * Filled in initView with the wheel, pedal and lever views; every loop over it keeps the three
     * views in step.
     */
    private final List<MappingView> mappings = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9Gen2ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getExtra();
        // getExtra already calls finish when the extra is missing, but onCreate must still stop
        // here because initView dereferences bean.
        if (bean == null) {
            return;
        }
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a profile write result arriving while the
        // screen is stopped is not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void getExtra() {
        bean = (GameProfile) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        // mode 为 0 时，根据平台确定实际 mode
        if (bean.getMode() == 0) {
            // Only platforms 1 to 7 get a default mode; any other platform leaves the mode at 0.
            // For example platform 4 becomes mode 11 and platform 7 keeps the same number, 7.
            switch (bean.getPlatform()) {
                case 1:
                    bean.setMode(1);
                    break;
                case 2:
                    bean.setMode(3);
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
                case 6:
                    bean.setMode(10);
                    break;
                case 7:
                    bean.setMode(7);
                    break;

            }
        }
        // An empty content string skips unpacking, leaving the profile at its defaults.
        if (!TextUtils.isEmpty(bean.getContent())) {
            unpackProfile(bean.getContent());
        }

    }

    private void initView() {
        binding.tvMode.setText(Mode_V9.getString(bean.getMode()));
        // The angle slider works in tens: a stored angle of 900 shows as 90, and the callback
        // multiplies the slider value back by 10 before storing it.
        binding.psbAngle.setProgress(profile.getAngle() / 10);
        binding.ssbSense.setProgress(profile.getSensitivity());
        binding.ssbVibrate.setProgress(profile.getVibrate());
        binding.ssbLighting.setProgress(profile.getLighting());

        binding.psbAngle.setCallback(value -> profile.setAngle(value * 10));
        binding.ssbSense.setCallback(profile::setSensitivity);
        binding.ssbVibrate.setCallback(profile::setVibrate);
        binding.ssbLighting.setCallback(profile::setLighting);

        // The sensitivity row is hidden only in mode 1; its value is still packed and written
        // either way.
        binding.tvSense.setVisibility(bean.getMode() != 1 ? View.VISIBLE : View.GONE);
        binding.ssbSense.setVisibility(bean.getMode() != 1 ? View.VISIBLE : View.GONE);

        //mappings
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        for (MappingView item : mappings) {
            item.setMode(bean.getMode());
            // All three views receive the same keymap object from the profile; the keyboard
            // listener sets it again after each change so the views redraw.
            item.setKeymap(profile.getKeymap());
            item.setOnSelectedListener(listener);
        }
        // For model 15 the wheel and pedal views switch to the V900Gen2 layout; the lever view is
        // left as it is.
        if (Array_V9.model == 15) {
            binding.mapWheel.setV900Gen2();
            binding.mapPedal.setV900Gen2();
        }

        // click 初始化 /////////////////////////////////////////////////////////////////////////////
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvMode.setOnClickListener(v -> showModePopup());
        // When connected, the result of the write comes back as a V9ProfileWriteEvent handled in
        // onProfileWriteEvent, which does the local save; otherwise the user is asked whether to
        // save to the database only.
        binding.tvApply.setOnClickListener(v -> {
            if (Array_V9.get().isConnected()) {
                //如果已连接
                Array_V9.get().writeProfile(profile, bean.getMode());
            } else {
                //如果未连接，直接数据库
                showSaveDialog();
            }
        });
    }


    /**
     * The keyboard is created once and reused; its dismiss listener slides the root view back to
     * its normal position.
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new V9PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> {
                binding.getRoot().animate().setDuration(300).translationY(0).start();
            });
        }

        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        // The mode is set on every show so a mode picked in the popup since the last show is used.
        keyboard.setMode(bean.getMode());

        // The root is lifted by the keyboard height, taken as 0.773 of the app width, plus 40dp;
        // for an app width of 1080 px that is about 835 px plus 40dp.
        float bottomHeight = ScreenInfo.instance.getAppWidth() * 0.773f;
        float offset = DimenUnit.getDpUnit(this, 40);
        binding.getRoot().animate().setDuration(300).translationY(-(bottomHeight + offset)).start();
    }

    /**
     * A tapped code becomes the selection in all three views at once, then the keyboard opens to
     * choose its target.
     */
    private final MappingView.onSelectedListener listener = code -> {
        selectedCode = code;
        for (MappingView item : mappings) {
            item.setSelectedCode(code);
        }
        showPopupKeyboard();
    };

    private final KeyboardListener keyboardListener = code -> {
        if (code == -5) {
            // map the selected key back to its own code
            code = selectedCode;
        }
        // The mapping is keyed by the selected code: selecting 3 and pressing key 7 stores 3 to 7,
        // while pressing -5 stores 3 to 3.
        profile.getKeymap().put(selectedCode, code);
        for (MappingView item : mappings) {
            item.setKeymap(profile.getKeymap());
        }
    };


    private void showModePopup() {
        // The popup is built on first use only, so its width is the width tvMode had at that
        // moment.
        if (popupMode == null) {
            popMode = V9PopModeBinding.inflate(getLayoutInflater());
            modeAdapter = new V9ModeAdapter();
            popMode.rvMode.setAdapter(modeAdapter);
            modeAdapter.setCallback(mode -> {
                // Changing the mode updates the bean and the views but leaves the keymap and other
                // profile values untouched.
                bean.setMode(mode);
                binding.tvMode.setText(Mode_V9.getString(mode));
                for (MappingView item : mappings) {
                    item.setMode(bean.getMode());
                }
                popupMode.dismiss();
            });
            // 创建 PopupWindow
            popupMode = new PopupWindow(popMode.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if (!popupMode.isShowing()) {
            // The negative y offset places the popup over tvMode instead of below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        popMode.tvMode.setText(Mode_V9.getString(bean.getMode()));
        // The mode list is rebuilt from the bean's platform on every open.
        List<Integer> allModes = Arrays.asList(GamePlatform.getModesByPlatform(bean.getPlatform()));
        modeAdapter.getData().clear();
        modeAdapter.getData().addAll(allModes);
        modeAdapter.notifyDataSetChanged();
    }

    private void showSaveDialog() {
        // The dialog and its callback are built once; the texts below are reapplied on every show.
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
                    // A profile without a name asks for one first; the input dialog then calls
                    // save itself.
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
        saveDialog.setTitle(getString(R.string.dialog_profile_save_title));
        saveDialog.setMsg(getString(R.string.dialog_profile_save_msg));
        saveDialog.setPositiveButton(getString(R.string.dialog_save));
        saveDialog.setNegativeButton(getString(R.string.dialog_cancel));
    }

    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onNegative(Dialog dialog, String name) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(Dialog dialog, String name) {
                    // An empty name shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    bean.setName(name);
                    save();
                }
            });
        }
        if (!inputDialog.isShowing()) {
            inputDialog.show();
        }
        inputDialog.setHint(getString(R.string.dialog_input_hint));
    }


    /**
     * Packs the current profile into the bean, stores it with insertOrReplace, and returns
     * RESULT_OK with the original intent before closing.
     */
    private void save() {
        String keyMapStr = packProfile();
        Timber.d("保存keymap : %s", keyMapStr);
        bean.setContent(keyMapStr);
        GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, getIntent());
        finish();
    }


    /**
     * Reads the layout packProfile writes: 36 keymap bytes in PROFILE_KEY_SEQUENCE order, a
     * two-byte big-endian angle, then sensitivity and vibration bytes. The lighting byte is read
     * only if present, so shorter content keeps the default lighting.
     */
    private void unpackProfile(String infoStr) {
        byte[] info = HexDump.hexStringToByteArray(infoStr);
        ByteArrayInputStream bais = new ByteArrayInputStream(info);
        for (int code : PROFILE_KEY_SEQUENCE) {
            profile.getKeymap().put(code, bais.read());
        }
        // Angle (Big Endian)
        byte[] angleArray = new byte[2];
        int angleLength = bais.read(angleArray, 0, 2);
        // For example the bytes 0x03 0x84 read as big-endian give an angle of 900.
        int angle = ByteBuffer.wrap(angleArray, 0, angleLength).order(ByteOrder.BIG_ENDIAN).getShort();
        profile.setAngle(angle);

        // Sensitivity
        profile.setSensitivity(bais.read());

        // Vibration
        profile.setVibrate(bais.read());

        // Lighting
        if (bais.available() > 0) {
            profile.setLighting(bais.read());
        }
    }


    /**
     * Always writes 40 bytes. A code with no keymap entry is written as itself, so untouched keys
     * map to their own code.
     */
    private String packProfile() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int code : PROFILE_KEY_SEQUENCE) {
            baos.write(profile.getKeymap().get(code, code));
        }

        // Angle (Big Endian)
        byte[] angle = ByteBuffer.allocate(2).putShort((short) profile.getAngle()).order(ByteOrder.BIG_ENDIAN).array();
        baos.write(angle, 0, angle.length);

        // Sensitivity
        baos.write(profile.getSensitivity());

        // Vibration
        baos.write(profile.getVibrate());

        // Lighting
        baos.write(profile.getLighting());

        // The hex string is stored as the GameProfile content and read back by unpackProfile on
        // the next open.
        return HexDump.toHexString(baos.toByteArray());
    }


    /**
     * The device reports the write per package, and only package 2 triggers the mode switch and
     * the save. A failed package 2 stops there with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileWriteEvent(V9ProfileWriteEvent event) {
        Timber.d("第%s包发送结果：%s", event.pkgNum, event.success);
        if (event.pkgNum == 2) {
            if (!event.success) {
                Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the pair 1 and 2 triggers a device mode switch, toward the bean's mode; every
            // other combination writes without switching.
            DeviceState state = Array_V9.get().getDeviceState();
            if (state.mode == 1 && bean.getMode() == 2) {
                Array_V9.get().switchMode(2);
            }

            if (state.mode == 2 && bean.getMode() == 1) {
                Array_V9.get().switchMode(1);
            }
            if (TextUtils.isEmpty(bean.getName())) {
                showInputDialog();
            } else {
                save();
            }
        }
    }
}

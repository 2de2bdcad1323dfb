/*
 * Edits a saved GameProfile passed in as the "bean" extra. Its mode, angle, sensitivity, vibration
 * and keymap are kept in a local DeviceProfile and are not sent while editing. The bean's content
 * is a hex string: it is unpacked when the screen opens and packed on save in a fixed layout of 36
 * keymap bytes in PROFILE_KEY_SEQUENCE order, a two-byte big-endian angle, one sensitivity byte
 * and one vibration byte. Apply writes to a connected wheel and waits for the V9ProfileWriteEvent
 * of packet 2; when no device is connected it offers to save locally instead. Both paths end in
 * save, after a name prompt if the bean has no name, which stores the bean through GreenDao, sets
 * RESULT_OK and finishes.
 */
package com.lanvaro.driving.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9ActivityProfileBinding;
import com.lanvaro.driving.databinding.V9PopModeBinding;
import com.lanvaro.driving.device.v9.DeviceProfile;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.Mode_V9;
import com.lanvaro.driving.device.v9.V9ProfileWriteEvent;
import com.lanvaro.driving.device.v9.Wheel_V9;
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

/**
 * 新建/编辑Profile用
 */
public class V9ProfileActivity extends BaseActivity {
    private V9ActivityProfileBinding binding;
    private V9ModeAdapter adapter;
    /**
     * The record being edited; mode, name and content are set on it in place and the whole object
     * is written by save.
     */
    private GameProfile bean;
    //打包/拆包键盘映射时按照这个索引顺序
    private final int[] PROFILE_KEY_SEQUENCE = new int[]{
      0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
      24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35
    };
    /**
     * Starts with DeviceProfile's defaults; unpackProfile overwrites them when the bean has stored
     * content.
     */
    private final DeviceProfile profile = new DeviceProfile();

    private V9PopModeBinding popBinding;
    private PopupWindow      popupMode;
    private V9PopupKeyboard  keyboard;

    //弹窗
    private ConfirmDialog saveDialog;
    private InputDialog   inputDialog;

    //***************************
    //****
    //****     生命周期
    //****
    //***************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExtra must run first, because initView reads the bean's mode and the profile that
        // getExtra may unpack.
        getExtra();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        //未设置版型时，根据平台选择默认版型
        if (bean.getMode() == 0) {
            // Mode 0 means no layout has been chosen, so one is picked from the platform; for
            // example platform 2 gives mode 3 and platform 4 gives mode 11, while platforms
            // outside 1..7 keep mode 0.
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

        //解析已保存的配置
        if(!TextUtils.isEmpty(bean.getContent())) unpackProfile(bean.getContent());
    }

    private void initView() {
        binding.tvMode.setText(Mode_V9.getString(bean.getMode()));

        // Angles are stored in degrees and the slider holds tenths, so 900 shows as 90; the
        // callback below multiplies by ten again.
        binding.psbAngle.setProgress(profile.getAngle() / 10);
        binding.ssbSense.setProgress(profile.getSensitivity());
        binding.ssbVibrate.setProgress(profile.getVibrate());

        // Slider callbacks change only the local profile; nothing is sent until Apply.
        binding.psbAngle.setCallback(progress -> profile.setAngle(progress * 10));
        binding.ssbSense.setCallback(profile::setSensitivity);
        binding.ssbVibrate.setCallback(profile::setVibrate);

        // mappings is a field initializer declared further down, so it already exists when
        // initView runs.
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        for (MappingView view : mappings) {
            view.setMode(bean.getMode());
            view.setKeymap(profile.getKeymap());
            view.setOnSelectedListener(listener);
        }

        //返回
        binding.imgBack.setOnClickListener(v -> finish());
        //切换模式
        binding.tvMode.setOnClickListener(v -> showModePopup());
        //应用
        binding.tvApply.setOnClickListener(v -> {
            //如果已连接设备，则写入蓝牙, 成功后看是否修改过名字, 再决定是否要存库，否则保存提示
            if (Wheel_V9.instance.isConnected()) {
                // The outcome arrives per packet as V9ProfileWriteEvent, and saving happens in
                // onProfileWriteEvent.
                Wheel_V9.instance.writeProfile(profile, bean.getMode());
            } else showSaveDialog();
        });
    }


    /***************/
    /** 键盘映射相关 */
    /***************/
    private int                    selectedCode = -1;
    private final List<MappingView> mappings     = new ArrayList<>();
    //View被点击监听器
    private final MappingView.onSelectedListener listener = code -> {
        // Every view receives the selected code, so a single key is highlighted across all three.
        selectedCode = code;
        mappings.forEach(view -> view.setSelectedCode(code));
        showPopupKeyboard();
    };

    //键盘点击监听器
    private final KeyboardListener keyboardListener = clickCode -> {
        //如果为shift，那么映射为当前被选中的code
        if (clickCode == -5) {
            // Shift maps the selected key onto itself; with selectedCode 12 the keymap gets 12 →
            // 12.
            clickCode = selectedCode;
        }
        // Unlike the main screen, the change is written to the local keymap and pushed to every
        // view at once.
        profile.getKeymap().put(selectedCode, clickCode);
        for (MappingView view : mappings) {
            view.setKeymap(profile.getKeymap());
        }
    };

    private void showPopupKeyboard(){

        if(keyboard == null){
            keyboard = new V9PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            // On dismiss the layout slides back to translation 0.
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0f).start());
        }

        if(!keyboard.isShowing()){
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Set on each call because the mode popup may have changed the layout since the keyboard
        // was built.
        keyboard.setMode(bean.getMode());

        //布局向上移动一定的高度，给键盘腾出空间
        final float translationY = ScreenInfo.instance.getAppWidth() * 0.773f + DimenUnit.getDpUnit(this, 40);
        // The layout moves up by 0.773 of the app width plus 40 dp units, which leaves room for
        // the bottom keyboard.
        binding.getRoot().animate().setDuration(300).translationY(-translationY).start();
    }


    /**
     * **************
     * 切换版型弹出窗
     * **************
     */
    private void showModePopup() {
        // The adapter starts empty; its list is filled at the end of this method on every opening.
        if (popupMode == null) {
            popBinding = V9PopModeBinding.inflate(getLayoutInflater());
            adapter = new V9ModeAdapter();
            popBinding.rvMode.setAdapter(adapter);
            adapter.setCallback(newMode -> {
                // Only the bean changes; the new mode reaches storage or the device later, through
                // save or Apply.
                bean.setMode(newMode);
                binding.tvMode.setText(Mode_V9.getString(newMode));
                for (MappingView view : mappings) view.setMode(bean.getMode());
                popupMode.dismiss();
            });

            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }

        if (!popupMode.isShowing()) {
            // A y offset of minus tvMode's height makes the popup start over tvMode.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        popBinding.tvMode.setText(Mode_V9.getString(bean.getMode()));

        //每次弹出菜单前，整理数据
        adapter.getData().clear();
        // Rebuilt on each opening from the bean's platform, so only that platform's modes are
        // listed.
        adapter.getData().addAll(Arrays.asList(GamePlatform.getModesByPlatform(bean.getPlatform())));
        adapter.notifyDataSetChanged();
    }


    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();
                    // An unnamed profile asks for a name before saving; a named one is saved right
                    // away.
                    if (TextUtils.isEmpty(bean.getName())) showInputDialog();
                    else save();
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        // The dialog is shown first and its texts are set on every call.
        if (!saveDialog.isShowing()) saveDialog.show();
        saveDialog.setTitle(getString(R.string.dialog_profile_save_title));
        saveDialog.setMsg(getString(R.string.dialog_profile_save_msg));
        saveDialog.setPositiveButton(getString(R.string.dialog_save));
        saveDialog.setNegativeButton(getString(R.string.dialog_cancel));
    }

    /**
     * **************
     * 输入弹出框
     * **************
     */
    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void onPositive(Dialog dialog, String input) {
                    // Empty input leaves the dialog open and only shows a toast.
                    if (TextUtils.isEmpty(input)) {
                        Toast.makeText(dialog.getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    // The typed name is set on the bean before save writes it.
                    bean.setName(input);
                    save();
                }

                @Override
                public void onNegative(Dialog dialog, String input) {
                    dialog.dismiss();
                }
            });
        }

        if (!inputDialog.isShowing()) inputDialog.show();
        inputDialog.setHint(getString(R.string.dialog_input_hint));
    }

    private void save() {
        String content = packProfile();
        Timber.d("保存keymap : %s", content);
        bean.setContent(content);
        // insertOrReplace covers both a new profile and an edited one that already exists in the
        // table.
        GreenDaoHelper.instance.getDaoSession().getGameProfileDao().insertOrReplace(bean);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The caller gets RESULT_OK together with the intent this screen was started with.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 拆包, 轮到这一步，那么肯定是编辑状态
     */
    private void unpackProfile(String content){
        // Bytes are consumed in the order packProfile writes them: keymap, angle, sensitivity,
        // vibration.
        byte[] buffer = HexDump.hexStringToByteArray(content);
        ByteArrayInputStream fis = new ByteArrayInputStream(buffer);

        //键盘映射
        for (int key : PROFILE_KEY_SEQUENCE) {
            // ByteArrayInputStream.read returns -1 once the data runs out, so content that is too
            // short leaves -1 in the later entries.
            profile.getKeymap().put(key, fis.read());
        }

        //角度
        byte[] angle = new byte[2];
        int len = fis.read(angle, 0, angle.length);
        ByteBuffer buffer1 = ByteBuffer.wrap(angle, 0, len);
        // The angle is read big-endian, so the bytes 0x03 0x84 give 900.
        profile.setAngle(buffer1.order(ByteOrder.BIG_ENDIAN).getShort());
        //敏感度
        profile.setSensitivity(fis.read());
        //震动
        profile.setVibrate(fis.read());
    }

    /**
     * 打包
     */
    private String packProfile() {
        // Keys missing from the keymap default to their own code through get(key, key), so they
        // pack as identity mappings.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //键盘映射
        for (int key : PROFILE_KEY_SEQUENCE) output.write(profile.getKeymap().get(key, key));
        //角度
        byte[] angle = ByteBuffer.allocate(2).putShort((short) profile.getAngle()).order(ByteOrder.BIG_ENDIAN).array();
        // ByteBuffer's default order is big-endian, so 900 is written as 0x03 0x84, the order
        // unpackProfile reads.
        output.write(angle, 0, angle.length);
        //敏感度
        output.write(profile.getSensitivity());
        //震动
        output.write(profile.getVibrate());
        // The bytes become the hex string that save stores in the bean's content.
        return HexDump.toHexString(output.toByteArray());
    }


    //******************************************
    //
    //     EventBus
    //
    //******************************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileWriteEvent(V9ProfileWriteEvent event){
        Timber.d("第%s包发送结果：%s", event.pkgNum, event.success);
        // Packet 2 is the last one; earlier packets are only logged.
        if(event.pkgNum == 2){//最后一个包
            if (!event.success) {
                Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The device's current mode is compared with the edited mode.
            DeviceState state = Wheel_V9.instance.getDeviceState();

            //可能更改了版型
            if (state.mode == 1 && bean.getMode() == 2)
                Wheel_V9.instance.switchMode(2);
            // A device mode is switched only between 1 and 2; any other pair of modes is left
            // unchanged.
            if (state.mode == 2 && bean.getMode() == 1)
                Wheel_V9.instance.switchMode(1);

            // As with the offline path, an unnamed profile asks for a name before it is stored.
            if (TextUtils.isEmpty(bean.getName())) showInputDialog();
            else save();
        }
    }
}

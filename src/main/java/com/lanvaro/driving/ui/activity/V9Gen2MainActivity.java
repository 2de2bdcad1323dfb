/*
 * Main control screen for the wheel device reached through Array_V9. It shows mode, angle,
 * sensitivity, vibration and lighting controls plus key-mapping views, and writes each user change
 * to the device. The screen registers with EventBus in onStart and asks for the device state. Each
 * V9UpdateEvent is handled on the main thread, and a state event in turn requests profile, UID and
 * runtime reads, which refill the sliders and mappings. Tapping a mapping view stores its code in
 * selectedCode and opens a popup keyboard, and the key pressed there is written as the mapping for
 * that code. The cached mode field, set from state events, decides whether the mode popup and the
 * console entry are allowed.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9Gen2ActivityMainBinding;
import com.lanvaro.driving.databinding.V9PopModeBinding;
import com.lanvaro.driving.device.v9.Array_V9;
import com.lanvaro.driving.device.v9.DeviceProfile;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.Mode_V9;
import com.lanvaro.driving.device.v9.V9UpdateEvent;
import com.lanvaro.driving.ui.adapter.V9ModeAdapter;
import com.lanvaro.driving.ui.dialog.HintDialog;
import com.lanvaro.driving.ui.model.RuntimeViewModel;
import com.lanvaro.driving.ui.widget.MappingView;
import com.lanvaro.driving.ui.widget.V9PopupKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.util.ScreenInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class V9Gen2MainActivity extends BaseActivity {

    private V9Gen2ActivityMainBinding binding;

    //弹窗
    private V9PopupKeyboard keyboard;
    private HintDialog hintDialog;
    private PopupWindow popupMode;
    private V9PopModeBinding popBinding;

    /**
     * These are the only two modes offered in the mode popup, and isShiftableMode opens the popup
     * only while the current mode is one of them.
     */
    private final Integer[] modes = {1, 2};

    //VM
    private RuntimeViewModel viewModel;

    //=====================常规变量==========================
    private int selectedCode = -1;
    /**
     * Mirrors the device mode and is updated on each state event; it starts at 1 until the first
     * state arrives.
     */
    private int mode = 1;

    private final List<MappingView> mappings = new ArrayList<>();

    /**
     * Pushes the tapped code to every mapping view, so all three share one selection, and then
     * opens the keyboard.
     */
    private final MappingView.onSelectedListener listener = code -> {
        selectedCode = code;

        for (MappingView view : mappings) {
            view.setSelectedCode(selectedCode);
        }

        showPopupKeyboard();
    };

    private final KeyboardListener keyboardListener = keyCode -> {
        //Code
        int id = selectedCode;

        // -5 maps the selected key back to itself
        if (keyCode == -5){
            // Example: with selectedCode 12 and keyCode -5, this switch sets keyCode to 12, so
            // writeMapping(12, 12) is sent.
            switch (selectedCode) {
                case 12:
                    keyCode = 12;
                    break;
                case 13:
                    keyCode = 13;
                    break;
                default:
                    keyCode = selectedCode;
                    break;
            }
        }

        //Value
        int value = keyCode;
        // The views are not changed here; they take new keymaps from TYPE_MAPPING or TYPE_PROFILE
        // events.
        Array_V9.get().writeMapping(id, value);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9Gen2ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewModel();
        initView();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RuntimeViewModel.class);
    }

    private void initView(){
        // Kept in one list so that selection, mode and keymap updates reach the wheel, pedal and
        // lever views alike.
        mappings.addAll(Arrays.asList(binding.mapWheel,binding.mapPedal,binding.mapLever));
        for (MappingView view : mappings) {
            view.setOnSelectedListener(listener);
        }

        // For device model 15, the title changes, the wheel and pedal views use their setV900Gen2
        // layout, and the game entry is hidden.
        if (Array_V9.model == 15) {
            binding.tvTitle.setText(R.string.device_v900_gen2);
            binding.mapWheel.setV900Gen2();
            binding.mapPedal.setV900Gen2();
            binding.tvGame.setVisibility(View.GONE);
        }

        //返回
        binding.imgBack.setOnClickListener(v -> finish());

        //工具栏显示与隐藏
        binding.imgMore.setOnClickListener(v -> binding.groupMore.setVisibility(binding.groupMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        //工具栏按钮点击事件
        binding.tvTest.setOnClickListener(v -> startActivity(new Intent(this, V9Gen2TestActivity.class)));
        binding.tvGame.setOnClickListener(v -> startActivity(new Intent(this, V9Gen2GameActivity.class)));
        binding.tvSettings.setOnClickListener(v -> startActivity(new Intent(this, V9Gen2SettingsActivity.class)));

        //基础信息
        binding.tvMode.setOnClickListener(v -> {
            if(isShiftableMode()){
                showModePopup();
            }
        });
        binding.tvReset.setOnClickListener(v -> Array_V9.get().writeProfileReset());

        //角度/灵敏度/震动/灯光调节
        binding.psbAngle.setCallback(value -> Array_V9.get().writeAngle(value * 10));
        binding.ssbSense.setCallback(value -> Array_V9.get().writeSensitivity(value));
        binding.ssbVibrate.setCallback(value -> Array_V9.get().writeVibrate(value));
        binding.ssbLighting.setCallback(Array_V9.get()::writeLighting);

        //指南弹窗
        binding.tvAngle.setOnClickListener(v -> showHintDialog(R.string.v9_angle_hint));
        binding.tvSense.setOnClickListener(v -> showHintDialog(R.string.v9_sensitivity_hint));
        binding.tvVibrate.setOnClickListener(v -> showHintDialog(R.string.v9_vibrate_hint));
        binding.tvLighting.setOnClickListener(v -> showHintDialog(R.string.v9_gen2_lighting_hint));

        //CONSOLE
        binding.vConsoleButton.setOnClickListener(v -> {
            // setConsoleEnter only greys out this button outside mode 1 and leaves it clickable,
            // so this check blocks the console with a toast instead.
            if (mode != 1) {
                Toast.makeText(this, R.string.v9_gen2_console_only_dinput, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, V9Gen2ConsoleActivity.class));
        });
    }

    /**
     * One dialog is reused for all hints, and its text is replaced after showing, so tapping
     * another label swaps the hint in place.
     */
    private void showHintDialog(int resId) {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
        hintDialog.setHint(resId);
    }

    private boolean isShiftableMode() {
        return mode == 1 || mode == 2;
    }

    /**
     * The popup takes the width of tvMode when it is first built. The offset of minus that label's
     * height places the popup over the label rather than below it.
     */
    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V9PopModeBinding.inflate(getLayoutInflater());

            V9ModeAdapter adapter = new V9ModeAdapter(Arrays.asList(modes));
            popBinding.rvMode.setAdapter(adapter);
            // The chosen mode is written to the device and shown at once; the mode field itself
            // changes only when a later state event arrives.
            adapter.setCallback(mode -> {
                Array_V9.get().switchMode(mode);
                binding.tvMode.setText(Mode_V9.getString(mode));
                popupMode.dismiss();
            });

            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background drawable, together with outside-touchable, lets a touch
            // outside the popup dismiss it.
            popupMode.setBackgroundDrawable(new ColorDrawable(0));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if(!popupMode.isShowing()){
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        popBinding.tvMode.setText(Mode_V9.getString(mode));
    }

    /**
     * The keyboard is created once. Each show sets its mode and slides the whole screen up by
     * 0.773 of the app width plus 40dp. For example, 1080 px at 3x density gives 835 + 120, about
     * 955 px. The dismiss listener slides the screen back to 0.
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new V9PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0f).start());
        }
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        keyboard.setMode(mode);
        float translateY = ScreenInfo.instance.getAppWidth() * 0.773f + DimenUnit.getDpUnit(this, 40);
        binding.getRoot().animate().setDuration(300).translationY(-translateY).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop. readState starts the chain of reads that
        // fills the screen.
        EventBus.getDefault().register(this);
        Array_V9.get().readState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event type is checked on its own. The state and profile caches are read up front, so
     * every branch uses the values Array_V9 holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdateEvent(V9UpdateEvent event) {
        DeviceState state = Array_V9.get().getDeviceState();
        DeviceProfile profile = Array_V9.get().getDeviceProfile();

        if (event.type == V9UpdateEvent.TYPE_STATE) {
            // A state event chains reads for profile, UID and runtime, whose replies come back as
            // further events handled below.
            Array_V9.get().readProfile();
            Array_V9.get().readUid();
            Array_V9.get().readRuntime();
            //基础信息
            mode = state.mode;
            binding.tvMode.setText(Mode_V9.getString(mode));
            // The dropdown arrow appears only for the modes the popup can switch between.
            binding.tvMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, (mode == 1 || mode == 2) ? R.drawable.ic_home_mode_arrow : 0, 0);
            binding.tvAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.psbAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            // The sensitivity label and slider are hidden in mode 1.
            binding.tvSense.setVisibility(state.mode != 1 ? View.VISIBLE : View.GONE);
            binding.ssbSense.setVisibility(state.mode != 1 ? View.VISIBLE : View.GONE);

            //配件状态
            binding.mapPedal.setVisibility(state.pedalState != 0 ? View.VISIBLE : View.GONE);
            binding.mapLever.setVisibility(state.leverState == 2 ? View.VISIBLE : View.GONE);

            //映射
            for (MappingView view : mappings) {
                view.setMode(this.mode);
            }

            //控制台
            setConsoleEnter();
        }

        if (event.type == V9UpdateEvent.TYPE_PROFILE) {
            //角度
            binding.psbAngle.setProgress(Math.max(Math.min(profile.getAngle(), 900), 90) / 10);
            //灵敏度
            binding.ssbSense.setProgress(Math.max(Math.min(profile.getSensitivity(), 2), 0));
            //震动
            binding.ssbVibrate.setProgress(Math.max(Math.min(profile.getVibrate(), 10), 0));
            //灯光
            binding.ssbLighting.setProgress(Math.max(Math.min(profile.getLighting(), 3), 0));
            //映射
            for (MappingView view : mappings) {
                view.setKeymap(profile.getKeymap());
            }
        }

        if (event.type == V9UpdateEvent.TYPE_MAPPING){
            //映射
            for (MappingView view : mappings) {
                view.setKeymap(profile.getKeymap());
            }
        }

        if (event.type == V9UpdateEvent.TYPE_ANGLE) {
            Timber.d("角度更新");
            //角度
            binding.tvAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.psbAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.psbAngle.setProgress(profile.getAngle() / 10);
        }

        if (event.type == V9UpdateEvent.TYPE_SENSITIVITY) {
            //灵敏度
            binding.ssbSense.setProgress(Math.max(Math.min(profile.getSensitivity(), 2), 0));
        }

        if (event.type == V9UpdateEvent.TYPE_VIBRATE) {
            //震动
            binding.ssbVibrate.setProgress(profile.getVibrate());
        }

        if (event.type == V9UpdateEvent.TYPE_RESET) {
            // The profile is read again, so the reset values can reach the screen through the
            // profile branch above.
            Array_V9.get().readProfile();
        }

        // Mode, pedal and lever changes are not applied directly; a fresh state read is requested
        // instead, and the state branch updates the views.
        if (event.type == V9UpdateEvent.TYPE_MODE || event.type == V9UpdateEvent.TYPE_PEDAL
                || event.type == V9UpdateEvent.TYPE_LEVER) {
            Array_V9.get().readState();
        }

        if (event.type == V9UpdateEvent.TYPE_CONSOLE) {
            setConsoleEnter();
        }

        if (event.type == V9UpdateEvent.TYPE_DEVICE_RUNTIME) {
            // The runtime value read from the device is handed to the activity's RuntimeViewModel.
            viewModel.saveRuntime(Array_V9.get().getRunTime());
        }
    }

    /**
     * The console group is shown only when consoleState is 1. The button looks active only in mode
     * 1; otherwise it gets a grey tint and 40% alpha, matching the check in its click handler.
     */
    private void setConsoleEnter() {
        DeviceState state = Array_V9.get().getDeviceState();
        //控制台
        binding.groupConsole.setVisibility(state.consoleState == 1 ? View.VISIBLE : View.GONE);
        //按钮
        boolean enable = state.mode == 1;
        binding.vConsoleButton.setBackgroundTintList(enable ? null : ColorStateList.valueOf(Color.parseColor("#8790A8")));
        binding.tvConsoleButton.setAlpha(enable ? 1.0f : 0.4f);
        binding.imgConsoleButton.setAlpha(enable ? 1.0f : 0.4f);
    }

}

/*
 * Main control screen for the V10 wheel, with tabs for the wheel and for any attached pedal or
 * lever, force sliders, key-mapping views and a mode switch. Each user action writes straight to
 * Wheel_V10. The screen is updated only by V10UpdateEvent messages on the main thread, and it
 * receives them only between onStart and onStop. onStart requests the device state. A state event
 * then requests the profile, rebuilds the tabs and hides or shows the controls. A profile event
 * fills the sliders and key maps. Mode, pedal and lever events request the state again, which
 * repeats the cycle.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V10ActivityMain2Binding;
import com.lanvaro.driving.databinding.V10PopModeV2Binding;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.ui.activity.V10SettingActivity;
import com.lanvaro.driving.device.v10.V10DeviceProfile;
import com.lanvaro.driving.device.v10.V10UpdateEvent;
import com.lanvaro.driving.device.v10.Wheel_V10;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.ui.adapter.V9ModeAdapter;
import com.lanvaro.driving.ui.dialog.HintDialog;
import com.lanvaro.driving.ui.widget.V10MappingView;
import com.lanvaro.driving.ui.widget.V10PopupKeyboard;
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

public class V10MainActivity2 extends BaseActivity {

    private V10ActivityMain2Binding binding;

    /**
     * The only modes offered in the mode popup. They match the modes that canSwitchMode accepts.
     */
    private final Integer[] modes = new Integer[] {1, 2};
    /**
     * Key code chosen in a mapping view. It stays -1 until the first selection, and the keyboard
     * only appears after a selection.
     */
    private int selectedCode = -1;
    /**
     * Last device mode taken from a state event. It defaults to 1 until the first event arrives.
     */
    private int mode = 1;

    private HintDialog hintDialog;
    private final List<V10MappingView> mappings = new ArrayList<>();

    private PopupWindow popupMode;
    private V10PopupKeyboard keyboard;
    private V10PopModeV2Binding popBinding;

    /**
     * Every mapping view is given the same selected code, so all three agree on which key is being
     * edited before the keyboard opens.
     */
    private final V10MappingView.onSelectedListener listener =
            code -> {
                selectedCode = code;

                for (V10MappingView view : mappings) {
                    view.setSelectedCode(code);
                }

                showPopupKeyboard();
            };

    /**
     * Each key pressed on the popup keyboard maps the selected key to that key code on the device.
     */
    private final KeyboardListener keyboardListener =
            keycode -> {
                int parsed = keycode;

                // -5 时将该按键映射回自身
                if (keycode == -5) parsed = selectedCode;
                Wheel_V10.instance.writeMapping(selectedCode, parsed);
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {
        // These three views share the listener and receive every mode and keymap update together.
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        for (V10MappingView v : mappings) {
            v.setOnSelectedListener(listener);
        }

        // 返回
        binding.imgBack.setOnClickListener(v -> finish());
        // 更多
        binding.imgMore.setOnClickListener(
                v -> {
                    binding.groupMore.setVisibility(
                            binding.groupMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                });

        // 测试
        binding.tvTest.setOnClickListener(
                v -> {
                    startActivity(new Intent(this, V10TestActivity.class));
                });
        // 游戏调校
        binding.tvGame.setOnClickListener(
                v -> {
                    startActivity(new Intent(this, V10GameActivity.class));
                });

        // 设置
        binding.tvSettings.setOnClickListener(v -> startActivity(new Intent(this, V10SettingActivity.class)));
        // 重置
        binding.tvReset.setOnClickListener(v -> Wheel_V10.instance.writeProfileReset());
        // 模式
        binding.tvMode.setOnClickListener(
                v -> {
                    // Outside modes 1 and 2 the label does nothing, and it also shows no arrow.
                    if (canSwitchMode()) showModePopup();
                });

        // 转向角度
        binding.psbAngle.setCallback(progress -> Wheel_V10.instance.writeAngle(progress * 10));
        // FFB
        binding.psbFfb.setCallback(progress -> Wheel_V10.instance.writeForceFeedback(progress));
        // 弹簧力
        binding.psbSpring.setCallback(progress -> Wheel_V10.instance.writeSpringForce(progress));
        // 摩擦力
        binding.psbFriction.setCallback(progress -> Wheel_V10.instance.writeFrictionForce(progress));
        // 阻尼
        binding.psbDamping.setCallback(progress -> Wheel_V10.instance.writeDampingForce(progress));
        // 惯性
        binding.psbInertia.setCallback(progress -> Wheel_V10.instance.writeInertiaForce(progress));

        // 滑杆提示弹窗
        binding.tvAngle.setOnClickListener(v -> showHintDialog(R.string.dialog_slider_hint_angle));
        binding.tvFfb.setOnClickListener(v -> showHintDialog(R.string.dialog_slider_hint_ffb));
        binding.tvSpring.setOnClickListener(
                v -> showHintDialog(R.string.dialog_slider_hint_spring_force));
        binding.tvDamping.setOnClickListener(
                v -> showHintDialog(R.string.dialog_slider_hint_damping_force));
        binding.tvFriction.setOnClickListener(
                v -> showHintDialog(R.string.dialog_slider_hint_friction_force));
        binding.tvInertia.setOnClickListener(
                v -> showHintDialog(R.string.dialog_slider_hint_inertia_force));

        // 切换标签时刷新控件显示
        binding.tab.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        setSliderVisible(Wheel_V10.instance.getDeviceState(), tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {}

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {}
                });
    }

    /**
     * Rebuilds the tabs from scratch on every state event. The wheel tab is always first, and the
     * pedal and lever tabs are added only when their state value is above 0.
     */
    private void onTabChanged(DeviceState state) {
        binding.tab.removeAllTabs();
        binding.tab.addTab(
                binding.tab.newTab().setText(R.string.home_tab_wheel).setId(R.id.tab_wheel));

        boolean pedalExist = state.pedalState > 0;
        boolean leverExist = state.leverState > 0;
        if (pedalExist) {
            binding.tab.addTab(
                    binding.tab.newTab().setText(R.string.home_tab_pedal).setId(R.id.tab_pedal));
        }
        if (leverExist) {
            // The lever tab uses the id tab_level, which setSliderVisible checks to show the lever
            // mapping.
            binding.tab.addTab(
                    binding.tab.newTab().setText(R.string.home_tab_lever).setId(R.id.tab_level));
        }
    }

    // 仅模式 1、2、5、8 且 angleMode 为 1 时可以设置转向角度
    private boolean isAngleEnable(int mode) {
        // The parameter holds the angle mode, while this.mode is the device mode stored from the
        // last state event.
        if (this.mode != 1 && this.mode != 2 && this.mode != 5 && this.mode != 8) {
            return false;
        }

        return mode == 1;
    }

    // 仅模式 1、2 可切换
    private boolean canSwitchMode() {
        // Depends on mode, so before the first state event the default of 1 allows switching.
        if (mode == 1 || mode == 2) {
            return true;
        }
        return false;
    }

    /**
     * 不同具体提示
     *
     * @param resId 文本
     */
    private void showHintDialog(int resId) {
        // The dialog is created once and reused. Only its text changes between the different
        // slider labels.
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }

        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
        hintDialog.setHint(resId);
    }

    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V10PopModeV2Binding.inflate(getLayoutInflater());

            // The adapter's reported value is passed unchanged both to switchMode and to the label
            // text.
            V9ModeAdapter adapter = new V9ModeAdapter(Arrays.asList(modes));
            popBinding.rvMode.setAdapter(adapter);
            adapter.setCallback(
                    position -> {
                        Wheel_V10.instance.switchMode(position);
                        binding.tvMode.setText(Mode_V10.getString(position));
                        popupMode.dismiss();
                    });

            // The popup width is the mode label's width at the moment the popup is first built,
            // and that width is kept for later showings.
            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }

        if (!popupMode.isShowing()) {
            // The negative vertical offset makes the popup open over the mode label rather than
            // below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        // Refreshed on every showing, so the popup header shows the mode last reported by the
        // device.
        popBinding.tvMode.setText(Mode_V10.getString(mode));
    }

    /**
     * 显示按键映射
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new V10PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(
                    () -> binding.getRoot().animate().setDuration(300).translationY(0).start());
        }

        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Applied on every call, so the keyboard follows mode changes that happen after it was
        // created.
        keyboard.setMode(mode);

        // The whole screen slides up by 77.3% of the app width plus 40 dp. For example, an app
        // width of 1000 gives 773 plus the 40 dp value. The dismiss listener slides it back to 0.
        float delta =
                (float) ScreenInfo.instance.getAppWidth() * 0.773F
                        + DimenUnit.getDpUnit(this, 40);
        binding.getRoot().animate().setDuration(300).translationY(-delta).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so hidden instances get no events. readState then
        // triggers a fresh state event on every return to the screen.
        EventBus.getDefault().register(this);

        Wheel_V10.instance.readState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** 根据设备状态和当前标签显示控件 */
    private void setSliderVisible(DeviceState state, TabLayout.Tab tab) {
        // getTabAt returns null when no tab is selected, and in that case the visibility is left
        // unchanged.
        if (tab == null) return;

        // The angle slider needs the wheel tab and also the mode and angleMode checks in
        // isAngleEnable.
        binding.groupAngle.setVisibility(
                isAngleEnable(state.angleMode) && (tab.getId() == R.id.tab_wheel) ? View.VISIBLE : View.GONE);

        binding.groupFfb.setVisibility(tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);

        // In mode 8 the spring, damping, friction and inertia sliders stay hidden even on the
        // wheel tab. The FFB slider depends only on the tab.
        binding.groupSpring.setVisibility(state.mode != 8 && tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
        binding.groupDamping.setVisibility(state.mode != 8 && tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
        binding.groupFriction.setVisibility(
                state.mode != 8 && tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
        binding.groupInertia.setVisibility(state.mode != 8 && tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);

        binding.mapWheel.setVisibility(tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
        binding.mapLever.setVisibility(tab.getId() == R.id.tab_level ? View.VISIBLE : View.GONE);
        binding.mapPedal.setVisibility(tab.getId() == R.id.tab_pedal ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdateEvent(V10UpdateEvent event) {
        // Snapshots are taken once and shared by every branch below.
        DeviceState deviceState = Wheel_V10.instance.getDeviceState();
        V10DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();

        if (event.type == V10UpdateEvent.TYPE_STATE) {
            // Each state event asks for the profile as well, so the sliders and key maps follow
            // the new state.
            Wheel_V10.instance.readProfile();

            mode = deviceState.mode;

            binding.tvMode.setText(Mode_V10.getString(mode));
            binding.tvMode.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    mode == 1 || mode == 2 ? R.drawable.ic_home_mode_arrow : 0,
                    0);

            //  页面控件设置
            onTabChanged(deviceState);
            // After removeAllTabs, TabLayout selects the first tab added, so this normally reads
            // the wheel tab.
            TabLayout.Tab tab = binding.tab.getTabAt(binding.tab.getSelectedTabPosition());
            setSliderVisible(deviceState, tab);

            for (V10MappingView v : mappings) {
                v.setMode(mode);
            }
        }

        // Profile信息就更新的时候刷新slider
        if (event.type == V10UpdateEvent.TYPE_PROFILE) {
            // Integer division drops the remainder, so an angle of 905 shows as 90.
            binding.psbAngle.setProgress(profile.getAngle() / 10);
            binding.psbFfb.setProgress(profile.getForceFeedback());

            binding.psbSpring.setProgress(profile.getSpringForce());
            binding.psbFriction.setProgress(profile.getFrictionForce());
            binding.psbDamping.setProgress(profile.getDampingForce());
            binding.psbInertia.setProgress(profile.getInertiaForce());

            for (V10MappingView v : mappings) {
                v.setKeymap(profile.getKeymap());
            }
        }

        // 设备实时映射
        if (event.type == V10UpdateEvent.TYPE_MAPPING) {
            Timber.d("映射更新");
            for (V10MappingView v : mappings) {
                v.setKeymap(profile.getKeymap());
            }
        }

        // 设备实时角度
        if (event.type == V10UpdateEvent.TYPE_ANGLE) {
            Timber.d("角度更新");
            // Visibility is rechecked because an angle update can change whether the angle slider
            // is allowed.
            setSliderVisible(deviceState, binding.tab.getTabAt(binding.tab.getSelectedTabPosition()));
            binding.psbAngle.setProgress(profile.getAngle() / 10);
        }

        // 設備實時值值更新
        if ((event.type == V10UpdateEvent.TYPE_FFB)
                || (event.type == V10UpdateEvent.TYPE_FORCE)) {
            binding.psbFfb.setProgress(profile.getForceFeedback());

            binding.psbSpring.setProgress(profile.getSpringForce());
            binding.psbFriction.setProgress(profile.getFrictionForce());
            binding.psbDamping.setProgress(profile.getDampingForce());
            binding.psbInertia.setProgress(profile.getInertiaForce());
        }

        // 重新读取配置
        if (event.type == V10UpdateEvent.TYPE_RESET) {
            // After a reset, the profile is read again so that the sliders and key maps show the
            // device's reset values.
            Wheel_V10.instance.readProfile();
        }

        // 重新读取设备状态
        if ((event.type == V10UpdateEvent.TYPE_MODE)
                || (event.type == V10UpdateEvent.TYPE_PEDAL)
                || (event.type == V10UpdateEvent.TYPE_LEVER)) {
            // These changes can alter the tabs or the modes, so the full state is read again,
            // which leads to a new state event.
            Wheel_V10.instance.readState();
        }
    }
}

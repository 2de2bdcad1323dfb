/*
 * Runs the main control screen for the V99 wheel: it inflates the layout through view binding,
 * wires the key mapping views, the response curve chart, the parameter slider list, the tabs and
 * the menu buttons, and sends every user edit to Wheel_V99.instance. Results come back as EventBus
 * events only while the activity sits between onStart and onStop. onStart calls readState, and the
 * TYPE_STATE event that follows calls readProfile. The TYPE_PROFILE event then fills the sliders,
 * keymaps and chart. The fields mode, selectedCode and mappings are shared by the listeners, the
 * popups and the event handler.
 */
package com.lanvaro.v10.ui.activity;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ScreenInfo;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10PopModeBinding;
import com.lanvaro.v10.databinding.V99ActivityMainBinding;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.DeviceState;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.device.event.V10ChangeEvent;
import com.lanvaro.v10.device.event.V10ConnEvent;
import com.lanvaro.v10.ui.adapter.ModeAdapter;
import com.lanvaro.v10.ui.adapter.ParamsAdapter;
import com.lanvaro.v10.ui.bean.SliderItem;
import com.lanvaro.v10.ui.dialog.HintDialog;
import com.lanvaro.v10.ui.dialog.LoadingDialog;
import com.lanvaro.v10.ui.widget.KeyboardListener;
import com.lanvaro.v10.ui.widget.MappingView;
import com.lanvaro.v10.ui.widget.PopupKeyboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V99主界面
 */
public class V99MainActivity extends AppCompatActivity {

    /**
     * These values are listed in the mode popup, and they match the values accepted by
     * canSwitchMode.
     */
    private final Integer[] modes = {1, 2}; // 可切换的模式列表
    /**
     * Stores the tapped code in selectedCode before showing the keyboard, because keyboardListener
     * later reads that field to know which key it is remapping. Every mapping view gets the code
     * so that they all show the same selection.
     */
    private final MappingView.onSelectedListener listener = code -> {
        // MappingView被点击，显示弹窗键盘
        selectedCode = code;
        for (MappingView mappingView : this.mappings) {
            mappingView.setSelectedCode(this.selectedCode);
        }
        showPopupKeyboard();
    };
    /**
     * A key value of 46 is replaced by selectedCode, so that key maps the selected code back onto
     * itself. For example, with selectedCode 12 the write becomes 12 to 12.
     */
    private final KeyboardListener keyboardListener = value -> {
        // PopupKeyboard按键事件回调，写入最新键值
        if (value == 46) {
            value = this.selectedCode;
        }
        // When connected, only the device write happens here, and the views are refreshed later by
        // a TYPE_MAPPING or TYPE_PROFILE event. When offline, nothing will send such an event, so
        // the local keymap is edited and pushed to every view at once.
        if (Wheel_V99.instance.isConnected()) {
            // 已连接设备，直接写入方向盘
            Wheel_V99.instance.writeMapping(this.selectedCode, value);
        } else {
            // 未连接设备，直接操作本地配置
            DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
            profile.getKeymap().put(this.selectedCode, value);
            for (MappingView mappingView : this.mappings) {
                mappingView.setKeymap(profile.getKeymap());
            }
        }
    };
    /**
     * Clips each view it is attached to into a rectangle with 10dp rounded corners, sized from the
     * view's measured width and height at the time the outline is queried.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float radius = DimensUtil.getDpUnit(view.getContext(), 10.0F);
            outline.setRoundRect(0, 0, width, height, radius);
        }
    };
    /**
     * Four evenly spaced curve points from (0,0) to (4095,65535), where each step adds 1365 to x
     * and 21845 to y, so the default curve is a straight line. The reset button copies these into
     * the profile.
     */
    private final int[][] preset_default = new int[][]{
            {0,     0},
            {1365,  21845},
            {2730,  43690},
            {4095,  65535},
    };
    /**
     * Holds the four mapping views so that selection, mode and keymap updates reach all of them in
     * one loop. It is filled once in initView.
     */
    private final List<MappingView> mappings = new ArrayList<>();
    private V99ActivityMainBinding binding;
    private int mode = 1;
    /**
     * It stays -1 until a mapping view is tapped, and keyboardListener reads it only after that
     * tap.
     */
    private int selectedCode = -1;

    private HintDialog hintDialog;
    private LoadingDialog loadingDialog;
    private PopupWindow popupMode;
    private V10PopModeBinding popBinding;
    private PopupKeyboard keyboard;
    private ParamsAdapter paramsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用ViewBinding初始化布局
        binding = V99ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化控件
        initView();
    }

    /**
     * Called once from onCreate after the binding exists. It only attaches listeners and adapters,
     * and device data arrives later through onDeviceChangedEvent.
     */
    private void initView() {
        // 将所有按键映射添加至大集合，便于统一操作
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever, binding.mapBrake));
        for (MappingView mappingView : mappings) {
            mappingView.setOnSelectedListener(listener);
        }

        // 为所有控件设置统一圆角
        binding.divChart.setClipToOutline(true);
        // Only divChart, mapPedal and mapBrake get the rounded outline, and they share the one
        // provider instance.
        binding.divChart.setOutlineProvider(provider);
        binding.mapPedal.setClipToOutline(true);
        binding.mapPedal.setOutlineProvider(provider);
        binding.mapBrake.setClipToOutline(true);
        binding.mapBrake.setOutlineProvider(provider);

        // 查看曲线提示
        binding.tvChart.setOnClickListener(v -> showHintDialog(R.string.v10_dialog_chart_hint));

        // 重置当前曲线
        binding.imgChartReset.setOnClickListener(v -> {
            // The chart is redrawn from preset_default at once, and then the profile curve chosen
            // by the radio group is overwritten entry by entry. The matching section is then sent:
            // pack(3) for accelerator, pack(4) for brake, pack(5) for clutch.
            binding.vChart.setValueArray(preset_default);
            // 写出曲线事件
            DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
            int checkId = binding.rgChart.getCheckedRadioButtonId();
            if (checkId == R.id.rb_acc) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getAccChart()[i][0] = preset_default[i][0];
                    profile.getAccChart()[i][1] = preset_default[i][1];
                }
                Wheel_V99.instance.writeProfile(profile.pack(3));
            }
            if (checkId == R.id.rb_brake) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getBrakeChart()[i][0] = preset_default[i][0];
                    profile.getBrakeChart()[i][1] = preset_default[i][1];
                }
                Wheel_V99.instance.writeProfile(profile.pack(4));
            }
            if (checkId == R.id.rb_clutch) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getClutchChart()[i][0] = preset_default[i][0];
                    profile.getClutchChart()[i][1] = preset_default[i][1];
                }
                Wheel_V99.instance.writeProfile(profile.pack(5));
            }
        });

        // 控制器切换
        binding.rgChart.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching the radio button only reloads the chart from the profile, and nothing is
            // written to the device.
            setChartData();
        });

        // 曲线变更
        binding.vChart.setCallback((index, x, y) -> {
            // Each dragged point updates one row of the selected curve in the profile, and then
            // the whole curve section is sent with the same pack numbers as the reset button. If
            // no radio button matches, the edit is dropped.
            DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
            int checkId = binding.rgChart.getCheckedRadioButtonId();
            if (checkId == R.id.rb_acc) {
                profile.getAccChart()[index][0] = x;
                profile.getAccChart()[index][1] = y;
                Wheel_V99.instance.writeProfile(profile.pack(3));
            }
            if (checkId == R.id.rb_brake) {
                profile.getBrakeChart()[index][0] = x;
                profile.getBrakeChart()[index][1] = y;
                Wheel_V99.instance.writeProfile(profile.pack(4));
            }
            if (checkId == R.id.rb_clutch) {
                profile.getClutchChart()[index][0] = x;
                profile.getClutchChart()[index][1] = y;
                Wheel_V99.instance.writeProfile(profile.pack(5));
            }
        });

        // RecyclerView参数滑块列表
        binding.rvSlider.setItemAnimator(null);
        // The value supplier divides profile values by 10 for display, and onValueChange
        // multiplies by 10 when writing. For example, an angle of 900 shows as 90 and a slider at
        // 90 writes 900. Integer division drops the last digit, so 905 also shows as 90.
        binding.rvSlider.setAdapter(paramsAdapter = new ParamsAdapter(index -> {
            DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
            switch (index) {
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
            // Any index outside 0 to 5 shows as 0.
            return 0;
        }, new ParamsAdapter.Callback() {
            @Override
            public void onClickHint(int index) {
                // 显示ToolTip
                showHintDialog(SliderItem.getHint(index));
            }

            @Override
            public void onValueChange(int index, int value) {
                // 滑块位置变更，写入最新值
                switch (index) {
                    case 0:
                        // Each write goes only to the device, and the slider refreshes from the
                        // profile when the following TYPE_PROFILE, TYPE_FFB or TYPE_FORCE event
                        // arrives.
                        Wheel_V99.instance.writeAngle(value * 10);
                        break;
                    case 1:
                        Wheel_V99.instance.writeForceFeedback(value * 10);
                        break;
                    case 2:
                        Wheel_V99.instance.writeSpringForce(value * 10);
                        break;
                    case 3:
                        Wheel_V99.instance.writeDampingForce(value * 10);
                        break;
                    case 4:
                        Wheel_V99.instance.writeFrictionForce(value * 10);
                        break;
                    case 5:
                        Wheel_V99.instance.writeInertiaForce(value * 10);
                }
            }

            @Override
            public void onClickReverse(boolean reverse) {
                // 显示Toast提示
                Toast.makeText(V99MainActivity.this, R.string.v10_toast_ffb_reverse_changed, Toast.LENGTH_SHORT).show();
                // 反向点击，写入最新值
                Wheel_V99.instance.writeForceFeedbackReverse(reverse ? 1 : 0);
            }
        }, true));

        // 返回按钮
        binding.imgBack.setOnClickListener(v -> finish());
        // 展开更多按钮
        binding.imgMore.setOnClickListener(v -> binding.groupMore.setVisibility(binding.groupMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // 测试按钮
        binding.tvTest.setOnClickListener(view -> startActivity(new Intent(this, V99TestActivity.class)));
        // 游戏设置按钮
        binding.tvGame.setOnClickListener(view -> startActivity(new Intent(this, V99GameActivity.class)));
        // 设置按钮
        binding.tvSettings.setOnClickListener(view -> startActivity(new Intent(this, V99SettingActivity.class)));
        // 模式选择按钮点击，弹出选择框
        binding.tvMode.setOnClickListener(view -> {
            // The popup opens only for modes 1 and 2. In other modes the button has no arrow and a
            // tap does nothing.
            if (canSwitchMode(mode)) {
                showModePopup();
            }
        });
        // 重置按钮
        binding.tvReset.setOnClickListener(v -> {
            // The loading dialog is shown only when connected. It is closed in
            // onDeviceChangedEvent after TYPE_RESET triggers readProfile and the resulting
            // TYPE_PROFILE event arrives.
            if (Wheel_V99.instance.isConnected()) {
                showLoadingDialog(); // 显示加载动画
                Wheel_V99.instance.writeProfileReset(); // 写入重置事件
            }
        });

        // 选项卡切换
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Each layout is visible only for its own tab id. The slider list and mapWheel share
            // the wheel tab, and the pedal tab shows divPedal.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 根据切换到的选项卡，显示或隐藏指定布局
                binding.rvSlider.setVisibility(tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
                binding.mapWheel.setVisibility(tab.getId() == R.id.tab_wheel ? View.VISIBLE : View.GONE);
                binding.divPedal.setVisibility(tab.getId() == R.id.tab_pedal ? View.VISIBLE : View.GONE);
                binding.mapLever.setVisibility(tab.getId() == R.id.tab_level ? View.VISIBLE : View.GONE);
                binding.mapBrake.setVisibility(tab.getId() == R.id.tab_brake ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 设备状态同步，根据设备状态判断是否显示Tab选项（若关闭了对应控制器的开关，则隐藏该Tab）
     */
    private void onTabChanged(DeviceState state) {
        // The tabs are rebuilt from scratch on every state event, with the wheel tab always first.
        // TabLayout selects the first tab added to an empty layout, which runs onTabSelected and
        // brings the visible views back to the wheel set.
        binding.tab.removeAllTabs();
        binding.tab.addTab(binding.tab.newTab().setText(R.string.v10_main_tab_wheel).setId(R.id.tab_wheel));
        // A controller tab is added only when its state value is above zero, so 0 or a negative
        // value hides it.
        if (state.pedalState > 0) {
            binding.tab.addTab(binding.tab.newTab().setText(R.string.v10_main_tab_pedal).setId(R.id.tab_pedal));
        }
        if (state.leverState > 0) {
            binding.tab.addTab(binding.tab.newTab().setText(R.string.v10_main_tab_lever).setId(R.id.tab_level));
        }
        if (state.brakeState > 0) {
            binding.tab.addTab(binding.tab.newTab().setText(R.string.v10_main_tab_brake).setId(R.id.tab_brake));
        }
    }

    private void showHintDialog(int hint) {
        // 显示提示信息
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        // One dialog instance is reused. The hint text is set on every call, so a second hint
        // replaces the first one while the dialog is still open.
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
        hintDialog.setHint(hint);
    }

    private void showLoadingDialog() {
        // 显示加载动画
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showModePopup() {
        // 显示模式切换提示框，点击列表项切换模式
        if (popupMode == null) {
            popBinding = V10PopModeBinding.inflate(getLayoutInflater());
            ModeAdapter modeAdapter = new ModeAdapter(Arrays.asList(modes));
            popBinding.rvMode.setAdapter(modeAdapter);
            modeAdapter.setCallback(mode -> {
                // 点击列表项，切换模式
                Wheel_V99.instance.switchMode(mode);
                binding.tvMode.setText(Mode_V10.getString(mode));
                popupMode.dismiss();
            });
            // The popup is built lazily on the first tap, and its width is fixed to the mode
            // button's width at that moment. The item callback does not change the mode field:
            // switchMode leads to a TYPE_MODE event, then readState, then a TYPE_STATE event that
            // sets the field.
            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background drawable is set together with outside-touchable, so a tap
            // outside the popup dismisses it.
            popupMode.setBackgroundDrawable(new ColorDrawable(0));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if (!popupMode.isShowing()) {
            // A negative y offset of the button's height makes the popup open over the button
            // instead of below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        // The header is refreshed on every open because the mode may have changed since the popup
        // was built.
        popBinding.tvMode.setText(Mode_V10.getString(mode));
    }

    private void showPopupKeyboard() {
        // 显示弹窗键盘
        if (keyboard == null) {
            keyboard = new PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            // When the keyboard is dismissed, the root view slides back to its normal position.
            // This undoes the lift applied in showPopupKeyboard.
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0).start());
        }
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        keyboard.setMode(mode);
        // The lift is 0.773 of the app width plus 40dp. For example, an app width of 1080 px gives
        // about 835 px plus 40dp, which moves the root view up so the mappings stay visible above
        // the keyboard.
        float gapY = ScreenInfo.instance.getAppWidth() * 0.773f + DimensUtil.getDpUnit(this, 40.0F);
        binding.getRoot().animate().setDuration(300).translationY(-gapY).start();
    }

    private void setChartData() {
        DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
        int[][] array;
        int checkId = binding.rgChart.getCheckedRadioButtonId();
        if (checkId == R.id.rb_brake) {
            array = profile.getBrakeChart();
        } else if (checkId == R.id.rb_clutch) {
            array = profile.getClutchChart();
        } else {
            array = profile.getAccChart();
        }
        binding.vChart.setValueArray(array);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册EventBus订阅事件
        EventBus.getDefault().register(this);
        // 读取设备状态
        Wheel_V99.instance.readState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消EventBus订阅事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听方向盘连接状态，若断开连接，则立刻关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(V10ConnEvent event) {
        // Only state 0 closes the screen, and other states are ignored.
        if (event.state == 0) {
            finish();
        }
    }

    /**
     * 监听方向盘设备信息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangedEvent(V10ChangeEvent event) {
        DeviceState state = Wheel_V99.instance.getDeviceState();
        DeviceProfile profile = Wheel_V99.instance.getDeviceProfile();
        // A state event starts the profile read and updates the mode, the title arrow, the tabs
        // and the mapping views. The profile is read before the UI updates, but its data arrives
        // as a separate TYPE_PROFILE event.
        if (event.type == V10ChangeEvent.TYPE_STATE) {
            // 读取配置
            Wheel_V99.instance.readProfile();

            // The mode is cached here so that later taps on the mode button, the keyboard and the
            // popup header use the device's mode.
            mode = state.mode;
            // 同步当前模式至Title
            binding.tvMode.setText(Mode_V10.getString(mode));
            // 当前模式可切换时，按钮显示一个下拉箭头
            binding.tvMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, canSwitchMode(mode) ? R.drawable.v10_ic_main_mode_arrow : 0, 0);
            // 切换上方Tab状态
            onTabChanged(state);
            for (MappingView view : mappings) {
                view.setMode(mode);
            }
        }
        if (event.type == V10ChangeEvent.TYPE_STATE || event.type == V10ChangeEvent.TYPE_ANGLE) {
            paramsAdapter.setMode(state.mode, state.angleMode);
        }
        // The slider list is refreshed as a whole range rather than item by item, so each visible
        // slider reads its value again from the profile through the supplier.
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_ANGLE) {
            // 刷新Slider数据
            paramsAdapter.notifyItemRangeChanged(0, paramsAdapter.getItemCount());
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_MAPPING) {
            // 刷新按键映射
            for (MappingView view : mappings) {
                view.setKeymap(profile.getKeymap());
            }
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_FFB
                || event.type == V10ChangeEvent.TYPE_FORCE) {
            // 判断当前FFB是否反向状态
            paramsAdapter.setReverse(Wheel_V99.instance.getDeviceProfile().getFfbReverse() == 1);
            // 刷新Slider数据
            paramsAdapter.notifyItemRangeChanged(0, paramsAdapter.getItemCount());
        }
        // Only a full profile load closes the loading dialog and reloads the chart, so
        // single-field events leave both unchanged.
        if (event.type == V10ChangeEvent.TYPE_PROFILE) {
            // 关闭加载动画
            dismissLoadingDialog();
            // 设置曲线数据
            setChartData();
        }
        // A reset does not carry the new values, so the whole profile is read again.
        if (event.type == V10ChangeEvent.TYPE_RESET) {
            // 重新读取配置
            Wheel_V99.instance.readProfile();
        }
        // These changes alter the mode or the controller switches, so the state is read again. The
        // TYPE_STATE event that follows rebuilds the tabs and the mode title.
        if (event.type == V10ChangeEvent.TYPE_MODE || event.type == V10ChangeEvent.TYPE_PEDAL
                || event.type == V10ChangeEvent.TYPE_LEVER || event.type == V10ChangeEvent.TYPE_BRAKE) {
            // 读取方向盘状态
            Wheel_V99.instance.readState();
        }
    }

    private boolean canSwitchMode(int mode) {
        // Only modes 1 and 2 can be switched. This check decides both the arrow icon and whether
        // the popup can open.
        return mode == 1 || mode == 2;
    }
}

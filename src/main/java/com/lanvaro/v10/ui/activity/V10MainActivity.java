/*
 * Drives the main control screen for a connected V10 wheel device, with force sliders, key mapping
 * panels and the pedal response curve chart. Every edit goes through the shared
 * Wheel_V10.instance, either as a write to the device or as a change to its cached DeviceProfile.
 * Results come back as EventBus events, and onDeviceChangedEvent refreshes the views from the
 * cached DeviceState and DeviceProfile. Events are received only between onStart and onStop, and
 * onStart asks for the state, which starts a chain: a state event triggers a profile read, and the
 * profile event fills the sliders, mappings and chart.
 */
package com.lanvaro.v10.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanvaro.v10.databinding.V10ActivityMainBinding;
import com.lanvaro.v10.databinding.V10PopModeBinding;
import com.lanvaro.v10.device.DeviceProfile;
import com.lanvaro.v10.device.DeviceState;
import com.lanvaro.v10.device.Mode_V10;
import com.lanvaro.v10.device.Wheel_V10;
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

public class V10MainActivity extends AppCompatActivity {

    private V10ActivityMainBinding binding;
    private V10PopModeBinding popBinding;
    private HintDialog hintDialog;
    private LoadingDialog loadingDialog;
    private PopupWindow popupMode;
    private PopupKeyboard keyboard;

    /**
     * The mode codes offered in the mode popup; canSwitchMode accepts exactly these two values.
     */
    private final Integer[] modes = {1, 2};
    private ParamsAdapter paramsAdapter;
    /**
     * Stays -1 until a mapping cell is picked; the keyboard opens only from that pick, so key
     * writes always follow a real selection.
     */
    private int selectedCode = -1;
    /**
     * Starts at 1 and is replaced by the device's state.mode on every state event.
     */
    private int mode = 1;
    private final List<MappingView> mappings = new ArrayList<>();
    /**
     * A pick in any one of the four mapping views is pushed to all of them, so only one code is
     * highlighted across panels; then the keyboard slides up.
     */
    private final MappingView.onSelectedListener listener = code -> {
        selectedCode = code;
        for (MappingView view : mappings) {
            view.setSelectedCode(selectedCode);
        }
        showPopupKeyboard();
    };
    /**
     * Key code 46 is swapped for the selected code, so choosing it maps the input back onto
     * itself.
     */
    private final KeyboardListener keyboardListener = keyCode -> {
        if (keyCode == 46) {
            keyCode = selectedCode;
        }
        // When connected, only the device is written, and the views are redrawn later by the
        // TYPE_MAPPING or TYPE_PROFILE event. When offline, the cached keymap is edited and every
        // view is refreshed right away, because no event will arrive.
        if (Wheel_V10.instance.isConnected()) {
            Wheel_V10.instance.writeMapping(selectedCode, keyCode);
        } else {
            DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
            profile.getKeymap().put(selectedCode, keyCode);
            for (MappingView view : mappings) {
                view.setKeymap(profile.getKeymap());
            }
        }
    };
    /**
     * Clips the views it is set on to a rectangle with 10dp rounded corners, sized from the
     * measured width and height at layout time.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    DimensUtil.getDpUnit(view.getContext(), 10));
        }
    };
    /**
     * Four curve points from (0,0) to (4095,65535), each step adding 1365 to x and 21845 to y, so
     * the reset curve is a straight line.
     */
    private final int[][] preset_default = {
            {0, 0},
            {1365, 21845},
            {2730, 43690},
            {4095, 65535}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {

        // The list order fixes which views the listeners and event handlers update; all four get
        // the same mode, keymap and selection.
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever, binding.mapBrake));

        for (MappingView view : mappings) {
            view.setOnSelectedListener(listener);
        }
        binding.divChart.setClipToOutline(true);
        binding.divChart.setOutlineProvider(provider);
        binding.mapPedal.setClipToOutline(true);
        binding.mapPedal.setOutlineProvider(provider);
        binding.mapBrake.setClipToOutline(true);
        binding.mapBrake.setOutlineProvider(provider);

        binding.tvChart.setOnClickListener(v -> showHintDialog(R.string.v10_dialog_chart_hint));
        // Resets only the curve of the checked radio button: it copies the preset values into that
        // profile chart, then sends it as section 3 (accelerator), 4 (brake) or 5 (clutch). If no
        // button is checked, the chart view is still reset but nothing is written.
        binding.imgChartReset.setOnClickListener(v -> {
            binding.vChart.setValueArray(preset_default);
            DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
            int checkId = binding.rgChart.getCheckedRadioButtonId();
            if (checkId == R.id.rb_acc) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getAccChart()[i][0] = preset_default[i][0];
                    profile.getAccChart()[i][1] = preset_default[i][1];
                }
                Wheel_V10.instance.writeProfile(profile.pack(3));
            }
            if (checkId == R.id.rb_brake) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getBrakeChart()[i][0] = preset_default[i][0];
                    profile.getBrakeChart()[i][1] = preset_default[i][1];
                }
                Wheel_V10.instance.writeProfile(profile.pack(4));
            }
            if (checkId == R.id.rb_clutch) {
                for (int i = 0; i < profile.getAccChart().length; i++) {
                    profile.getClutchChart()[i][0] = preset_default[i][0];
                    profile.getClutchChart()[i][1] = preset_default[i][1];
                }
                Wheel_V10.instance.writeProfile(profile.pack(5));
            }
        });
        // Switching curve type redraws the chart from the matching cached profile array.
        binding.rgChart.setOnCheckedChangeListener((group, checkedId) -> setChartData());
        // A dragged point is stored at its index in the selected curve, and the whole curve is
        // then packed and written. For example, moving point 2 on the brake curve sets
        // getBrakeChart()[2] to (x, y) and writes pack(4).
        binding.vChart.setCallback((position, x, y) -> {
            DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
            int checkId = binding.rgChart.getCheckedRadioButtonId();
            if (checkId == R.id.rb_acc) {
                profile.getAccChart()[position][0] = x;
                profile.getAccChart()[position][1] = y;
                Wheel_V10.instance.writeProfile(profile.pack(3));
            }
            if (checkId == R.id.rb_brake) {
                profile.getBrakeChart()[position][0] = x;
                profile.getBrakeChart()[position][1] = y;
                Wheel_V10.instance.writeProfile(profile.pack(4));
            }
            if (checkId == R.id.rb_clutch) {
                profile.getClutchChart()[position][0] = x;
                profile.getClutchChart()[position][1] = y;
                Wheel_V10.instance.writeProfile(profile.pack(5));
            }
        });

        // Item animations are turned off because each profile, angle or force event calls
        // notifyItemRangeChanged on every row, and animating those updates would flicker.
        binding.rvSlider.setItemAnimator(null);
        // Slider types 0 to 5 read angle, force feedback, spring, damping, friction and inertia
        // from the cached profile, scaled down by 10 with integer division. For example, an angle
        // of 905 shows as 90. Any other type reads 0.
        binding.rvSlider.setAdapter(paramsAdapter = new ParamsAdapter(type -> {
            DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
            switch (type) {
                case 0:
                    return (profile.getAngle() / 10);
                case 1:
                    return (profile.getForceFeedback() / 10);
                case 2:
                    return (profile.getSpringForce() / 10);
                case 3:
                    return (profile.getDampingForce() / 10);
                case 4:
                    return (profile.getFrictionForce() / 10);
                case 5:
                    return (profile.getInertiaForce() / 10);
            }
            return 0;
        }, new ParamsAdapter.Callback() {
            @Override
            public void onClickHint(int type) {
                showHintDialog(SliderItem.getHint(type));
            }

            @Override
            public void onValueChange(int type, int progress) {
                switch (type) {
                    case 0:
                        Wheel_V10.instance.writeAngle(progress * 10);
                        break;
                    case 1:
                        Wheel_V10.instance.writeForceFeedback(progress * 10);
                        break;
                    case 2:
                        Wheel_V10.instance.writeSpringForce(progress * 10);
                        break;
                    case 3:
                        Wheel_V10.instance.writeDampingForce(progress * 10);
                        break;
                    case 4:
                        Wheel_V10.instance.writeFrictionForce(progress * 10);
                        break;
                    case 5:
                        Wheel_V10.instance.writeInertiaForce(progress * 10);
                        break;
                }
            }

            @Override
            public void onClickReverse(boolean isReverse) {
                Toast.makeText(V10MainActivity.this, R.string.v10_toast_ffb_reverse_changed, Toast.LENGTH_SHORT).show();
                Wheel_V10.instance.writeForceFeedbackReverse(isReverse ? 1 : 0);
            }

        }, true));

        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgMore.setOnClickListener(v -> binding.groupMore.setVisibility(binding.groupMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.tvTest.setOnClickListener(v -> startActivity(new Intent(this, V10TestActivity.class)));
        binding.tvGame.setOnClickListener(v -> startActivity(new Intent(this, V10GameActivity.class)));
        binding.tvSettings.setOnClickListener(v -> startActivity(new Intent(this, V10SettingActivity.class)));
        binding.tvMode.setOnClickListener(v -> {
            // The popup opens only in modes 1 and 2. In any other mode the click does nothing,
            // matching the arrow icon that is hidden then.
            if (canSwitchMode(mode)) {
                showModePopup();
            }
        });
        binding.tvReset.setOnClickListener(v -> {
            // When offline the reset does nothing. When connected, the loading dialog stays up
            // until a TYPE_PROFILE event arrives, which comes through the readProfile issued on
            // TYPE_RESET.
            if (Wheel_V10.instance.isConnected()) {
                showLoadingDialog();
                Wheel_V10.instance.writeProfileReset();
            }
        });

        // Each tab shows only its own panel and hides the rest; the slider list and the wheel
        // mapping share the wheel tab.
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
     * Rebuilds the tabs from the device state. The wheel tab is always present, and the pedal,
     * lever and brake tabs are added only when their state value is positive, so a detached
     * accessory loses its tab on the next state event.
     */
    private void onTabChanged(DeviceState state) {
        binding.tab.removeAllTabs();
        binding.tab.addTab(binding.tab.newTab().setText(R.string.v10_main_tab_wheel).setId(R.id.tab_wheel));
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

    /**
     * One dialog is reused. The hint is set after show, so calling this while the dialog is open
     * just replaces the text.
     */
    private void showHintDialog(int hint) {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
        hintDialog.setHint(hint);
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when the dialog was never created; every profile event calls it, whether or not
     * a reset is pending.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The popup is built once. Its width is copied from tvMode at that moment and is not updated
     * later.
     */
    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V10PopModeBinding.inflate(getLayoutInflater());
            ModeAdapter adapter = new ModeAdapter(Arrays.asList(modes));
            popBinding.rvMode.setAdapter(adapter);
            // Choosing a mode sends it to the device and updates the label at once. The cached
            // mode field stays unchanged until the device's next state event.
            adapter.setCallback(mode -> {
                Wheel_V10.instance.switchMode(mode);
                binding.tvMode.setText(Mode_V10.getString(mode));
                popupMode.dismiss();
            });

            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);

        }

        if (!popupMode.isShowing()) {
            // The negative y offset of tvMode's height places the popup over the mode button
            // instead of below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }
        // Set on every show so the header reflects the current mode, since the popup view is
        // reused.
        popBinding.tvMode.setText(Mode_V10.getString(mode));

    }

    /**
     * The keyboard is created and wired once. Its dismiss listener slides the whole screen back to
     * its resting position.
     */
    private void showPopupKeyboard() {
        if (keyboard == null) {
            keyboard = new PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0).start());
        }
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Passed each time because the mode can change between openings.
        keyboard.setMode(mode);

        // Lifts the screen by 40dp plus 77.3% of the app width so the mapping views stay visible
        // above the keyboard. For example, with an app width of 1000 px, the shift is 773 px plus
        // 40dp.
        float offset = DimensUtil.getDpUnit(this, 40) + ScreenInfo.instance.getAppWidth() * 0.773f;
        binding.getRoot().animate().setDuration(300).translationY(-offset).start();

    }

    /**
     * Falls back to the accelerator curve when the accelerator button or no button is checked,
     * since getCheckedRadioButtonId then matches neither brake nor clutch.
     */
    private void setChartData() {
        int[][] data;
        DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
        int checkId = binding.rgChart.getCheckedRadioButtonId();
        if (checkId == R.id.rb_brake) {
            data = profile.getBrakeChart();
        } else if (checkId == R.id.rb_clutch) {
            data = profile.getClutchChart();
        } else {
            data = profile.getAccChart();
        }
        binding.vChart.setValueArray(data);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so events stop while the screen is
        // hidden. The readState call then refreshes everything through the event chain each time
        // the screen returns.
        EventBus.getDefault().register(this);
        Wheel_V10.instance.readState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(V10ConnEvent event) {
        // A state value of 0 closes this screen; any other value is ignored here.
        if (event.state == 0) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangedEvent(V10ChangeEvent event) {
        DeviceState state = Wheel_V10.instance.getDeviceState();
        DeviceProfile profile = Wheel_V10.instance.getDeviceProfile();
        if (event.type == V10ChangeEvent.TYPE_STATE) {
            // A state event always triggers a profile read, so a profile event follows and fills
            // the sliders, mappings and chart.
            Wheel_V10.instance.readProfile();
            // The mode field is updated before the label, tabs and mapping views, because each of
            // them reads it.
            mode = state.mode;
            binding.tvMode.setText(Mode_V10.getString(mode));
            binding.tvMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, canSwitchMode(mode) ? R.drawable.v10_ic_main_mode_arrow : 0, 0);
            onTabChanged(state);
            for (MappingView view : mappings) {
                view.setMode(mode);
            }
        }
        if (event.type == V10ChangeEvent.TYPE_STATE || event.type == V10ChangeEvent.TYPE_ANGLE) {
            paramsAdapter.setMode(state.mode, state.angleMode);
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_ANGLE) {
            paramsAdapter.notifyItemRangeChanged(0, paramsAdapter.getItemCount());
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_MAPPING) {
            for (MappingView view : mappings) {
                view.setKeymap(profile.getKeymap());
            }
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE || event.type == V10ChangeEvent.TYPE_FFB
                || event.type == V10ChangeEvent.TYPE_FORCE) {
            // The reverse switch is taken from the cached profile, where a value of 1 means
            // reversed.
            paramsAdapter.setReverse(Wheel_V10.instance.getDeviceProfile().getFfbReverse() == 1);
            paramsAdapter.notifyItemRangeChanged(0, paramsAdapter.getItemCount());
        }
        if (event.type == V10ChangeEvent.TYPE_PROFILE) {
            dismissLoadingDialog();
            setChartData();
        }
        if (event.type == V10ChangeEvent.TYPE_RESET) {
            Wheel_V10.instance.readProfile();
        }
        if (event.type == V10ChangeEvent.TYPE_MODE || event.type == V10ChangeEvent.TYPE_PEDAL
                || event.type == V10ChangeEvent.TYPE_LEVER || event.type == V10ChangeEvent.TYPE_BRAKE) {
            Wheel_V10.instance.readState();
        }
    }

    /**
     * Checks the given value against the two codes in modes; it decides both the mode arrow icon
     * and whether a tap opens the popup.
     */
    private boolean canSwitchMode(int mode) {
        return mode == 1 || mode == 2;
    }
}

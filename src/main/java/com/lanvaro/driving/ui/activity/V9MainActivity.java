/*
 * Main screen for a connected V9 wheel. It shows the current mode, angle, sensitivity and
 * vibration controls, and three key-mapping views, and each user edit is written straight to the
 * device through Wheel_V9.instance. The device's replies come back as V9UpdateEvent on the main
 * thread. onStart asks for the device state, and the TYPE_STATE handler then asks for the profile,
 * so the screen fills in two rounds. The mode field is taken from the device state; it decides
 * whether the mode popup opens and is passed to the mapping views and the popup keyboard. Picking
 * a key in any mapping view opens the keyboard, and each key pressed there writes a mapping for
 * selectedCode.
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

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.V9ActivityMainBinding;
import com.lanvaro.driving.databinding.V9PopModeBinding;
import com.lanvaro.driving.device.v9.DeviceProfile;
import com.lanvaro.driving.device.v9.DeviceState;
import com.lanvaro.driving.device.v9.Mode_V9;
import com.lanvaro.driving.device.v9.V9UpdateEvent;
import com.lanvaro.driving.device.v9.Wheel_V9;
import com.lanvaro.driving.ui.adapter.V9ModeAdapter;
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

/**
 * 主界面
 */
public class V9MainActivity extends BaseActivity {

    private V9ActivityMainBinding binding;
    /**
     * Modes offered in the switch popup; the same two values that isShiftableMode accepts.
     */
    private final Integer[] modes = new Integer[]{1, 2};
    private PopupWindow    popupMode;
    private V9PopModeBinding popBinding;
    private V9PopupKeyboard  keyboard;
    /**
     * Stays -1 until a mapping view reports a selection; keyboard presses map this code.
     */
    private int selectedCode = -1;
    /**
     * Starts at 1 and is overwritten by the first TYPE_STATE event.
     */
    private int mode         = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        // mappings and listener are field initializers declared further down; they run before
        // onCreate, so both are non-null here.
        mappings.addAll(Arrays.asList(binding.mapWheel, binding.mapPedal, binding.mapLever));
        mappings.forEach(view -> view.setOnSelectedListener(listener));

        binding.imgBack.setOnClickListener(v -> finish());
        //更多
        binding.imgMore.setOnClickListener(v -> binding.groupMore.setVisibility(binding.groupMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.tvTest.setOnClickListener(v -> startActivity(new Intent(this, V9TestActivity.class)));
        binding.tvGame.setOnClickListener(v -> startActivity(new Intent(this, V9GameActivity.class)));
        binding.tvSettings.setOnClickListener(v -> startActivity(new Intent(this, V9SettingsActivity.class)));

        //模式切换
        binding.tvMode.setOnClickListener(v -> {
            // In any mode other than 1 or 2 the tap does nothing; the arrow icon set in the event
            // handler marks the same two modes.
            if (isShiftableMode()) showModePopup();
        });

        //重置当前模式
        binding.tvReset.setOnClickListener(v -> Wheel_V9.instance.writeProfileReset());

        //角度
        binding.psbAngle.setCallback(progress -> Wheel_V9.instance.writeAngle(progress * 10));
        //敏感度
        binding.ssbSense.setCallback(sense -> Wheel_V9.instance.writeSensitivity(sense));
        //震动
        binding.ssbVibrate.setCallback(vibrate -> Wheel_V9.instance.writeVibrate(vibrate));
    }

    private boolean isShiftableMode() {
        return mode == 1 || mode == 2;
    }

    /**
     * The popup is built on the first tap and reused, so tvMode has already been laid out and
     * getWidth() gives the popup a real width.
     */
    private void showModePopup() {
        if (popupMode == null) {
            popBinding = V9PopModeBinding.inflate(getLayoutInflater());
            V9ModeAdapter adapter = new V9ModeAdapter(Arrays.asList(modes));
            popBinding.rvMode.setAdapter(adapter);
            adapter.setCallback(newMode -> {
                // The label changes at once, without waiting for a device event.
                Wheel_V9.instance.switchMode(newMode);
                binding.tvMode.setText(Mode_V9.getString(newMode));
                popupMode.dismiss();
            });

            popupMode = new PopupWindow(popBinding.getRoot(), binding.tvMode.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the focusable
            // popup.
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }

        if(!popupMode.isShowing()) {
            // A y offset of minus tvMode's height makes the popup start over tvMode instead of
            // below it.
            popupMode.showAsDropDown(binding.tvMode, 0, -binding.tvMode.getHeight());
        }

        // Set on every opening, because mode may have changed through device events since the
        // popup was built.
        popBinding.tvMode.setText(Mode_V9.getString(mode));
    }

    /***************/
    /** 键盘映射相关 */
    /***************/
    private final List<MappingView> mappings = new ArrayList<>();
    //View被点击监听器
    private final MappingView.onSelectedListener listener = code -> {
        // The code is stored before the keyboard opens so that later presses map it, and every
        // view gets it, so one key is highlighted across all three.
        selectedCode = code;
        mappings.forEach(view -> view.setSelectedCode(code));
        showPopupKeyboard();
    };

    //键盘点击监听器
    private final KeyboardListener keyboardListener = clickCode -> {
        //如果为shift，那么映射为当前被选中的code
        if (clickCode == -5) {
            // Shift maps the selected key onto itself; with selectedCode 7 this writes the mapping
            // (7, 7).
            clickCode = selectedCode;
        }

        // Nothing local changes here; the mapping views refresh only when a TYPE_MAPPING or
        // TYPE_PROFILE event arrives.
        Wheel_V9.instance.writeMapping(selectedCode, clickCode);
    };

    private void showPopupKeyboard(){
        // Created once; its dismiss listener slides the layout back to translation 0.
        if(keyboard == null){
            keyboard = new V9PopupKeyboard(this);
            keyboard.setListener(keyboardListener);
            keyboard.setOnDismissListener(() -> binding.getRoot().animate().setDuration(300).translationY(0f).start());
        }

        if(!keyboard.isShowing()){
            keyboard.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Set on each call because mode may have changed while the keyboard was hidden.
        keyboard.setMode(mode);

        //布局向上移动一定的高度，给键盘腾出空间
        final float translationY = ScreenInfo.instance.getAppWidth() * 0.773f + DimenUnit.getDpUnit(this, 40);
        // The layout is moved up by 0.773 of the app width plus 40 dp units; for an app width of
        // 1000 that is 773 plus the 40 dp value, negated to move upward.
        binding.getRoot().animate().setDuration(300).translationY(-translationY).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregister in onStop, so events reach only a
        // started screen and EventBus never sees a double registration.
        EventBus.getDefault().register(this);
        //读取一次设备状态
        Wheel_V9.instance.readState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdateEvent(V9UpdateEvent event) {
        // The event carries only a type; the values themselves are read from the singleton's state
        // and profile.
        DeviceState state   = Wheel_V9.instance.getDeviceState();
        DeviceProfile profile = Wheel_V9.instance.getDeviceProfile();

        //设备状态更新
        if (event.type == V9UpdateEvent.TYPE_STATE) {
            //如果状态刷新，那么尝试刷新 Profile
            Wheel_V9.instance.readProfile();

            // mode comes from the device and drives the label, the arrow, the mapping views and
            // the keyboard layout.
            mode = state.mode;
            binding.tvMode.setText(Mode_V9.getString(mode));
            binding.tvMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, mode == 1 || mode == 2 ? R.drawable.ic_home_mode_arrow : 0, 0);

            // Angle controls show only when angleMode is 1, the pedal view when pedalState is
            // non-zero, and the lever view only when leverState is 2.
            binding.tvAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.psbAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.mapPedal.setVisibility(state.pedalState != 0 ? View.VISIBLE : View.GONE);
            binding.mapLever.setVisibility(state.leverState == 2 ? View.VISIBLE : View.GONE);

            for (MappingView view : mappings) view.setMode(mode);
        }

        if (event.type == V9UpdateEvent.TYPE_PROFILE) {
            // The angle is clamped to 90..900 and then divided by ten: 1080 gives progress 90, and
            // 45 gives 9.
            binding.psbAngle.setProgress(Math.max(Math.min(profile.getAngle(), 900), 90) / 10);
            // Sensitivity is clamped to 0..2, and vibration below to 0..3.
            binding.ssbSense.setProgress(Math.max(Math.min(profile.getSensitivity(), 2), 0));
            binding.ssbVibrate.setProgress(Math.max(Math.min(profile.getVibrate(), 3), 0));
            for (MappingView view : mappings) view.setKeymap(profile.getKeymap());
        }

        if (event.type == V9UpdateEvent.TYPE_MAPPING) {
            for (MappingView view : mappings) view.setKeymap(profile.getKeymap());
        }

        if (event.type == V9UpdateEvent.TYPE_ANGLE) {
            Timber.d("角度更新");
            binding.tvAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            binding.psbAngle.setVisibility(state.angleMode == 1 ? View.VISIBLE : View.GONE);
            // This value is not clamped, unlike the full profile load above.
            binding.psbAngle.setProgress(profile.getAngle() / 10);
        }

        if (event.type == V9UpdateEvent.TYPE_SENSITIVITY) {
            binding.ssbSense.setProgress(profile.getSensitivity());
        }

        if (event.type == V9UpdateEvent.TYPE_VIBRATE) {
            binding.ssbVibrate.setProgress(profile.getVibrate());
        }

        if (event.type == V9UpdateEvent.TYPE_RESET) {
            // After a reset the profile is read again, so the sliders and keymap show the values
            // the device now holds.
            Wheel_V9.instance.readProfile();
        }

        if(event.type == V9UpdateEvent.TYPE_MODE
                || event.type == V9UpdateEvent.TYPE_PEDAL
                || event.type == V9UpdateEvent.TYPE_LEVER){
            // These changes are followed by a state read, whose TYPE_STATE event in turn triggers
            // a profile read.
            Wheel_V9.instance.readState();
        }
    }
}

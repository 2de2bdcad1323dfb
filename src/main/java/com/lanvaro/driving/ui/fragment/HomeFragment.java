/*
 * Shows the wheel settings screen: sliders for the angle and force values, tabs that switch
 * between the wheel, pedal and lever button-mapping views, and a mode label that opens a popup.
 * Slider moves, mode picks, key choices and the reset button write to the device through
 * DeviceClient, but only while it reports itself writable. Device replies come back through the
 * observer, which is subscribed from onStart to onStop and refreshes the label, sliders, mapping
 * views and tabs. The mode field is shared state: it gates the popup, is written by popup picks
 * and is handed to each keyboard popup.
 */
package com.lanvaro.driving.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.device.DeviceAction;
import com.lanvaro.driving.device.DeviceClient;
import com.lanvaro.driving.device.DeviceObserver;
import com.lanvaro.driving.device.IDeviceObserver;
import com.lanvaro.driving.device.ProtocolTools;
import com.lanvaro.driving.device.V10Device;
import com.lanvaro.driving.device.property.DeviceProfile;
import com.lanvaro.driving.device.property.DeviceState;
import com.lanvaro.driving.ui.adapter.ModeAdapter;
import com.lanvaro.driving.ui.adapter.SliderAdapter;
import com.lanvaro.driving.ui.bean.WheelSlider;
import com.lanvaro.driving.ui.bean.WheelValue;
import com.lanvaro.driving.ui.widget.LeverMappingView;
import com.lanvaro.driving.ui.widget.OnMappingSelectedListener;
import com.lanvaro.driving.ui.widget.PedalMappingView;
import com.lanvaro.driving.ui.widget.PopupKeyboard;
import com.lanvaro.driving.ui.widget.WheelMappingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Receives single button picks from all three mapping views through onSelected, which then opens
 * the key popup.
 */
public class HomeFragment extends BaseFragment implements OnMappingSelectedListener {

    private View root;
    private TwinklingRefreshLayout refresh_layout;
    private TextView tv_mode;
    private TabLayout tab;
    private Group group_wheel;
    private WheelMappingView map_wheel;
    private PedalMappingView map_pedal;
    private LeverMappingView map_lever;
    /**
     * Built once in onCreate and shared with SliderAdapter, so changes to its items show only
     * after a notify call; the code treats index 0 as the angle slider and indexes 2 and up as the
     * sliders that mode 8 disables.
     */
    private List<WheelValue> sliders = new ArrayList<>();
    private SliderAdapter sliderAdapter;
    /**
     * Labels for the mode popup; popup position 0 selects mode 1 and any other position selects
     * mode 2.
     */
    private String[] modes;
    private PopupWindow popupMode;

    /**
     * Replaced by each ReadState result and by popup picks; starting at 1 lets the popup open
     * before any state has been read, as long as the device is writable.
     */
    private int mode = 1;// default mode
    /**
     * Stays -1 until onSelected runs; the keyboard callback reads it at the moment a key is
     * chosen.
     */
    private int selectedCode = -1;// last selected button code

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modes = getResources().getStringArray(R.array.pc_mode);

        // WheelSlider.SLIDER_LABEL_RES is indexed in step with SLIDER_IDS, so it must be at least
        // as long.
        for (int i = 0; i < WheelSlider.SLIDER_IDS.length; i++) {
            WheelValue wheelValue = new WheelValue();
            wheelValue.id = WheelSlider.SLIDER_IDS[i];
            wheelValue.label = getString(WheelSlider.SLIDER_LABEL_RES[i]);
            // angle slider defaults to 9 (90 after scaling by 10)
            if (wheelValue.id == 1)
                wheelValue.value = 9;
            else
                wheelValue.value = 0;
            sliders.add(wheelValue);
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        this.root = root;
        refresh_layout = root.findViewById(R.id.refresh_layout);
        ProgressLayout progressLayout = new ProgressLayout(root.getContext());
        progressLayout.setProgressBackgroundColorSchemeResource(R.color.colorPrimaryDark);
        progressLayout.setColorSchemeResources(R.color.colorAccent);
        refresh_layout.setHeaderView(progressLayout);

        tv_mode = root.findViewById(R.id.tv_mode);
        // The popup opens only when the device is writable and the mode is 1 or 2; in any other
        // case the tap does nothing.
        tv_mode.setOnClickListener(v -> {
            if (isModeSwitchable()) {
                showModePopup();
            }
        });
        tab = root.findViewById(R.id.tab);
        group_wheel = root.findViewById(R.id.group_wheel);
        map_wheel = root.findViewById(R.id.map_wheel);
        map_pedal = root.findViewById(R.id.map_pedal);
        map_lever = root.findViewById(R.id.map_lever);
        map_wheel.setOnMappingSelectedListener(this);
        map_pedal.setOnMappingSelectedListener(this);
        map_lever.setOnMappingSelectedListener(this);
        RecyclerView rv_slider = root.findViewById(R.id.rv_slider);
        rv_slider.setAdapter(sliderAdapter = new SliderAdapter(sliders));
        // Only the angle value (id 1) is scaled before writing, e.g. a slider value of 45 is sent
        // as 450; other ids are sent unchanged, and ids outside 1 to 6 are ignored.
        sliderAdapter.setItemCallback((id, value) -> {
            Timber.d("onItemSlide(%s,%s)", id, value);
            if (DeviceClient.getInstance().isWritable()) {
                switch (id) {
                    case 1:
                        DeviceClient.getInstance().getDevice().writeAngle(value * 10);
                        break;
                    case 2:
                        DeviceClient.getInstance().getDevice().writeFFB(value);
                        break;
                    case 3:
                        DeviceClient.getInstance().getDevice().writeSpringForce(value);
                        break;
                    case 4:
                        DeviceClient.getInstance().getDevice().writeDumpingForce(value);
                        break;
                    case 5:
                        DeviceClient.getInstance().getDevice().writeFrictionForce(value);
                        break;
                    case 6:
                        DeviceClient.getInstance().getDevice().writeInertiaForce(value);
                        break;
                }
            }
        });
        updateTabs();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the int set in updateTabs: 0 shows the wheel group, 1 the pedal view
                // and 2 the lever view, and the other two are hidden.
                int tag = (int) tab.getTag();
                group_wheel.setVisibility(tag == 0 ? View.VISIBLE : View.GONE);
                map_pedal.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
                map_lever.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // reset device
        root.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            if (DeviceClient.getInstance().isWritable()) {
                DeviceClient.getInstance().getDevice().writeReset();
            }
        });
    }

    /**
     * Rebuilds the tabs from scratch, and the wheel tab is always first. With no device, both the
     * pedal and lever tabs are added. With a device, each is added only if its state count is
     * above 0, so a device with no state yet shows only the wheel tab.
     */
    private void updateTabs() {

        tab.removeAllTabs();
        tab.addTab(tab.newTab().setText(R.string.home_tab_wheel).setTag(0));

        V10Device device = DeviceClient.getInstance().getDevice();
        if (device == null) {
            tab.addTab(tab.newTab().setText(R.string.home_tab_pedal).setTag(1));
            tab.addTab(tab.newTab().setText(R.string.home_tab_lever).setTag(2));
        } else if (DeviceClient.getInstance().getDevice().getDeviceState() != null) {
            DeviceState state = DeviceClient.getInstance().getDevice().getDeviceState();
            if (state.pedalState > 0) {
                tab.addTab(tab.newTab().setText(R.string.home_tab_pedal).setTag(1));
            }
            if (state.leverState > 0) {
                tab.addTab(tab.newTab().setText(R.string.home_tab_lever).setTag(2));
            }
        }
    }

    /**
     * Enables the angle slider only in modes 1, 2, 5 and 8, and only when angleMode is 1; e.g.
     * mode 5 with angleMode 0 disables it. Callers must notify the adapter afterwards.
     */
    private void updateAngleMode(int mode, int angleMode) {
        if (mode == 1 ||
                mode == 2 ||
                mode == 5 ||
                mode == 8) {
            sliders.get(0).enable = angleMode == 1;
        } else
            sliders.get(0).enable = false;
    }

    /**
     * The angle is capped at 900 and divided by 10 with integer division (e.g. 905 gives 90, 455
     * gives 45), and each force value is capped at 100. The whole list is then redrawn.
     */
    private void updateSliderValue(DeviceProfile profile) {
        for (WheelValue sliderValue : sliders) {
            switch (sliderValue.id) {
                case 1:
                    sliderValue.value = Math.min(profile.getAngle(), 900) / 10;
                    break;
                case 2:
                    sliderValue.value = Math.min(profile.getFFB(), 100);
                    break;
                case 3:
                    sliderValue.value = Math.min(profile.getSpringForce(), 100);
                    break;
                case 4:
                    sliderValue.value = Math.min(profile.getDampForce(), 100);
                    break;
                case 5:
                    sliderValue.value = Math.min(profile.getSineForce(), 100);
                    break;
                case 6:
                    sliderValue.value = Math.min(profile.getConstantForce(), 100);
                    break;
            }
        }
        sliderAdapter.notifyDataSetChanged();
    }

    /**
     * Receive device events
     */
    private IDeviceObserver observer = new DeviceObserver() {

        // Device state 1 starts the pull-refresh animation; any other state, or no device, stops
        // it and turns pull-refresh off. State 0 or no device also shows the disconnected label
        // without the arrow icon.
        @Override
        public void onStateChange() {
            V10Device device = DeviceClient.getInstance().getDevice();
            if (device != null && device.getState() == 1) {
                refresh_layout.startRefresh();
            } else {
                refresh_layout.finishRefreshing();
                refresh_layout.setEnableRefresh(false);
            }
            if (device == null || device.getState() == 0) {
                tv_mode.setText(R.string.setting_disconnected);
                tv_mode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        @Override
        public void onActionComplete(DeviceAction action) {
            V10Device device = DeviceClient.getInstance().getDevice();
            if (device == null) return;
            DeviceState state = device.getDeviceState();
            DeviceProfile profile = device.getDeviceProfile();
            // Reads state and profile before the switch, so each case relies on the device already
            // holding the values its action produced.
            switch (action) {
                case ReadState:
                    mode = state.mode;
                    tv_mode.setText(ProtocolTools.getModeText(mode, getContext()));
                    tv_mode.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            isModeSwitchable() ? R.drawable.ic_home_mode_arrow : 0, 0);
                    // Sliders from index 2 onward are disabled in mode 8 and enabled in every
                    // other mode.
                    for (int i = 2; i < sliders.size(); i++)
                        sliders.get(i).enable = mode != 8;
                    // The angle slider's enable flag is set here rather than in the loop above,
                    // because it depends on both mode and angleMode.
                    updateAngleMode(mode, state.angleMode);
                    sliderAdapter.notifyDataSetChanged();
                    map_wheel.setMode(mode);
                    map_pedal.setMode(mode);
                    map_lever.setMode(mode);
                    // Tabs are rebuilt because the new state carries the pedal and lever counts
                    // that updateTabs checks.
                    updateTabs();
                    break;
                // Has no break, so after loading the keymaps it falls through into the
                // UpdateMapping invalidate calls.
                case ReadProfile:
                    updateSliderValue(profile);
                    map_wheel.setKeymap(profile.getKeymap());
                    map_pedal.setKeymap(profile.getKeymap());
                    map_lever.setKeymap(profile.getKeymap());
                case UpdateMapping:
                    map_wheel.invalidate();
                    map_pedal.invalidate();
                    map_lever.invalidate();
                    break;
                case UpdateAngle:
                    updateAngleMode(state.mode, state.angleMode);
                    // The angle is capped at 900 and divided by 10 as in
                    // updateSliderValue, e.g. 900 shows 90.
                    sliders.get(0).value = Math.min(profile.getAngle(), 900) / 10;
                    // Only the angle slider changed, so only item 0 is redrawn.
                    sliderAdapter.notifyItemChanged(0);
                    break;
                case UpdateFFB:
                case UpdateForce:
                    updateSliderValue(profile);
                    break;
                case UpdatePedal:
                case UpdateLever:
                    updateTabs();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing only while started keeps observer callbacks from touching views while the
        // fragment is stopped.
        DeviceClient.getInstance().subscribe(observer);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceClient.getInstance().unsubscribe(observer);
    }

    /**
     * True only when the device is writable and the mode is 1 or 2, the two modes the popup
     * offers.
     */
    private boolean isModeSwitchable() {
        return DeviceClient.getInstance().isWritable() &&
                (mode == 1 || mode == 2);
    }

    /**
     * The popup is built on first use and then reused, so its width is taken from tv_mode's width
     * at that first call.
     */
    private void showModePopup() {
        if (popupMode == null) {
            View view = LayoutInflater.from(root.getContext()).inflate(R.layout.sp_mode_layout, null, false);
            RecyclerView rv_mode = view.findViewById(R.id.rv_mode);
            ModeAdapter adapter = new ModeAdapter(Arrays.asList(modes));
            rv_mode.setAdapter(adapter);
            adapter.setItemClickListener((v, position) -> {
                // The label is set from the picked text even when the device is not writable and
                // nothing is sent.
                mode = position == 0 ? 1 : 2;
                if (DeviceClient.getInstance().isWritable()) {
                    DeviceClient.getInstance().getDevice().writeDeviceState(mode);
                }
                String text = modes[position];
                tv_mode.setText(text);
                popupMode.dismiss();
            });
            popupMode = new PopupWindow(view, tv_mode.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupMode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupMode.setFocusable(true);
            popupMode.setTouchable(true);
            popupMode.setOutsideTouchable(true);
        }
        if (!popupMode.isShowing())
            popupMode.showAsDropDown(tv_mode, 0, -tv_mode.getHeight());
    }

    /**
     * A new keyboard popup is created for each selection, using the current mode.
     */
    private void showPopupKeyboard() {
        PopupKeyboard popupKeyboard = new PopupKeyboard(getContext(), mode);
        popupKeyboard.setCallback(keyCode -> {
            // write mapping
            if (keyCode == -254) {
                // -254 maps the selected button back to its own code; e.g. with selectedCode 12
                // the write is writeMapping(12, 12).
                keyCode = selectedCode;
            }
            if (DeviceClient.getInstance().isWritable()) {
                DeviceClient.getInstance().getDevice().writeMapping(selectedCode, keyCode);
            }
        });
        popupKeyboard.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Single button code selected
     *
     * @param code button code
     */
    @Override
    public void onSelected(int code) {
        // Stored before the keyboard opens because the keyboard callback uses it as the source
        // code of the mapping.
        selectedCode = code;
        map_wheel.setSelectedCode(code);
        map_pedal.setSelectedCode(code);
        map_lever.setSelectedCode(code);
        showPopupKeyboard();
    }
}

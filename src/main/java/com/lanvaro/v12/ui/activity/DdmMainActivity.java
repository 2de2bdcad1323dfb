/*
 * Main device screen: a tabbed pager with swiping turned off holding parameter, panel, pedal,
 * lever and dashboard pages, plus settings and back buttons. initView builds the fragments and
 * custom tabs from components, dropping the dashboard under a Russian locale, and a tab listener
 * maps each tab id to a page index. Between onStart and onStop the activity listens for device
 * events. Each start schedules a state read behind a loading overlay, update events show or hide
 * tabs and clear the overlay, and a connection event with state 0 closes the screen. Touching
 * outside a focused text field clears its focus.
 */
package com.lanvaro.v12.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.v12.R;
import com.lanvaro.v12.databinding.V12ActivityMainBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.V12State;
import com.lanvaro.v12.event.DevConnEvent;
import com.lanvaro.v12.event.DevUpdateEvent;
import com.lanvaro.lib.ui.adapter.FragmentPagerAdapter;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.fragment.DashboardFragment;
import com.lanvaro.v12.ui.fragment.DdmLeverFragment;
import com.lanvaro.v12.ui.fragment.DdmPanelFragment;
import com.lanvaro.v12.ui.fragment.DdmParamsFragment;
import com.lanvaro.v12.ui.fragment.DdmPedalFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DdmMainActivity extends BaseBindingActivity<V12ActivityMainBinding> {

    /**
     * Component codes in page order; getFragment must have a case for each code, and the
     * listener's page indices follow this order.
     */
    private final int[] components = new int[]{
            3,
            0,
            1,
            2,
            5
    };
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());

        binding.imgPxn.setVisibility(View.INVISIBLE);
        binding.imgSettings.setOnClickListener(v -> startActivity(new Intent(this, DdmSettingsActivity.class)));

        List<Fragment> fragments = new ArrayList<>();
        for (int component : components) {
            // The dashboard tab is hidden for the Russian locale
            if (!Locale.getDefault().getLanguage().equals("ru") || component!=5) {
                fragments.add(getFragment(component));
                View view = getLayoutInflater().inflate(R.layout.v12_layout_main_tab_item, null);
                ((TextView) view.findViewById(R.id.text)).setText(ComponentType.getTabString(component));
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(ComponentType.getTabIcon(component));
                binding.tab.addTab(binding.tab.newTab()
                        .setCustomView(view)
                        .setId(ComponentType.getTabId(component)));
            }
        }

        // Pages are added only for tabs that were added, so under the Russian locale there are
        // four pages and the dashboard index 4 is never selected.
        binding.vpContent.setAdapter(new FragmentPagerAdapter(this, fragments));
        // Uses the full components count (5) even when only four pages exist, which keeps every
        // page attached.
        binding.vpContent.setOffscreenPageLimit(components.length);
        binding.vpContent.setUserInputEnabled(false);
        // Added after the tabs, so the automatic selection of the first tab does not reach it; the
        // pager starts at page 0 regardless.
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getId() == R.id.tab_motor) {
                    binding.vpContent.setCurrentItem(0, false);
                }
                if (tab.getId() == R.id.tab_panel) {
                    binding.vpContent.setCurrentItem(1, false);
                }
                if (tab.getId() == R.id.tab_pedal) {
                    binding.vpContent.setCurrentItem(2, false);
                }
                if (tab.getId() == R.id.tab_lever) {
                    binding.vpContent.setCurrentItem(3, false);
                }
                if (tab.getId() == R.id.tab_dashboard) {
                    binding.vpContent.setCurrentItem(4, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        // The 500 ms delay runs after every onStart; onStop removes the pending post, so a quick
        // stop cancels the read.
        handler.postDelayed(() -> {
            if (Array_V12.get().isConnected()) {
                // The overlay stays up until a type 2 update event arrives.
                showLoadingDialog();
                Array_V12.get().readState();
            }
        }, 500);
    }

    private void showLoadingDialog() {
        binding.vLoading.setVisibility(View.VISIBLE);
    }

    private void dismissLoadingDialog() {
        binding.vLoading.setVisibility(View.GONE);
    }


    public Fragment getFragment(int component) {
        switch (component) {
            case 3:
                return new DdmParamsFragment();
            case 0:
                return new DdmPanelFragment();
            case 1:
                return new DdmPedalFragment();
            case 2:
                return new DdmLeverFragment();
            case 5:
                return new DashboardFragment();
            default:
                // Any code without a case throws here, which aborts initView during onCreate.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. A press outside the focused EditText's on-screen
        // bounds clears its focus, and the event itself is still dispatched as usual. Example:
        // with a field visible at (100,200)-(500,260), a press at raw (50,300) falls outside and
        // clears focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevUpdateEvent(DevUpdateEvent event) {
        // The state is read once per event, before any new read request, so type 1 works from the
        // state held at delivery.
        V12State state = Array_V12.get().getDeviceState();
        Array_V12.get().getDeviceProfile();

        // Type 2 closes the loading overlay. Types 3, 8, 9 and 12 reopen it and request a fresh
        // state read. Other types are ignored.
        switch (event.type) {
            case 2:
                dismissLoadingDialog();
                break;
            case 3:
            case 8:
            case 9:
            case 12:
                showLoadingDialog();
                Array_V12.get().readState();
                break;
            case 1:
                // Type 1 also requests the profile, then hides the panel, pedal and lever tabs
                // whose state is 0.
                Array_V12.get().readProfile();
                binding.tab.findViewById(R.id.tab_panel).setVisibility(state.panelState == 0 ? View.GONE : View.VISIBLE);
                binding.tab.findViewById(R.id.tab_pedal).setVisibility(state.pedalState == 0 ? View.GONE : View.VISIBLE);
                binding.tab.findViewById(R.id.tab_lever).setVisibility(state.leverState == 0 ? View.GONE : View.VISIBLE);

                TabLayout.Tab curTab = binding.tab.getTabAt(binding.tab.getSelectedTabPosition());
                if (curTab != null) {
                    boolean needSwitch = false;

                    if (curTab.getId() == R.id.tab_panel && state.panelState == 0) {
                        needSwitch = true;
                    }
                    if (curTab.getId() == R.id.tab_pedal && state.pedalState == 0) {
                        needSwitch = true;
                    }
                    if (curTab.getId() == R.id.tab_lever && state.leverState == 0) {
                        needSwitch = true;
                    }
                    // If the selected tab was just hidden, selection moves to the motor tab, which
                    // the listener maps to page 0.
                    if (needSwitch) {
                        for (int i = 0; i < binding.tab.getTabCount(); ++i) {
                            TabLayout.Tab t = binding.tab.getTabAt(i);
                            if (t == null) continue;
                            if (t.getId() == R.id.tab_motor) {
                                binding.tab.selectTab(t);
                            }
                        }
                    }
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevConnEvent(DevConnEvent event) {
        Timber.d("%s - onDevConnEvent()", getClass().getSimpleName());
        // State 0 finishes the screen; other states are ignored here.
        if (event.state == 0) {
            finish();
        }
    }

}

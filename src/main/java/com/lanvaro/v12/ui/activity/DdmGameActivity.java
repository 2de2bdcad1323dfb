/*
 * Hosts per-component list pages for the device in a tabbed view and opens on the tab named by the
 * launch intent. initView builds one DdmListFragment per entry of components into a pager with
 * swiping turned off, plus one custom tab per entry. The tab listener turns the selected tab's id
 * into a pager index. setTab hides the panel, pedal and lever tabs whose device state is 0 and
 * falls back to the motor tab. It runs once at creation and again on each type 1 update event,
 * which arrives only between onStart and onStop.
 */
package com.lanvaro.v12.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.v12.R;
import com.lanvaro.v12.databinding.V12ActivityGameBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.V12State;
import com.lanvaro.v12.event.DevUpdateEvent;
import com.lanvaro.lib.ui.adapter.FragmentPagerAdapter;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.fragment.DdmListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DdmGameActivity extends BaseBindingActivity<V12ActivityGameBinding> {

    /**
     * Component codes in page order; the tab listener's id-to-index mapping must follow this
     * order.
     */
    private final int[] components = new int[] {
            3,
            0,
            1,
            2,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so the tab for component 0 is then the one
        // selected.
        int typeTmp = intent.getIntExtra("component", 0);

        List<Fragment> fragments = new ArrayList<>();
        for (int component : components) {
            fragments.add(DdmListFragment.getInstance(component));
        }

        binding.vpContent.setUserInputEnabled(false);
        // With four pages, a limit of 4 keeps every list fragment attached while tabs switch.
        binding.vpContent.setOffscreenPageLimit(4);
        binding.vpContent.setAdapter(new FragmentPagerAdapter(this, fragments));
        // Registered before any tab is added, so both the automatic selection of the first added
        // tab and the selectTab call below move the pager.
        binding.tab.addOnTabSelectedListener(tabListener);

        for (int component : components) {
            fragments.add(DdmListFragment.getInstance(component));
            View view = getLayoutInflater().inflate(R.layout.v12_layout_main_tab_item, null);
            ((TextView)view.findViewById(R.id.text)).setText(ComponentType.getTabString(component));
            ((ImageView)view.findViewById(R.id.icon)).setImageResource(ComponentType.getTabIcon(component));
            TabLayout.Tab tab = binding.tab.newTab()
                    .setCustomView(view)
                    .setId(ComponentType.getTabId(component));
            binding.tab.addTab(tab);
            // Example: an extra of 2 matches the last entry of components, so the fourth tab is
            // selected and its page shown.
            if(component==typeTmp){
                Timber.d("component:%s", component);
                binding.tab.selectTab(tab);
            }
        }
        setTab();
    }

    private void setTab() {
        // Without a connection no state is read and every tab stays visible.
        if (!Array_V12.get().isConnected()) {
            return;
        }

        V12State state = Array_V12.get().getDeviceState();
        // The tab ids set in initView are looked up as views here; a state of 0 hides that part's
        // tab.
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
            // A hidden tab must not stay selected, so selection moves to the motor tab, which the
            // listener maps to page 0.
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevUpdateEvent(DevUpdateEvent event) {
        // Type 1 refreshes the tabs from the current state. Types 3, 8, 9 and 12 ask the device to
        // read its state again. Other types are ignored.
        switch (event.type) {
            case 1:
                setTab();
                break;
            case 3:
            case 8:
            case 9:
            case 12:
                Array_V12.get().readState();
                break;
        }
    }

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getId() == R.id.tab_panel) {
                binding.vpContent.setCurrentItem(1, false);
            }
            if (tab.getId() == R.id.tab_pedal) {
                binding.vpContent.setCurrentItem(2, false);
            }
            if (tab.getId() == R.id.tab_lever) {
                binding.vpContent.setCurrentItem(3, false);
            }
            if (tab.getId() == R.id.tab_motor) {
                binding.vpContent.setCurrentItem(0, false);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Entry point for other screens: component picks the tab selected at start by matching an
     * entry of components.
     */
    public static void startGameActivity(Context context, int component) {
        Intent intent = new Intent(context, DdmGameActivity.class);
        intent.putExtra("component",component);
        context.startActivity(intent);
    }

}

/*
 * Tabbed screen with one DdmListFragment page per component, in the order of components, inside a
 * pager with swiping disabled, so pages change only through tab selection by tab id. The starting
 * tab comes from the "component" extra. setTab hides the tabs of components whose state is 0 and
 * falls back to the motor tab when the selected one is hidden. It runs at creation and on each
 * DevUpdateEvent of type 1, while types 3, 8, 9 and 12 request a fresh device state. EventBus
 * registration spans onStart to onStop.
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

public class V12GameActivity extends BaseBindingActivity<V12ActivityGameBinding> {
    /**
     * Page order for the pager. The tab listener maps tab ids to pages 0–3 by fixed position, so
     * this order has to line up with that mapping.
     */
    private final int[] components = new int[]{
            3, 0,
            1, 2
    };

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The second argument false switches pages without a scroll animation.
            if (tab.getId() == R.id.tab_motor)
                binding.vpContent.setCurrentItem(0, false);
            if (tab.getId() == R.id.tab_panel)
                binding.vpContent.setCurrentItem(1, false);
            if (tab.getId() == R.id.tab_pedal)
                binding.vpContent.setCurrentItem(2, false);
            if (tab.getId() == R.id.tab_lever)
                binding.vpContent.setCurrentItem(3, false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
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

        int tab = getIntent().getIntExtra("component", 0);
        List<Fragment> datas = new ArrayList<>();
        for (int item : components)
            datas.add(DdmListFragment.getInstance(item));

        binding.vpContent.setUserInputEnabled(false);
        // A limit of 4 keeps all four pages alive at once.
        binding.vpContent.setOffscreenPageLimit(4);
        binding.vpContent.setAdapter(new FragmentPagerAdapter(this, datas));

        // The listener is added before the tabs, so TabLayout's automatic selection of the first
        // added tab, and any later selectTab call, also move the pager.
        binding.tab.addOnTabSelectedListener(tabListener);
        for (int item : components) {
            datas.add(DdmListFragment.getInstance(item));

            View customView = getLayoutInflater().inflate(R.layout.v12_layout_main_tab_item, null);
            ((TextView) customView.findViewById(R.id.text)).setText(ComponentType.getTabString(item));
            ((ImageView) customView.findViewById(R.id.icon)).setImageResource(ComponentType.getTabIcon(item));
            TabLayout.Tab tabView = binding.tab.newTab().setCustomView(customView).setId(ComponentType.getTabId(item));
            binding.tab.addTab(tabView);

            // If no component matches the extra, the first tab, which TabLayout selected
            // automatically, stays selected.
            if (item == tab) {
                Timber.d("component:%s", item);
                binding.tab.selectTab(tabView);
            }
        }

        setTab();
    }

    private void setTab() {
        // When disconnected, tab visibility is left unchanged.
        if (!Array_V12.get().isConnected())
            return;

        V12State state = Array_V12.get().getDeviceState();
        // Tabs are found by the view id that setId gave them from ComponentType.getTabId.
        binding.tab.findViewById(R.id.tab_panel).setVisibility(state.panelState == 0 ? View.GONE : View.VISIBLE);
        binding.tab.findViewById(R.id.tab_pedal).setVisibility(state.pedalState == 0 ? View.GONE : View.VISIBLE);
        binding.tab.findViewById(R.id.tab_lever).setVisibility(state.leverState == 0 ? View.GONE : View.VISIBLE);

        TabLayout.Tab tab = binding.tab.getTabAt(binding.tab.getSelectedTabPosition());
        if (tab != null) {
            // Fall back to the motor tab when the selected component is not attached
            boolean reset = false;
            reset |= tab.getId() == R.id.tab_panel && state.panelState == 0;
            reset |= tab.getId() == R.id.tab_pedal && state.pedalState == 0;
            reset |= tab.getId() == R.id.tab_lever && state.leverState == 0;
            if (reset) {
                // Scans all tabs for the motor tab and selects it.
                for (int i = 0; i < binding.tab.getTabCount(); i++) {
                    TabLayout.Tab tabView = binding.tab.getTabAt(i);
                    if (tabView != null && tabView.getId() == R.id.tab_motor)
                        binding.tab.selectTab(tabView);
                }
            }
        }
    }

    public static void startGameActivity(Context context, int component) {
        Intent intent = new Intent(context, V12GameActivity.class);
        intent.putExtra("component", component);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevUpdateEvent(DevUpdateEvent event) {
        // Type 1 refreshes tab visibility. Types 3, 12, 8 and 9 only ask the device for its state,
        // and all other types are ignored.
        switch (event.type) {
            case 1:
                setTab();
                break;
            case 3:
            case 12:
            case 8:
            case 9:
                Array_V12.get().readState();
                break;
        }
    }
}

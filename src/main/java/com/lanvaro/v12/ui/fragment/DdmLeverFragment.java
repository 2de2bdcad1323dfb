/*
 * Fills the tab's content area with the lever's key map, built from the live profile's keymap.
 * Tapping a key opens the mapping dialog inherited from DdmComponentFragment.
 */
package com.lanvaro.v12.ui.fragment;

import android.view.LayoutInflater;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.widget.KeyMapView;

/**
 * The shifter lever: its key mapping (handbrake, gear switch, gears 1-6 and R).
 */
public class DdmLeverFragment extends DdmComponentFragment {

    @Override
    protected int getComponent() {
        return ComponentType.LEVER;
    }

    @Override
    protected void showData() {
        // content is null until onViewCreated runs, yet onStart and bus events can also call
        // showData.
        if (content == null) {
            return;
        }
        // Clearing first makes repeated calls replace the key map rather than stack copies of it.
        content.removeAllViews();
        KeyMapView map = (KeyMapView) LayoutInflater.from(requireContext()).inflate(R.layout.v12_view_map_lever, content, false);
        map.setKeymap(Array_V12.get().getDeviceProfile().getKeymap());
        map.setOnKeyClickListener(this::showMappingDialog);
        content.addView(map);
    }
}

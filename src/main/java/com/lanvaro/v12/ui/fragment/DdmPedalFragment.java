/*
 * Shows the pedals' key map, then a row for each of the accelerator, brake and clutch with three
 * curve buttons. A button is selected when the pedal's chart equals that preset point for point. A
 * tap copies the preset into the live profile's chart, writes that pedal's page and redraws.
 */
package com.lanvaro.v12.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.widget.KeyMapView;

/**
 * The pedals: their key mapping and the response curve of each pedal (four x/y points of
 * 0..65535), picked from linear, soft and hard and written as the profile's chart pages 5-7.
 */
public class DdmPedalFragment extends DdmComponentFragment {
    /**
     * Linear has y equal to x, soft has y below x (16384 maps to 8192), and hard has y above x
     * (16384 maps to 26624); all three end at 65535.
     */
    static final int[][][] CURVES = {
            {{16384, 16384}, {32768, 32768}, {49152, 49152}, {65535, 65535}},
            {{16384, 8192}, {32768, 20480}, {49152, 38912}, {65535, 65535}},
            {{16384, 26624}, {32768, 45056}, {49152, 58368}, {65535, 65535}}};
    /**
     * Index 0, 1 and 2 are the accelerator, brake and clutch; chart() and the page number 5 +
     * pedal use the same index.
     */
    private static final int[] PEDALS = {R.string.v12_pedal_acc, R.string.v12_pedal_brake, R.string.v12_pedal_clutch};
    /**
     * A parallel array to CURVES: button i picks CURVES[i].
     */
    private static final int[] CURVE_BUTTONS = {R.id.tv_linear, R.id.tv_soft, R.id.tv_hard};

    @Override
    protected int getComponent() {
        return ComponentType.PEDAL;
    }

    @Override
    protected void showData() {
        if (content == null) {
            return;
        }
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        KeyMapView map = (KeyMapView) inflater.inflate(R.layout.v12_view_map_pedal, content, false);
        map.setKeymap(Array_V12.get().getDeviceProfile().getKeymap());
        map.setOnKeyClickListener(this::showMappingDialog);
        content.addView(map);
        for (int pedal = 0; pedal < PEDALS.length; pedal++) {
            View row = inflater.inflate(R.layout.v12_item_curve, content, false);
            ((TextView) row.findViewById(R.id.tv_label)).setText(PEDALS[pedal]);
            int[][] chart = chart(pedal);
            for (int curve = 0; curve < CURVES.length; curve++) {
                View button = row.findViewById(CURVE_BUTTONS[curve]);
                // deepEquals compares every point, so a chart that matches no preset leaves all
                // three buttons unselected.
                button.setSelected(java.util.Arrays.deepEquals(chart, CURVES[curve]));
                // Copies of the loop variables, because the lambda needs effectively final values.
                int p = pedal;
                int c = curve;
                button.setOnClickListener(v -> writeCurve(p, c));
            }
            content.addView(row);
        }
    }

    private int[][] chart(int pedal) {
        DeviceProfile profile = Array_V12.get().getDeviceProfile();
        // Pedal 0 is the accelerator, 1 the brake, and any other value the clutch.
        return pedal == 0 ? profile.getAccChart() : pedal == 1 ? profile.getBrakeChart() : profile.getClutchChart();
    }

    private void writeCurve(int pedal, int curve) {
        int[][] chart = chart(pedal);
        // CURVES is indexed with the chart's length, so the chart must have no more than the
        // presets' four points.
        for (int i = 0; i < chart.length; i++) {
            chart[i][0] = CURVES[curve][i][0];
            chart[i][1] = CURVES[curve][i][1];
        }
        // The page is 5 + pedal: 5 for the accelerator, 6 for the brake, 7 for the clutch.
        Array_V12.get().writeProfile(Array_V12.get().getDeviceProfile().pack(5 + pedal));
        showData();
    }
}

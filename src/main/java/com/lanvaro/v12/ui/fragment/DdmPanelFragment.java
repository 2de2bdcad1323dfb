/*
 * Rebuilds the panel tab on every call: the key map from the profile's keymap, a title, and a row
 * of six fixed colour swatches. The swatch equal to the first panel LED's RGB is marked selected.
 * Tapping a swatch sets every LED to that colour, sends it to the wheel and redraws the tab.
 */
package com.lanvaro.v12.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.device.Wheel_V12;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.widget.KeyMapView;

/**
 * The panel: its key mapping (tap a key to map it) and the colour of its LEDs.
 */
public class DdmPanelFragment extends DdmComponentFragment {
    /**
     * Opaque ARGB values; COLORS and COLOR_NAMES are parallel arrays with the same length and
     * order.
     */
    private static final int[] COLORS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFFFF9800, 0xFF9C27B0};
    private static final int[] COLOR_NAMES = {R.string.v12_led_red, R.string.v12_led_green, R.string.v12_led_blue,
            R.string.v12_led_white, R.string.v12_led_orange, R.string.v12_led_purple};

    @Override
    protected int getComponent() {
        return ComponentType.PANEL;
    }

    @Override
    protected void showData() {
        if (content == null) {
            return;
        }
        content.removeAllViews();
        KeyMapView map = (KeyMapView) LayoutInflater.from(requireContext()).inflate(R.layout.v12_view_map_panel, content, false);
        map.setKeymap(Array_V12.get().getDeviceProfile().getKeymap());
        map.setOnKeyClickListener(this::showMappingDialog);
        content.addView(map);

        TextView title = new TextView(requireContext());
        title.setText(R.string.v12_led_colour);
        title.setTextColor(Color.WHITE);
        title.setPadding(0, 24, 0, 8);
        content.addView(title);
        LinearLayout colors = new LinearLayout(requireContext());
        // Only the first LED is compared, so if the LEDs differ the selection reflects LED 0
        // alone; entries are red, green and blue in 0..255.
        int[] current = Array_V12.get().getDeviceProfile().getPanelLed()[0];
        for (int i = 0; i < COLORS.length; i++) {
            int color = COLORS[i];
            TextView swatch = new TextView(requireContext());
            swatch.setText(COLOR_NAMES[i]);
            swatch.setGravity(Gravity.CENTER);
            // Below, the weights 299/587/114 are summed and compared with 128 scaled by 1000.
            // Orange: 255*299 + 152*587 = 165469, above 128000, so black text. Red: 255*299 =
            // 76245, so white text.
            swatch.setBackgroundColor(color);
            // dark text on light colours, white on dark ones
            swatch.setTextColor(Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000
                    ? Color.BLACK : Color.WHITE);
            // Color.rgb gives an opaque colour, so it can equal the opaque COLORS entries; a
            // device colour not in the list leaves every swatch unselected.
            boolean selected = Color.rgb(current[0], current[1], current[2]) == color;
            swatch.setAlpha(selected ? 1f : 0.6f);
            swatch.setSelected(selected);
            swatch.setOnClickListener(v -> writeLed(color));
            // Width 0 with weight 1 splits the row equally among the swatches; 120 is the height
            // in pixels.
            colors.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        content.addView(colors);
    }

    /** One colour for every panel LED: on the wheel now, and in the profile's pages 3 and 4. */
    private void writeLed(int color) {
        Wheel_V12 wheel = Array_V12.get();
        DeviceProfile profile = wheel.getDeviceProfile();
        // The profile's LED arrays are changed in place, so the pack calls below include the new
        // colour.
        for (int[] led : profile.getPanelLed()) {
            led[0] = Color.red(color);
            led[1] = Color.green(color);
            led[2] = Color.blue(color);
        }
        wheel.writeLed(color);
        wheel.writeProfile(profile.pack(3));
        wheel.writeProfile(profile.pack(4));
        // Redrawing moves the selection mark to the new colour.
        showData();
    }
}

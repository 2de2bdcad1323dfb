/*
 * Launches the app with a fake Wi-Fi address, switches to the meter tab and checks what it shows.
 * The label pairs that address with port 9000. The list is nested: its first row is a platform,
 * holding its own list of the two supported games in a fixed order.
 */
package com.lanvaro.driving.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.stub.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class MeterFragmentTest {

    @Test
    public void meterTab_showsAddressPortAndGames_listsTheGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Robolectric's WifiInfo starts without an address. A known IPv4 address is set so the
        // label can be compared exactly.
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        // Installing the info on the WifiManager shadow is what makes the meter screen see this
        // address when it asks the system service.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        Activity main = AppHost.launch(app).get();
        // Switching tabs posts fragment work to the main looper, which Robolectric runs only when
        // idled.
        main.findViewById(R.id.rb_meter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("IP: 192.168.1.23 | Port: 9000", ((TextView) main.findViewById(R.id.tv_ip)).getText().toString());
        RecyclerView platforms = main.findViewById(R.id.rv_game);
        // The outer row's nested RecyclerView reuses the id rv_game, so the search below finds the
        // inner list inside this row.
        View platform = platforms.getChildAt(0);
        assertEquals(app.getString(R.string.meter_support_game), name(platform));
        RecyclerView games = platform.findViewById(R.id.rv_game);
        assertEquals(2, games.getChildCount());
        assertEquals(app.getString(R.string.meter_support_game_forza_5), name(games.getChildAt(0)));
        assertEquals(app.getString(R.string.meter_support_game_dirt_rally_2), name(games.getChildAt(1)));
    }

    /**
     * Reads the tv_name text of a platform row or game row.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}

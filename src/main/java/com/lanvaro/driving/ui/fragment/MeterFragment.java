package com.lanvaro.driving.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.databinding.FragmentMeterBinding;
import com.lanvaro.driving.ui.activity.MeterDirtActivity;
import com.lanvaro.driving.ui.activity.MeterFrozaActivity;
import com.lanvaro.driving.ui.adapter.MeterAdapter;
import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.v10.ui.bean.SupportGame;

import java.util.Locale;

/**
 * The meter tab: the phone's Wi-Fi address and the telemetry port to enter in a game, and the
 * games whose telemetry the app shows; picking one opens its dashboard.
 */
public class MeterFragment extends Fragment {
    private FragmentMeterBinding binding;

    /**
     * Clips the platform cards to 10 dp rounded corners.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    DimensUtil.getDpUnit(view.getContext(), 10));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MeterAdapter adapter = new MeterAdapter(provider);
        adapter.setCallback((platform, game) -> {
            switch (game) {
                case SupportGame.DIRT_RALLY:
                    startActivity(new Intent(requireContext(), MeterDirtActivity.class));
                    break;
                case SupportGame.FORZA_HORIZON_5:
                    startActivity(new Intent(requireContext(), MeterFrozaActivity.class));
                    break;
            }
        });
        binding.rvGame.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The address changes with the network, so it is read each time the tab shows.
        binding.tvIp.setText(getString(R.string.meter_ip, getWifiAddress(requireContext()),
                Constants.TELEMETRY_PORT));
    }

    /**
     * The phone's IPv4 address on Wi-Fi, 0.0.0.0 when not connected.
     */
    private static String getWifiAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The int holds the address's bytes lowest first.
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xFF, ip >> 8 & 0xFF, ip >> 16 & 0xFF, ip >> 24 & 0xFF);
    }
}

/*
 * Searches over Bluetooth LE for a device advertising the name PXN-V99 and connects it through
 * Wheel_V99.instance, all driven by a single button. A tap runs the permission, adapter and
 * location checks, then starts a scan. The first result with the matching name stops the scan and
 * starts the connect. The int state field is shared by the scan callback, click handler, onResume
 * and event handler, and onStateChanged renders it. Connection updates come as V10ConnEvent posts
 * on the EventBus between onResume and onPause, and a successful connect opens V99MainActivity.
 */
package com.lanvaro.driving.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.FragmentV99Binding;
import com.lanvaro.driving.ui.activity.InfoActivity;
import com.lanvaro.lib.util.BluetoothUtils;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.device.event.V10ConnEvent;
import com.lanvaro.v10.ui.activity.V99MainActivity;

import java.util.Map;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceV99Fragment extends Fragment {

    /**
     * Values for the state field. STATE_CONNECTING is entered only from the scan callback and is
     * left through a connection event or onResume.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_SCANNING = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private FragmentV99Binding binding;
    /**
     * Set in onAttach, and startScan reads it without a null check.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Created once and reused, so repeated taps show the same dialog instead of stacking new ones.
     */
    private AlertDialog locationDialog;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Every result's name is logged, including null ones, before the filter below.
            Timber.d(result.getDevice().getName());
            String name = result.getDevice().getName();
            if (TextUtils.isEmpty(name)) {
                return;
            }

            // The match ignores case. stopScan runs before the connect call, so the scanner halts
            // and state drops out of STATE_SCANNING first.
            if (name.equalsIgnoreCase("PXN-V99")) {
                stopScan();
                // When detached, the scan stops but no connect happens and state remains
                // STATE_DISCONNECTED. Otherwise the application context is handed to the
                // connection, so it is not tied to this fragment.
                if (getContext() != null) {
                    Wheel_V99.instance.connect(result.getDevice(), getContext().getApplicationContext());
                    state = STATE_CONNECTING;
                    onStateChanged();
                }
            }
        }
    };

    /**
     * Initial value only, since onResume replaces it from Wheel_V99 before any tap.
     */
    private int state = STATE_DISCONNECTED;

    /**
     * Must be registered before the fragment is created, hence the field initializer. The callback
     * ignores the result, so a newly granted permission takes effect only on the next tap.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            (Map<String, Boolean> isGranted) -> {
            });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The adapter is looked up again from BluetoothManager on each attach.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentV99Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests a disconnect only. The label updates when a V10ConnEvent shows Wheel_V99
        // disconnected, or on the next onResume.
        binding.imgPxn.setOnClickListener((it) -> {
            Wheel_V99.instance.disconnect();
        });
        binding.imgInfo.setOnClickListener((it) -> {
            startActivity(new Intent(getContext(), InfoActivity.class));
        });
        // Connected opens the control screen, disconnected begins a search, and scanning cancels
        // it. No case handles STATE_CONNECTING, so taps while connecting do nothing.
        binding.tvButton.setOnClickListener((it) -> {
            switch (state) {
                case STATE_CONNECTED: {
                    startActivity(new Intent(getContext(), V99MainActivity.class));
                    break;
                }
                case STATE_DISCONNECTED: {

                    // onStateChanged runs even when startScan bailed out on a check, which then
                    // leaves the start label in place.
                    startScan();
                    onStateChanged();
                    break;
                }
                case STATE_SCANNING: {
                    stopScan();
                    onStateChanged();
                    break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events are received only while this fragment
        // is resumed.
        EventBus.getDefault().register(this);
        // Events posted while paused are lost, so state is re-read here. A connect still pending
        // from before the pause shows as disconnected.
        state = Wheel_V99.instance.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        onStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Halts any running scan when the screen is left, and has no effect in other states.
        stopScan();
    }

    /**
     * Chooses the button label for each state and shows vSearching only in STATE_SCANNING. It
     * needs binding, so it is only valid after onCreateView.
     */
    private void onStateChanged() {
        switch (state) {
            case STATE_CONNECTED: {
                binding.tvButton.setText(R.string.v10_search_connected);
                break;
            }
            case STATE_CONNECTING: {
                binding.tvButton.setText(R.string.v10_search_connecting);
                break;
            }
            case STATE_DISCONNECTED: {
                binding.tvButton.setText(R.string.v10_search_start);
                break;
            }
            case STATE_SCANNING: {
                binding.tvButton.setText(R.string.v10_search_cancel);

                break;
            }
        }
        binding.vSearching.setVisibility(state == STATE_SCANNING ? View.VISIBLE : View.GONE);
    }

    /**
     * Proceeds only from STATE_DISCONNECTED. Each unmet requirement triggers exactly one prompt
     * and returns with state unchanged, and the user retries with another tap.
     */
    private void startScan() {
        if (state != STATE_DISCONNECTED) {
            return;
        }

        // Android 12 and later use the BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions for BLE in
        // place of location. The check covers BLUETOOTH_CONNECT, and the request asks for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check the permission
            int permission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT);
            // If has permission, further check that bluetooth function is on.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                if (!bluetoothAdapter.isEnabled()) {
                    // Bluetooth is not on, prompt user to turn it on.
                    // Then a system pop-up will ask user to turn on bluetooth.
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    return;
                }
            } else {
                // If no permission, request the permission
                permissionLauncher.launch(new String[]{
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                });
                return;
            }
        } else {
            // If bluetooth is off, turn it on
            if (!bluetoothAdapter.isEnabled()) {
                // Bluetooth is not on, prompt user to turn it on.
                // Then a system pop-up will ask user to turn on bluetooth.
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            } else {
                // If bluetooth is on, check the access fine location permission
                int permission = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION);
                // If has permission, further check that location is enabled.
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    // Check location is enabled or not
                    if (!BluetoothUtils.isLocationEnabled(requireContext())) {
                        // Before Android 12, BLE scans return results only when location services
                        // are on, so the permission alone is not enough.
                        showLocationDialog();
                        return;
                    }
                } else {
                    // If no permission, request the permission
                    permissionLauncher.launch(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
                    return;
                }
            }
        }
        // Clearing a previous registration of this callback first avoids starting a second scan
        // with it.
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
        // Set after the scan begins, and the click handler then calls onStateChanged to show the
        // cancel text.
        state = STATE_SCANNING;
    }

    private void showLocationDialog() {
        // Returns when detached, because requireContext below would throw.
        if (getContext() == null) {
            return;
        }
        if (locationDialog == null) {
            locationDialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_location_disabled_title)
                    .setMessage(R.string.dialog_location_disabled_msg)
                    .setPositiveButton(R.string.dialog_location_button_enable,
                            (dialogInterface, i) -> {
                                // Closes the dialog, then issues the location-enable request. The
                                // search is not resumed afterwards without another tap.
                                dialogInterface.cancel();
                                BluetoothUtils.requestLocationEnabled(getContext());
                            }
                    )
                    .setNegativeButton(R.string.dialog_location_button_cancel, null)
                    .create();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    /**
     * Guarded by STATE_SCANNING, so calls from onPause or from a second matching result leave
     * other states alone.
     */
    private void stopScan() {
        if (state != STATE_SCANNING) {
            return;
        }
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        state = STATE_DISCONNECTED;
    }

    /**
     * Runs on the main thread, so the view can be touched. It ignores the event contents and reads
     * Wheel_V99's state instead, so any V10ConnEvent causes a re-check. States other than
     * connected or disconnected change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(V10ConnEvent event) {
        int connState = Wheel_V99.instance.getState();
        if (connState == BluetoothProfile.STATE_CONNECTED) {
            state = STATE_CONNECTED;
            onStateChanged();
            // Opens the control screen immediately after the label switches to connected.
            startActivity(new Intent(getContext(), V99MainActivity.class));
        }
        if (connState == BluetoothProfile.STATE_DISCONNECTED) {
            state = STATE_DISCONNECTED;
            onStateChanged();
        }
    }

}

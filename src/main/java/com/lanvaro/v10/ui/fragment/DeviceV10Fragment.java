/*
 * Runs a Bluetooth LE search screen that scans for a wheel by its advertised name, asks the shared
 * Wheel_V10 instance to connect, and opens V10MainActivity once connected. A single int state
 * field, shown on one button by onStateChanged, moves from disconnected to scanning through
 * startScan and back through stopScan. It becomes connecting when a matching scan result arrives,
 * and connected or disconnected on connection events. The fragment listens to the event bus only
 * between onResume and onPause, so onResume re-reads the connection from Wheel_V10 to cover events
 * missed while paused.
 */
package com.lanvaro.v10.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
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

import com.lanvaro.lib.util.BluetoothUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10FragmentSearchBinding;
import com.lanvaro.v10.device.Wheel_V10;
import com.lanvaro.v10.device.event.V10ConnEvent;
import com.lanvaro.v10.ui.activity.V10MainActivity;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceV10Fragment extends Fragment {
    /**
     * These are local UI states, separate from the BluetoothGatt connection constants that
     * onConnStateEvent compares against.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_SCANNING = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private V10FragmentSearchBinding binding;

    private int state = STATE_DISCONNECTED;
    private BluetoothAdapter bluetoothAdapter;
    private AlertDialog locationDialog;

    // The result is ignored; the user taps the button again to scan.
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
            });

    private final ScanCallback scanCallback = new ScanCallback() {
        // Runs for each scan hit. Results with no name are skipped, and only a case-insensitive
        // match on the target name is acted on.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            Timber.d(result.getDevice().getName());

            String name = result.getDevice().getName();
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (name.equalsIgnoreCase("PXN-V10")) {
                // stopScan first returns the state to disconnected, so if the fragment has lost
                // its context the screen ends up disconnected rather than stuck in scanning.
                // Otherwise connect receives the application context, which outlives this
                // fragment, and the state becomes connecting.
                stopScan();
                if (getContext() != null) {
                    Wheel_V10.instance.connect(result.getDevice(), getContext().getApplicationContext());
                    state = STATE_CONNECTING;
                    onStateChanged();
                }
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is kept for the Bluetooth enabled checks in startScan.
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = V10FragmentSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only asks the wheel to disconnect. The button text changes when onConnStateEvent sees
        // the disconnected state, or on the next onResume.
        binding.imgPxn.setOnClickListener(v -> {
            Wheel_V10.instance.disconnect();
        });
        binding.tvButton.setOnClickListener(v -> {
            // There is no case for connecting, so taps while a connection is pending are ignored.
            // After startScan, onStateChanged redraws the scanning label, or the start label again
            // if a check failed and the state stayed disconnected.
            switch (state) {
                case STATE_DISCONNECTED: {
                    startScan();
                    onStateChanged();
                    break;
                }

                case STATE_SCANNING: {
                    stopScan();
                    onStateChanged();
                    break;
                }

                case STATE_CONNECTED: {
                    startActivity(new Intent(getContext(), V10MainActivity.class));
                    break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Resyncs with the wheel singleton. A connecting state does not survive a pause unless the
        // connection has completed.
        state = Wheel_V10.instance.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        onStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Scanning stops whenever the fragment is paused, which also resets the state to
        // disconnected.
        stopScan();
    }

    /**
     * Maps the state to the button text and shows the searching view only while scanning. It never
     * changes the state itself.
     */
    private void onStateChanged() {
        switch (state) {
            case STATE_DISCONNECTED: {
                binding.tvButton.setText(R.string.v10_search_start);
                break;
            }

            case STATE_SCANNING: {
                binding.tvButton.setText(R.string.v10_search_cancel);
                break;
            }

            case STATE_CONNECTING: {
                binding.tvButton.setText(R.string.v10_search_connecting);
                break;
            }

            case STATE_CONNECTED: {
                binding.tvButton.setText(R.string.v10_search_connected);
                break;
            }
        }
        binding.vSearching.setVisibility(state == STATE_SCANNING ? View.VISIBLE : View.GONE);
    }

    private void startScan() {
        if (getContext() == null) {
            return;
        }
        // Each failing check below starts a prompt and returns with the state still disconnected,
        // so the user taps again after granting or enabling.
        if (state != STATE_DISCONNECTED) {
            return;
        }

        // On Android 12 and later, only the scan permission and the Bluetooth switch are checked,
        // and location is not checked at all. On older versions, Bluetooth is checked first, then
        // fine location permission, then whether location services are on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
                return;
            }
            if (!bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                return;
            }
            if (!BluetoothUtils.isLocationEnabled(requireContext())) {
                showLocationDialog();
                return;
            }
        }

        // Stopping first keeps the same callback from being registered twice with the scanner.
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
        state = STATE_SCANNING;
    }

    private void showLocationDialog() {
        if (getContext() == null) {
            return;
        }

        // The dialog is built once and reused, and the isShowing check keeps a repeated tap from
        // showing it again over itself.
        if (locationDialog == null) {
            locationDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dialog_location_disabled_title)
                    .setMessage(R.string.dialog_location_disabled_msg)
                    .setPositiveButton(R.string.dialog_location_button_enable,
                            (dialog, which) -> {
                                dialog.cancel();
                                BluetoothUtils.requestLocationEnabled(getContext());
                            })
                    .setNegativeButton(R.string.dialog_location_button_cancel, null)
                    .create();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void stopScan() {
        // Does nothing unless scanning, so calls from onPause or from a scan hit in another state
        // leave the state alone.
        if (state != STATE_SCANNING) {
            return;
        }
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        state = STATE_DISCONNECTED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(V10ConnEvent event) {
        // Reads the state from the wheel singleton rather than from the event, and any state other
        // than connected or disconnected leaves the screen unchanged. A connected state both marks
        // the screen connected and opens the main activity.
        int connState = Wheel_V10.instance.getState();
        if (connState == BluetoothGatt.STATE_CONNECTED) {
            state = STATE_CONNECTED;
            onStateChanged();

            startActivity(new Intent(getContext(), V10MainActivity.class));
        }

        if (connState == BluetoothGatt.STATE_DISCONNECTED) {
            state = STATE_DISCONNECTED;
            onStateChanged();
        }
    }
}

/*
 * Runs the same kind of search screen for Wheel_V99: a Bluetooth LE scan for one advertised name,
 * a connect request on the shared Wheel_V99 instance, and V99MainActivity opened once the link is
 * up. The state field moves from disconnected through scanning and connecting to connected.
 * stopScan, onPause and disconnect events return it to disconnected, and onStateChanged redraws
 * the button after each change. Events are received only while resumed, so onResume reloads the
 * state from Wheel_V99.
 */
package com.lanvaro.v10.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.device.event.V10ConnEvent;
import com.lanvaro.v10.ui.activity.V99MainActivity;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceV99Fragment extends Fragment {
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

    /**
     * Acts only on a result whose name equals the target name, ignoring case. Nameless devices are
     * dropped before the comparison.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            String name = result.getDevice().getName();
            Timber.d(result.getDevice().getName());
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (name.equalsIgnoreCase("PXN-V99")) {
                // After stopScan the state is disconnected. It becomes connecting only when a
                // context is still available to pass to connect as the application context.
                stopScan();
                if (getContext() != null) {
                    Wheel_V99.instance.connect(result.getDevice(), getContext().getApplicationContext());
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
        // Kept for the Bluetooth enabled check in startScan.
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

        // Requests a disconnect without touching the state. The label follows once
        // onConnStateEvent or onResume sees the new state.
        binding.imgPxn.setOnClickListener(v -> Wheel_V99.instance.disconnect());
        binding.tvButton.setOnClickListener(v -> {
            // A tap while connecting matches no case and is ignored. When startScan bails out on a
            // missing permission or setting, the state is still disconnected and the start label
            // is redrawn.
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
                    startActivity(new Intent(requireContext(), V99MainActivity.class));
                    break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()");
        EventBus.getDefault().register(this);

        // Anything but an established connection reads as disconnected here, including a connect
        // still in progress.
        state = Wheel_V99.instance.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        onStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        // Stopping here also drops the state to disconnected if a scan was running.
        stopScan();
    }

    private void onStateChanged() {
        switch (state) {
            case STATE_DISCONNECTED: {
                binding.tvButton.setText(R.string.v10_search_start);
                break;
            }

            case STATE_CONNECTING: {
                binding.tvButton.setText(R.string.v10_search_connecting);
                break;
            }

            case STATE_SCANNING: {
                binding.tvButton.setText(R.string.v10_search_cancel);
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
        // Every failed check launches a prompt and returns without changing state, so the scan
        // starts only when all checks pass.
        if (state != STATE_DISCONNECTED) {
            return;
        }

        // On Android 12 and later, the connect permission is checked first and both Bluetooth
        // permissions are requested together. Then, on every version, Bluetooth must be on, fine
        // location must be granted and location services must be enabled, in that order. For
        // example, with Bluetooth off and no location grant, the first tap only asks to enable
        // Bluetooth, and a second tap asks for location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
                return;
            }
        }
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

        // Clears any registration of this callback before starting, so the scanner never holds it
        // twice.
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
        state = STATE_SCANNING;
    }

    private void showLocationDialog() {
        if (getContext() == null) {
            return;
        }

        // Built lazily on first need and then reused. Its positive button cancels the dialog
        // before asking BluetoothUtils to enable location.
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
        // A no-op unless scanning, so a scan hit or a pause in another state cannot overwrite
        // connecting or connected.
        if (state != STATE_SCANNING) {
            return;
        }
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        state = STATE_DISCONNECTED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(V10ConnEvent event) {
        // The event's contents are not read, and the current state of Wheel_V99 decides. On
        // connected the screen is updated and the main activity is launched, and on disconnected
        // only the label resets. Any other GATT state changes nothing.
        int connState = Wheel_V99.instance.getState();
        if (connState == BluetoothGatt.STATE_CONNECTED) {
            state = STATE_CONNECTED;
            onStateChanged();

            startActivity(new Intent(getContext(), V99MainActivity.class));
        }

        if (connState == BluetoothGatt.STATE_DISCONNECTED) {
            state = STATE_DISCONNECTED;
            onStateChanged();
        }
    }
}

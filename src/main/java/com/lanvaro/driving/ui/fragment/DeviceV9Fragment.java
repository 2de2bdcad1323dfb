/*
 * Runs a one-button screen that scans for a Bluetooth LE device advertising the name "PXN-V9",
 * hands it to Wheel_V9 to connect, and opens V9MainActivity once connected. A private int state
 * (disconnected, scanning, connecting, connected) is shared by the button handler, the scan
 * callback, the lifecycle methods and the EventBus subscriber, and onStateChanged turns it into
 * button text and the searching indicator. onResume re-reads the connection from Wheel_V9 and
 * subscribes to ConnStateEvent; onPause unsubscribes and stops any scan, so neither outlives the
 * resumed period.
 */
package com.lanvaro.driving.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.FragmentV9Binding;
import com.lanvaro.driving.device.v9.ConnStateEvent;
import com.lanvaro.driving.device.v9.Wheel_V9;
import com.lanvaro.driving.ui.activity.InfoActivity;
import com.lanvaro.driving.ui.activity.V9MainActivity;
import com.lanvaro.lib.util.BluetoothUtils;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceV9Fragment extends Fragment {

    /**
     * These codes belong to this fragment only; the values Wheel_V9.getState returns are compared
     * separately in onConnStateEvent.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_SCANNING = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private FragmentV9Binding binding;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Matches on the advertised name alone, ignoring case, and skips results with no name.
     * stopScan must run first, while state is still scanning, or its guard returns early; it
     * resets state to disconnected, which is then overwritten with connecting so the button
     * ignores taps during the connect.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            String name = result.getDevice().getName();
            if (!TextUtils.isEmpty(name)
                    && name.equalsIgnoreCase("PXN-V9")) {
                stopScan();
                Wheel_V9.instance.connect(result.getDevice(), requireContext());
                state = STATE_CONNECTING;
                onStateChanged();
            }
        }
    };

    /**
     * Only a starting value; onResume overwrites it from Wheel_V9 before the user can tap.
     */
    private int state = STATE_DISCONNECTED;

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Kept for the isEnabled checks in startScan.
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentV9Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only asks Wheel_V9 to disconnect; the button text changes later, when onConnStateEvent
        // or onResume reads the new connection state.
        binding.imgPxn.setOnClickListener(v -> {
            Wheel_V9.instance.disconnect();
        });
        binding.imgInfo.setOnClickListener(v -> startActivity(new Intent(getContext(), InfoActivity.class)));
        // Disconnected starts a scan, scanning cancels it, connected reopens the main screen, and
        // taps while connecting do nothing. startScan may instead show a prompt and leave state
        // disconnected, so onStateChanged simply redraws the same text.
        binding.tvButton.setOnClickListener(v -> {
            switch (state) {
                case STATE_DISCONNECTED:
                    startScan();
                    onStateChanged();
                    break;
                case STATE_SCANNING:
                    stopScan();
                    onStateChanged();
                    break;
                case STATE_CONNECTED:
                    startActivity(new Intent(getContext(), V9MainActivity.class));
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        Timber.d("V9 onResume()");
        // Scanning or connecting is not restored here: if the fragment was paused mid-connect and
        // the wheel is not yet connected, the screen comes back as disconnected.
        state = Wheel_V9.instance.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        onStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("V9 onPause()");
        // Must stay paired with register in onResume, because EventBus throws when an object
        // already registered registers again.
        EventBus.getDefault().unregister(this);
        stopScan();
    }

    /**
     * The only place the UI follows state, so every change to state needs a call here afterwards,
     * and only once binding exists.
     */
    private void onStateChanged() {
        Timber.d("onStateChanged()");
        switch (state) {
            case STATE_DISCONNECTED:
                binding.tvButton.setText(R.string.device_scan_start);
                break;
            case STATE_CONNECTING:
                binding.tvButton.setText(R.string.device_connecting);
                break;
            case STATE_CONNECTED:
                binding.tvButton.setText(R.string.device_connected);
                break;
            case STATE_SCANNING:
                binding.tvButton.setText(R.string.device_scan_cancel);
                break;
        }
        binding.vSearching.setVisibility(state == STATE_SCANNING ? View.VISIBLE : View.GONE);
    }

    /**
     * Kept as a field because registerForActivityResult has to be called before the fragment is
     * created.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
        // Do nothing, the user retries by tapping the button again
    });

    /**
     * Checks run in order and the first one that fails shows its prompt and returns with state
     * still disconnected, so the user taps again once it is resolved. On Android 12 and up,
     * Bluetooth permissions come before the enabled check; below that, Bluetooth must be on before
     * fine location and then location services are checked.
     */
    private void startScan() {
        if (state != STATE_DISCONNECTED) return;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // Request permissions
                permissionLauncher.launch(new String[]{
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                });
                return;
            }
            // BT turned off, request it
            if (!bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
        } else {
            // BT turned off, request it
            if (!bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
            // Older versions need the location permission for scanning
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request permissions
                permissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                });
                return;
            }
            // Location services must be switched on as well
            if (!BluetoothUtils.isLocationEnabled(requireContext())) {
                com.lanvaro.driving.util.BluetoothUtils.requestLocationOpen(getContext());
                return;
            }
        }
        // Clears any earlier registration of this callback so starting again does not fail or
        // duplicate results.
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        BluetoothLeScannerCompat.getScanner()
                .startScan(scanCallback);
        // Set only after the scan has started; the caller redraws with onStateChanged.
        state = STATE_SCANNING;
    }

    private void stopScan() {
        // A no-op unless scanning, so onPause and the scan callback can call it without checking.
        if (state != STATE_SCANNING) return;
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        state = STATE_DISCONNECTED;
    }

    /**
     * Delivered on the main thread because it updates views and starts an activity. The local
     * state reads Wheel_V9 rather than the event and hides the field; 2 marks connected and opens
     * the main screen at once, 0 marks disconnected, and any other value leaves the screen
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnStateEvent(ConnStateEvent event) {
        int state = Wheel_V9.instance.getState();
        if (state == 2) {
            this.state = DeviceV9Fragment.STATE_CONNECTED;
            onStateChanged();
            startActivity(new Intent(getContext(), V9MainActivity.class));
        }

        if (state == 0) {
            this.state = DeviceV9Fragment.STATE_DISCONNECTED;
            onStateChanged();
        }
    }
}

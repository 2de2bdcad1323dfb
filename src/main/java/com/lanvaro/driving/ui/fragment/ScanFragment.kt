/*
 * Provides a base fragment for Bluetooth LE scanning that tracks a four-step connection State.
 * Subclasses supply the scan callback and redraw on each state change. startScan checks
 * permissions, Bluetooth and, below Android 12, location access and the GPS provider. When
 * something is missing it asks for it and returns without scanning, so the user has to start the
 * scan again. stopScan acts only while scanning.
 */
package com.lanvaro.driving.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanvaro.driving.R
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback

@SuppressLint("MissingPermission")
abstract class ScanFragment : Fragment() {

    /**
     * Only startScan and stopScan move between DISCONNECTED and SCANNING here; subclasses set
     * CONNECTING and CONNECTED.
     */
    enum class State {
        /**
         * 未连接
         */
        DISCONNECTED,

        /**
         * 搜索中
         */
        SCANNING,

        /**
         * 连接中
         */
        CONNECTING,

        /**
         * 连接成功
         */
        CONNECTED
    }

    /**
     * Lazy, so requireContext is first called on use, after the fragment is attached.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager =
            requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * Shown below Android 12 when fine location is not granted; its positive button requests the
     * permission through the launcher.
     */
    private val requestLocationPermissionDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_location_permission_title)
            .setMessage(R.string.dialog_location_permission_msg)
            .setPositiveButton(R.string.dialog_set) { dialog, _ ->
                dialog.dismiss()
                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Shown below Android 12 when the GPS provider is off; its positive button opens the system
     * location settings.
     */
    private val requestLocationServiceDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_location_service_title)
            .setMessage(R.string.dialog_location_service_msg)
            .setPositiveButton(R.string.dialog_set) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    private var state = State.DISCONNECTED

    protected fun getState(): State = state

    protected fun setState(value: State) {
        // onStateChanged runs before the field is updated, so getState() inside that callback
        // still returns the previous state.
        onStateChanged(value)
        this.state = value
    }

    /**
     * The result callback is empty, so granting permissions does not start a scan;
     * registerForActivityResult must be called before the fragment is created, which is why it is
     * a property initializer.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }

    /**
     * Evaluated while the base class is being constructed, before subclass properties are
     * initialized, so an implementation must not read its own fields while it builds the callback.
     */
    private val scanCallback = getScanCallback()

    abstract fun getScanCallback(): ScanCallback

    abstract fun onStateChanged(state: State)

    protected fun startScan() {
        // A scan starts only from DISCONNECTED, so taps while scanning, connecting or connected
        // are ignored here.
        if (state != State.DISCONNECTED) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上 版本
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                    )
                )
                return
            }
            if (!bluetoothAdapter.isEnabled) {
                // The result of the enable request is not observed; the user must tap again once
                // Bluetooth is on.
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                return
            }
        } else {
            // Android 12 以下版本
            if (!bluetoothAdapter.isEnabled) {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                return
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!requestLocationPermissionDialog.isShowing) {
                    requestLocationPermissionDialog.show()
                }
                return
            }
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (!requestLocationServiceDialog.isShowing) {
                    requestLocationServiceDialog.show()
                }
                return
            }
        }
        val bluetoothScanner = BluetoothLeScannerCompat.getScanner()
        // 先停止
        bluetoothScanner.stopScan(scanCallback)
        // 再开始
        bluetoothScanner.startScan(scanCallback)
        setState(State.SCANNING)
    }

    protected fun stopScan() {
        // A no-op unless scanning, so calling it from onPause leaves CONNECTING and CONNECTED
        // untouched.
        if (state != State.SCANNING) {
            return
        }
        val bluetoothScanner = BluetoothLeScannerCompat.getScanner()
        bluetoothScanner.stopScan(scanCallback)
        setState(State.DISCONNECTED)
    }
}

/*
 * Runs the scan screen for the V10 wheel on top of ScanFragment. The main button starts or cancels
 * a scan, or opens V10MainActivity once connected, depending on the current state. The first
 * result named PXN-V10 stops the scan and starts a connection through the Wheel_V10 singleton.
 * Connection results then come back as V10ConnEvent over EventBus, which the fragment receives
 * only between onResume and onPause.
 */
package com.lanvaro.driving.ui.fragment

import android.bluetooth.BluetoothProfile.STATE_CONNECTED
import android.bluetooth.BluetoothProfile.STATE_DISCONNECTED
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.FragmentV10Binding
import com.lanvaro.driving.ui.activity.InfoActivity
import com.lanvaro.v10.device.Wheel_V10
import com.lanvaro.v10.device.event.V10ConnEvent
import com.lanvaro.v10.ui.activity.V10MainActivity
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WheelV10Fragment : ScanFragment() {

    private val binding by lazy {
        FragmentV10Binding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        binding.imgPxn.setOnClickListener {
            // Only requests the disconnect; the button changes when the resulting V10ConnEvent
            // arrives.
            Wheel_V10.instance.disconnect()
        }
        binding.imgInfo.setOnClickListener {
            startActivity(Intent(requireContext(), InfoActivity::class.java))
        }
        binding.tvButton.setOnClickListener {
            // CONNECTING falls into the empty branch, so taps during a connection attempt do
            // nothing.
            when (getState()) {
                ScanFragment.State.DISCONNECTED -> {
                    startScan()
                }

                ScanFragment.State.SCANNING -> {
                    stopScan()
                }

                ScanFragment.State.CONNECTED -> {
                    startActivity(Intent(requireContext(), V10MainActivity::class.java))
                }

                else -> {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnStateEvent(event: V10ConnEvent) {
        // The event's contents are not used; the state is read from the singleton at delivery
        // time, and values other than connected or disconnected leave the screen unchanged.
        val state = Wheel_V10.instance.state
        if (state == STATE_CONNECTED) {
            setState(ScanFragment.State.CONNECTED)
            // Each connected event opens the main screen again.
            startActivity(Intent(requireContext(), V10MainActivity::class.java))
        }
        if (state == STATE_DISCONNECTED) {
            setState(ScanFragment.State.DISCONNECTED)
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Events sent while paused are not received, so the state is rebuilt from the singleton on
        // every resume.
        setState(if (Wheel_V10.instance.isConnected) ScanFragment.State.CONNECTED else ScanFragment.State.DISCONNECTED)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        stopScan()
    }

    override fun getScanCallback(): ScanCallback {
        return object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // The nullable String equals accepts a null receiver, so devices without a name do
                // not match.
                if (result.device.name.equals("PXN-V10", ignoreCase = true)) {
                    // Stopping first passes the state through DISCONNECTED before CONNECTING and
                    // stops further results from starting a second connection.
                    stopScan()
                    Wheel_V10.instance.connect(result.device, requireContext())
                    setState(ScanFragment.State.CONNECTING)
                }
            }
        }
    }

    override fun onStateChanged(state: ScanFragment.State) {
        binding.tvButton.setText(
            when (state) {
                ScanFragment.State.DISCONNECTED -> R.string.device_scan_start

                ScanFragment.State.SCANNING -> R.string.device_scan_cancel

                ScanFragment.State.CONNECTING -> R.string.device_connecting

                else -> R.string.device_connected
            }
        )
        binding.vSearching.visibility =
            if (state == ScanFragment.State.SCANNING) View.VISIBLE else View.GONE
    }
}

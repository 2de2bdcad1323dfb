/*
 * Drives the scan screen for V12-family devices through the Array_V12 singleton, which has no info
 * button. Each resume sets Array_V12.model to 12 before it registers for DevConnEvent and rebuilds
 * the state from isConnected(). Connection state arrives inside each event, and the disconnect
 * button only sends the request and leaves the state change to the event that follows.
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
import com.lanvaro.v12.databinding.V12FragmentSearchBinding
import com.lanvaro.v12.device.Array_V12
import com.lanvaro.v12.event.DevConnEvent
import com.lanvaro.v12.ui.activity.DdmMainActivity
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This follows the same scan and connect flow as the V10 screen, but accepts three advertised
 * names and opens DdmMainActivity.
 */
class WheelV12Fragment : ScanFragment() {

    private val binding by lazy {
        V12FragmentSearchBinding.inflate(layoutInflater)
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
            Array_V12.get().disconnect()
        }
        binding.tvButton.setOnClickListener {
            // CONNECTING falls into the empty branch, so taps during a connection attempt are
            // ignored.
            when (getState()) {
                ScanFragment.State.DISCONNECTED -> {
                    startScan()
                }

                ScanFragment.State.SCANNING -> {
                    stopScan()
                }

                ScanFragment.State.CONNECTED -> {
                    startActivity(Intent(requireContext(), DdmMainActivity::class.java))
                }

                else -> {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnStateEvent(event: DevConnEvent) {
        // Unlike the V10 screen, this uses the state carried by the event; other values leave the
        // screen unchanged.
        val state = event.state
        if (state == STATE_CONNECTED) {
            setState(ScanFragment.State.CONNECTED)
            // Each connected event opens DdmMainActivity again.
            startActivity(Intent(requireContext(), DdmMainActivity::class.java))
        }
        if (state == STATE_DISCONNECTED) {
            setState(ScanFragment.State.DISCONNECTED)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, before the singleton is read below.
        Array_V12.model = 12
        EventBus.getDefault().register(this)
        // Events sent while paused are not received, so the state is rebuilt here.
        setState(if (Array_V12.get().isConnected()) ScanFragment.State.CONNECTED else ScanFragment.State.DISCONNECTED)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Only a running scan is cancelled; a connection in progress keeps going.
        stopScan()
    }

    override fun getScanCallback(): ScanCallback {
        return object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                val name = result.device.name
                // Names are compared without case, and a null name matches none of the three
                // because the nullable String equals returns false.
                if (name.equals("PXN-V12", ignoreCase = true) || name.equals("LS D502", ignoreCase = true)
                    || name.equals("LS D503", ignoreCase = true)) {
                    // Stopping first passes the state through DISCONNECTED before CONNECTING and
                    // stops later results from starting another connection.
                    stopScan()
                    Array_V12.get().connect(result.device, requireContext())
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

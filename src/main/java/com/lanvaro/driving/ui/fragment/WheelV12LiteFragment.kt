/*
 * Runs a scan-and-connect screen for devices that advertise as V12lite, LS D101 or LS D102, with
 * one button whose action depends on the ScanFragment state. On resume it sets Array_V12.model,
 * subscribes to EventBus and takes the starting state from the live Array_V12 connection. On pause
 * it unsubscribes and stops scanning. A matching scan result stops the scan, passes the device to
 * Array_V12 and moves to CONNECTING. The DevConnEvent subscriber then either moves to CONNECTED
 * and opens DdmMainActivity, or falls back to DISCONNECTED.
 */
package com.lanvaro.driving.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvaro.driving.R
import com.lanvaro.driving.ui.fragment.ScanFragment.State.CONNECTED
import com.lanvaro.driving.ui.fragment.ScanFragment.State.CONNECTING
import com.lanvaro.driving.ui.fragment.ScanFragment.State.DISCONNECTED
import com.lanvaro.driving.ui.fragment.ScanFragment.State.SCANNING
import com.lanvaro.v12.databinding.V12LiteFragmentSearchBinding
import com.lanvaro.v12.device.Array_V12
import com.lanvaro.v12.event.DevConnEvent
import com.lanvaro.v12.ui.activity.V12ButtonsActivity
import com.lanvaro.v12.ui.activity.DdmMainActivity
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Scan screen for one wheel family: scans for matching names, connects through Array_V12, and
 * opens DdmMainActivity once connected.
 */
class WheelV12LiteFragment : ScanFragment() {
    /**
     * Inflated on first access, so every call to onCreateView returns the root of this one
     * binding.
     */
    private val binding by lazy { V12LiteFragmentSearchBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disconnects without touching the local state; only a later DevConnEvent carrying 0
        // resets the screen to DISCONNECTED.
        binding.imgPxn.setOnClickListener {
            Array_V12.get().disconnect()
        }
        binding.tvButtons.setOnClickListener {
            startActivity(Intent(requireContext(), V12ButtonsActivity::class.java))
        }
        binding.tvButton.setOnClickListener {

            // CONNECTING falls into the empty else branch, so taps during a connection attempt do
            // nothing.
            when (getState()) {
                DISCONNECTED -> {
                    startScan()
                }

                SCANNING -> {
                    stopScan()
                }

                CONNECTED -> {
                    startActivity(Intent(requireContext(), DdmMainActivity::class.java))
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigned on every resume, before this screen can start a scan or a connection, so it is
        // already set when Array_V12.connect runs from here.
        Array_V12.model = 13
        EventBus.getDefault().register(this)
        // Reads the real connection again because events posted while paused were never delivered
        // to this unregistered subscriber.
        setState(if (Array_V12.get().isConnected) CONNECTED else DISCONNECTED)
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
                // Kotlin's String?.equals returns false for a null name, so unnamed devices are
                // skipped. Case is ignored, so "ls d101" matches, but the whole name must match.
                if (result.device.name.equals("V12lite", true) || result.device.name.equals(
                        "LS D101",
                        true
                    ) || result.device.name.equals("LS D102", true)
                ) {
                    stopScan()
                    Array_V12.get().connect(result.device, requireContext())
                    setState(CONNECTING)
                }
            }
        }
    }

    override fun onStateChanged(state: State) {
        binding.tvButton.setText(
            when (state) {
                SCANNING -> R.string.device_scan_cancel
                CONNECTED -> R.string.device_connected
                CONNECTING -> R.string.device_connecting
                else -> {
                    R.string.device_scan_start
                }

            }
        )
        // The searching view is shown only while SCANNING and hidden in every other state,
        // including CONNECTING.
        binding.vSearching.visibility = if (state == SCANNING) View.VISIBLE else View.GONE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnStateEvent(event: DevConnEvent) {
        val state = event.state
        // Only 2 and 0 are acted on. Any other value leaves the state as it was, for example
        // CONNECTING after a scan match. Both checks read the same local value, so at most one
        // branch runs.
        if (state == 2) {
            setState(CONNECTED)
            startActivity(Intent(requireContext(), DdmMainActivity::class.java))
        }
        if (state == 0) {
            setState(DISCONNECTED)
        }


    }
}

/*
 * Runs the scan-and-connect screen for the PXN-V9 GEN2 wheel. One button starts a scan, cancels it
 * or opens V9Gen2MainActivity, depending on the current state. The scan callback connects through
 * Array_V9 to the first device whose name matches. The outcome arrives later as a ConnStateEvent
 * on EventBus and moves the screen to CONNECTED or DISCONNECTED. The subscription lasts only from
 * onResume to onPause, so onResume re-reads the live connection to pick up anything missed while
 * paused.
 */
package com.lanvaro.driving.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.FragmentV9Gen2Binding
import com.lanvaro.driving.device.v9.Array_V9
import com.lanvaro.driving.device.v9.ConnStateEvent
import com.lanvaro.driving.ui.activity.InfoActivity
import com.lanvaro.driving.ui.activity.V9Gen2MainActivity

import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WheelV9Gen2Fragment : ScanFragment() {

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns this same root view.
     */
    private val binding by lazy { FragmentV9Gen2Binding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only asks Array_V9 to disconnect; the screen state changes later, through
        // onConnStateEvent or the next onResume.
        binding.imgPxn.setOnClickListener {
            Array_V9.get().disconnect()
        }
        binding.imgInfo.setOnClickListener {
            startActivity(Intent(requireContext(), InfoActivity::class.java))
        }
        binding.tvButton.setOnClickListener {
            // Taps made while CONNECTING, or in any other state, fall through and do nothing.
            when (getState()) {
                State.DISCONNECTED -> startScan()
                State.SCANNING -> stopScan()
                State.CONNECTED -> {
                    startActivity(Intent(requireContext(), V9Gen2MainActivity::class.java))
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, before subscribing and before the connection is read below.
        Array_V9.model = 14
        EventBus.getDefault().register(this)
        // Events posted while paused were not received, so the state is rebuilt from the live
        // connection.
        setState(if (Array_V9.get().isConnected) State.CONNECTED else State.DISCONNECTED)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Stops any running scan, so no result can arrive and call requireContext while the screen
        // is in the background.
        stopScan()
    }

    override fun getScanCallback() = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // The extension equals with ignoreCase returns false for a null name, so unnamed
            // devices are skipped along with non-matching ones.
            if (result.device.run { !name.equals("PXN-V9 GEN2", true) }) {
                return
            }
            // Stopping first means later results cannot start a second connect.
            stopScan()
            Array_V9.get().connect(result.device, requireContext())
            // The state stays CONNECTING until onConnStateEvent reports state 2 or 0.
            setState(State.CONNECTING)
        }

    }

    /**
     * DISCONNECTED and any state not listed fall to the start-scan label.
     */
    override fun onStateChanged(state: State) {
        binding.tvButton.setText(
            when (state) {
                State.SCANNING -> R.string.device_scan_cancel
                State.CONNECTED -> R.string.device_connected
                State.CONNECTING -> R.string.device_connecting
                else -> R.string.device_scan_start
            }
        )
        binding.vSearching.visibility =
            if (state == State.SCANNING) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnStateEvent(event: ConnStateEvent) {
        // Reads the state from Array_V9, not from the event. Values other than 2 and 0 leave the
        // screen as it is, for example still CONNECTING.
        val state = Array_V9.get().state
        if (state == 2) {
            setState(State.CONNECTED)
            startActivity(Intent(requireContext(), V9Gen2MainActivity::class.java))
        }
        if (state == 0) {
            setState(State.DISCONNECTED)
        }
    }

}

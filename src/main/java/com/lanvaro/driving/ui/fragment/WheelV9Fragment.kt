/*
 * Runs the scan-and-connect screen for devices named PXN-V9, working through the Wheel_V9
 * singleton. Each resume registers with EventBus and sets the state from Wheel_V9.isConnected.
 * Each pause unregisters and stops scanning. The first matching scan result stops the scan, calls
 * Wheel_V9.connect and shows CONNECTING. ConnStateEvent then re-reads Wheel_V9.state to choose
 * CONNECTED, which opens V9MainActivity, or DISCONNECTED.
 */
package com.lanvaro.driving.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvaro.driving.R
import com.lanvaro.driving.databinding.FragmentV9Binding
import com.lanvaro.driving.device.v9.ConnStateEvent
import com.lanvaro.driving.device.v9.Wheel_V9
import com.lanvaro.driving.ui.activity.InfoActivity
import com.lanvaro.driving.ui.activity.V9MainActivity
import com.lanvaro.driving.ui.fragment.ScanFragment.State.CONNECTED
import com.lanvaro.driving.ui.fragment.ScanFragment.State.CONNECTING
import com.lanvaro.driving.ui.fragment.ScanFragment.State.DISCONNECTED
import com.lanvaro.driving.ui.fragment.ScanFragment.State.SCANNING
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WheelV9Fragment : ScanFragment() {
    /**
     * Inflated on first access, so onCreateView always returns the root of this one binding.
     */
    private val binding by lazy { FragmentV9Binding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imgPxn.setOnClickListener {
            // Requests a disconnect only; the screen changes once a ConnStateEvent finds state 0.
            Wheel_V9.instance.disconnect()
        }

        binding.imgInfo.setOnClickListener {
            startActivity(Intent(requireContext(), InfoActivity::class.java))
        }
        binding.tvButton.setOnClickListener {

            // CONNECTING goes to the empty else branch, so taps do nothing while a connection is
            // pending.
            when (getState()) {
                DISCONNECTED -> {
                    startScan()
                }

                SCANNING -> {
                    stopScan()
                }

                CONNECTED -> {
                    startActivity(Intent(requireContext(), V9MainActivity::class.java))
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Rebuilt from the singleton because this subscriber received no events while paused.
        setState(if (Wheel_V9.instance.isConnected) CONNECTED else DISCONNECTED)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Unregisters before stopping the scan, keeping registration paired with onResume.
        stopScan()
    }

    override fun getScanCallback(): ScanCallback {
        return object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // Comparison is whole-name and ignores case, so "pxn-v9" matches but "PXN-V99"
                // does not. A null name never matches.
                if (result.device.name.equals("PXN-V9", true)) {
                    stopScan()
                    Wheel_V9.instance.connect(result.device, requireContext())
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
        // Hidden in every state except SCANNING.
        binding.vSearching.visibility = if (state == SCANNING) View.VISIBLE else View.GONE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnStateEvent(event: ConnStateEvent) {
        // The ConnStateEvent fields are unused; the singleton's state at delivery time decides.
        val state = Wheel_V9.instance.state
        // Value 2 opens V9MainActivity after marking CONNECTED, 0 marks DISCONNECTED, and any
        // other value changes nothing.
        if (state == 2) {
            setState(CONNECTED)
            startActivity(Intent(requireContext(), V9MainActivity::class.java))
        }
        if (state == 0) {
            setState(DISCONNECTED)
        }


    }
}

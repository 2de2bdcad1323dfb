/*
 * Shows the instruction list from `V9Gen2InstructionAdapter`, with a back control and a "go to
 * top" control. The list's layout manager replaces the default smooth scroll with its own
 * scroller. Every smooth scroll, including the jump to the top, therefore has a minimum duration
 * and ends with the target aligned to the top edge.
 */
package com.lanvaro.driving.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanvaro.driving.databinding.V9Gen2ActivityInstructionBinding
import com.lanvaro.driving.ui.adapter.V9Gen2InstructionAdapter
import kotlin.math.max

class V9Gen2InstructionActivity : BaseActivity() {
    private val binding by lazy { V9Gen2ActivityInstructionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.apply {
            imgBack.setOnClickListener {
                finish()
            }

            tvGoTop.setOnClickListener {
                rvItem.smoothScrollToPosition(0)
            }

            rvItem.adapter = V9Gen2InstructionAdapter(resources)
            rvItem.layoutManager = object : LinearLayoutManager(null) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int,
                ) {
                    // Starting the custom scroller after `super` stops the scroller that `super`
                    // started, so only this one runs.
                    super.smoothScrollToPosition(recyclerView, state, position)
                    val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                        override fun calculateTimeForScrolling(dx: Int): Int {
                            // Times every scroll as at least 2500 px, so a short distance still
                            // animates as slowly as 2500 px would; longer scrolls keep their
                            // normal timing.
                            return super.calculateTimeForScrolling(max(dx, 2500))
                        }

                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START
                        }
                    }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
        }
    }
}

/*
 * Shows the instruction list with quick navigation. The adapter's callback scrolls to a chosen
 * index, and a go-top button appears once the first visible item is past position 1. A custom
 * LinearLayoutManager replaces the default smooth scroll with a scroller that aligns the target
 * item with the top and caps the distance used to time the scroll.
 */
package com.lanvaro.driving.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.databinding.V9ActivityInstructionBinding;
import com.lanvaro.driving.ui.adapter.V9InstructionAdapter;

public class V9InstructionActivity extends BaseActivity {

    private V9ActivityInstructionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V9ActivityInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvGoTop.setOnClickListener(v -> binding.rvItem.smoothScrollToPosition(0));


        V9InstructionAdapter adapter = new V9InstructionAdapter();
        // The adapter passes a list index and the list scrolls there through the smooth scroller
        // set up below.
        adapter.setCallback(index -> binding.rvItem.smoothScrollToPosition(index));
        binding.rvItem.setAdapter(adapter);
        binding.rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
                if (llm == null) {
                    return;
                }
                if (llm instanceof LinearLayoutManager) {
                    int firstItem = ((LinearLayoutManager) llm).findFirstVisibleItemPosition();
                    // The button stays hidden while item 0 or 1 is the first visible item.
                    binding.tvGoTop.setVisibility(firstItem > 1 ? View.VISIBLE : View.GONE);
                }
            }
        });

        binding.rvItem.setLayoutManager(new LinearLayoutManager(null) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        final int MAX_DURATION = 2500;
                        // The distance used for timing is capped at 2500 px, so an 8000 px jump
                        // takes as long as a 2500 px one.
                        return super.calculateTimeForScrolling(dx > MAX_DURATION ? MAX_DURATION : dx);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // The target item ends at the top of the list instead of the nearest
                        // visible edge.
                        return SNAP_TO_START;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        });

    }
}

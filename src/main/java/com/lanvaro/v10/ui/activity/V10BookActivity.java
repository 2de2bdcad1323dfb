/*
 * Shows the book list in a RecyclerView with a back button and a go-to-top shortcut. The adapter's
 * callback and the go-top button both jump through smoothScrollToPosition, which the custom layout
 * manager turns into a scroll that snaps to the top and has a capped duration. A scroll listener
 * shows the shortcut only after the list has moved past its first items.
 */
package com.lanvaro.v10.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.v10.databinding.V10ActivityBookBinding;
import com.lanvaro.v10.ui.adapter.BookAdapter;

public class V10BookActivity extends AppCompatActivity {
    private V10ActivityBookBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvGoTop.setOnClickListener(v -> binding.rvBook.smoothScrollToPosition(0));

        binding.rvBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                if (layoutManager instanceof LinearLayoutManager) {
                    int i = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // With first visible position 3 the button shows, and at 2 or less it hides,
                    // so it appears only after at least three rows have scrolled off the top.
                    binding.tvGoTop.setVisibility(i > 2 ? View.VISIBLE : View.GONE);
                }
            }
        });

        binding.rvBook.setLayoutManager(new LinearLayoutManager(null) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView,
                                               RecyclerView.State state,
                                               int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Distances above 2500 pixels are timed as 2500, so a 10000-pixel jump
                        // takes no longer than a 2500-pixel one and far jumps stay quick.
                        return super.calculateTimeForScrolling(dx > 2500 ? 2500 : dx);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // Aligns the target item with the top of the list instead of stopping as
                        // soon as it becomes visible.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });

        BookAdapter adapter = new BookAdapter();
        binding.rvBook.setAdapter(adapter);
        adapter.setCallback(position -> binding.rvBook.smoothScrollToPosition(position));
    }
}

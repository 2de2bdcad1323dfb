// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (library not served by a
// registry): a small working replacement with the members the app calls. It hosts its content and
// shows a header view at its top while a refresh runs.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private View headerView;
    private boolean enableRefresh = true;
    private boolean refreshing;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view shown at the top while refreshing; it replaces any previous header. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP));
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void startRefresh() {
        if (!enableRefresh) return;
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            headerView.bringToFront();
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }
}

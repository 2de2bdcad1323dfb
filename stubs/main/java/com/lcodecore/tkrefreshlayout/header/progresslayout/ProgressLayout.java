// Stand-in for com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout (library not
// served by a registry): a small working replacement with the members the app calls. A round
// spinner header for TwinklingRefreshLayout, in the colours it is given.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

public class ProgressLayout extends FrameLayout {

    private final ProgressBar progressBar;
    private final GradientDrawable circle = new GradientDrawable();

    public ProgressLayout(Context context) {
        super(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int padding = size / 5;
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(padding, padding, padding, padding);
        circle.setShape(GradientDrawable.OVAL);
        progressBar.setBackground(circle);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        setPadding(0, padding, 0, padding);
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
        circle.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** The first colour tints the spinner. */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            progressBar.setIndeterminateTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }
}

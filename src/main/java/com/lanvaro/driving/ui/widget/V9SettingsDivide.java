/*
 * A list item decoration that leaves a 1 dp gap above every item except adapter position 0, and
 * paints that gap as a bar in the primary dark color spanning the list's padded width.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.util.DimenUnit;

public class V9SettingsDivide extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public V9SettingsDivide(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.v9_primary_dark));
        height = (int) DimenUnit.getDpUnit(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top offset, so nothing separates the first item from the list's top
        // edge.
        if (parent.getChildLayoutPosition(view) > 0)
            outRect.top = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();

        // Loops over attached children by child index, skipping index 0.
        for (int i = 1; i < count; i++) {
            View child = parent.getChildAt(i);
            // Fills the `height`-tall band just above the child's top, inside the space reserved
            // by getItemOffsets.
            c.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
        }
    }
}

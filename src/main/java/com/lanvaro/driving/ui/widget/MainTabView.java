/*
 * Radio-button tab that centres its text and top/bottom compound drawables vertically by
 * recomputing equal top and bottom padding after each layout.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanvaro.lib.util.ViewUtils;

public class MainTabView extends AppCompatRadioButton {

    public MainTabView(Context context) {
        super(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float textHeight = ViewUtils.getTextHeight(getPaint());
        int drawablePadding = getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();

        // Index 1 is the top drawable and index 3 the bottom; each adds its height plus the
        // drawable padding.
        if (drawables[1] != null) {
            textHeight += (drawablePadding + drawables[1].getIntrinsicHeight());
        }
        if (drawables[3] != null) {
            textHeight += (drawablePadding + drawables[3].getIntrinsicHeight());
        }

        // Example: height 56, text 14 and a 24 px top icon with padding 4 give 42, so 7 px above
        // and below.
        int padding = (int) ((getHeight() - textHeight) / 2);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }
}

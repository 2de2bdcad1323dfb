/*
 * Text view that centres its text and left/right compound drawables horizontally by recomputing
 * equal left and right padding after each layout.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float textWidth = getPaint().measureText(getText().toString());
        int drawablePadding = getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();

        // Index 0 is the left drawable and index 2 the right; each adds its width plus the
        // drawable padding.
        if (drawables[0] != null) {
            textWidth += (drawablePadding + drawables[0].getIntrinsicWidth());
        }

        if (drawables[2] != null) {
            textWidth += (drawablePadding + drawables[2].getIntrinsicWidth());
        }

        // Example: width 200, text 80 and one 24 px icon with padding 8 give 112, so 44 px on each
        // side. Content wider than the view gives negative padding.
        int padding = (int) ((getWidth() - textWidth) / 2);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /**
     * 设置文本后重新布局
     *
     * @param text 文本内容
     * @param type 缓存类型
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Forces a new layout so that onLayout recomputes the padding for the new text width.
        requestLayout();
    }
}

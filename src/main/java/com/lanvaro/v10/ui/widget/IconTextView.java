/*
 * Text view that centres its text together with the left and right compound drawables. After every
 * layout it recomputes equal horizontal padding, and setText requests a new layout so the padding
 * follows the new text width.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int part = 0;
        // Content width is the text width plus, for each side drawable present, its intrinsic
        // width and one drawable padding. Width 200, text 80, left icon 24 and padding 8 give 112,
        // so 44 on each side; wider content gives negative padding.
        float width = getPaint().measureText(getText().toString());
        part += getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) width += drawableLeft.getIntrinsicWidth() + part;
        Drawable drawableRight = drawables[2];
        if (drawableRight != null) width += drawableRight.getIntrinsicWidth() + part;
        int padding = (int) ((getWidth() - width) / 2);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        requestLayout();
    }
}

package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the page indicator view of the library com.zhpan:indicator (not served by Maven
 * Central): a row of slider dots, one per page of the ViewPager2 it is set up with, the current
 * page's dot in the checked colour. Only the members the app calls; the style and slide mode are
 * kept but this draws one style (round sliders that jump).
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dot = new RectF();
    private int normalColor = 0xFF4F4F4F;
    private int checkedColor = 0xFFFFFFFF;
    private float sliderWidth;
    private float sliderGap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sliderWidth = sliderGap = 6 * getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorStyle(int style) {
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        return this;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        return this;
    }

    public IndicatorView setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
        return this;
    }

    /** Follows the pager: its page count (also when the adapter changes) and its current page. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        pageSize = adapter == null ? 0 : adapter.getItemCount();
        currentPosition = viewPager.getCurrentItem();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    pageSize = adapter.getItemCount();
                    requestLayout();
                    invalidate();
                }
            });
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageSize * sliderWidth + Math.max(0, pageSize - 1) * sliderGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) sliderWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = pageSize * sliderWidth + Math.max(0, pageSize - 1) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderWidth) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            dot.set(left, top, left + sliderWidth, top + sliderWidth);
            canvas.drawOval(dot, paint);
            left += sliderWidth + sliderGap;
        }
    }
}

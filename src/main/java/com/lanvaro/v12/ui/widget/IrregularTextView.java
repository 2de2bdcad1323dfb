/*
 * A text view that accepts a touch only where its current background bitmap is not transparent. It
 * tracks an accepted press in the down flag, so that only a gesture it took reports onDown and
 * later onUp to the listener. onTouchEvent handles down, up and cancel, and isOpaqueAt maps the
 * touch point onto the bitmap's pixels.
 */
package com.lanvaro.v12.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A key whose touch area is the opaque part of its bitmap background (a d-pad arrow, a round
 * button); it reports down and up (or cancel) to its OnTapListener.
 */
public class IrregularTextView extends AppCompatTextView {
    public interface OnTapListener {
        void onDown(View v);

        void onUp(View v);
    }

    private OnTapListener listener;
    private boolean down;

    public IrregularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapListener(OnTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down on a transparent pixel returns false, so this view gets no further events
                // of that gesture and the touch can reach views below it.
                if (!isOpaqueAt(event.getX(), event.getY())) {
                    return false;
                }
                down = true;
                setPressed(true);
                if (listener != null) {
                    listener.onDown(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag makes onUp follow only a down that was accepted, and it fires at most
                // once for that press.
                if (down) {
                    down = false;
                    setPressed(false);
                    if (listener != null) {
                        listener.onUp(this);
                    }
                }
                return true;
        }
        // Moves and other actions are consumed only while a press is active.
        return down;
    }

    private boolean isOpaqueAt(float x, float y) {
        Drawable background = getBackground() == null ? null : getBackground().getCurrent();
        // A background that is not a bitmap, or a view not laid out yet, counts as opaque
        // everywhere, so the whole view is touchable.
        if (!(background instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        // Scales view coordinates to bitmap pixels: a touch at x=50 in a 100 px wide view over a
        // 200 px bitmap samples column 100.
        int bx = (int) (x * bitmap.getWidth() / getWidth());
        int by = (int) (y * bitmap.getHeight() / getHeight());
        if (bx < 0 || by < 0 || bx >= bitmap.getWidth() || by >= bitmap.getHeight()) {
            return false;
        }
        // The top byte of the ARGB pixel is its alpha, and any non-zero alpha counts as opaque.
        return (bitmap.getPixel(bx, by) >>> 24) != 0;
    }
}

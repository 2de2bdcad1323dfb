/*
 * Shows a full-width popup in which the user picks a key. A constructor mode of 1 builds the
 * keyboard layout, which has tabs that switch between a pager holding letter and number keyboards
 * and a wheel keyboard; any other mode shows only the gamepad keyboard. Every sub-keyboard reports
 * to one shared listener. That listener treats negative codes as navigation or close, and passes
 * any other code to the Callback before it dismisses the popup.
 */
package com.lanvaro.driving.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.GamepadKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.KeyboardListener;
import com.lanvaro.driving.ui.widget.keyboard.LetterKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.NumKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.WheelKeyboard;

import java.util.ArrayList;
import java.util.List;

public class PopupKeyboard extends PopupWindow {

    public static final int TYPE_KEYBOARD = 0;
    public static final int TYPE_GAMEPAD = 1;

    private int type = TYPE_KEYBOARD;
    private View line_top;
    private RadioGroup rg_tab;
    private ViewPager vp_keyboard;
    private GamepadKeyboard kb_gamepad;
    private Callback callback;
    private List<View> views;
    private WheelKeyboard kb_wheel;
    /**
     * -1 closes the popup; -2, -3 and -4 change the pager page, with -4 ignored in gamepad type;
     * any other code is delivered and then the popup closes.
     */
    private KeyboardListener listener = key -> {
        switch (key) {
            case -1:
                dismiss();
                break;
            case -2:
                vp_keyboard.setCurrentItem(2);
                break;
            case -3:
                vp_keyboard.setCurrentItem(0);
                break;
            case -4:
                if (type == TYPE_KEYBOARD) {
                    vp_keyboard.setCurrentItem(1);
                }
                break;
            default:
                if (callback != null) {
                    callback.onKeyInput(key);
                }
                dismiss();
                break;
        }
    };

    public PopupKeyboard(Context context, int mode) {
        super(context);
        // Only mode 1 gives the keyboard type; every other mode value gives the gamepad type.
        type = mode == 1 ? TYPE_KEYBOARD : TYPE_GAMEPAD;
        View view = View.inflate(context, R.layout.popup_keyboard, null);
        line_top = view.findViewById(R.id.line_top);
        rg_tab = view.findViewById(R.id.rg_tab);
        vp_keyboard = view.findViewById(R.id.vp_keyboard);
        kb_wheel = view.findViewById(R.id.kb_wheel);
        kb_gamepad = view.findViewById(R.id.kb_gamepad);

        line_top.setVisibility(type == TYPE_KEYBOARD ? View.VISIBLE : View.GONE);
        rg_tab.setVisibility(type == TYPE_KEYBOARD ? View.VISIBLE : View.GONE);
        vp_keyboard.setVisibility(type == TYPE_KEYBOARD ? View.VISIBLE : View.GONE);
        kb_gamepad.setVisibility(type == TYPE_GAMEPAD ? View.VISIBLE : View.GONE);
        kb_gamepad.setListener(listener);
        kb_wheel.setListener(listener);
        // The raw mode goes to both the wheel and the gamepad keyboards, whichever one is visible.
        kb_wheel.setMode(mode);
        kb_gamepad.setMode(mode);
        // The page list and the adapter exist only in keyboard type; in gamepad type the pager
        // stays hidden and has no adapter.
        if (type == TYPE_KEYBOARD) {
            views = new ArrayList<>();
            LetterKeyboard letterKeyboard = (LetterKeyboard) View.inflate(context, R.layout.keyboard_letter, null);
            NumKeyboard numKeyboard = (NumKeyboard) View.inflate(context, R.layout.keyboard_number, null);
            letterKeyboard.setListener(listener);
            numKeyboard.setListener(listener);
            views.add(letterKeyboard);
            views.add(numKeyboard);
            vp_keyboard.setAdapter(new KeyboardAdapter(views));
            // Each tab shows one of the pager or the wheel and hides the other; until a tab is
            // checked, the wheel keeps the visibility set in the layout.
            rg_tab.setOnCheckedChangeListener((group, checkedId) -> {
                vp_keyboard.setVisibility(checkedId == R.id.rb_keyboard ? View.VISIBLE : View.GONE);
                kb_wheel.setVisibility(checkedId == R.id.rb_gamepad ? View.VISIBLE : View.GONE);
            });
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // Focusable plus outside-touchable, together with the transparent background set below,
        // lets a tap outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.KeyboardAnim);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onKeyInput(int key);
    }

    /**
     * Serves a fixed list of prebuilt views; the same instance is added and removed each time, so
     * isViewFromObject compares by identity.
     */
    static class KeyboardAdapter extends PagerAdapter {

        private List<View> views;

        public KeyboardAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

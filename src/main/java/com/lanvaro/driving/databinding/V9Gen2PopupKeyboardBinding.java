/*
 * Connects the v9_gen2_popup_keyboard layout to seven typed child views under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass it to bind. bind looks up each id in
 * turn and either builds the binding through the private constructor or throws
 * NullPointerException naming the first id it did not find. The fields are final and non-null once
 * built, so one instance stays tied to one view tree.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.V9Gen2WheelKeyboard;

public final class V9Gen2PopupKeyboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as V9Gen2WheelKeyboard from the keyboard widget package. bind requires it under
     * kb_wheel in the same way as the standard widgets.
     */
    @NonNull
    public final V9Gen2WheelKeyboard kbWheel;

    /**
     * rbGamepad, rbKeyboard and rbReset are separate fields. bind also fetches rgTab but does not
     * check that the buttons sit inside it.
     */
    @NonNull
    public final RadioButton rbGamepad;

    @NonNull
    public final RadioButton rbKeyboard;

    @NonNull
    public final RadioButton rbReset;

    @NonNull
    public final RadioGroup rgTab;

    @NonNull
    public final AppCompatTextView tvReset;

    /**
     * The binding only holds this ViewPager2 and sets no adapter on it.
     */
    @NonNull
    public final ViewPager2 vpKeyboard;

    private V9Gen2PopupKeyboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull V9Gen2WheelKeyboard kbWheel, @NonNull RadioButton rbGamepad,
            @NonNull RadioButton rbKeyboard, @NonNull RadioButton rbReset,
            @NonNull RadioGroup rgTab, @NonNull AppCompatTextView tvReset,
            @NonNull ViewPager2 vpKeyboard) {
        this.rootView = rootView;
        this.kbWheel = kbWheel;
        this.rbGamepad = rbGamepad;
        this.rbKeyboard = rbKeyboard;
        this.rbReset = rbReset;
        this.rgTab = rgTab;
        this.tvReset = tvReset;
        this.vpKeyboard = vpKeyboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V9Gen2PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V9Gen2PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, and addView below
        // does the attaching. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.v9_gen2_popup_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V9Gen2PopupKeyboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order is kb_wheel, rb_gamepad, rb_keyboard, rb_reset, rg_tab, tv_reset,
            // vp_keyboard, and it decides which id is reported. With both rb_reset and tv_reset
            // absent, the break happens at rb_reset.
            id = R.id.kb_wheel;
            V9Gen2WheelKeyboard kbWheel = ViewBindings.findChildViewById(rootView, id);
            if (kbWheel == null) {
                break missingId;
            }

            id = R.id.rb_gamepad;
            RadioButton rbGamepad = ViewBindings.findChildViewById(rootView, id);
            if (rbGamepad == null) {
                break missingId;
            }

            id = R.id.rb_keyboard;
            RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (rbKeyboard == null) {
                break missingId;
            }

            id = R.id.rb_reset;
            RadioButton rbReset = ViewBindings.findChildViewById(rootView, id);
            if (rbReset == null) {
                break missingId;
            }

            id = R.id.rg_tab;
            RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
            if (rgTab == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.vp_keyboard;
            ViewPager2 vpKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (vpKeyboard == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. Casting the root can still throw
            // ClassCastException if it is not a ConstraintLayout.
            return new V9Gen2PopupKeyboardBinding((ConstraintLayout) rootView, kbWheel, rbGamepad,
                    rbKeyboard, rbReset, rgTab, tvReset, vpKeyboard);
        }
        // getResourceName gives the package:type/entry name for the id saved at the break, and
        // that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

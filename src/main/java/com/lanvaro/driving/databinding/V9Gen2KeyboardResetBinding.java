/*
 * Gives typed access to the v9_gen2_keyboard_reset layout, which binds no child views: inflate
 * builds the tree, and bind only wraps its root, which must be a ConstraintLayout.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;

public final class V9Gen2KeyboardResetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private V9Gen2KeyboardResetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V9Gen2KeyboardResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V9Gen2KeyboardResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the root is returned, and the view is added below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.v9_gen2_keyboard_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V9Gen2KeyboardResetBinding bind(@NonNull View rootView) {
        // With no child ids to look up, this null test is bind's only check before the cast. Its
        // message names the parameter, not a view id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new V9Gen2KeyboardResetBinding((ConstraintLayout) rootView);
    }
}

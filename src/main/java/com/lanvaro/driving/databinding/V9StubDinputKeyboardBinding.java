/*
 * Gives typed access to the ConstraintLayout root of the v9_stub_dinput_keyboard layout, with no
 * child views bound, and both inflate overloads end in bind.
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

public final class V9StubDinputKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private V9StubDinputKeyboardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9StubDinputKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9StubDinputKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.v9_stub_dinput_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9StubDinputKeyboardBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so null is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new V9StubDinputKeyboardBinding((ConstraintLayout) rootView);
  }
}

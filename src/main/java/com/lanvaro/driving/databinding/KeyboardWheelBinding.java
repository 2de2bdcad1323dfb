/*
 * Wraps the keyboard_wheel layout, whose root view is a WheelKeyboard, so getRoot() and
 * keyboardWheel hold the same reference. The inflate overloads inflate the layout, optionally
 * attach it to the parent, and pass the root to bind, which is also used directly for a view
 * inflated by other code.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.WheelKeyboard;

public final class KeyboardWheelBinding implements ViewBinding {
  @NonNull
  private final WheelKeyboard rootView;

  @NonNull
  public final WheelKeyboard keyboardWheel;

  private KeyboardWheelBinding(@NonNull WheelKeyboard rootView,
      @NonNull WheelKeyboard keyboardWheel) {
    this.rootView = rootView;
    this.keyboardWheel = keyboardWheel;
  }

  @Override
  @NonNull
  public WheelKeyboard getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, while the
    // parent still supplies layout parameters; attachment is handled below.
    View root = inflater.inflate(R.layout.keyboard_wheel, parent, false);
    // With attachToParent true a null parent would fail on addView, so a parent must be given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardWheelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root is bound, so nothing is searched for; a root of another class throws
    // ClassCastException here.
    WheelKeyboard keyboardWheel = (WheelKeyboard) rootView;

    return new KeyboardWheelBinding((WheelKeyboard) rootView, keyboardWheel);
  }
}

/*
 * Wraps the keyboard_gamepad layout, whose root view is itself a GamepadKeyboard, so getRoot() and
 * keyboardGamepad return the same object. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or passes an already inflated view straight
 * to bind.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.GamepadKeyboard;

public final class KeyboardGamepadBinding implements ViewBinding {
  @NonNull
  private final GamepadKeyboard rootView;

  @NonNull
  public final GamepadKeyboard keyboardGamepad;

  private KeyboardGamepadBinding(@NonNull GamepadKeyboard rootView,
      @NonNull GamepadKeyboard keyboardGamepad) {
    this.rootView = rootView;
    this.keyboardGamepad = keyboardGamepad;
  }

  @Override
  @NonNull
  public GamepadKeyboard getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardGamepadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardGamepadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing false makes the inflater return the
    // inflated root instead of the parent, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.keyboard_gamepad, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardGamepadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view bound, so no child lookup happens; a root that is not a
    // GamepadKeyboard fails here with ClassCastException.
    GamepadKeyboard keyboardGamepad = (GamepadKeyboard) rootView;

    return new KeyboardGamepadBinding((GamepadKeyboard) rootView, keyboardGamepad);
  }
}

/*
 * Wraps the keyboard_number layout, whose root view is a NumKeyboard, so getRoot() and keyboardNum
 * are the same object. Both inflate overloads end in bind, which only checks for null and casts
 * the root, so the inflated and the externally supplied paths bind identically.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.NumKeyboard;

public final class KeyboardNumberBinding implements ViewBinding {
  @NonNull
  private final NumKeyboard rootView;

  @NonNull
  public final NumKeyboard keyboardNum;

  private KeyboardNumberBinding(@NonNull NumKeyboard rootView, @NonNull NumKeyboard keyboardNum) {
    this.rootView = rootView;
    this.keyboardNum = keyboardNum;
  }

  @Override
  @NonNull
  public NumKeyboard getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; with false the inflater returns the inflated root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.keyboard_number, parent, false);
    // If attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardNumberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NumKeyboard fails here with ClassCastException; there are no child
    // views to look up.
    NumKeyboard keyboardNum = (NumKeyboard) rootView;

    return new KeyboardNumberBinding((NumKeyboard) rootView, keyboardNum);
  }
}

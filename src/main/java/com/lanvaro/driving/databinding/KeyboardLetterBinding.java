/*
 * Wraps the keyboard_letter layout, whose root view is a LetterKeyboard, so getRoot() and
 * keyboardLetter refer to the same object. The inflate overloads inflate the layout, attach it to
 * the parent only if asked, and then go through bind, which is also the entry point for a view
 * inflated elsewhere.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.LetterKeyboard;

public final class KeyboardLetterBinding implements ViewBinding {
  @NonNull
  private final LetterKeyboard rootView;

  @NonNull
  public final LetterKeyboard keyboardLetter;

  private KeyboardLetterBinding(@NonNull LetterKeyboard rootView,
      @NonNull LetterKeyboard keyboardLetter) {
    this.rootView = rootView;
    this.keyboardLetter = keyboardLetter;
  }

  @Override
  @NonNull
  public LetterKeyboard getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while the
    // parent still provides layout parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.keyboard_letter, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLetterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only bound view; a root of another class
    // throws ClassCastException on this cast.
    LetterKeyboard keyboardLetter = (LetterKeyboard) rootView;

    return new KeyboardLetterBinding((LetterKeyboard) rootView, keyboardLetter);
  }
}

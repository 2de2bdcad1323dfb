/*
 * Binds the keyboard popup from R.layout.v9_popup_keyboard. The ConstraintLayout root holds a
 * gamepad keyboard, a wheel keyboard, a radio group with gamepad and keyboard buttons, a content
 * view and a ViewPager2. inflate builds the tree and calls bind, which looks up all seven children
 * by ID in field order and throws, naming the first missing one. The binding sets no listeners or
 * adapters on any of them.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.V9GamepadKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.V9WheelKeyboard;

public final class V9PopupKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final V9GamepadKeyboard kbGamepad;

  @NonNull
  public final V9WheelKeyboard kbWheel;

  @NonNull
  public final RadioButton rbGamepad;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Typed as a plain View, so any widget under v_content satisfies the binding.
   */
  @NonNull
  public final View vContent;

  @NonNull
  public final ViewPager2 vpKeyboard;

  private V9PopupKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull V9GamepadKeyboard kbGamepad, @NonNull V9WheelKeyboard kbWheel,
      @NonNull RadioButton rbGamepad, @NonNull RadioButton rbKeyboard, @NonNull RadioGroup rgTab,
      @NonNull View vContent, @NonNull ViewPager2 vpKeyboard) {
    this.rootView = rootView;
    this.kbGamepad = kbGamepad;
    this.kbWheel = kbWheel;
    this.rbGamepad = rbGamepad;
    this.rbKeyboard = rbKeyboard;
    this.rgTab = rgTab;
    this.vContent = vContent;
    this.vpKeyboard = vpKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.v9_popup_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9PopupKeyboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    // The order of checks decides the reported ID: with rb_gamepad and vp_keyboard both missing,
    // the message names rb_gamepad.
    missingId: {
      id = R.id.kb_gamepad;
      // Each typed lookup throws ClassCastException if the view under that ID is of another class,
      // before the next check runs.
      V9GamepadKeyboard kbGamepad = ViewBindings.findChildViewById(rootView, id);
      if (kbGamepad == null) {
        break missingId;
      }

      id = R.id.kb_wheel;
      V9WheelKeyboard kbWheel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.v_content;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vp_keyboard;
      ViewPager2 vpKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vpKeyboard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new V9PopupKeyboardBinding((ConstraintLayout) rootView, kbGamepad, kbWheel, rbGamepad,
          rbKeyboard, rgTab, vContent, vpKeyboard);
    }
    // id holds the ID whose lookup came back null, which is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

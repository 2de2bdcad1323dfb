/*
 * Gives typed access to the seven required children of the v10_popup_keyboard layout: two custom
 * keyboard widgets, two radio buttons, a RadioGroup, a ViewPager2 and a plain View. Both inflate
 * methods end in bind, which resolves every child by id under the root. bind builds the binding
 * only when all are present; otherwise it throws, naming the first missing id. The fields are
 * final and public, so callers read the views directly and never reassign them.
 */
package com.lanvaro.v10.databinding;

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

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.GamepadKeyboard;
import com.lanvaro.v10.ui.widget.WheelKeyboard;

public final class V10PopupKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GamepadKeyboard kbGamepad;

  @NonNull
  public final WheelKeyboard kbWheel;

  @NonNull
  public final RadioButton rbGamepad;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final View vContent;

  @NonNull
  public final ViewPager2 vpKeyboard;

  /**
   * Private, so bind is the only way to create an instance; arguments are positional and rbGamepad
   * and rbKeyboard share a type, so swapping them would still compile.
   */
  private V10PopupKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull GamepadKeyboard kbGamepad, @NonNull WheelKeyboard kbWheel,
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
  public static V10PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; a root that is never attached is still returned
    // fully bound, as the one-argument inflate does with a null parent.
    View root = inflater.inflate(R.layout.v10_popup_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10PopupKeyboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.kb_gamepad;
      // The lookup's generic result is cast to GamepadKeyboard on assignment, so a view of another
      // class under this id throws ClassCastException rather than taking the missing-id path.
      GamepadKeyboard kbGamepad = ViewBindings.findChildViewById(rootView, id);
      if (kbGamepad == null) {
        break missingId;
      }

      id = R.id.kb_wheel;
      WheelKeyboard kbWheel = ViewBindings.findChildViewById(rootView, id);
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

      return new V10PopupKeyboardBinding((ConstraintLayout) rootView, kbGamepad, kbWheel,
          rbGamepad, rbKeyboard, rgTab, vContent, vpKeyboard);
    }
    // Reached only through a break; e.g. when kb_gamepad and rg_tab are both absent, id is
    // kb_gamepad because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

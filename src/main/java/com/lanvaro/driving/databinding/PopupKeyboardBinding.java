/*
 * Binds the popup_keyboard layout, a ConstraintLayout root holding a background view, a top line,
 * a RadioGroup with two RadioButtons, a ViewPager, a GamepadKeyboard and a WheelKeyboard. bind
 * resolves the eight children by id in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name, so the binding is built only when all eight exist. Both
 * inflate overloads end in bind, so a layout lacking any of these ids fails the same way whichever
 * entry point is used. The binding only holds references to the views and sets no listeners or
 * state on them.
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
import androidx.viewpager.widget.ViewPager;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.keyboard.GamepadKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.WheelKeyboard;

public final class PopupKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgKeyboard;

  /**
   * The keyboard views are held as their concrete classes. A view of another class under
   * kb_gamepad or kb_wheel therefore throws ClassCastException in bind when the lookup result is
   * assigned, rather than returning null.
   */
  @NonNull
  public final GamepadKeyboard kbGamepad;

  @NonNull
  public final WheelKeyboard kbWheel;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RadioButton rbGamepad;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager vpKeyboard;

  private PopupKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull View bgKeyboard,
      @NonNull GamepadKeyboard kbGamepad, @NonNull WheelKeyboard kbWheel, @NonNull View lineTop,
      @NonNull RadioButton rbGamepad, @NonNull RadioButton rbKeyboard, @NonNull RadioGroup rgTab,
      @NonNull ViewPager vpKeyboard) {
    this.rootView = rootView;
    this.bgKeyboard = bgKeyboard;
    this.kbGamepad = kbGamepad;
    this.kbWheel = kbWheel;
    this.lineTop = lineTop;
    this.rbGamepad = rbGamepad;
    this.rbKeyboard = rbKeyboard;
    this.rgTab = rgTab;
    this.vpKeyboard = vpKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the popup's own root, not the parent; the parent contributes
    // only layout parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.popup_keyboard, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKeyboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order: bg_keyboard, kb_gamepad, kb_wheel, line_top, rb_gamepad,
      // rb_keyboard, rg_tab, vp_keyboard. If several ids are missing, only the earliest one in
      // this order is reported.
      id = R.id.bg_keyboard;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id, which is what triggers the break.
      View bgKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bgKeyboard == null) {
        break missingId;
      }

      id = R.id.kb_gamepad;
      GamepadKeyboard kbGamepad = ViewBindings.findChildViewById(rootView, id);
      if (kbGamepad == null) {
        break missingId;
      }

      id = R.id.kb_wheel;
      WheelKeyboard kbWheel = ViewBindings.findChildViewById(rootView, id);
      if (kbWheel == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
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

      id = R.id.vp_keyboard;
      ViewPager vpKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vpKeyboard == null) {
        break missingId;
      }

      // All eight children are non-null at this point; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new PopupKeyboardBinding((ConstraintLayout) rootView, bgKeyboard, kbGamepad, kbWheel,
          lineTop, rbGamepad, rbKeyboard, rgTab, vpKeyboard);
    }
    // id holds the id of the lookup that failed. For example, if everything up to rb_keyboard is
    // found but rg_tab is not, id is R.id.rg_tab, and the message names its full resource name, of
    // the form package:id/rg_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seven child views of the v10_popup_keyboard_v2 layout, among them a
 * V10GamepadKeyboard, a V10WheelKeyboard, the RadioGroup rg_tab and a ViewPager2. Both inflate
 * methods end in bind, and a caller that already has the inflated root can call bind itself. bind
 * looks each child up by id and returns a binding only when all seven are found; otherwise it
 * throws, naming the first id that was missing.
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
import com.lanvaro.driving.ui.widget.keyboard.V10GamepadKeyboard;
import com.lanvaro.driving.ui.widget.keyboard.V10WheelKeyboard;

public final class V10PopupKeyboardV2Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; its type is ConstraintLayout because bind
   * casts the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final V10GamepadKeyboard kbGamepad;

  @NonNull
  public final V10WheelKeyboard kbWheel;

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

  private V10PopupKeyboardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull V10GamepadKeyboard kbGamepad, @NonNull V10WheelKeyboard kbWheel,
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
  public static V10PopupKeyboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10PopupKeyboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached; addView then attaches it only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.v10_popup_keyboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10PopupKeyboardV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding exactly the id that failed; the lookups run in field order and stop at the
    // first miss.
    missingId: {
      id = R.id.kb_gamepad;
      V10GamepadKeyboard kbGamepad = ViewBindings.findChildViewById(rootView, id);
      if (kbGamepad == null) {
        break missingId;
      }

      id = R.id.kb_wheel;
      V10WheelKeyboard kbWheel = ViewBindings.findChildViewById(rootView, id);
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

      return new V10PopupKeyboardV2Binding((ConstraintLayout) rootView, kbGamepad, kbWheel,
          rbGamepad, rbKeyboard, rgTab, vContent, vpKeyboard);
    }
    // For example, if kb_gamepad is found but kb_wheel is not, the break at the second check
    // leaves id as R.id.kb_wheel, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

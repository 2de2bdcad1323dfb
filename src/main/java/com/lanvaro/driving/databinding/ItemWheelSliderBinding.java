/*
 * Binds the item_wheel_slider layout to a ProgressSeekBar and a TextView under a ConstraintLayout
 * root. inflate builds the tree from the layout and hands its root to bind. bind resolves both
 * children by ID and throws at the first one missing, so a returned binding always holds both.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.ProgressSeekBar;

public final class ItemWheelSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressSeekBar psbValue;

  @NonNull
  public final TextView tvText;

  private ItemWheelSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressSeekBar psbValue, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.psbValue = psbValue;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_wheel_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelSliderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the missing ID. If psb_value is
    // absent, the message names psb_value and tv_text is never searched.
    int id;
    missingId: {
      id = R.id.psb_value;
      ProgressSeekBar psbValue = ViewBindings.findChildViewById(rootView, id);
      if (psbValue == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWheelSliderBinding((ConstraintLayout) rootView, psbValue, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

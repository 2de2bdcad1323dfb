/*
 * Maps the v10_item_slider layout to a name label and a ValueSlider, the app's own widget, under a
 * ConstraintLayout root. inflate creates the view unattached, adds it to parent only when asked,
 * and calls bind. bind resolves tv_name and then v_slider, builds the holder if both exist, and
 * otherwise throws with the first missing id's resource name.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.ValueSlider;

public final class V10ItemSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The view with id v_slider must be a ValueSlider; any other class fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ValueSlider vSlider;

  private V10ItemSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvName, @NonNull ValueSlider vSlider) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemSliderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_name is missing, the break happens with id equal to R.id.tv_name and v_slider
    // is never looked up. Only when tv_name exists can v_slider be the one reported.
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_slider;
      ValueSlider vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children resolved.
      return new V10ItemSliderBinding((ConstraintLayout) rootView, tvName, vSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

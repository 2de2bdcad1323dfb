/*
 * Binds the fragment_v11 layout, a ConstraintLayout root with an image view and a plain View, to
 * non-null public fields. Both inflate overloads end in bind, which returns an instance only when
 * both children are found by ID.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class FragmentV11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWheel;

  @NonNull
  public final View verticalCenter;

  private FragmentV11Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgWheel,
      @NonNull View verticalCenter) {
    this.rootView = rootView;
    this.imgWheel = imgWheel;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. Attaching by hand then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_v11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV11Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // img_wheel is checked first, so if both views are absent it is the one reported.
    missingId: {
      id = R.id.img_wheel;
      ImageView imgWheel = ViewBindings.findChildViewById(rootView, id);
      if (imgWheel == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      View verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentV11Binding((ConstraintLayout) rootView, imgWheel, verticalCenter);
    }
    // For example "com.lanvaro.driving:id/vertical_center".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

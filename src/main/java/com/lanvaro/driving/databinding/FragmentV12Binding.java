/*
 * Binds the fragment_v12 layout to typed fields. Either inflate overload builds the view tree and
 * passes its root to bind, or a caller hands bind a view that already exists. bind looks up
 * imgWheel and verticalCenter under that root and throws at the first one it cannot find, so a
 * returned binding always has both fields set.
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

public final class FragmentV12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWheel;

  @NonNull
  public final View verticalCenter;

  private FragmentV12Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgWheel,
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
  public static FragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; attaching is done
    // below, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV12Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found, and
    // the thrown message names that resource.
    int id;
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

      // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new FragmentV12Binding((ConstraintLayout) rootView, imgWheel, verticalCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_v99 layout to six typed child views under a ConstraintLayout root. The two
 * inflate overloads build the view tree from the layout and pass its root to bind. A caller can
 * also call bind directly with a view that already exists. bind resolves each child by ID in a
 * fixed order and stops at the first one it cannot find. Because the constructor is private and
 * only bind calls it, every binding that exists holds all six views.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.SearchingView;

public final class FragmentV99Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPxn;

  @NonNull
  public final ImageView imgWheel;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final SearchingView vSearching;

  @NonNull
  public final View verticalCenter;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentV99Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgInfo,
      @NonNull ImageView imgPxn, @NonNull ImageView imgWheel, @NonNull TextView tvButton,
      @NonNull SearchingView vSearching, @NonNull View verticalCenter) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.imgPxn = imgPxn;
    this.imgWheel = imgWheel;
    this.tvButton = tvButton;
    this.vSearching = vSearching;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV99Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV99Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout params;
    // the addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_v99, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV99Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // block. For example, if img_info and img_pxn are found but img_wheel is not, id is
    // R.id.img_wheel at the break, the message names img_wheel, and tv_button, v_searching and
    // vertical_center are never searched.
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_pxn;
      ImageView imgPxn = ViewBindings.findChildViewById(rootView, id);
      if (imgPxn == null) {
        break missingId;
      }

      id = R.id.img_wheel;
      ImageView imgWheel = ViewBindings.findChildViewById(rootView, id);
      if (imgWheel == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.v_searching;
      SearchingView vSearching = ViewBindings.findChildViewById(rootView, id);
      if (vSearching == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      View verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentV99Binding((ConstraintLayout) rootView, imgInfo, imgPxn, imgWheel,
          tvButton, vSearching, verticalCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

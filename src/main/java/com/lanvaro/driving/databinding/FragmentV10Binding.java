/*
 * Binds the fragment_v10 layout, a ConstraintLayout root with three image views, a text view, a
 * SearchingView and a plain View, and exposes all of them as non-null public fields. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up all six children by ID and
 * builds the instance only if every one is present.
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

public final class FragmentV10Binding implements ViewBinding {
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

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View verticalCenter;

  private FragmentV10Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgInfo,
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
  public static FragmentV10Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value stays the layout root. If attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_v10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV10Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // IDs are checked in field order. With img_pxn and vertical_center both absent, img_pxn is
    // checked first and is the ID reported.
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

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new FragmentV10Binding((ConstraintLayout) rootView, imgInfo, imgPxn, imgWheel,
          tvButton, vSearching, verticalCenter);
    }
    // For example "com.lanvaro.driving:id/v_searching" when only v_searching is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a returned binding always has all six
    // views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

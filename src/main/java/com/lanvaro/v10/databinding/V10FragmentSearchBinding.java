/*
 * Gives typed access to the search fragment layout's two images, a text view named tvButton, a
 * SearchingView and a plain view named verticalCenter, all under a ConstraintLayout root. Either
 * inflate method, or binding an existing root, ends in bind. bind requires all five children and
 * throws a NullPointerException naming the first one missing.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.SearchingView;

public final class V10FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPxn;

  @NonNull
  public final AppCompatImageView imgWheel;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final SearchingView vSearching;

  @NonNull
  public final View verticalCenter;

  private V10FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPxn, @NonNull AppCompatImageView imgWheel,
      @NonNull AppCompatTextView tvButton, @NonNull SearchingView vSearching,
      @NonNull View verticalCenter) {
    this.rootView = rootView;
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
  public static V10FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout parameters suited to that
    // parent while leaving the actual add to the check below; attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.v10_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10FragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run img_pxn, img_wheel, tv_button, v_searching, vertical_center; if only v_searching
    // is missing, id is R.id.v_searching on exit and vertical_center is never looked up.
    missingId: {
      id = R.id.img_pxn;
      AppCompatImageView imgPxn = ViewBindings.findChildViewById(rootView, id);
      if (imgPxn == null) {
        break missingId;
      }

      id = R.id.img_wheel;
      AppCompatImageView imgWheel = ViewBindings.findChildViewById(rootView, id);
      if (imgWheel == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.v_searching;
      // The view with this id must be a SearchingView, otherwise the assignment throws
      // ClassCastException.
      SearchingView vSearching = ViewBindings.findChildViewById(rootView, id);
      if (vSearching == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      // Typed as plain View, so any view class with this id satisfies the check.
      View verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      return new V10FragmentSearchBinding((ConstraintLayout) rootView, imgPxn, imgWheel, tvButton,
          vSearching, verticalCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

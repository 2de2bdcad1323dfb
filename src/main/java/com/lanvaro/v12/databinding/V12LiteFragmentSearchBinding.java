/*
 * Binds the search fragment layout: inflate builds the view tree and bind resolves its six
 * required children by ID into final fields, in a fixed order. A binding object exists only when
 * all six were found, and getRoot hands the ConstraintLayout root to the caller to display.
 */
package com.lanvaro.v12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v12.R;

/**
 * Holds the root and six children of R.layout.v12_lite_fragment_search.
 */
public final class V12LiteFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPxn;

  @NonNull
  public final ImageView imgWheel;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvButtons;

  @NonNull
  public final ProgressBar vSearching;

  /**
   * Typed as plain View, so the element with ID vertical_center matches whatever view class it is.
   */
  @NonNull
  public final View verticalCenter;

  private V12LiteFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPxn, @NonNull ImageView imgWheel, @NonNull TextView tvButton,
      @NonNull TextView tvButtons, @NonNull ProgressBar vSearching, @NonNull View verticalCenter) {
    this.rootView = rootView;
    this.imgPxn = imgPxn;
    this.imgWheel = imgWheel;
    this.tvButton = tvButton;
    this.tvButtons = tvButtons;
    this.vSearching = vSearching;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V12LiteFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V12LiteFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v12_lite_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V12LiteFragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Children are looked up in field order, and id is updated before each lookup; the first null
    // breaks out, so the error names only that ID. Example: with img_wheel and tv_button both
    // absent, the message names img_wheel.
    missingId: {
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

      id = R.id.tv_buttons;
      TextView tvButtons = ViewBindings.findChildViewById(rootView, id);
      if (tvButtons == null) {
        break missingId;
      }

      id = R.id.v_searching;
      ProgressBar vSearching = ViewBindings.findChildViewById(rootView, id);
      if (vSearching == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      View verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new V12LiteFragmentSearchBinding((ConstraintLayout) rootView, imgPxn, imgWheel,
          tvButton, tvButtons, vSearching, verticalCenter);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

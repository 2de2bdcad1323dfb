/*
 * Binds the five required child views of the v9_activity_settings layout to typed fields. inflate
 * creates the layout and passes its root to bind, and bind may also be called on a tree that
 * already exists. bind looks up each id in turn and throws on the first one missing. Otherwise it
 * returns an instance holding final references to those views and to the ConstraintLayout root.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class V9ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLogo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final View vTop;

  /**
   * Private, so instances only come from bind, after every lookup has found its view.
   */
  private V9ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLogo,
      @NonNull ImageView imgBack, @NonNull ImageView imgLogo, @NonNull RecyclerView rvItem,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.bgLogo = bgLogo;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.rvItem = rvItem;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens below and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.v9_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in name order, so of several missing views only the first in that order is
   * reported.
   */
  @NonNull
  public static V9ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_logo;
      View bgLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgLogo == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // ClassCastException, after all lookups pass.
      return new V9ActivitySettingsBinding((ConstraintLayout) rootView, bgLogo, imgBack, imgLogo,
          rvItem, vTop);
    }
    // id holds the first missing view. For example, if bg_logo is absent, no other lookup runs and
    // its resource name, of the form package:id/bg_logo, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings screen layout, R.layout.v10_activity_settings, to five typed child-view
 * fields. inflate produces the view tree and calls bind, which finds each child by ID in a fixed
 * order and only then calls the private constructor, so an instance never carries a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgTitle;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPxn;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  private V10ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgTitle, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPxn, @NonNull RecyclerView rvItem,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.imgBack = imgBack;
    this.imgPxn = imgPxn;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. A given parent only
    // supplies layout params; addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.v10_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order bg_title, img_back, img_pxn, rv_item, tv_title. If both img_back and
   * rv_item are absent, only img_back is named in the exception.
   */
  @NonNull
  public static V10ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_title;
      AppCompatImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_pxn;
      AppCompatImageView imgPxn = ViewBindings.findChildViewById(rootView, id);
      if (imgPxn == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class fails with
      // ClassCastException even when every child exists.
      return new V10ActivitySettingsBinding((ConstraintLayout) rootView, bgTitle, imgBack, imgPxn,
          rvItem, tvTitle);
    }
    // getResourceName turns the failing integer ID into a name such as com.lanvaro.v10:id/rv_item
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

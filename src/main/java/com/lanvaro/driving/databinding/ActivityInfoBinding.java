/*
 * View binding for the activity_info layout, holding the root and five required child views.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, and hands
 * the root to bind, which looks up each child by ID in a fixed order. The first lookup that
 * returns null ends the search, and bind then throws a NullPointerException naming that view's
 * resource. A layout missing an ID therefore fails when it is bound, not when the field is first
 * used.
 */
package com.lanvaro.driving.databinding;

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

import com.lanvaro.driving.R;

public final class ActivityInfoBinding implements ViewBinding {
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

  private ActivityInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgTitle,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPxn,
      @NonNull RecyclerView rvItem, @NonNull AppCompatTextView tvTitle) {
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
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root for bind,
    // while parent is still used to build its LayoutParams. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break it names the missing view.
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

      return new ActivityInfoBinding((ConstraintLayout) rootView, bgTitle, imgBack, imgPxn, rvItem,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

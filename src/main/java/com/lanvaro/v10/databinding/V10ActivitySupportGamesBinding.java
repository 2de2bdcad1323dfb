/*
 * Binds R.layout.v10_activity_support_games to four typed fields: bg_title, img_back, rv_platform
 * and tv_title. The inflate overloads build the tree and defer to bind, which verifies every child
 * before the private constructor runs, so each field is non-null once an instance exists.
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

public final class V10ActivitySupportGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgTitle;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final AppCompatTextView tvTitle;

  private V10ActivitySupportGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgTitle, @NonNull AppCompatImageView imgBack,
      @NonNull RecyclerView rvPlatform, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.imgBack = imgBack;
    this.rvPlatform = rvPlatform;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivitySupportGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivitySupportGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_activity_support_games, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null. Adding happens
      // before bind, so a missing child still throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent ID. With only rv_platform missing, bg_title and img_back
   * resolve, then the break leaves id at R.id.rv_platform and the message names it.
   */
  @NonNull
  public static V10ActivitySupportGamesBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_platform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new V10ActivitySupportGamesBinding((ConstraintLayout) rootView, bgTitle, imgBack,
          rvPlatform, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

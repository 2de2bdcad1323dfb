/*
 * Gives typed access to the children of the v10_item_support_platform layout: two image views, a
 * text view, a RecyclerView, a nested ConstraintLayout and a plain View. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws. Every field is final and set once in the
 * private constructor, so an instance stays tied to the one tree it was bound from.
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

public final class V10ItemSupportPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divPlatform;

  @NonNull
  public final View divide;

  @NonNull
  public final AppCompatImageView imgExpand;

  @NonNull
  public final AppCompatImageView imgPlatform;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final AppCompatTextView tvName;

  private V10ItemSupportPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divPlatform, @NonNull View divide,
      @NonNull AppCompatImageView imgExpand, @NonNull AppCompatImageView imgPlatform,
      @NonNull RecyclerView rvGame, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.divPlatform = divPlatform;
    this.divide = divide;
    this.imgExpand = imgExpand;
    this.imgPlatform = imgPlatform;
    this.rvGame = rvGame;
    this.tvName = tvName;
  }

  /**
   * Returns the layout's root narrowed to ConstraintLayout, the type bind casts it to before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemSupportPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemSupportPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because, with attachment, it would return the parent
    // instead of the new root; parent still supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.v10_item_support_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemSupportPlatformBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the child that
    // was not found.
    missingId: {
      id = R.id.div_platform;
      ConstraintLayout divPlatform = ViewBindings.findChildViewById(rootView, id);
      if (divPlatform == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.img_expand;
      AppCompatImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_platform;
      AppCompatImageView imgPlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgPlatform == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all six children were found.
      return new V10ItemSupportPlatformBinding((ConstraintLayout) rootView, divPlatform, divide,
          imgExpand, imgPlatform, rvGame, tvName);
    }
    // id still holds the lookup that failed, so the message names that view, e.g. a name ending in
    // id/rv_game when only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

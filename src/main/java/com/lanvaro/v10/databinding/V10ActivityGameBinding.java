/*
 * Binds the game screen layout to a holder with six required child views, among them a list, two
 * text views and three images. inflate creates the view tree from the layout resource, optionally
 * attaches it, and passes the root to bind. bind looks up each child by ID in a fixed order. It
 * either returns a holder with every field set or throws naming the first ID it could not find.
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

public final class V10ActivityGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPlatform;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * against null. imgBack and imgPlatform share a type and sit side by side, so swapping them in
   * the call would still compile but bind the wrong views.
   */
  private V10ActivityGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPlatform,
      @NonNull RecyclerView rvGame, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPlatform = imgPlatform;
    this.rvGame = rvGame;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the root by hand. attachToParent true
    // therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.v10_activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it at the failing view. For example,
    // if img_back, img_platform and rv_game are found but tv_add is not, id is R.id.tv_add and the
    // tv_title and v_top lookups never happen.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new V10ActivityGameBinding((ConstraintLayout) rootView, imgBack, imgPlatform, rvGame,
          tvAdd, tvTitle, vTop);
    }
    // Reached only through a break; the resource name of the missing ID is appended to the message
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the v10_activity_game_v2 layout, a ConstraintLayout root with three AppCompatImageViews, a
 * RecyclerView and an AppCompatTextView. bind searches for the five children in a fixed order and
 * returns a binding only when every one is found. The first missing id stops the search and is
 * reported by its resource name in a NullPointerException. The inflate overloads hand their
 * inflated root to bind, so both entry points share that check.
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

public final class V10ActivityGameV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPlatform;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * v_top is bound as an AppCompatImageView; a view of another class under that id throws
   * ClassCastException in bind when the lookup result is assigned.
   */
  @NonNull
  public final AppCompatImageView vTop;

  private V10ActivityGameV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPlatform,
      @NonNull RecyclerView rvGame, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPlatform = imgPlatform;
    this.rvGame = rvGame;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityGameV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityGameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root instead of the parent; the parent only
    // supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.v10_activity_game_v2, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityGameV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for the error only: img_back, img_platform, rv_game, tv_title, v_top. The
      // earliest missing id in that order is the one reported.
      id = R.id.img_back;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null for an absent id.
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

      // All five children are non-null here; the cast requires the root to be a ConstraintLayout.
      return new V10ActivityGameV2Binding((ConstraintLayout) rootView, imgBack, imgPlatform, rvGame,
          tvTitle, vTop);
    }
    // id is the id of the failed lookup. For example, if img_back and img_platform are found but
    // rv_game is not, id is R.id.rv_game, and the message ends with its full resource name, of the
    // form package:id/rv_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

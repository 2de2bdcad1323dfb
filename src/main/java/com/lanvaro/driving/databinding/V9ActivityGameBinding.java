/*
 * Binds the six child views of the v9_activity_game layout, including the two RecyclerViews
 * rv_game and rv_platform, to final fields. inflate produces the root view and bind resolves every
 * child by id, so a binding exists only when all six were found; a caller then reads the public
 * fields and gets the root from getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class V9ActivityGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vTop;

  private V9ActivityGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView rvGame, @NonNull RecyclerView rvPlatform,
      @NonNull TextView tvPlatform, @NonNull View vLeft, @NonNull View vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvGame = rvGame;
    this.rvPlatform = rvPlatform;
    this.tvPlatform = tvPlatform;
    this.vLeft = vLeft;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens separately below, so the same
    // bind call serves both attached and detached roots.
    View root = inflater.inflate(R.layout.v9_activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order from img_back to v_top, and the first one to return null
    // breaks out; views found before it are dropped, and none after it are tried.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_game;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // RecyclerView fails with ClassCastException at this assignment instead of at the null
      // check.
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.rv_platform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new V9ActivityGameBinding((ConstraintLayout) rootView, imgBack, rvGame, rvPlatform,
          tvPlatform, vLeft, vTop);
    }
    // If rv_platform were missing, id would still hold R.id.rv_platform from the assignment just
    // before that failed check, and the message would give its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

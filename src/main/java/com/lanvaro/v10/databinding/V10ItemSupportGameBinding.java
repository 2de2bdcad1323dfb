/*
 * Maps the v10_item_support_game layout to typed fields: an image, a name label and a
 * compatibility label, under a ConstraintLayout root. inflate creates the view unattached,
 * optionally adds it to parent, and passes it to bind. bind resolves img_game, tv_compat and
 * tv_name in that order. It builds the holder only when all three exist, and otherwise throws
 * naming the first id not found.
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

public final class V10ItemSupportGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgGame;

  @NonNull
  public final AppCompatTextView tvCompat;

  @NonNull
  public final AppCompatTextView tvName;

  private V10ItemSupportGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgGame, @NonNull AppCompatTextView tvCompat,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.imgGame = imgGame;
    this.tvCompat = tvCompat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemSupportGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemSupportGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used in addView when attachToParent is true, so it must then be non-null.
    View root = inflater.inflate(R.layout.v10_item_support_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemSupportGameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and a null result breaks out of the labeled block.
    // Example: with img_game present but tv_compat missing, the error names tv_compat even if
    // tv_name is missing too.
    missingId: {
      id = R.id.img_game;
      AppCompatImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.tv_compat;
      AppCompatTextView tvCompat = ViewBindings.findChildViewById(rootView, id);
      if (tvCompat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a layout with every id but a root of
      // another type fails here with ClassCastException.
      return new V10ItemSupportGameBinding((ConstraintLayout) rootView, imgGame, tvCompat, tvName);
    }
    // getResourceName turns the remembered int id into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

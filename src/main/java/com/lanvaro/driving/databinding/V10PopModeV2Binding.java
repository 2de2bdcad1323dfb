/*
 * Gives typed access to the two id-bearing children of the v10_pop_mode_v2 layout, a RecyclerView
 * and an IconTextView, under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind, which finds rv_mode and then tv_mode. It either returns a binding with both set or
 * throws, naming the first id that was not found.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconTextView;

public final class V10PopModeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final IconTextView tvMode;

  private V10PopModeV2Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMode,
      @NonNull IconTextView tvMode) {
    this.rootView = rootView;
    this.rvMode = rvMode;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10PopModeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10PopModeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_pop_mode_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these ids but of another class fails with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static V10PopModeV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks to the throw below the block; only the return at its end gives a
    // binding.
    missingId: {
      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      IconTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout or a subclass of it.
      return new V10PopModeV2Binding((ConstraintLayout) rootView, rvMode, tvMode);
    }
    // For a missing tv_mode, the message becomes "Missing required view with ID:
    // com.lanvaro.driving:id/tv_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

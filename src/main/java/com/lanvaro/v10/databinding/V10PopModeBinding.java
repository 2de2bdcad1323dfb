/*
 * Gives typed access to the RecyclerView and IconTextView inside the v10_pop_mode layout. inflate
 * builds the tree and hands the root to bind, which requires both children and a ConstraintLayout
 * root before returning a binding.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.IconTextView;

public final class V10PopModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final IconTextView tvMode;

  private V10PopModeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMode,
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
  public static V10PopModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10PopModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root rather than the parent, while parent
    // still shapes its layout params; attachment happens below only on request.
    View root = inflater.inflate(R.layout.v10_pop_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10PopModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // rv_mode is tried first, so if both children are absent it is the one named in the exception
    // and tv_mode is never looked up.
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

      // Runs only when both lookups succeeded; a root that is not a ConstraintLayout fails at this
      // cast with ClassCastException.
      return new V10PopModeBinding((ConstraintLayout) rootView, rvMode, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

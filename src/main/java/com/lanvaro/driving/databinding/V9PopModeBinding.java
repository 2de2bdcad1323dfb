/*
 * Binds the mode popup from R.layout.v9_pop_mode: a ConstraintLayout root holding a RecyclerView
 * and an IconTextView. inflate builds the tree and calls bind, which fetches both by ID and fails
 * with the resource name of the first one it cannot find. The binding only holds references; it
 * sets up neither view.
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

public final class V9PopModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final IconTextView tvMode;

  private V9PopModeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMode,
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
  public static V9PopModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9PopModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params to the root; the manual addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v9_pop_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9PopModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      // A view under tv_mode that is not an IconTextView throws ClassCastException at this
      // assignment.
      IconTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Both lookups have passed, but the root cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new V9PopModeBinding((ConstraintLayout) rootView, rvMode, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

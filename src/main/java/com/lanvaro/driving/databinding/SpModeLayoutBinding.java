/*
 * Wraps the sp_mode_layout layout, whose root is a RecyclerView, so getRoot() and rvMode are one
 * object. Both inflate overloads finish in bind, which only rejects null and casts the root, so
 * binding an inflated view and binding one supplied by the caller give identical results.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;

public final class SpModeLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMode;

  private SpModeLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMode) {
    this.rootView = rootView;
    this.rvMode = rvMode;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated RecyclerView root is returned instead of the parent; the parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.sp_mode_layout, parent, false);
    // A parent must be supplied when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpModeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No descendants are looked up; a root of any other class fails here with ClassCastException.
    RecyclerView rvMode = (RecyclerView) rootView;

    return new SpModeLayoutBinding((RecyclerView) rootView, rvMode);
  }
}

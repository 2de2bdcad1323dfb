/*
 * Binds the four child views of the v9_activity_instruction layout, an ImageView, a RecyclerView,
 * a TextView and a plain View, to final fields of one object. Callers either inflate the layout
 * with one of the two inflate methods or pass an existing root to bind; both paths go through
 * bind, which throws if any of the four ids is absent.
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

public final class V9ActivityInstructionBinding implements ViewBinding {
  /**
   * All five fields are assigned once in the private constructor, which only bind calls, so every
   * instance holds non-null references to views under one root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvGoTop;

  @NonNull
  public final View vTop;

  private V9ActivityInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView rvItem, @NonNull TextView tvGoTop,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvItem = rvItem;
    this.tvGoTop = tvGoTop;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v9_activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ActivityInstructionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break, where
    // it is turned into a resource name for the error.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_go_top;
      TextView tvGoTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTop == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new V9ActivityInstructionBinding((ConstraintLayout) rootView, imgBack, rvItem,
          tvGoTop, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the instruction screen's layout, R.layout.v9_gen2_activity_instruction, a typed holder for
 * its four required child views. inflate builds the tree and passes the root to bind. bind looks
 * up each id in turn, then either calls the private constructor or throws naming the first missing
 * id, so callers never see a partly filled binding.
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

public final class V9Gen2ActivityInstructionBinding implements ViewBinding {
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

  private V9Gen2ActivityInstructionBinding(@NonNull ConstraintLayout rootView,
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
  public static V9Gen2ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9Gen2ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind casts to
    // ConstraintLayout. parent only supplies layout params; attaching is done below when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.v9_gen2_activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9Gen2ActivityInstructionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id so it can be reported.
    int id;
    // id is assigned before each lookup, so after a break it still names the failed view:
    // R.id.rv_item, for example, when imgBack was found but rvItem was not.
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

      return new V9Gen2ActivityInstructionBinding((ConstraintLayout) rootView, imgBack, rvItem,
          tvGoTop, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

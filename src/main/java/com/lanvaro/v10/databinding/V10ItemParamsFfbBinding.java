/*
 * Maps the v10_item_params_ffb layout to typed fields: a name area with icon and label, a seek
 * bar, a value label and two reverse-related text views, under a ConstraintLayout root. inflate
 * creates the view unattached, optionally adds it to parent, and passes it to bind. bind resolves
 * seven child ids in a fixed order and builds the holder only if all exist. On the first missing
 * one it throws with that id's resource name.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ItemParamsFfbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so block_name can be any widget class in the layout.
   */
  @NonNull
  public final View blockName;

  @NonNull
  public final AppCompatImageView imgName;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * tvReverse and tvReverseCheck are both AppCompatTextView lookups. A layout that uses another
   * class for either id fails with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView tvReverse;

  @NonNull
  public final AppCompatTextView tvReverseCheck;

  @NonNull
  public final AppCompatTextView tvValue;

  private V10ItemParamsFfbBinding(@NonNull ConstraintLayout rootView, @NonNull View blockName,
      @NonNull AppCompatImageView imgName, @NonNull AppCompatSeekBar seekbar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReverse,
      @NonNull AppCompatTextView tvReverseCheck, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.blockName = blockName;
    this.imgName = imgName;
    this.seekbar = seekbar;
    this.tvName = tvName;
    this.tvReverse = tvReverse;
    this.tvReverseCheck = tvReverseCheck;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemParamsFfbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemParamsFfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added with addView.
    View root = inflater.inflate(R.layout.v10_item_params_ffb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemParamsFfbBinding bind(@NonNull View rootView) {
    int id;
    // The same break-on-null scheme as the other multi-child bindings applies, with seven lookups
    // in declaration order. id is overwritten before each one, so after a break it names the first
    // missing view only.
    missingId: {
      id = R.id.block_name;
      View blockName = ViewBindings.findChildViewById(rootView, id);
      if (blockName == null) {
        break missingId;
      }

      id = R.id.img_name;
      AppCompatImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      AppCompatTextView tvReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvReverse == null) {
        break missingId;
      }

      // Example: if every id up to tv_reverse resolves but tv_reverse_check does not, id is
      // R.id.tv_reverse_check at the break, and tv_value is never looked up.
      id = R.id.tv_reverse_check;
      AppCompatTextView tvReverseCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseCheck == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children were found.
      return new V10ItemParamsFfbBinding((ConstraintLayout) rootView, blockName, imgName, seekbar,
          tvName, tvReverse, tvReverseCheck, tvValue);
    }
    // The thrown message carries the full resource name of the missing id, making a layout
    // mismatch fail here instead of at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the v10_item_params layout to typed fields: a name area with icon and label, a seek bar and
 * a value label, under a ConstraintLayout root. inflate creates the view unattached, adds it to
 * parent only on request, and calls bind. bind looks up the five child ids in a fixed order and
 * builds the holder only when all are present. Otherwise it throws naming the first id it could
 * not find.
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

public final class V10ItemParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with id block_name is accepted.
   */
  @NonNull
  public final View blockName;

  @NonNull
  public final AppCompatImageView imgName;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  private V10ItemParamsBinding(@NonNull ConstraintLayout rootView, @NonNull View blockName,
      @NonNull AppCompatImageView imgName, @NonNull AppCompatSeekBar seekbar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.blockName = blockName;
    this.imgName = imgName;
    this.seekbar = seekbar;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since it is used in addView otherwise.
    View root = inflater.inflate(R.layout.v10_item_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemParamsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the labeled block on null. The error path
    // therefore reports exactly the first missing id. Example: with block_name, img_name and
    // seekbar found but tv_name missing, the message names tv_name.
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
      // A seekbar id bound to a widget that is not an AppCompatSeekBar fails the assignment cast
      // with ClassCastException, not the missing-id error.
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast runs last, after every child lookup succeeds.
      return new V10ItemParamsBinding((ConstraintLayout) rootView, blockName, imgName, seekbar,
          tvName, tvValue);
    }
    // getResourceName converts the numeric id into its package:type/name form so the exception
    // text identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

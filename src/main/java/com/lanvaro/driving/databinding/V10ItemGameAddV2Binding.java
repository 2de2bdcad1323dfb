/*
 * Binds the v10_item_game_add_v2 layout, whose root view is itself the only bound view, a
 * TextView. So rootView and tvAdd are the same object, and bind makes no child lookup at all.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.driving.R;

public final class V10ItemGameAddV2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAdd;

  private V10ItemGameAddV2Binding(@NonNull TextView rootView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemGameAddV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemGameAddV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_item_game_add_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemGameAddV2Binding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass both casts and produce a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvAdd = (TextView) rootView;

    return new V10ItemGameAddV2Binding((TextView) rootView, tvAdd);
  }
}

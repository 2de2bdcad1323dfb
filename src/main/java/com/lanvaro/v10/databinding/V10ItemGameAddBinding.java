/*
 * Holds the typed reference for the v10_item_game_add layout, whose whole content is one TextView,
 * so rootView and tvAdd point at the same view. The inflate overloads create the view and pass it
 * to bind, which rejects null and casts it.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.v10.R;

public final class V10ItemGameAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAdd;

  private V10ItemGameAddBinding(@NonNull TextView rootView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemGameAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemGameAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root the item view itself. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.v10_item_game_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemGameAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a TextView, this cast throws ClassCastException.
    TextView tvAdd = (TextView) rootView;

    return new V10ItemGameAddBinding((TextView) rootView, tvAdd);
  }
}

/*
 * Maps one layout onto typed view fields. Either inflate overload loads the layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind finds the three
 * required children by ID before it builds the holder. Once built, the holder only keeps the
 * references and sets no properties on the views.
 */
package com.lanvaro.v12.databinding;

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

import com.lanvaro.v12.R;

/**
 * Holds the root and three children of R.layout.v12_activity_settings_ddm.
 */
public final class V12ActivitySettingsDdmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvVersionValue;

  private V12ActivitySettingsDdmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView rvItem, @NonNull TextView tvVersionValue) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvItem = rvItem;
    this.tvVersionValue = tvVersionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V12ActivitySettingsDdmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V12ActivitySettingsDdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only lends layout params,
    // and the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v12_activity_settings_ddm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V12ActivitySettingsDdmBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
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

      id = R.id.tv_version_value;
      TextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException instead of the missing-ID message.
      return new V12ActivitySettingsDdmBinding((ConstraintLayout) rootView, imgBack, rvItem,
          tvVersionValue);
    }
    // id keeps the last ID tried: if rv_item is absent, imgBack was found, id became R.id.rv_item
    // and the break lands here, so the message names rv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

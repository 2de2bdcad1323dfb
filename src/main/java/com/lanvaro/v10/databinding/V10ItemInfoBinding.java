/*
 * Maps the v10_item_info layout to typed fields: a name and a value text view plus a marker view,
 * under a ConstraintLayout root. inflate creates the view unattached, optionally adds it to
 * parent, and passes it to bind. bind resolves the three child ids in order and builds the holder
 * only if all are found. Otherwise it throws with the resource name of the first missing id.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever widget the layout uses for dot_new binds without a cast
   * failure.
   */
  @NonNull
  public final View dotNew;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  private V10ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dotNew,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.dotNew = dotNew;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.v10_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dot_new, tv_name, tv_value. For example, with dot_new present but tv_name and
    // tv_value both missing, id holds R.id.tv_name at the break, and only that id is named.
    missingId: {
      id = R.id.dot_new;
      View dotNew = ViewBindings.findChildViewById(rootView, id);
      if (dotNew == null) {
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

      // The root is cast only after all three children were found, so a wrong root type surfaces
      // as ClassCastException only for a layout that has every id.
      return new V10ItemInfoBinding((ConstraintLayout) rootView, dotNew, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_device layout, a ConstraintLayout root holding an IndicatorView and a
 * ViewPager2, and exposes each child as a public final field. The inflate overloads inflate the
 * layout and hand its root to bind. bind builds the instance only when both children are found by
 * ID.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ViewPager2 vpDevices;

  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicator, @NonNull ViewPager2 vpDevices) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vpDevices = vpDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent.
    // When attachToParent is true, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run with indicator first, so if both views are absent the error names indicator.
    missingId: {
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_devices;
      ViewPager2 vpDevices = ViewBindings.findChildViewById(rootView, id);
      if (vpDevices == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout or this throws ClassCastException.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, indicator, vpDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

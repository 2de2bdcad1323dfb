/*
 * View binding for activity_main: a ConstraintLayout root with a divider, a frame, two MainTabView
 * tabs, a RadioGroup and a ViewPager2. inflate produces the tree and optionally attaches it. bind
 * then resolves all six children by ID one after another and builds the binding only if every
 * lookup succeeds; otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type under this ID satisfies the lookup.
   */
  @NonNull
  public final View divideTab;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Custom widget type: the lookup casts to MainTabView, so the layout must declare this class
   * under rb_device.
   */
  @NonNull
  public final MainTabView rbDevice;

  @NonNull
  public final MainTabView rbMeter;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View divideTab,
      @NonNull FrameLayout flContent, @NonNull MainTabView rbDevice, @NonNull MainTabView rbMeter,
      @NonNull RadioGroup rgTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.divideTab = divideTab;
    this.flContent = flContent;
    this.rbDevice = rbDevice;
    this.rbMeter = rbMeter;
    this.rgTab = rgTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root's layout_ attributes get no LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Adding by hand after an unattached inflate means the returned binding always wraps the
      // layout root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below and skips the constructor,
    // while id still holds the failing ID.
    missingId: {
      id = R.id.divide_tab;
      View divideTab = ViewBindings.findChildViewById(rootView, id);
      if (divideTab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_device;
      MainTabView rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rb_meter;
      MainTabView rbMeter = ViewBindings.findChildViewById(rootView, id);
      if (rbMeter == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, divideTab, flContent, rbDevice,
          rbMeter, rgTab, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home layout, whose root is a TwinklingRefreshLayout, to twelve public fields,
 * one of which is the root itself. The others are a content ConstraintLayout, a Group, three
 * mapping views, a RecyclerView, a NestedScrollView, a TabLayout and three text views. Both
 * inflate overloads end in bind, which may also be called on a root inflated elsewhere. bind fills
 * each field by ID lookup under the root and returns an instance only when every lookup succeeds;
 * otherwise it throws.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconTextView;
import com.lanvaro.driving.ui.widget.LeverMappingView;
import com.lanvaro.driving.ui.widget.PedalMappingView;
import com.lanvaro.driving.ui.widget.WheelMappingView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final TwinklingRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group is a helper view: setting its visibility applies to every view it
   * references, not just to itself.
   */
  @NonNull
  public final Group groupWheel;

  @NonNull
  public final LeverMappingView mapLever;

  @NonNull
  public final PedalMappingView mapPedal;

  @NonNull
  public final WheelMappingView mapWheel;

  /**
   * This is the same object as rootView and getRoot(); bind takes it from the root rather than
   * finding it by ID.
   */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSlider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeLabel;

  @NonNull
  public final TextView tvReset;

  private FragmentHomeBinding(@NonNull TwinklingRefreshLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupWheel,
      @NonNull LeverMappingView mapLever, @NonNull PedalMappingView mapPedal,
      @NonNull WheelMappingView mapWheel, @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSlider, @NonNull NestedScrollView scrollView, @NonNull TabLayout tab,
      @NonNull IconTextView tvMode, @NonNull AppCompatTextView tvModeLabel,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.container = container;
    this.groupWheel = groupWheel;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.refreshLayout = refreshLayout;
    this.rvSlider = rvSlider;
    this.scrollView = scrollView;
    this.tab = tab;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public TwinklingRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching happens by hand
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // IDs are checked in this fixed order. With both tab and tv_reset absent, tab is tried first
    // and is the one reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_wheel;
      Group groupWheel = ViewBindings.findChildViewById(rootView, id);
      if (groupWheel == null) {
        break missingId;
      }

      id = R.id.map_lever;
      LeverMappingView mapLever = ViewBindings.findChildViewById(rootView, id);
      if (mapLever == null) {
        break missingId;
      }

      id = R.id.map_pedal;
      PedalMappingView mapPedal = ViewBindings.findChildViewById(rootView, id);
      if (mapPedal == null) {
        break missingId;
      }

      id = R.id.map_wheel;
      WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
      if (mapWheel == null) {
        break missingId;
      }

      // Taken by casting the root rather than by ID lookup, so the root must be a
      // TwinklingRefreshLayout or a ClassCastException is thrown here, partway through binding.
      TwinklingRefreshLayout refreshLayout = (TwinklingRefreshLayout) rootView;

      id = R.id.rv_slider;
      RecyclerView rvSlider = ViewBindings.findChildViewById(rootView, id);
      if (rvSlider == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      IconTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_label;
      AppCompatTextView tvModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new FragmentHomeBinding((TwinklingRefreshLayout) rootView, container, groupWheel,
          mapLever, mapPedal, mapWheel, refreshLayout, rvSlider, scrollView, tab, tvMode,
          tvModeLabel, tvReset);
    }
    // Gives a readable name, e.g. "com.lanvaro.driving:id/tab", instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown instead of returning null, so no caller ever receives a binding with
    // an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

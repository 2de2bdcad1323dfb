/*
 * Binds the views of the v9_activity_profile layout to typed fields, so callers reach them without
 * their own id lookups. Control enters through either inflate overload, which inflates the layout
 * and hands its root to bind, or goes straight to bind when the view tree already exists. bind
 * finds all sixteen required children by id in a fixed order and fails on the first one absent.
 * Otherwise it builds the instance through the private constructor. The instance holds only final
 * references, so a binding stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconTextView;
import com.lanvaro.driving.ui.widget.V9AngleSlider;
import com.lanvaro.driving.ui.widget.V9LeverMappingView;
import com.lanvaro.driving.ui.widget.V9PedalMappingView;
import com.lanvaro.driving.ui.widget.V9SectionSlider;
import com.lanvaro.driving.ui.widget.V9WheelMappingView;

public final class V9ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final V9LeverMappingView mapLever;

  @NonNull
  public final V9PedalMappingView mapPedal;

  @NonNull
  public final V9WheelMappingView mapWheel;

  @NonNull
  public final V9AngleSlider psbAngle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final V9SectionSlider ssbSense;

  @NonNull
  public final V9SectionSlider ssbVibrate;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final TextView tvModeLabel;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final View vTop;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only references it has
   * already checked for null.
   */
  private V9ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull V9LeverMappingView mapLever, @NonNull V9PedalMappingView mapPedal,
      @NonNull V9WheelMappingView mapWheel, @NonNull V9AngleSlider psbAngle,
      @NonNull NestedScrollView scrollView, @NonNull V9SectionSlider ssbSense,
      @NonNull V9SectionSlider ssbVibrate, @NonNull TextView tvAngle, @NonNull TextView tvApply,
      @NonNull IconTextView tvMode, @NonNull TextView tvModeLabel, @NonNull TextView tvSense,
      @NonNull TextView tvTitle, @NonNull TextView tvVibrate, @NonNull View vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAngle = psbAngle;
    this.scrollView = scrollView;
    this.ssbSense = ssbSense;
    this.ssbVibrate = ssbVibrate;
    this.tvAngle = tvAngle;
    this.tvApply = tvApply;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvSense = tvSense;
    this.tvTitle = tvTitle;
    this.tvVibrate = tvVibrate;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true: inflate then returns the
    // layout root rather than the parent, while a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.v9_activity_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, whether inflated above or elsewhere. The lookups
   * run in name order, so when several views are missing only the first in that order is reported.
   */
  @NonNull
  public static V9ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.map_lever;
      V9LeverMappingView mapLever = ViewBindings.findChildViewById(rootView, id);
      if (mapLever == null) {
        break missingId;
      }

      id = R.id.map_pedal;
      V9PedalMappingView mapPedal = ViewBindings.findChildViewById(rootView, id);
      if (mapPedal == null) {
        break missingId;
      }

      id = R.id.map_wheel;
      V9WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
      if (mapWheel == null) {
        break missingId;
      }

      id = R.id.psb_angle;
      V9AngleSlider psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssb_sense;
      V9SectionSlider ssbSense = ViewBindings.findChildViewById(rootView, id);
      if (ssbSense == null) {
        break missingId;
      }

      id = R.id.ssb_vibrate;
      V9SectionSlider ssbVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ssbVibrate == null) {
        break missingId;
      }

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      IconTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_label;
      TextView tvModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException, after every lookup has passed.
      return new V9ActivityProfileBinding((ConstraintLayout) rootView, imgBack, mapLever, mapPedal,
          mapWheel, psbAngle, scrollView, ssbSense, ssbVibrate, tvAngle, tvApply, tvMode,
          tvModeLabel, tvSense, tvTitle, tvVibrate, vTop);
    }
    // Reached only through a break, with id still set to the view that was not found. For example,
    // if only tv_mode is absent, the ten earlier lookups succeed and the message ends in its full
    // resource name, of the form package:id/tv_mode.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks one of these ids fails here rather than leaving
    // a null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, direct access to the 15 id-bearing views of the v10_activity_test_v2 layout. It
 * follows the same path as the profile binding: inflate builds the tree, bind looks up each child
 * in a fixed order, and the private constructor stores them in final fields. psbAngle here is a
 * V10AngleTestView, while psbAcc, psbBrake and psbClutch are V10ValueSlider. A missing child stops
 * bind with an exception that names its id, and no partial binding is ever returned.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.V10AngleTestView;
import com.lanvaro.driving.ui.widget.V10LeverMappingView;
import com.lanvaro.driving.ui.widget.V10PedalMappingView;
import com.lanvaro.driving.ui.widget.V10ValueSlider;
import com.lanvaro.driving.ui.widget.V10WheelMappingView;

/**
 * Every public field is non-null once bind succeeds, and getRoot returns the ConstraintLayout at
 * the top of the tree.
 */
public final class V10ActivityTestV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final V10LeverMappingView mapLever;

  @NonNull
  public final V10PedalMappingView mapPedal;

  @NonNull
  public final V10WheelMappingView mapWheel;

  @NonNull
  public final V10ValueSlider psbAcc;

  @NonNull
  public final V10AngleTestView psbAngle;

  @NonNull
  public final V10ValueSlider psbBrake;

  @NonNull
  public final V10ValueSlider psbClutch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAcc;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvBrake;

  @NonNull
  public final TextView tvClutch;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private V10ActivityTestV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull V10LeverMappingView mapLever,
      @NonNull V10PedalMappingView mapPedal, @NonNull V10WheelMappingView mapWheel,
      @NonNull V10ValueSlider psbAcc, @NonNull V10AngleTestView psbAngle,
      @NonNull V10ValueSlider psbBrake, @NonNull V10ValueSlider psbClutch,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAcc, @NonNull TextView tvAngle,
      @NonNull TextView tvBrake, @NonNull TextView tvClutch, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAcc = psbAcc;
    this.psbAngle = psbAngle;
    this.psbBrake = psbBrake;
    this.psbClutch = psbClutch;
    this.scrollView = scrollView;
    this.tvAcc = tvAcc;
    this.tvAngle = tvAngle;
    this.tvBrake = tvBrake;
    this.tvClutch = tvClutch;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used only for the root's layout params. Attaching happens through
   * addView, which requires a non-null parent when attachToParent is true, so that bind always
   * receives the layout's own root.
   */
  @NonNull
  public static V10ActivityTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_activity_test_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView. A view whose class differs from the local variable's type
   * fails with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static V10ActivityTestV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every null check breaks to the throw after the block, so only the return at its end yields a
    // binding.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.map_lever;
      V10LeverMappingView mapLever = ViewBindings.findChildViewById(rootView, id);
      if (mapLever == null) {
        break missingId;
      }

      id = R.id.map_pedal;
      V10PedalMappingView mapPedal = ViewBindings.findChildViewById(rootView, id);
      if (mapPedal == null) {
        break missingId;
      }

      id = R.id.map_wheel;
      V10WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
      if (mapWheel == null) {
        break missingId;
      }

      id = R.id.psb_acc;
      V10ValueSlider psbAcc = ViewBindings.findChildViewById(rootView, id);
      if (psbAcc == null) {
        break missingId;
      }

      id = R.id.psb_angle;
      // This lookup expects V10AngleTestView, not V10ValueSlider like the other psb_ ids, so a
      // slider placed under psb_angle fails at this assignment.
      V10AngleTestView psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.psb_brake;
      V10ValueSlider psbBrake = ViewBindings.findChildViewById(rootView, id);
      if (psbBrake == null) {
        break missingId;
      }

      id = R.id.psb_clutch;
      V10ValueSlider psbClutch = ViewBindings.findChildViewById(rootView, id);
      if (psbClutch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_acc;
      TextView tvAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc == null) {
        break missingId;
      }

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_brake;
      TextView tvBrake = ViewBindings.findChildViewById(rootView, id);
      if (tvBrake == null) {
        break missingId;
      }

      id = R.id.tv_clutch;
      TextView tvClutch = ViewBindings.findChildViewById(rootView, id);
      if (tvClutch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The unchecked cast requires the root view to be a ConstraintLayout or a subclass of it.
      return new V10ActivityTestV2Binding((ConstraintLayout) rootView, imgBack, mapLever, mapPedal,
          mapWheel, psbAcc, psbAngle, psbBrake, psbClutch, scrollView, tvAcc, tvAngle, tvBrake,
          tvClutch, tvTitle, vTop);
    }
    // getResourceName gives a name such as "com.lanvaro.driving:id/tv_brake" for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_brake gives "Missing required view with ID:
    // com.lanvaro.driving:id/tv_brake".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

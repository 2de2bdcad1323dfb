/*
 * Binds the fourteen required child views of the v9_activity_test layout to typed fields. Either
 * inflate overload inflates the layout and passes its root to bind, and bind can also be called
 * directly on an existing tree. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one absent. Only when all are found does it build the
 * instance through the private constructor. Three fields share the V9PedalTestView type and are
 * told apart only by their ids.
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
import com.lanvaro.driving.ui.widget.V9AngleTestView;
import com.lanvaro.driving.ui.widget.V9LeverMappingView;
import com.lanvaro.driving.ui.widget.V9PedalMappingView;
import com.lanvaro.driving.ui.widget.V9PedalTestView;
import com.lanvaro.driving.ui.widget.V9WheelMappingView;

public final class V9ActivityTestBinding implements ViewBinding {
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

  /**
   * Same type as psbBrake and psbClutch; each is found by its own id, so swapping those ids in the
   * layout would swap these fields without any error.
   */
  @NonNull
  public final V9PedalTestView psbAcc;

  @NonNull
  public final V9AngleTestView psbAngle;

  @NonNull
  public final V9PedalTestView psbBrake;

  @NonNull
  public final V9PedalTestView psbClutch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAccLabel;

  @NonNull
  public final TextView tvAngleLabel;

  @NonNull
  public final TextView tvBrakeLabel;

  @NonNull
  public final TextView tvClutchLabel;

  @NonNull
  public final View vTop;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only references it has
   * already checked for null.
   */
  private V9ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull V9LeverMappingView mapLever, @NonNull V9PedalMappingView mapPedal,
      @NonNull V9WheelMappingView mapWheel, @NonNull V9PedalTestView psbAcc,
      @NonNull V9AngleTestView psbAngle, @NonNull V9PedalTestView psbBrake,
      @NonNull V9PedalTestView psbClutch, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAccLabel, @NonNull TextView tvAngleLabel, @NonNull TextView tvBrakeLabel,
      @NonNull TextView tvClutchLabel, @NonNull View vTop) {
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
    this.tvAccLabel = tvAccLabel;
    this.tvAngleLabel = tvAngleLabel;
    this.tvBrakeLabel = tvBrakeLabel;
    this.tvClutchLabel = tvClutchLabel;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root carries no layout params from a container and the
   * caller decides where getRoot() goes.
   */
  @NonNull
  public static V9ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: inflate then returns the layout root rather than the parent,
    // while a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.v9_activity_test, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, whether inflated above or elsewhere. The lookups
   * run in name order, and that order decides which id is reported when several are missing.
   */
  @NonNull
  public static V9ActivityTestBinding bind(@NonNull View rootView) {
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

      id = R.id.psb_acc;
      V9PedalTestView psbAcc = ViewBindings.findChildViewById(rootView, id);
      if (psbAcc == null) {
        break missingId;
      }

      id = R.id.psb_angle;
      V9AngleTestView psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.psb_brake;
      V9PedalTestView psbBrake = ViewBindings.findChildViewById(rootView, id);
      if (psbBrake == null) {
        break missingId;
      }

      id = R.id.psb_clutch;
      V9PedalTestView psbClutch = ViewBindings.findChildViewById(rootView, id);
      if (psbClutch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_acc_label;
      TextView tvAccLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccLabel == null) {
        break missingId;
      }

      id = R.id.tv_angle_label;
      TextView tvAngleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleLabel == null) {
        break missingId;
      }

      id = R.id.tv_brake_label;
      TextView tvBrakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrakeLabel == null) {
        break missingId;
      }

      id = R.id.tv_clutch_label;
      TextView tvClutchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClutchLabel == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException, after all fourteen lookups have passed.
      return new V9ActivityTestBinding((ConstraintLayout) rootView, imgBack, mapLever, mapPedal,
          mapWheel, psbAcc, psbAngle, psbBrake, psbClutch, scrollView, tvAccLabel, tvAngleLabel,
          tvBrakeLabel, tvClutchLabel, vTop);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if both
    // psb_brake and tv_acc_label are absent, the six lookups before psb_brake succeed, the break
    // happens there, and only psb_brake is named, in the form package:id/psb_brake.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks one of these ids fails here rather than leaving
    // a null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

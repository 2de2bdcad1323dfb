/*
 * Binds the fragment_test layout, whose root is a TwinklingRefreshLayout, to twelve public fields.
 * These are three mapping views, four seek bars (three ProgressSeekBar and one AngleSeekBar), a
 * NestedScrollView and four label text views. Unlike fragment_home, the root is held only
 * privately and is reached through getRoot, not a public field. Both inflate overloads end in
 * bind, which assembles the instance only after every ID lookup succeeds and throws otherwise.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.AngleSeekBar;
import com.lanvaro.driving.ui.widget.LeverMappingView;
import com.lanvaro.driving.ui.widget.PedalMappingView;
import com.lanvaro.driving.ui.widget.ProgressSeekBar;
import com.lanvaro.driving.ui.widget.WheelMappingView;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final TwinklingRefreshLayout rootView;

  @NonNull
  public final LeverMappingView mapLever;

  @NonNull
  public final PedalMappingView mapPedal;

  @NonNull
  public final WheelMappingView mapWheel;

  @NonNull
  public final ProgressSeekBar psbAcc;

  @NonNull
  public final AngleSeekBar psbAngle;

  @NonNull
  public final ProgressSeekBar psbBrake;

  @NonNull
  public final ProgressSeekBar psbClutch;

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

  private FragmentTestBinding(@NonNull TwinklingRefreshLayout rootView,
      @NonNull LeverMappingView mapLever, @NonNull PedalMappingView mapPedal,
      @NonNull WheelMappingView mapWheel, @NonNull ProgressSeekBar psbAcc,
      @NonNull AngleSeekBar psbAngle, @NonNull ProgressSeekBar psbBrake,
      @NonNull ProgressSeekBar psbClutch, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAccLabel, @NonNull TextView tvAngleLabel, @NonNull TextView tvBrakeLabel,
      @NonNull TextView tvClutchLabel) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public TwinklingRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root. Attaching then follows by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups follow the field order. With psb_brake and tv_clutch_label both absent, psb_brake is
    // reached first, leaves id set to it, and is the one reported.
    missingId: {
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

      id = R.id.psb_acc;
      ProgressSeekBar psbAcc = ViewBindings.findChildViewById(rootView, id);
      if (psbAcc == null) {
        break missingId;
      }

      id = R.id.psb_angle;
      AngleSeekBar psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.psb_brake;
      ProgressSeekBar psbBrake = ViewBindings.findChildViewById(rootView, id);
      if (psbBrake == null) {
        break missingId;
      }

      id = R.id.psb_clutch;
      ProgressSeekBar psbClutch = ViewBindings.findChildViewById(rootView, id);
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

      // The cast needs the layout root to be a TwinklingRefreshLayout; otherwise
      // ClassCastException is thrown here, after all twelve lookups have passed.
      return new FragmentTestBinding((TwinklingRefreshLayout) rootView, mapLever, mapPedal,
          mapWheel, psbAcc, psbAngle, psbBrake, psbClutch, scrollView, tvAccLabel, tvAngleLabel,
          tvBrakeLabel, tvClutchLabel);
    }
    // For example "com.lanvaro.driving:id/psb_angle" when only psb_angle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than a null result returned, so a returned binding never holds
    // a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the v9_gen2_activity_profile layout. It follows the same path
 * as the main screen binding: inflate creates and optionally attaches the tree, and bind resolves
 * each required id in order. bind either returns a complete instance or throws on the first id it
 * cannot find. This layout has its own set of ids, including tv_apply, and lacks the console and
 * group views. A view tree from one layout therefore cannot be bound by the other class.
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
import com.lanvaro.driving.ui.widget.V9Gen2PedalMappingView;
import com.lanvaro.driving.ui.widget.V9Gen2WheelMappingView;
import com.lanvaro.driving.ui.widget.V9LeverMappingView;
import com.lanvaro.driving.ui.widget.V9SectionSlider;

/**
 * Each of the 18 fields corresponds to a required id. The fields, constructor parameters,
 * assignments and bind lookups must be kept in step when the layout changes.
 */
public final class V9Gen2ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, stored as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and guaranteed non-null, because bind rejects any missing view
   * before construction.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final V9LeverMappingView mapLever;

  @NonNull
  public final V9Gen2PedalMappingView mapPedal;

  @NonNull
  public final V9Gen2WheelMappingView mapWheel;

  @NonNull
  public final V9AngleSlider psbAngle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final V9SectionSlider ssbLighting;

  @NonNull
  public final V9SectionSlider ssbSense;

  @NonNull
  public final V9SectionSlider ssbVibrate;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvLighting;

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
   * Private, so instances come only from bind. Many parameters share the TextView type, so
   * reordering arguments would compile but bind views to the wrong fields.
   */
  private V9Gen2ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull V9LeverMappingView mapLever,
      @NonNull V9Gen2PedalMappingView mapPedal, @NonNull V9Gen2WheelMappingView mapWheel,
      @NonNull V9AngleSlider psbAngle, @NonNull NestedScrollView scrollView,
      @NonNull V9SectionSlider ssbLighting, @NonNull V9SectionSlider ssbSense,
      @NonNull V9SectionSlider ssbVibrate, @NonNull TextView tvAngle, @NonNull TextView tvApply,
      @NonNull TextView tvLighting, @NonNull IconTextView tvMode, @NonNull TextView tvModeLabel,
      @NonNull TextView tvSense, @NonNull TextView tvTitle, @NonNull TextView tvVibrate,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAngle = psbAngle;
    this.scrollView = scrollView;
    this.ssbLighting = ssbLighting;
    this.ssbSense = ssbSense;
    this.ssbVibrate = ssbVibrate;
    this.tvAngle = tvAngle;
    this.tvApply = tvApply;
    this.tvLighting = tvLighting;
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
  public static V9Gen2ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with a null parent and no attachment. This is safe for null because addView is
    // skipped when attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9Gen2ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as attachToRoot, so inflate returns the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.v9_gen2_activity_profile, parent, false);
    // A true flag with a null parent fails at addView. Callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose subtree holds every listed id and whose own class is ConstraintLayout.
   * Either failure is raised here, at bind time.
   */
  @NonNull
  public static V9Gen2ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leads straight to the throw. The variable id identifies which
    // lookup failed.
    missingId: {
      // The order of these checks decides which id is reported. With both tv_apply and v_top
      // missing, the error names tv_apply.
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
      V9Gen2PedalMappingView mapPedal = ViewBindings.findChildViewById(rootView, id);
      if (mapPedal == null) {
        break missingId;
      }

      id = R.id.map_wheel;
      V9Gen2WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ssb_lighting;
      V9SectionSlider ssbLighting = ViewBindings.findChildViewById(rootView, id);
      if (ssbLighting == null) {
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

      id = R.id.tv_lighting;
      TextView tvLighting = ViewBindings.findChildViewById(rootView, id);
      if (tvLighting == null) {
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

      // The cast is checked only after every child is found. A root of any other class then fails
      // with ClassCastException instead of the missing-view message.
      return new V9Gen2ActivityProfileBinding((ConstraintLayout) rootView, imgBack, mapLever,
          mapPedal, mapWheel, psbAngle, scrollView, ssbLighting, ssbSense, ssbVibrate, tvAngle,
          tvApply, tvLighting, tvMode, tvModeLabel, tvSense, tvTitle, tvVibrate, vTop);
    }
    // getResourceName expands the id to its full name, for example
    // com.lanvaro.driving:id/tv_apply, so the message can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name, so no partially filled binding is ever returned to
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

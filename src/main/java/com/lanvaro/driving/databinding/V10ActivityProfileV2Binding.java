/*
 * Gives typed, direct access to every view in the v10_activity_profile_v2 layout, so callers do
 * not repeat id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and hands them all to the private
 * constructor. A caller that already holds an inflated tree can call bind directly. If any child
 * is absent, no binding is created and bind throws, naming the first missing id; otherwise every
 * field is set once and never changes.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconTextView;
import com.lanvaro.driving.ui.widget.V10LeverMappingView;
import com.lanvaro.driving.ui.widget.V10PedalMappingView;
import com.lanvaro.driving.ui.widget.V10ValueSlider;
import com.lanvaro.driving.ui.widget.V10WheelMappingView;

/**
 * getRoot returns the layout's top ConstraintLayout, and the public fields are its children that
 * carry ids, each typed as bind looked it up; once bind has returned, none of them is null.
 */
public final class V10ActivityProfileV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to ConstraintLayout, so a tree
   * with another root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group holds no children itself; visibility and elevation set on it are
   * applied to the views whose ids it references.
   */
  @NonNull
  public final Group groupWheel;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final V10LeverMappingView mapLever;

  @NonNull
  public final V10PedalMappingView mapPedal;

  @NonNull
  public final V10WheelMappingView mapWheel;

  @NonNull
  public final V10ValueSlider psbAngle;

  @NonNull
  public final V10ValueSlider psbDamping;

  @NonNull
  public final V10ValueSlider psbFfb;

  @NonNull
  public final V10ValueSlider psbFriction;

  @NonNull
  public final V10ValueSlider psbInertia;

  @NonNull
  public final V10ValueSlider psbSpring;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvDamping;

  @NonNull
  public final TextView tvFfb;

  @NonNull
  public final TextView tvFriction;

  @NonNull
  public final TextView tvInertia;

  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSpring;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Only bind calls this, and only after all 26 lookups have succeeded, so no field is ever
   * assigned null.
   */
  private V10ActivityProfileV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupWheel,
      @NonNull AppCompatImageView imgBack, @NonNull V10LeverMappingView mapLever,
      @NonNull V10PedalMappingView mapPedal, @NonNull V10WheelMappingView mapWheel,
      @NonNull V10ValueSlider psbAngle, @NonNull V10ValueSlider psbDamping,
      @NonNull V10ValueSlider psbFfb, @NonNull V10ValueSlider psbFriction,
      @NonNull V10ValueSlider psbInertia, @NonNull V10ValueSlider psbSpring,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tab, @NonNull TextView tvAngle,
      @NonNull TextView tvDamping, @NonNull TextView tvFfb, @NonNull TextView tvFriction,
      @NonNull TextView tvInertia, @NonNull IconTextView tvMode,
      @NonNull AppCompatTextView tvModeLabel, @NonNull TextView tvSave, @NonNull TextView tvSend,
      @NonNull TextView tvSpring, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.container = container;
    this.groupWheel = groupWheel;
    this.imgBack = imgBack;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAngle = psbAngle;
    this.psbDamping = psbDamping;
    this.psbFfb = psbFfb;
    this.psbFriction = psbFriction;
    this.psbInertia = psbInertia;
    this.psbSpring = psbSpring;
    this.scrollView = scrollView;
    this.tab = tab;
    this.tvAngle = tvAngle;
    this.tvDamping = tvDamping;
    this.tvFfb = tvFfb;
    this.tvFriction = tvFriction;
    this.tvInertia = tvInertia;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvSave = tvSave;
    this.tvSend = tvSend;
    this.tvSpring = tvSpring;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  /**
   * Returns exactly the view that was passed to bind, already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes are not resolved against any container,
   * and the tree is attached nowhere.
   */
  @NonNull
  public static V10ActivityProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when a parent is given, so the parent only supplies
   * layout params for the root; inflating with true would return the parent instead, and bind
   * would then search the wrong root.
   */
  @NonNull
  public static V10ActivityProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v10_activity_profile_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the views below rootView and run in the order shown, stopping at the first
   * that returns null. A view found with the right id but a different class fails with
   * ClassCastException at its assignment, because findChildViewById's result type is taken from
   * the local variable.
   */
  @NonNull
  public static V10ActivityProfileV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block instead of early returns: every failed check breaks to the single throw
    // below, and the only normal way out is the return at the block's end.
    missingId: {
      // Checked first, so when several views are missing at once, the message names container
      // before any later id.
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

      id = R.id.psb_angle;
      V10ValueSlider psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.psb_damping;
      V10ValueSlider psbDamping = ViewBindings.findChildViewById(rootView, id);
      if (psbDamping == null) {
        break missingId;
      }

      id = R.id.psb_ffb;
      V10ValueSlider psbFfb = ViewBindings.findChildViewById(rootView, id);
      if (psbFfb == null) {
        break missingId;
      }

      id = R.id.psb_friction;
      V10ValueSlider psbFriction = ViewBindings.findChildViewById(rootView, id);
      if (psbFriction == null) {
        break missingId;
      }

      id = R.id.psb_inertia;
      V10ValueSlider psbInertia = ViewBindings.findChildViewById(rootView, id);
      if (psbInertia == null) {
        break missingId;
      }

      id = R.id.psb_spring;
      V10ValueSlider psbSpring = ViewBindings.findChildViewById(rootView, id);
      if (psbSpring == null) {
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

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_damping;
      TextView tvDamping = ViewBindings.findChildViewById(rootView, id);
      if (tvDamping == null) {
        break missingId;
      }

      id = R.id.tv_ffb;
      TextView tvFfb = ViewBindings.findChildViewById(rootView, id);
      if (tvFfb == null) {
        break missingId;
      }

      id = R.id.tv_friction;
      TextView tvFriction = ViewBindings.findChildViewById(rootView, id);
      if (tvFriction == null) {
        break missingId;
      }

      id = R.id.tv_inertia;
      TextView tvInertia = ViewBindings.findChildViewById(rootView, id);
      if (tvInertia == null) {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_spring;
      TextView tvSpring = ViewBindings.findChildViewById(rootView, id);
      if (tvSpring == null) {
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

      // The cast needs the root's class to be ConstraintLayout or a subclass of it; the child
      // lookups above do not check this.
      return new V10ActivityProfileV2Binding((ConstraintLayout) rootView, container, groupWheel,
          imgBack, mapLever, mapPedal, mapWheel, psbAngle, psbDamping, psbFfb, psbFriction,
          psbInertia, psbSpring, scrollView, tab, tvAngle, tvDamping, tvFfb, tvFriction, tvInertia,
          tvMode, tvModeLabel, tvSave, tvSend, tvSpring, tvTitle, vTop);
    }
    // id still holds the failed lookup. getResourceName turns it into a name such as
    // "com.lanvaro.driving:id/tv_save" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers always get a complete binding or
    // an exception; for a missing tv_save the message reads "Missing required view with ID:
    // com.lanvaro.driving:id/tv_save".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

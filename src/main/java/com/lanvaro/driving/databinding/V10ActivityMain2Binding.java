/*
 * Binds the views of the v10_activity_main2 layout to typed final fields, so callers reach each
 * child without looking it up themselves. Both inflate overloads inflate the layout and pass its
 * root to bind, and callers that already hold an inflated root can call bind directly. bind looks
 * up every child by ID, stops at the first one that cannot be found and throws using that ID's
 * resource name. If all are found, bind hands the references to the private constructor. The root
 * must be a ConstraintLayout, because bind casts it before building the binding.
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

public final class V10ActivityMain2Binding implements ViewBinding {
  /**
   * The layout's own root, reachable only through getRoot; the public fields below are its
   * descendants, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * ConstraintLayout Groups reference other views by ID, and a visibility set on a Group is
   * applied to each referenced view, so each of these fields can show or hide a set of views in
   * one call.
   */
  @NonNull
  public final Group groupAngle;

  @NonNull
  public final Group groupDamping;

  @NonNull
  public final Group groupFfb;

  @NonNull
  public final Group groupFriction;

  @NonNull
  public final Group groupInertia;

  @NonNull
  public final Group groupMore;

  @NonNull
  public final Group groupSpring;

  @NonNull
  public final Group groupWheel;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgMore;

  /**
   * Each field's declared type must match the class used for that view in the layout, since bind
   * assigns the lookup result to a variable of this type.
   */
  @NonNull
  public final V10LeverMappingView mapLever;

  @NonNull
  public final V10PedalMappingView mapPedal;

  @NonNull
  public final V10WheelMappingView mapWheel;

  /**
   * The six sliders and the six groups and text views below share the same suffixes (angle,
   * damping, ffb, friction, inertia, spring), which lets code that handles one suffix find the
   * matching view in each set.
   */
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
  public final AppCompatTextView tvAngle;

  @NonNull
  public final AppCompatTextView tvDamping;

  @NonNull
  public final AppCompatTextView tvFfb;

  @NonNull
  public final AppCompatTextView tvFriction;

  /**
   * Declared as a plain TextView while most sibling labels are AppCompatTextView; the field type
   * follows the type bind looks the view up as.
   */
  @NonNull
  public final TextView tvGame;

  @NonNull
  public final AppCompatTextView tvInertia;

  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeLabel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final AppCompatTextView tvSpring;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vMore;

  @NonNull
  public final AppCompatImageView vTop;

  private V10ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupAngle, @NonNull Group groupDamping,
      @NonNull Group groupFfb, @NonNull Group groupFriction, @NonNull Group groupInertia,
      @NonNull Group groupMore, @NonNull Group groupSpring, @NonNull Group groupWheel,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgMore,
      @NonNull V10LeverMappingView mapLever, @NonNull V10PedalMappingView mapPedal,
      @NonNull V10WheelMappingView mapWheel, @NonNull V10ValueSlider psbAngle,
      @NonNull V10ValueSlider psbDamping, @NonNull V10ValueSlider psbFfb,
      @NonNull V10ValueSlider psbFriction, @NonNull V10ValueSlider psbInertia,
      @NonNull V10ValueSlider psbSpring, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tab, @NonNull AppCompatTextView tvAngle, @NonNull AppCompatTextView tvDamping,
      @NonNull AppCompatTextView tvFfb, @NonNull AppCompatTextView tvFriction, @NonNull TextView tvGame,
      @NonNull AppCompatTextView tvInertia, @NonNull IconTextView tvMode,
      @NonNull AppCompatTextView tvModeLabel, @NonNull TextView tvReset,
      @NonNull TextView tvSettings, @NonNull AppCompatTextView tvSpring, @NonNull TextView tvTest,
      @NonNull AppCompatTextView tvTitle, @NonNull View vMore, @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.container = container;
    this.groupAngle = groupAngle;
    this.groupDamping = groupDamping;
    this.groupFfb = groupFfb;
    this.groupFriction = groupFriction;
    this.groupInertia = groupInertia;
    this.groupMore = groupMore;
    this.groupSpring = groupSpring;
    this.groupWheel = groupWheel;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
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
    this.tvGame = tvGame;
    this.tvInertia = tvInertia;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvReset = tvReset;
    this.tvSettings = tvSettings;
    this.tvSpring = tvSpring;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.vMore = vMore;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is left without a parent.
   */
  @NonNull
  public static V10ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * parent.addView.
   */
  @NonNull
  public static V10ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the returned View is always
    // the layout's own root and never the parent. bind needs that root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.v10_activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityMain2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the final return and falls
    // through to the exception. At that point id still holds the ID that was not found.
    missingId: {
      // id is set before each lookup so that after a break it names the view that was missing, not
      // the last one found.
      id = R.id.container;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // Its generic result is cast to the local variable's type, so a view of another class fails
      // with ClassCastException rather than with the missing-view exception.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_angle;
      Group groupAngle = ViewBindings.findChildViewById(rootView, id);
      if (groupAngle == null) {
        break missingId;
      }

      id = R.id.group_damping;
      Group groupDamping = ViewBindings.findChildViewById(rootView, id);
      if (groupDamping == null) {
        break missingId;
      }

      id = R.id.group_ffb;
      Group groupFfb = ViewBindings.findChildViewById(rootView, id);
      if (groupFfb == null) {
        break missingId;
      }

      id = R.id.group_friction;
      Group groupFriction = ViewBindings.findChildViewById(rootView, id);
      if (groupFriction == null) {
        break missingId;
      }

      id = R.id.group_inertia;
      Group groupInertia = ViewBindings.findChildViewById(rootView, id);
      if (groupInertia == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.group_spring;
      Group groupSpring = ViewBindings.findChildViewById(rootView, id);
      if (groupSpring == null) {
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

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      // The mapping views follow the same rule as every other entry: a layout without any one of
      // them makes bind throw, so none of these fields is optional.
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

      // Lookups run in a fixed order. If two IDs are missing, only the first one in this sequence
      // is reported.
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

      // The ID here is R.id.scrollView, unlike the underscore style of the other IDs, so renaming
      // it in the layout means changing this reference too.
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
      AppCompatTextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_damping;
      AppCompatTextView tvDamping = ViewBindings.findChildViewById(rootView, id);
      if (tvDamping == null) {
        break missingId;
      }

      id = R.id.tv_ffb;
      AppCompatTextView tvFfb = ViewBindings.findChildViewById(rootView, id);
      if (tvFfb == null) {
        break missingId;
      }

      id = R.id.tv_friction;
      AppCompatTextView tvFriction = ViewBindings.findChildViewById(rootView, id);
      if (tvFriction == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_inertia;
      AppCompatTextView tvInertia = ViewBindings.findChildViewById(rootView, id);
      if (tvInertia == null) {
        break missingId;
      }

      // tvMode is looked up as IconTextView, so the layout must use that class for this ID.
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

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_spring;
      AppCompatTextView tvSpring = ViewBindings.findChildViewById(rootView, id);
      if (tvSpring == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A missing v_more or v_top still aborts the whole bind, even though every earlier view was
      // found.
      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, and a different root type throws ClassCastException here.
      return new V10ActivityMain2Binding((ConstraintLayout) rootView, container, groupAngle,
          groupDamping, groupFfb, groupFriction, groupInertia, groupMore, groupSpring, groupWheel,
          imgBack, imgMore, mapLever, mapPedal, mapWheel, psbAngle, psbDamping, psbFfb,
          psbFriction, psbInertia, psbSpring, scrollView, tab, tvAngle, tvDamping, tvFfb,
          tvFriction, tvGame, tvInertia, tvMode, tvModeLabel, tvReset, tvSettings, tvSpring, tvTest,
          tvTitle, vMore, vTop);
    }
    // Example: if tab were absent, the lookups through scrollView would succeed, id would equal
    // R.id.tab, and getResourceName would return its full name in the form package:id/tab for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning a partial binding, so callers never receive
    // an object with null view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

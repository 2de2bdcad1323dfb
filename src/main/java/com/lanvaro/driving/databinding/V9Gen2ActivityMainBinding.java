/*
 * Gives typed access to the views of the v9_gen2_activity_main layout, so callers use fields
 * instead of repeated id lookups. Control enters through either inflate overload or directly
 * through bind. inflate builds the view tree from the layout resource, attaches it to a parent if
 * asked, and passes the root to bind. bind looks up every required child id in a fixed order and
 * stops at the first one that is absent. It then either returns a fully populated instance or
 * throws an exception naming that id. The instance holds no state beyond its final references,
 * which are set once at construction.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lanvaro.driving.ui.widget.IconTextView;
import com.lanvaro.driving.ui.widget.ShapeRectangle;
import com.lanvaro.driving.ui.widget.V9AngleSlider;
import com.lanvaro.driving.ui.widget.V9Gen2PedalMappingView;
import com.lanvaro.driving.ui.widget.V9Gen2WheelMappingView;
import com.lanvaro.driving.ui.widget.V9LeverMappingView;
import com.lanvaro.driving.ui.widget.V9SectionSlider;

/**
 * Each field maps to one required id in the main layout. Adding a view to this binding means
 * adding a field, a constructor parameter and assignment, and a lookup in bind, all in matching
 * positions.
 */
public final class V9Gen2ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final. bind checks each one for null before the constructor runs,
   * so callers can use them without null checks.
   */
  @NonNull
  public final ConstraintLayout groupConsole;

  @NonNull
  public final ConstraintLayout groupMore;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgConsole;

  @NonNull
  public final AppCompatImageView imgConsoleButton;

  @NonNull
  public final ImageView imgMore;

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
  public final AppCompatTextView tvConsole;

  @NonNull
  public final TextView tvConsoleButton;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvLighting;

  /**
   * The field type must match the class the layout declares for tv_mode. findChildViewById returns
   * an unchecked generic, so a mismatch shows up as a ClassCastException at the assignment inside
   * bind.
   */
  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final TextView tvModeLabel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final ShapeRectangle vConsoleButton;

  @NonNull
  public final View vTop;

  /**
   * Private, so bind is the only way to create an instance. Argument order must follow the field
   * order exactly, because many neighbouring parameters share the type TextView and a swap would
   * still compile.
   */
  private V9Gen2ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupConsole, @NonNull ConstraintLayout groupMore,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgConsole,
      @NonNull AppCompatImageView imgConsoleButton, @NonNull ImageView imgMore,
      @NonNull V9LeverMappingView mapLever, @NonNull V9Gen2PedalMappingView mapPedal,
      @NonNull V9Gen2WheelMappingView mapWheel, @NonNull V9AngleSlider psbAngle,
      @NonNull NestedScrollView scrollView, @NonNull V9SectionSlider ssbLighting,
      @NonNull V9SectionSlider ssbSense, @NonNull V9SectionSlider ssbVibrate,
      @NonNull TextView tvAngle, @NonNull AppCompatTextView tvConsole,
      @NonNull TextView tvConsoleButton, @NonNull TextView tvGame, @NonNull TextView tvLighting,
      @NonNull IconTextView tvMode, @NonNull TextView tvModeLabel, @NonNull TextView tvReset,
      @NonNull TextView tvSense, @NonNull TextView tvSettings, @NonNull TextView tvTest,
      @NonNull TextView tvTitle, @NonNull TextView tvVibrate,
      @NonNull ShapeRectangle vConsoleButton, @NonNull View vTop) {
    this.rootView = rootView;
    this.groupConsole = groupConsole;
    this.groupMore = groupMore;
    this.imgBack = imgBack;
    this.imgConsole = imgConsole;
    this.imgConsoleButton = imgConsoleButton;
    this.imgMore = imgMore;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAngle = psbAngle;
    this.scrollView = scrollView;
    this.ssbLighting = ssbLighting;
    this.ssbSense = ssbSense;
    this.ssbVibrate = ssbVibrate;
    this.tvAngle = tvAngle;
    this.tvConsole = tvConsole;
    this.tvConsoleButton = tvConsoleButton;
    this.tvGame = tvGame;
    this.tvLighting = tvLighting;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvReset = tvReset;
    this.tvSense = tvSense;
    this.tvSettings = tvSettings;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.tvVibrate = tvVibrate;
    this.vConsoleButton = vConsoleButton;
    this.vTop = vTop;
  }

  /**
   * Returns the layout's top view, which the host typically passes to setContentView or adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment. The root therefore gets no layout
   * params from a parent.
   */
  @NonNull
  public static V9Gen2ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9Gen2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot. With true, LayoutInflater would return the parent
    // instead of the inflated view, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.v9_gen2_activity_main, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent therefore requires a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the binding reflects the same tree the parent now
    // holds.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all 29 required ids and whose own class is
   * ConstraintLayout. A layout variant missing even one id fails here rather than later at first
   * use.
   */
  @NonNull
  public static V9Gen2ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit. Any break skips the return and falls
    // through to the throw below, with id still holding the id that failed.
    missingId: {
      // Lookups run top to bottom. When several ids are missing, only the first in this order is
      // reported. For example, if both group_more and tv_title are absent, the message names
      // group_more.
      id = R.id.group_console;
      ConstraintLayout groupConsole = ViewBindings.findChildViewById(rootView, id);
      if (groupConsole == null) {
        break missingId;
      }

      id = R.id.group_more;
      ConstraintLayout groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_console;
      AppCompatImageView imgConsole = ViewBindings.findChildViewById(rootView, id);
      if (imgConsole == null) {
        break missingId;
      }

      id = R.id.img_console_button;
      AppCompatImageView imgConsoleButton = ViewBindings.findChildViewById(rootView, id);
      if (imgConsoleButton == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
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

      id = R.id.tv_console;
      AppCompatTextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      id = R.id.tv_console_button;
      TextView tvConsoleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConsoleButton == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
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

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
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

      id = R.id.v_console_button;
      ShapeRectangle vConsoleButton = ViewBindings.findChildViewById(rootView, id);
      if (vConsoleButton == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, after all child lookups have already succeeded.
      return new V9Gen2ActivityMainBinding((ConstraintLayout) rootView, groupConsole, groupMore,
          imgBack, imgConsole, imgConsoleButton, imgMore, mapLever, mapPedal, mapWheel, psbAngle,
          scrollView, ssbLighting, ssbSense, ssbVibrate, tvAngle, tvConsole, tvConsoleButton, tvGame,
          tvLighting, tvMode, tvModeLabel, tvReset, tvSense, tvSettings, tvTest, tvTitle, tvVibrate,
          vConsoleButton, vTop);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, for example
    // com.lanvaro.driving:id/tv_title, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null. Callers therefore never receive
    // a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

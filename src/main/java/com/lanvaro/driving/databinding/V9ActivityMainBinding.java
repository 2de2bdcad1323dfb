/*
 * Binds the twenty-one child views of the v9_activity_main layout to final fields: three mapping
 * views, an angle slider and two section sliders, a NestedScrollView, a ConstraintLayout Group,
 * two ImageViews, an IconTextView, eight TextViews and two plain Views. The inflate overloads
 * create the layout and pass its root to bind; bind resolves every child by id in a fixed order
 * and builds the binding only when all are present, otherwise it throws naming the first missing
 * id. Once built, the references stay fixed for the life of the object and share the single root
 * returned by getRoot.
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
import androidx.constraintlayout.widget.Group;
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

public final class V9ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility and elevation to the
   * views it references, so changing it affects those views together rather than a view of its
   * own.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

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

  /**
   * ssbSense and ssbVibrate share the V9SectionSlider type, so they are told apart only by the ids
   * ssb_sense and ssb_vibrate that bind used to find them.
   */
  @NonNull
  public final V9SectionSlider ssbSense;

  @NonNull
  public final V9SectionSlider ssbVibrate;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvGame;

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
  public final TextView tvVibrate;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vTop;

  /**
   * Takes every reference in the same order as bind looks them up; the constructor is private, so
   * bind is the only way to get an instance.
   */
  private V9ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupMore,
      @NonNull ImageView imgBack, @NonNull ImageView imgMore, @NonNull V9LeverMappingView mapLever,
      @NonNull V9PedalMappingView mapPedal, @NonNull V9WheelMappingView mapWheel,
      @NonNull V9AngleSlider psbAngle, @NonNull NestedScrollView scrollView,
      @NonNull V9SectionSlider ssbSense, @NonNull V9SectionSlider ssbVibrate,
      @NonNull TextView tvAngle, @NonNull TextView tvGame, @NonNull IconTextView tvMode,
      @NonNull TextView tvModeLabel, @NonNull TextView tvReset, @NonNull TextView tvSense,
      @NonNull TextView tvSettings, @NonNull TextView tvTest, @NonNull TextView tvVibrate,
      @NonNull View vMore, @NonNull View vTop) {
    this.rootView = rootView;
    this.groupMore = groupMore;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.psbAngle = psbAngle;
    this.scrollView = scrollView;
    this.ssbSense = ssbSense;
    this.ssbVibrate = ssbVibrate;
    this.tvAngle = tvAngle;
    this.tvGame = tvGame;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvReset = tvReset;
    this.tvSense = tvSense;
    this.tvSettings = tvSettings;
    this.tvTest = tvTest;
    this.tvVibrate = tvVibrate;
    this.vMore = vMore;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; with
    // attachToParent true a null parent would fail at addView.
    View root = inflater.inflate(R.layout.v9_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // group_more is looked up first, so when several views are missing and group_more is among
      // them, it is the one reported.
      id = R.id.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      // This id is scrollView rather than snake_case like its neighbours, so its resource name in
      // an error message reads scrollView.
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

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      // The generic return of findChildViewById is cast to IconTextView here, so a view with id
      // tv_mode of another class throws ClassCastException at this line rather than taking the
      // missing-view path.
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

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-one lookups succeed, so a
      // missing child is reported before a wrong root type would be.
      return new V9ActivityMainBinding((ConstraintLayout) rootView, groupMore, imgBack, imgMore,
          mapLever, mapPedal, mapWheel, psbAngle, scrollView, ssbSense, ssbVibrate, tvAngle, tvGame,
          tvMode, tvModeLabel, tvReset, tvSense, tvSettings, tvTest, tvVibrate, vMore, vTop);
    }
    // For example, if every view up to tv_test is found but tv_vibrate is not, id holds
    // R.id.tv_vibrate and the exception message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 29 required children of the v99_activity_main layout. Among them are
 * four mapping views, a chart view, a tab bar, a radio group with three radio buttons, a
 * RecyclerView, a scroll view and several text and image views. Either inflate method builds the
 * tree and passes its root to bind, which resolves the children one by one and constructs the
 * binding only if every lookup succeeds. The result holds final public references, so an activity
 * reaches each view through one object after a single pass of lookups.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.BrakeMappingView;
import com.lanvaro.v10.ui.widget.IconTextView;
import com.lanvaro.v10.ui.widget.LeverMappingView;
import com.lanvaro.v10.ui.widget.LinearChartView;
import com.lanvaro.v10.ui.widget.PedalMappingView;
import com.lanvaro.v10.ui.widget.V99WheelMappingView;

public final class V99ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout divChart;

  @NonNull
  public final ConstraintLayout divPedal;

  /**
   * A ConstraintLayout Group is itself a View, so it is looked up and required like any widget; a
   * layout without group_more fails bind.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgChartReset;

  @NonNull
  public final AppCompatImageView imgMore;

  /**
   * The custom mapping views are required children too; bind treats them no differently from
   * framework widgets.
   */
  @NonNull
  public final BrakeMappingView mapBrake;

  @NonNull
  public final LeverMappingView mapLever;

  @NonNull
  public final PedalMappingView mapPedal;

  @NonNull
  public final V99WheelMappingView mapWheel;

  @NonNull
  public final AppCompatRadioButton rbAcc;

  @NonNull
  public final AppCompatRadioButton rbBrake;

  @NonNull
  public final AppCompatRadioButton rbClutch;

  /**
   * rgChart and the radio buttons rbAcc, rbBrake and rbClutch are separate required lookups; bind
   * does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup rgChart;

  @NonNull
  public final RecyclerView rvSlider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final AppCompatTextView tvChart;

  @NonNull
  public final AppCompatTextView tvGame;

  @NonNull
  public final IconTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeLabel;

  /**
   * Declared as plain TextView, unlike the AppCompatTextView fields, so the view under tv_reset
   * only has to be some TextView to pass the cast.
   */
  @NonNull
  public final TextView tvReset;

  @NonNull
  public final AppCompatTextView tvSettings;

  @NonNull
  public final AppCompatTextView tvTest;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearChartView vChart;

  /**
   * Typed as plain View, so any view class under v_more binds.
   */
  @NonNull
  public final View vMore;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Private, so bind is the only source of instances; the 30 positional arguments include runs of
   * the same type, such as the three radio buttons, so a reordered call still compiles and puts
   * views in the wrong fields.
   */
  private V99ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout divChart,
      @NonNull ConstraintLayout divPedal, @NonNull Group groupMore,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgChartReset,
      @NonNull AppCompatImageView imgMore, @NonNull BrakeMappingView mapBrake,
      @NonNull LeverMappingView mapLever, @NonNull PedalMappingView mapPedal,
      @NonNull V99WheelMappingView mapWheel, @NonNull AppCompatRadioButton rbAcc,
      @NonNull AppCompatRadioButton rbBrake, @NonNull AppCompatRadioButton rbClutch,
      @NonNull RadioGroup rgChart, @NonNull RecyclerView rvSlider,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tab,
      @NonNull AppCompatTextView tvChart, @NonNull AppCompatTextView tvGame,
      @NonNull IconTextView tvMode, @NonNull AppCompatTextView tvModeLabel,
      @NonNull TextView tvReset, @NonNull AppCompatTextView tvSettings,
      @NonNull AppCompatTextView tvTest, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearChartView vChart, @NonNull View vMore, @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.divChart = divChart;
    this.divPedal = divPedal;
    this.groupMore = groupMore;
    this.imgBack = imgBack;
    this.imgChartReset = imgChartReset;
    this.imgMore = imgMore;
    this.mapBrake = mapBrake;
    this.mapLever = mapLever;
    this.mapPedal = mapPedal;
    this.mapWheel = mapWheel;
    this.rbAcc = rbAcc;
    this.rbBrake = rbBrake;
    this.rbClutch = rbClutch;
    this.rgChart = rgChart;
    this.rvSlider = rvSlider;
    this.scrollView = scrollView;
    this.tab = tab;
    this.tvChart = tvChart;
    this.tvGame = tvGame;
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvReset = tvReset;
    this.tvSettings = tvSettings;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.vChart = vChart;
    this.vMore = vMore;
    this.vTop = vTop;
  }

  /**
   * Overrides ViewBinding's View-returning getRoot with the narrower ConstraintLayout, which holds
   * because bind cast the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is returned
   * unattached.
   */
  @NonNull
  public static V99ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V99ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of the parent; attaching then happens
    // through addView, after the parent has already supplied layout params.
    View root = inflater.inflate(R.layout.v99_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that already exists and requires it to be a ConstraintLayout holding every listed
   * id somewhere below it.
   */
  @NonNull
  public static V99ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Ids are tried in alphabetical order of their names, so when several children are missing the
    // earliest name is reported; if cl_container and v_top are both absent, the message names
    // cl_container.
    missingId: {
      id = R.id.cl_container;
      // The generic lookup is cast to the declared type on assignment, so a view of an
      // incompatible class under an id throws ClassCastException instead of reaching the
      // missing-id message.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.div_chart;
      ConstraintLayout divChart = ViewBindings.findChildViewById(rootView, id);
      if (divChart == null) {
        break missingId;
      }

      id = R.id.div_pedal;
      ConstraintLayout divPedal = ViewBindings.findChildViewById(rootView, id);
      if (divPedal == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_chart_reset;
      AppCompatImageView imgChartReset = ViewBindings.findChildViewById(rootView, id);
      if (imgChartReset == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.map_brake;
      BrakeMappingView mapBrake = ViewBindings.findChildViewById(rootView, id);
      if (mapBrake == null) {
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
      V99WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
      if (mapWheel == null) {
        break missingId;
      }

      id = R.id.rb_acc;
      AppCompatRadioButton rbAcc = ViewBindings.findChildViewById(rootView, id);
      if (rbAcc == null) {
        break missingId;
      }

      id = R.id.rb_brake;
      AppCompatRadioButton rbBrake = ViewBindings.findChildViewById(rootView, id);
      if (rbBrake == null) {
        break missingId;
      }

      id = R.id.rb_clutch;
      AppCompatRadioButton rbClutch = ViewBindings.findChildViewById(rootView, id);
      if (rbClutch == null) {
        break missingId;
      }

      id = R.id.rg_chart;
      RadioGroup rgChart = ViewBindings.findChildViewById(rootView, id);
      if (rgChart == null) {
        break missingId;
      }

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

      id = R.id.tv_chart;
      AppCompatTextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_game;
      AppCompatTextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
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

      id = R.id.tv_settings;
      AppCompatTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_test;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_chart;
      LinearChartView vChart = ViewBindings.findChildViewById(rootView, id);
      if (vChart == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // v_top is the last id tried, so the constructor below runs only after all 29 lookups have
      // returned views.
      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a tree with every child but a
      // non-ConstraintLayout root fails here with ClassCastException rather than a missing-id
      // error.
      return new V99ActivityMainBinding((ConstraintLayout) rootView, clContainer, divChart,
          divPedal, groupMore, imgBack, imgChartReset, imgMore, mapBrake, mapLever, mapPedal,
          mapWheel, rbAcc, rbBrake, rbClutch, rgChart, rvSlider, scrollView, tab, tvChart, tvGame,
          tvMode, tvModeLabel, tvReset, tvSettings, tvTest, tvTitle, vChart, vMore, vTop);
    }
    // Resolves the failed int id to its resource name, such as one ending in id/tab, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind without returning a binding, so no partly filled instance ever
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

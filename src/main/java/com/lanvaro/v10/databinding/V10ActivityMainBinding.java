/*
 * Binds the main screen layout to a holder with one final field per required view. The views
 * include mapping views, a chart, a radio group and three radio buttons, a tab strip, a scroll
 * container and a list. inflate builds the tree from the layout resource and passes its root to
 * bind. bind finds the twenty-nine required descendants in a fixed order, throws at the first
 * missing one, and otherwise passes them all to the private constructor. Once built, every field
 * is non-null and never reassigned, so callers read views straight from the holder.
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
import com.lanvaro.v10.ui.widget.WheelMappingView;

public final class V10ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. It is the same object passed
   * to bind, cast to ConstraintLayout.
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
   * A ConstraintLayout Group is itself a view. Setting its visibility or elevation also applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgChartReset;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final BrakeMappingView mapBrake;

  @NonNull
  public final LeverMappingView mapLever;

  @NonNull
  public final PedalMappingView mapPedal;

  @NonNull
  public final WheelMappingView mapWheel;

  @NonNull
  public final AppCompatRadioButton rbAcc;

  @NonNull
  public final AppCompatRadioButton rbBrake;

  @NonNull
  public final AppCompatRadioButton rbClutch;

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
   * Typed as plain View, so the lookup accepts any view class carrying this ID.
   */
  @NonNull
  public final View vMore;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Private, so instances come only from bind. There are thirty arguments in a fixed order
   * matching the call in bind. Neighbours of the same type, such as the three
   * AppCompatRadioButtons or the runs of AppCompatTextViews, would compile if swapped but bind the
   * wrong views.
   */
  private V10ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout divChart,
      @NonNull ConstraintLayout divPedal, @NonNull Group groupMore,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgChartReset,
      @NonNull AppCompatImageView imgMore, @NonNull BrakeMappingView mapBrake,
      @NonNull LeverMappingView mapLever, @NonNull PedalMappingView mapPedal,
      @NonNull WheelMappingView mapWheel, @NonNull AppCompatRadioButton rbAcc,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching and adds the root by hand below. attachToParent true
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.v10_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its ID in id, so a break leaves id at the view that
    // was missing, and the code after the block reports it.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null if nothing has the ID. A match of the wrong class fails with ClassCastException at
      // this assignment rather than returning null.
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
      // A Group is looked up like any other child view, so a layout without this helper fails here
      // like a missing widget.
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
      WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
      if (mapWheel == null) {
        break missingId;
      }

      // The three radio buttons are bound as separate fields apart from rgChart, so each can be
      // read or changed directly.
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

      // This resource ID is already camelCase, unlike the snake_case IDs around it, so the field
      // name matches it unchanged.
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
      // Any view with this ID satisfies the check, whatever its class, since the target type is
      // View.
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The last lookup. Getting past it means all twenty-nine succeeded. For example, a miss at
      // tab leaves id equal to R.id.tab, and tv_chart through v_top are never searched.
      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout. The
      // argument order must match the constructor's parameter list exactly.
      return new V10ActivityMainBinding((ConstraintLayout) rootView, clContainer, divChart, divPedal,
          groupMore, imgBack, imgChartReset, imgMore, mapBrake, mapLever, mapPedal, mapWheel,
          rbAcc, rbBrake, rbClutch, rgChart, rvSlider, scrollView, tab, tvChart, tvGame, tvMode,
          tvModeLabel, tvReset, tvSettings, tvTest, tvTitle, vChart, vMore, vTop);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry name, which is
    // appended to the message so the failing view is named in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

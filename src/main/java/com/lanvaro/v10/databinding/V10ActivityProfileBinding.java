/*
 * Wraps the profile screen's layout. inflate builds the view tree from
 * R.layout.v10_activity_profile and hands its root to bind. bind looks up twenty-four required
 * child views by ID and passes them, with the root, to the private constructor. Each child is then
 * exposed as a public final field, so callers need no lookups of their own. If any required view
 * is absent, bind throws before an instance exists, so a binding never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.IconTextView;
import com.lanvaro.v10.ui.widget.LeverMappingView;
import com.lanvaro.v10.ui.widget.LinearChartView;
import com.lanvaro.v10.ui.widget.PedalMappingView;
import com.lanvaro.v10.ui.widget.WheelMappingView;

/**
 * Implementing ViewBinding makes getRoot available to callers that hold only the interface type.
 */
public final class V10ActivityProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout divChart;

  @NonNull
  public final ConstraintLayout divPedal;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgChartReset;

  /**
   * The three mapping views are custom classes from the ui.widget package. bind casts each lookup
   * to the declared type, so the layout must use these classes or subclasses, or bind fails with
   * ClassCastException.
   */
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
  public final IconTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeLabel;

  /**
   * Declared as plain TextView rather than AppCompatTextView, so any TextView subclass in the
   * layout satisfies the cast.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpload;

  @NonNull
  public final LinearChartView vChart;

  @NonNull
  public final AppCompatImageView vTop;

  private V10ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout divChart,
      @NonNull ConstraintLayout divPedal, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgChartReset, @NonNull LeverMappingView mapLever,
      @NonNull PedalMappingView mapPedal, @NonNull WheelMappingView mapWheel,
      @NonNull AppCompatRadioButton rbAcc, @NonNull AppCompatRadioButton rbBrake,
      @NonNull AppCompatRadioButton rbClutch, @NonNull RadioGroup rgChart,
      @NonNull RecyclerView rvSlider, @NonNull NestedScrollView scrollView, @NonNull TabLayout tab,
      @NonNull AppCompatTextView tvChart, @NonNull IconTextView tvMode,
      @NonNull AppCompatTextView tvModeLabel, @NonNull TextView tvSave, @NonNull TextView tvSend,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpload,
      @NonNull LinearChartView vChart, @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.container = container;
    this.divChart = divChart;
    this.divPedal = divPedal;
    this.imgBack = imgBack;
    this.imgChartReset = imgChartReset;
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
    this.tvMode = tvMode;
    this.tvModeLabel = tvModeLabel;
    this.tvSave = tvSave;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.vChart = vChart;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent. Because attachToParent is
    // false, the addView branch is skipped and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. Passing parent still lets
    // the inflater build LayoutParams suited to it. Leaving attaching to the explicit addView
    // below means inflate returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.v10_activity_profile, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a child throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere. Lookups run in field order and stop
   * at the first absent ID, so only that ID is reported even when several are missing.
   */
  @NonNull
  public static V10ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed check jump to one shared error path. The label and the
    // later String local can both be named missingId because Java keeps labels in a separate
    // namespace.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID that failed.
      id = R.id.container;
      // findChildViewById searches beneath rootView, not rootView itself. The result is cast to
      // the declared type on assignment, so a view with this ID but an unrelated class throws
      // ClassCastException instead of taking the break.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.v_chart;
      LinearChartView vChart = ViewBindings.findChildViewById(rootView, id);
      if (vChart == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast also requires the
      // root itself to be a ConstraintLayout, or it throws ClassCastException.
      return new V10ActivityProfileBinding((ConstraintLayout) rootView, container, divChart,
          divPedal, imgBack, imgChartReset, mapLever, mapPedal, mapWheel, rbAcc, rbBrake, rbClutch,
          rgChart, rvSlider, scrollView, tab, tvChart, tvMode, tvModeLabel, tvSave, tvSend, tvTitle,
          tvUpload, vChart, vTop);
    }
    // This is reached only through a break, so id is the first absent view. The name has the form
    // package:type/entry, e.g. com.lanvaro.v10:id/tab if tab were missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name resolved from the failing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

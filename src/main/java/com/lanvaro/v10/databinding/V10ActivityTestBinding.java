/*
 * Binds the test screen layout, R.layout.v10_activity_test, to fifteen typed child views, several
 * of them custom widgets from the ui.widget package. inflate builds the tree, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each ID in order and either builds the
 * object through the private constructor or throws, naming the first absent ID. Fields are public
 * final and set once, so the view references never change for the life of the binding.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.AngleTestView;
import com.lanvaro.v10.ui.widget.LeverMappingView;
import com.lanvaro.v10.ui.widget.PedalMappingView;
import com.lanvaro.v10.ui.widget.ValueSlider;
import com.lanvaro.v10.ui.widget.WheelMappingView;

public final class V10ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LeverMappingView mapLever;

  @NonNull
  public final PedalMappingView mapPedal;

  @NonNull
  public final WheelMappingView mapWheel;

  /**
   * psbAcc, psbBrake and psbClutch share the ValueSlider type, while psbAngle is an AngleTestView.
   * The layout must use matching classes, since a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final ValueSlider psbAcc;

  @NonNull
  public final AngleTestView psbAngle;

  @NonNull
  public final ValueSlider psbBrake;

  @NonNull
  public final ValueSlider psbClutch;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The four value labels are plain TextView, so the layout may declare any TextView subclass for
   * them.
   */
  @NonNull
  public final TextView tvAcc;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvBrake;

  @NonNull
  public final TextView tvClutch;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Only bind calls this private constructor, and only with views it has already checked for null.
   */
  private V10ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull LeverMappingView mapLever,
      @NonNull PedalMappingView mapPedal, @NonNull WheelMappingView mapWheel,
      @NonNull ValueSlider psbAcc, @NonNull AngleTestView psbAngle, @NonNull ValueSlider psbBrake,
      @NonNull ValueSlider psbClutch, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAcc, @NonNull TextView tvAngle, @NonNull TextView tvBrake,
      @NonNull TextView tvClutch, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vTop) {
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
    this.tvAcc = tvAcc;
    this.tvAngle = tvAngle;
    this.tvBrake = tvBrake;
    this.tvClutch = tvClutch;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is skipped and
    // the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.v10_activity_test, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Because bind runs afterwards, a layout
      // missing a child is already attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order matches the field order, so with tv_angle and v_top both missing, only
   * tv_angle is reported.
   */
  @NonNull
  public static V10ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being checked, which is what
      // the shared error path reads after a break.
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.psb_acc;
      ValueSlider psbAcc = ViewBindings.findChildViewById(rootView, id);
      if (psbAcc == null) {
        break missingId;
      }

      id = R.id.psb_angle;
      // findChildViewById searches beneath rootView, not rootView itself, so the root can never
      // satisfy one of these IDs.
      AngleTestView psbAngle = ViewBindings.findChildViewById(rootView, id);
      if (psbAngle == null) {
        break missingId;
      }

      id = R.id.psb_brake;
      ValueSlider psbBrake = ViewBindings.findChildViewById(rootView, id);
      if (psbBrake == null) {
        break missingId;
      }

      id = R.id.psb_clutch;
      ValueSlider psbClutch = ViewBindings.findChildViewById(rootView, id);
      if (psbClutch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_acc;
      TextView tvAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc == null) {
        break missingId;
      }

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_brake;
      TextView tvBrake = ViewBindings.findChildViewById(rootView, id);
      if (tvBrake == null) {
        break missingId;
      }

      id = R.id.tv_clutch;
      TextView tvClutch = ViewBindings.findChildViewById(rootView, id);
      if (tvClutch == null) {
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

      // Reached only after all fifteen lookups return non-null; the cast also requires the root to
      // be a ConstraintLayout.
      return new V10ActivityTestBinding((ConstraintLayout) rootView, imgBack, mapLever, mapPedal,
          mapWheel, psbAcc, psbAngle, psbBrake, psbClutch, scrollView, tvAcc, tvAngle, tvBrake,
          tvClutch, tvTitle, vTop);
    }
    // Runs only after a break. The resource name, for instance com.lanvaro.v10:id/psb_angle, is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

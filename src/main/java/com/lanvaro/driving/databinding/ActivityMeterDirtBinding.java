/*
 * View binding for activity_meter_dirt, exposing eleven required children: a nested
 * ConstraintLayout, seven images, two text views and a MeterLedView. inflate builds the tree,
 * attaching it to the parent only on request, and bind fills the fields by looking up each child
 * by ID in declaration order. Callers read the public final fields directly, and nothing is looked
 * up again after construction. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that resource.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.MeterLedView;

public final class ActivityMeterDirtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container inside the root. Its own children are still reachable by the lookups, which search
   * every descendant below the root.
   */
  @NonNull
  public final ConstraintLayout blockRpm;

  @NonNull
  public final AppCompatImageView imgGear;

  @NonNull
  public final AppCompatImageView imgGearValue;

  @NonNull
  public final AppCompatImageView imgHundredDigit;

  @NonNull
  public final AppCompatImageView imgPointer;

  @NonNull
  public final AppCompatImageView imgScale;

  @NonNull
  public final AppCompatImageView imgSingleDigit;

  @NonNull
  public final AppCompatImageView imgTenDigit;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvData;

  /**
   * Custom view class: the layout must declare MeterLedView under v_led, or the typed lookup
   * throws ClassCastException.
   */
  @NonNull
  public final MeterLedView vLed;

  /**
   * Only bind calls this constructor, after every reference has been checked to be non-null.
   */
  private ActivityMeterDirtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockRpm, @NonNull AppCompatImageView imgGear,
      @NonNull AppCompatImageView imgGearValue, @NonNull AppCompatImageView imgHundredDigit,
      @NonNull AppCompatImageView imgPointer, @NonNull AppCompatImageView imgScale,
      @NonNull AppCompatImageView imgSingleDigit, @NonNull AppCompatImageView imgTenDigit,
      @NonNull AppCompatTextView tvBack, @NonNull AppCompatTextView tvData,
      @NonNull MeterLedView vLed) {
    this.rootView = rootView;
    this.blockRpm = blockRpm;
    this.imgGear = imgGear;
    this.imgGearValue = imgGearValue;
    this.imgHundredDigit = imgHundredDigit;
    this.imgPointer = imgPointer;
    this.imgScale = imgScale;
    this.imgSingleDigit = imgSingleDigit;
    this.imgTenDigit = imgTenDigit;
    this.tvBack = tvBack;
    this.tvData = tvData;
    this.vLed = vLed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterDirtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterDirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, which makes inflate return the layout's root rather than parent. When a
    // parent is given, it only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_meter_dirt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterDirtBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below reports the ID that failed. For example,
    // if tv_data is missing, the message names tv_data's resource.
    int id;
    missingId: {
      id = R.id.block_rpm;
      ConstraintLayout blockRpm = ViewBindings.findChildViewById(rootView, id);
      if (blockRpm == null) {
        break missingId;
      }

      id = R.id.img_gear;
      AppCompatImageView imgGear = ViewBindings.findChildViewById(rootView, id);
      if (imgGear == null) {
        break missingId;
      }

      id = R.id.img_gear_value;
      AppCompatImageView imgGearValue = ViewBindings.findChildViewById(rootView, id);
      if (imgGearValue == null) {
        break missingId;
      }

      id = R.id.img_hundred_digit;
      AppCompatImageView imgHundredDigit = ViewBindings.findChildViewById(rootView, id);
      if (imgHundredDigit == null) {
        break missingId;
      }

      id = R.id.img_pointer;
      AppCompatImageView imgPointer = ViewBindings.findChildViewById(rootView, id);
      if (imgPointer == null) {
        break missingId;
      }

      id = R.id.img_scale;
      AppCompatImageView imgScale = ViewBindings.findChildViewById(rootView, id);
      if (imgScale == null) {
        break missingId;
      }

      id = R.id.img_single_digit;
      AppCompatImageView imgSingleDigit = ViewBindings.findChildViewById(rootView, id);
      if (imgSingleDigit == null) {
        break missingId;
      }

      id = R.id.img_ten_digit;
      AppCompatImageView imgTenDigit = ViewBindings.findChildViewById(rootView, id);
      if (imgTenDigit == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_data;
      AppCompatTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.v_led;
      MeterLedView vLed = ViewBindings.findChildViewById(rootView, id);
      if (vLed == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point. The root is cast to ConstraintLayout,
      // which the layout must use as its root.
      return new ActivityMeterDirtBinding((ConstraintLayout) rootView, blockRpm, imgGear,
          imgGearValue, imgHundredDigit, imgPointer, imgScale, imgSingleDigit, imgTenDigit, tvBack,
          tvData, vLed);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

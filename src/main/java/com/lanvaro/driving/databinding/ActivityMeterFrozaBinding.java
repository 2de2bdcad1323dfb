/*
 * View binding for activity_meter_froza, holding the ConstraintLayout root plus eleven required
 * children: three images and eight text views. inflate creates the tree unattached, adds it to the
 * parent when asked, and passes the root to bind. bind resolves the children by ID strictly in
 * field order and builds the binding only when all eleven exist. Otherwise it throws a
 * NullPointerException whose message carries the first missing ID's resource name, and later
 * lookups are never tried.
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

public final class ActivityMeterFrozaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under img_logo, the same ID name activity_launch uses. The lookup only sees views under
   * this binding's root.
   */
  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgPointer;

  @NonNull
  public final AppCompatImageView imgScale;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvBestLap;

  @NonNull
  public final AppCompatTextView tvBestLapTimeValue;

  @NonNull
  public final AppCompatTextView tvCurrLap;

  @NonNull
  public final AppCompatTextView tvCurrLapTimeValue;

  @NonNull
  public final AppCompatTextView tvCurrLapValue;

  @NonNull
  public final AppCompatTextView tvGear;

  @NonNull
  public final AppCompatTextView tvSpeed;

  /**
   * Private, so instances come only from bind, which passes the references in field order after
   * the null checks.
   */
  private ActivityMeterFrozaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgPointer,
      @NonNull AppCompatImageView imgScale, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvBestLap, @NonNull AppCompatTextView tvBestLapTimeValue,
      @NonNull AppCompatTextView tvCurrLap, @NonNull AppCompatTextView tvCurrLapTimeValue,
      @NonNull AppCompatTextView tvCurrLapValue, @NonNull AppCompatTextView tvGear,
      @NonNull AppCompatTextView tvSpeed) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgPointer = imgPointer;
    this.imgScale = imgScale;
    this.tvBack = tvBack;
    this.tvBestLap = tvBestLap;
    this.tvBestLapTimeValue = tvBestLapTimeValue;
    this.tvCurrLap = tvCurrLap;
    this.tvCurrLapTimeValue = tvCurrLapTimeValue;
    this.tvCurrLapValue = tvCurrLapValue;
    this.tvGear = tvGear;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterFrozaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterFrozaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root itself. With true it would return
    // parent, and bind would wrap that instead.
    View root = inflater.inflate(R.layout.activity_meter_froza, parent, false);
    if (attachToParent) {
      // There is no null check here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterFrozaBinding bind(@NonNull View rootView) {
    // Holds the last ID attempted, which is read after the block only when a lookup fails.
    int id;
    missingId: {
      id = R.id.img_logo;
      // findChildViewById searches below the root only, so an ID on the root view itself would not
      // match.
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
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

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_best_lap;
      AppCompatTextView tvBestLap = ViewBindings.findChildViewById(rootView, id);
      if (tvBestLap == null) {
        break missingId;
      }

      id = R.id.tv_best_lap_time_value;
      AppCompatTextView tvBestLapTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBestLapTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_curr_lap;
      AppCompatTextView tvCurrLap = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrLap == null) {
        break missingId;
      }

      id = R.id.tv_curr_lap_time_value;
      AppCompatTextView tvCurrLapTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrLapTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_curr_lap_value;
      AppCompatTextView tvCurrLapValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrLapValue == null) {
        break missingId;
      }

      id = R.id.tv_gear;
      AppCompatTextView tvGear = ViewBindings.findChildViewById(rootView, id);
      if (tvGear == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. A root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityMeterFrozaBinding((ConstraintLayout) rootView, imgLogo, imgPointer,
          imgScale, tvBack, tvBestLap, tvBestLapTimeValue, tvCurrLap, tvCurrLapTimeValue,
          tvCurrLapValue, tvGear, tvSpeed);
    }
    // For example, a layout lacking tv_speed fails only at the last lookup, after ten successful
    // ones, and the message names tv_speed's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

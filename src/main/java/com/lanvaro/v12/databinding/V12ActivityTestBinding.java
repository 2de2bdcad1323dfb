/*
 * Maps a layout whose root is a ScrollView onto seventeen typed fields: four LinearLayout blocks,
 * two images, four labels, three SeekBars and four project widgets. The inflate overloads load the
 * layout and delegate to bind. bind checks every required ID in a fixed order under the root and
 * only then calls the private constructor, so a returned holder never has a null field. Callers
 * read the public final fields directly; nothing here sets listeners or values.
 */
package com.lanvaro.v12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.widget.AngleSlider;
import com.lanvaro.v12.ui.widget.KeyMapView;
import com.lanvaro.v12.ui.widget.PanelMappingView;

/**
 * Holds the root and the seventeen views of R.layout.v12_activity_test (its content is included).
 */
public final class V12ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout blockAngle;

  @NonNull
  public final LinearLayout blockLever;

  @NonNull
  public final LinearLayout blockPanel;

  @NonNull
  public final LinearLayout blockPedal;

  @NonNull
  public final ImageView imgAngle;

  @NonNull
  public final ImageView imgBack;

  /**
   * mapLever and mapPedal share the KeyMapView type and differ only by the ID that bind looked
   * them up with.
   */
  @NonNull
  public final KeyMapView mapLever;

  @NonNull
  public final PanelMappingView mapPanel;

  @NonNull
  public final KeyMapView mapPedal;

  @NonNull
  public final TextView tvAccValue;

  @NonNull
  public final TextView tvAngleValue;

  @NonNull
  public final TextView tvBrakeValue;

  @NonNull
  public final TextView tvClutchValue;

  @NonNull
  public final SeekBar vAccSlider;

  /**
   * Unlike the other three sliders, which are SeekBars, this one is the AngleSlider widget.
   */
  @NonNull
  public final AngleSlider vAngleSlider;

  @NonNull
  public final SeekBar vBrakeSlider;

  @NonNull
  public final SeekBar vClutchSlider;

  /**
   * Many parameters share a type (four LinearLayout, two ImageView, two KeyMapView, four TextView,
   * three SeekBar), so swapping two of them in the call from bind would still compile; keep the
   * argument order in bind matching this list.
   */
  private V12ActivityTestBinding(@NonNull ScrollView rootView, @NonNull LinearLayout blockAngle,
      @NonNull LinearLayout blockLever, @NonNull LinearLayout blockPanel,
      @NonNull LinearLayout blockPedal, @NonNull ImageView imgAngle, @NonNull ImageView imgBack,
      @NonNull KeyMapView mapLever, @NonNull PanelMappingView mapPanel,
      @NonNull KeyMapView mapPedal, @NonNull TextView tvAccValue, @NonNull TextView tvAngleValue,
      @NonNull TextView tvBrakeValue, @NonNull TextView tvClutchValue, @NonNull SeekBar vAccSlider,
      @NonNull AngleSlider vAngleSlider, @NonNull SeekBar vBrakeSlider,
      @NonNull SeekBar vClutchSlider) {
    this.rootView = rootView;
    this.blockAngle = blockAngle;
    this.blockLever = blockLever;
    this.blockPanel = blockPanel;
    this.blockPedal = blockPedal;
    this.imgAngle = imgAngle;
    this.imgBack = imgBack;
    this.mapLever = mapLever;
    this.mapPanel = mapPanel;
    this.mapPedal = mapPedal;
    this.tvAccValue = tvAccValue;
    this.tvAngleValue = tvAngleValue;
    this.tvBrakeValue = tvBrakeValue;
    this.tvClutchValue = tvClutchValue;
    this.vAccSlider = vAccSlider;
    this.vAngleSlider = vAngleSlider;
    this.vBrakeSlider = vBrakeSlider;
    this.vClutchSlider = vClutchSlider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V12ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V12ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.v12_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V12ActivityTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent: if block_panel and
      // map_pedal are both missing, the break fires at block_panel and map_pedal is never checked.
      id = R.id.block_angle;
      // Each ID is searched below rootView, not on rootView itself, so the views may sit inside
      // the scroll view's single content child.
      LinearLayout blockAngle = ViewBindings.findChildViewById(rootView, id);
      if (blockAngle == null) {
        break missingId;
      }

      id = R.id.block_lever;
      LinearLayout blockLever = ViewBindings.findChildViewById(rootView, id);
      if (blockLever == null) {
        break missingId;
      }

      id = R.id.block_panel;
      LinearLayout blockPanel = ViewBindings.findChildViewById(rootView, id);
      if (blockPanel == null) {
        break missingId;
      }

      id = R.id.block_pedal;
      LinearLayout blockPedal = ViewBindings.findChildViewById(rootView, id);
      if (blockPedal == null) {
        break missingId;
      }

      id = R.id.img_angle;
      ImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.map_lever;
      KeyMapView mapLever = ViewBindings.findChildViewById(rootView, id);
      if (mapLever == null) {
        break missingId;
      }

      id = R.id.map_panel;
      PanelMappingView mapPanel = ViewBindings.findChildViewById(rootView, id);
      if (mapPanel == null) {
        break missingId;
      }

      id = R.id.map_pedal;
      KeyMapView mapPedal = ViewBindings.findChildViewById(rootView, id);
      if (mapPedal == null) {
        break missingId;
      }

      id = R.id.tv_acc_value;
      TextView tvAccValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccValue == null) {
        break missingId;
      }

      id = R.id.tv_angle_value;
      TextView tvAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleValue == null) {
        break missingId;
      }

      id = R.id.tv_brake_value;
      TextView tvBrakeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrakeValue == null) {
        break missingId;
      }

      id = R.id.tv_clutch_value;
      TextView tvClutchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClutchValue == null) {
        break missingId;
      }

      id = R.id.v_acc_slider;
      SeekBar vAccSlider = ViewBindings.findChildViewById(rootView, id);
      if (vAccSlider == null) {
        break missingId;
      }

      id = R.id.v_angle_slider;
      AngleSlider vAngleSlider = ViewBindings.findChildViewById(rootView, id);
      if (vAngleSlider == null) {
        break missingId;
      }

      id = R.id.v_brake_slider;
      SeekBar vBrakeSlider = ViewBindings.findChildViewById(rootView, id);
      if (vBrakeSlider == null) {
        break missingId;
      }

      id = R.id.v_clutch_slider;
      SeekBar vClutchSlider = ViewBindings.findChildViewById(rootView, id);
      if (vClutchSlider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the ScrollView cast is the one
      // check not covered by the missing-ID path.
      return new V12ActivityTestBinding((ScrollView) rootView, blockAngle, blockLever, blockPanel,
          blockPedal, imgAngle, imgBack, mapLever, mapPanel, mapPedal, tvAccValue, tvAngleValue,
          tvBrakeValue, tvClutchValue, vAccSlider, vAngleSlider, vBrakeSlider, vClutchSlider);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the
    // package:type/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

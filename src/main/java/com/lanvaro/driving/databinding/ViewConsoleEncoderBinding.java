/*
 * Binds eight required views of the console-encoder layout: two images, two text views, two ovals
 * and two rectangles, each exposed as a public final field. inflate places the layout's views
 * inside the given parent and binds that parent, so getRoot returns the parent. bind resolves the
 * ids one by one and either returns a fully populated binding or throws, naming the first id it
 * could not find.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.ShapeOval;
import com.lanvaro.driving.ui.widget.ShapeRectangle;

public final class ViewConsoleEncoderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final ShapeOval vBorder;

  @NonNull
  public final ShapeOval vCenter;

  @NonNull
  public final ShapeRectangle vLeftLight;

  @NonNull
  public final ShapeRectangle vRightLight;

  private ViewConsoleEncoderBinding(@NonNull View rootView, @NonNull AppCompatImageView imgLeft,
      @NonNull AppCompatImageView imgRight, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvValue, @NonNull ShapeOval vBorder, @NonNull ShapeOval vCenter,
      @NonNull ShapeRectangle vLeftLight, @NonNull ShapeRectangle vRightLight) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vBorder = vBorder;
    this.vCenter = vCenter;
    this.vLeftLight = vLeftLight;
    this.vRightLight = vRightLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleEncoderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here with "parent" as the message instead of later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why the parent, not a new child, is
    // passed to bind.
    inflater.inflate(R.layout.view_console_encoder, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleEncoderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and only the first missing id is reported, so a layout lacking
    // both v_center and v_right_light reports v_center.
    missingId: {
      id = R.id.img_left;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no child carries the id.
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_border;
      ShapeOval vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.v_center;
      ShapeOval vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_left_light;
      ShapeRectangle vLeftLight = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLight == null) {
        break missingId;
      }

      id = R.id.v_right_light;
      ShapeRectangle vRightLight = ViewBindings.findChildViewById(rootView, id);
      if (vRightLight == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no field is ever null.
      return new ViewConsoleEncoderBinding(rootView, imgLeft, imgRight, tvName, tvValue, vBorder,
          vCenter, vLeftLight, vRightLight);
    }
    // Converts the numeric id into its package:type/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

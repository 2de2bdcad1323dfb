/*
 * Binds eleven required views of the console-stick layout: an image and a matching light image for
 * each of down, left, right and up, plus a name text view and two ovals. inflate adds the layout's
 * views into the given parent and binds that parent, making it the root. bind fetches the eleven
 * views in a fixed order and returns a binding only when every one is present; otherwise it
 * throws, naming the first absent id.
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

public final class ViewConsoleStickBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; every child field was
   * found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgDown;

  @NonNull
  public final AppCompatImageView imgDownLight;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgLeftLight;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final AppCompatImageView imgRightLight;

  @NonNull
  public final AppCompatImageView imgUp;

  @NonNull
  public final AppCompatImageView imgUpLight;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ShapeOval vBorder;

  @NonNull
  public final ShapeOval vCenter;

  private ViewConsoleStickBinding(@NonNull View rootView, @NonNull AppCompatImageView imgDown,
      @NonNull AppCompatImageView imgDownLight, @NonNull AppCompatImageView imgLeft,
      @NonNull AppCompatImageView imgLeftLight, @NonNull AppCompatImageView imgRight,
      @NonNull AppCompatImageView imgRightLight, @NonNull AppCompatImageView imgUp,
      @NonNull AppCompatImageView imgUpLight, @NonNull AppCompatTextView tvName,
      @NonNull ShapeOval vBorder, @NonNull ShapeOval vCenter) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgDownLight = imgDownLight;
    this.imgLeft = imgLeft;
    this.imgLeftLight = imgLeftLight;
    this.imgRight = imgRight;
    this.imgRightLight = imgRightLight;
    this.imgUp = imgUp;
    this.imgUpLight = imgUpLight;
    this.tvName = tvName;
    this.vBorder = vBorder;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleStickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a missing parent fail with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly, so the parent already holds the views when bind searches it.
    inflater.inflate(R.layout.view_console_stick, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleStickBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return below to the error path, with id naming the view just
    // looked up.
    missingId: {
      // Lookup order is down, down light, left, left light, right, right light, up, up light,
      // name, border, center; the first null in this sequence is the one reported.
      id = R.id.img_down;
      AppCompatImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_down_light;
      AppCompatImageView imgDownLight = ViewBindings.findChildViewById(rootView, id);
      if (imgDownLight == null) {
        break missingId;
      }

      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_left_light;
      AppCompatImageView imgLeftLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftLight == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_light;
      AppCompatImageView imgRightLight = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLight == null) {
        break missingId;
      }

      id = R.id.img_up;
      AppCompatImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.img_up_light;
      AppCompatImageView imgUpLight = ViewBindings.findChildViewById(rootView, id);
      if (imgUpLight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The constructor takes the views in the same order they were looked up, which matches the
      // field order.
      return new ViewConsoleStickBinding(rootView, imgDown, imgDownLight, imgLeft, imgLeftLight,
          imgRight, imgRightLight, imgUp, imgUpLight, tvName, vBorder, vCenter);
    }
    // Resolves the id to its full resource name; e.g. a missing up-light image yields a message
    // ending in its img_up_light entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

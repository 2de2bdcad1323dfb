/*
 * Binds seven required views of the console-toggle layout: up and down images, a name and a text
 * view, and three rectangles for the border and the up and down lights. inflate puts the layout's
 * views straight into the given parent and binds the parent, which becomes the root. bind resolves
 * each id in order and throws, naming the first one absent, so a returned binding always has every
 * field set.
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
import com.lanvaro.driving.ui.widget.ShapeRectangle;

public final class ViewConsoleToggleBinding implements ViewBinding {
  /**
   * The parent from inflate, or the view passed to bind; all seven fields are children found
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgDown;

  @NonNull
  public final AppCompatImageView imgUp;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final ShapeRectangle vBorder;

  @NonNull
  public final ShapeRectangle vDownLight;

  @NonNull
  public final ShapeRectangle vUpLight;

  private ViewConsoleToggleBinding(@NonNull View rootView, @NonNull AppCompatImageView imgDown,
      @NonNull AppCompatImageView imgUp, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvText, @NonNull ShapeRectangle vBorder,
      @NonNull ShapeRectangle vDownLight, @NonNull ShapeRectangle vUpLight) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.tvName = tvName;
    this.tvText = tvText;
    this.vBorder = vBorder;
    this.vDownLight = vDownLight;
    this.vUpLight = vUpLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added to parent immediately; this layout cannot be inflated here without a parent.
    inflater.inflate(R.layout.view_console_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleToggleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_down, img_up, tv_name, tv_text, v_border, v_down_light, v_up_light; a
    // break exits with id set to the current entry.
    missingId: {
      id = R.id.img_down;
      AppCompatImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      AppCompatImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_text is a separate view from tv_name, and both are required.
      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_border;
      ShapeRectangle vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.v_down_light;
      ShapeRectangle vDownLight = ViewBindings.findChildViewById(rootView, id);
      if (vDownLight == null) {
        break missingId;
      }

      id = R.id.v_up_light;
      ShapeRectangle vUpLight = ViewBindings.findChildViewById(rootView, id);
      if (vUpLight == null) {
        break missingId;
      }

      return new ViewConsoleToggleBinding(rootView, imgDown, imgUp, tvName, tvText, vBorder,
          vDownLight, vUpLight);
    }
    // E.g. a layout lacking v_down_light but having everything before it reports v_down_light,
    // even if v_up_light is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

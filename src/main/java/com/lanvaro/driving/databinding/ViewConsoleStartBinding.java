/*
 * Binds five required views of the console-start layout, an image, a plain text view, an icon-font
 * text view and two ovals, to public final fields. inflate puts the layout's views into the given
 * parent and binds the parent, so getRoot returns that parent. bind walks the ids in order and
 * throws on the first missing one.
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
import com.lanvaro.driving.ui.widget.IconFontTextView;
import com.lanvaro.driving.ui.widget.ShapeOval;

public final class ViewConsoleStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgBorder;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final IconFontTextView tvValue;

  @NonNull
  public final ShapeOval vBorder;

  @NonNull
  public final ShapeOval vCenter;

  private ViewConsoleStartBinding(@NonNull View rootView, @NonNull AppCompatImageView imgBorder,
      @NonNull AppCompatTextView tvName, @NonNull IconFontTextView tvValue,
      @NonNull ShapeOval vBorder, @NonNull ShapeOval vCenter) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vBorder = vBorder;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent at once, so bind(parent) finds them among parent's
    // children.
    inflater.inflate(R.layout.view_console_start, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleStartBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id set to the missing view's id; the line after the block
    // uses it for the message.
    missingId: {
      // img_border and v_border are separate lookups, an image and an oval, and both are required.
      id = R.id.img_border;
      AppCompatImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      IconFontTextView tvValue = ViewBindings.findChildViewById(rootView, id);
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

      // All five lookups succeeded here; the binding keeps direct references, so later field reads
      // do no searching.
      return new ViewConsoleStartBinding(rootView, imgBorder, tvName, tvValue, vBorder, vCenter);
    }
    // E.g. if v_center is absent, id is R.id.v_center and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

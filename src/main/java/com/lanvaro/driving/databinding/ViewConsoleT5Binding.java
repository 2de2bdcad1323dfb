/*
 * Binds three required views of the view_console_t5 layout, a background image, a name text view
 * and an icon-font value view, to public final fields. inflate adds the layout's views into the
 * given parent and binds the parent, so getRoot returns it. bind looks the views up in order and
 * throws on the first one missing.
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

public final class ViewConsoleT5Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final IconFontTextView tvValue;

  private ViewConsoleT5Binding(@NonNull View rootView, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatTextView tvName, @NonNull IconFontTextView tvValue) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleT5Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attached inflation; bind below then searches the parent's children for the new views.
    inflater.inflate(R.layout.view_console_t5, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleT5Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still names the view that was
    // not found.
    missingId: {
      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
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

      // Reached only when imgBg, tvName and tvValue are all non-null.
      return new ViewConsoleT5Binding(rootView, imgBg, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds three required child views of the console-button layout to public final fields so callers
 * reach them without lookups. inflate adds the layout's views directly into the given parent and
 * then binds the parent itself, so the parent becomes the binding's root. bind looks up each view
 * by id in a fixed order and stops at the first one absent, reporting that id.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconFontTextView;
import com.lanvaro.driving.ui.widget.ShapeOval;

public final class ViewConsoleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final IconFontTextView tvValue;

  @NonNull
  public final ShapeOval vBorder;

  private ViewConsoleButtonBinding(@NonNull View rootView, @NonNull AppCompatTextView tvName,
      @NonNull IconFontTextView tvValue, @NonNull ShapeOval vBorder) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout's views go straight into it; there is no detached
    // mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_console_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConsoleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which the code after the block turns into the message.
    missingId: {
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

      return new ViewConsoleButtonBinding(rootView, tvName, tvValue, vBorder);
    }
    // Reached only by a break; e.g. if tv_name is found but tv_value is not, id is R.id.tv_value
    // and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

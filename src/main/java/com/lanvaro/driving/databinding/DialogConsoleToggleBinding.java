/*
 * Binds the dialog_console_toggle layout to typed view fields for two directions, up and down.
 * inflate builds the tree and passes its root to bind. bind fetches eight child views by id (an
 * image, an IconFontTextView and a ShapeRectangle per direction, a name label and a border shape)
 * and gives them to the private constructor. The final fields fix each binding to a single tree.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.IconFontTextView;
import com.lanvaro.driving.ui.widget.ShapeRectangle;

public final class DialogConsoleToggleBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgDown;

  public final AppCompatImageView imgUp;

  public final IconFontTextView tvDown;

  public final AppCompatTextView tvName;

  public final IconFontTextView tvUp;

  public final ShapeRectangle vBorder;

  public final ShapeRectangle vDown;

  public final ShapeRectangle vUp;

  /**
   * Private, so only bind creates instances, and by then all eight views have passed the null
   * checks.
   */
  private DialogConsoleToggleBinding(ConstraintLayout rootView, AppCompatImageView imgDown,
      AppCompatImageView imgUp, IconFontTextView tvDown, AppCompatTextView tvName,
      IconFontTextView tvUp, ShapeRectangle vBorder, ShapeRectangle vDown, ShapeRectangle vUp) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.tvDown = tvDown;
    this.tvName = tvName;
    this.tvUp = tvUp;
    this.vBorder = vBorder;
    this.vDown = vDown;
    this.vUp = vUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned detached and without container layout params.
   */
  public static DialogConsoleToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConsoleToggleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_console_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConsoleToggleBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go down, up, then labels and shapes. If tv_up and v_down are both absent, the
      // exception reports tv_up because it is checked first.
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

      id = R.id.tv_down;
      IconFontTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_up;
      IconFontTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.v_border;
      ShapeRectangle vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.v_down;
      ShapeRectangle vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      id = R.id.v_up;
      ShapeRectangle vUp = ViewBindings.findChildViewById(rootView, id);
      if (vUp == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogConsoleToggleBinding((ConstraintLayout) rootView, imgDown, imgUp, tvDown,
          tvName, tvUp, vBorder, vDown, vUp);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

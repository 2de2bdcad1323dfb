/*
 * Binds the dialog_console_encoder layout to typed view fields. inflate builds the tree and hands
 * its root to bind, which fetches eleven child views by id and passes them to the private
 * constructor. There are images, IconFontTextView labels and ShapeRectangle views for down, left
 * and right only (no up), plus a name label and a border shape. Every field is final, so a binding
 * stays tied to the tree it was built from.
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

public final class DialogConsoleEncoderBinding implements ViewBinding {
  /**
   * The root of the tree, cast to ConstraintLayout in bind and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgDown;

  public final AppCompatImageView imgLeft;

  public final AppCompatImageView imgRight;

  public final IconFontTextView tvDown;

  public final IconFontTextView tvLeft;

  public final AppCompatTextView tvName;

  public final IconFontTextView tvRight;

  public final ShapeRectangle vBorder;

  public final ShapeRectangle vDown;

  public final ShapeRectangle vLeft;

  public final ShapeRectangle vRight;

  /**
   * Only bind calls this constructor, after confirming that none of the eleven views is null, so
   * every public field is safe to dereference.
   */
  private DialogConsoleEncoderBinding(ConstraintLayout rootView, AppCompatImageView imgDown,
      AppCompatImageView imgLeft, AppCompatImageView imgRight, IconFontTextView tvDown,
      IconFontTextView tvLeft, AppCompatTextView tvName, IconFontTextView tvRight,
      ShapeRectangle vBorder, ShapeRectangle vDown, ShapeRectangle vLeft, ShapeRectangle vRight) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvDown = tvDown;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.vBorder = vBorder;
    this.vDown = vDown;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  public static DialogConsoleEncoderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConsoleEncoderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left out of the inflater call so that it returns the inflated root rather than
    // the parent. addView then attaches it only on request, and that call throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_console_encoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. The root must be a ConstraintLayout or the
   * final cast throws ClassCastException.
   */
  public static DialogConsoleEncoderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks follow this order and stop at the first null. If img_right and v_left are both
      // missing, only img_right appears in the message.
      id = R.id.img_down;
      AppCompatImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tv_down;
      IconFontTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_left;
      IconFontTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      IconFontTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      id = R.id.v_left;
      ShapeRectangle vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      ShapeRectangle vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Only reached once all eleven views have been found.
      return new DialogConsoleEncoderBinding((ConstraintLayout) rootView, imgDown, imgLeft, imgRight,
          tvDown, tvLeft, tvName, tvRight, vBorder, vDown, vLeft, vRight);
    }
    // getResourceName turns the id of the missing view into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

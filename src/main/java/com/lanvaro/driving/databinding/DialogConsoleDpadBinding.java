/*
 * Binds the dialog_console_dpad layout to typed view fields. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up fourteen child views by
 * id and hands them, with the root, to the private constructor: an image, an IconFontTextView and
 * a ShapeRectangle for each of down, left, right and up, plus a name label and a border shape.
 * Every field is final and set once, so one binding always describes one inflated tree.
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

public final class DialogConsoleDpadBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is typed as ConstraintLayout because bind casts the view it
   * receives to that type, and getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null after construction, because bind throws before it reaches
   * the constructor if any lookup returns null.
   */
  public final AppCompatImageView imgDown;

  public final AppCompatImageView imgLeft;

  public final AppCompatImageView imgRight;

  public final AppCompatImageView imgUp;

  public final IconFontTextView tvDown;

  public final IconFontTextView tvLeft;

  public final AppCompatTextView tvName;

  public final IconFontTextView tvRight;

  public final IconFontTextView tvUp;

  public final ShapeRectangle vBorder;

  public final ShapeRectangle vDown;

  public final ShapeRectangle vLeft;

  public final ShapeRectangle vRight;

  public final ShapeRectangle vUp;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogConsoleDpadBinding(ConstraintLayout rootView, AppCompatImageView imgDown,
      AppCompatImageView imgLeft, AppCompatImageView imgRight, AppCompatImageView imgUp,
      IconFontTextView tvDown, IconFontTextView tvLeft, AppCompatTextView tvName,
      IconFontTextView tvRight, IconFontTextView tvUp, ShapeRectangle vBorder, ShapeRectangle vDown,
      ShapeRectangle vLeft, ShapeRectangle vRight, ShapeRectangle vUp) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgUp = imgUp;
    this.tvDown = tvDown;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvUp = tvUp;
    this.vBorder = vBorder;
    this.vDown = vDown;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vUp = vUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached
   * anywhere, so the caller has to place it.
   */
  public static DialogConsoleDpadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConsoleDpadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed but attachToParent is always false here. The inflater can still use the
    // parent to build layout params, and inflate returns the new root itself rather than the
    // parent, so bind sees the same root in both cases. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_console_dpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. rootView itself must be a ConstraintLayout,
   * or the cast before construction throws ClassCastException.
   */
  public static DialogConsoleDpadBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id always holds the one being tried. If several
      // views are missing, the exception names the earliest: with tv_left and v_up both absent,
      // the message names tv_left.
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

      id = R.id.v_up;
      ShapeRectangle vUp = ViewBindings.findChildViewById(rootView, id);
      if (vUp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new DialogConsoleDpadBinding((ConstraintLayout) rootView, imgDown, imgLeft, imgRight,
          imgUp, tvDown, tvLeft, tvName, tvRight, tvUp, vBorder, vDown, vLeft, vRight, vUp);
    }
    // Converts the numeric id into its resource name for the message. The block label and this
    // local share a name, but Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_input layout to typed fields for a text field, a divider view and two buttons.
 * inflate builds the tree and hands its root to bind. bind finds the four children by id in a
 * fixed order, throws naming the first one missing, and otherwise passes them to the private
 * constructor with the ConstraintLayout root.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class DialogInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnNegative;

  public final Button btnPositive;

  /**
   * Typed as plain View, so any view class carrying the divide id satisfies the lookup.
   */
  public final View divide;

  public final EditText etInput;

  private DialogInputBinding(ConstraintLayout rootView, Button btnNegative, Button btnPositive,
      View divide, EditText etInput) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divide = divide;
    this.etInput = etInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns this layout's root and not the
    // parent. addView then attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInputBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is btn_negative, btn_positive, divide, et_input. If both buttons are missing,
      // the message names btn_negative.
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogInputBinding((ConstraintLayout) rootView, btnNegative, btnPositive, divide,
          etInput);
    }
    // getResourceName turns the failed id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_privacy layout to four AppCompatTextView fields: agree, description, disagree
 * and title. inflate builds the tree and passes its root to bind. bind looks up each text view by
 * id in order and throws naming the first missing one. If none is missing, it builds the binding
 * with the ConstraintLayout root.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class DialogPrivacyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like the other three text fields, this one is never null on a constructed binding, because
   * bind rejects any missing view first.
   */
  public final AppCompatTextView tvAgree;

  public final AppCompatTextView tvDesc;

  public final AppCompatTextView tvDisagree;

  public final AppCompatTextView tvTitle;

  private DialogPrivacyBinding(ConstraintLayout rootView, AppCompatTextView tvAgree,
      AppCompatTextView tvDesc, AppCompatTextView tvDisagree, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller gets a detached root with no container layout params.
   */
  public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root. Attachment happens
    // through addView only when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run agree, desc, disagree, title. If tv_desc and tv_title are both absent, the
      // exception names tv_desc.
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      AppCompatTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four text views were found. The root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, tvAgree, tvDesc, tvDisagree,
          tvTitle);
    }
    // Resolves the failed id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

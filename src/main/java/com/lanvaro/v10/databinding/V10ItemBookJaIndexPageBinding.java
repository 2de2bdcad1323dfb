/*
 * Gives typed access to the single image in the v10_item_book_ja_index_page layout under a
 * ConstraintLayout root; it matches V10ItemBookIndexPageBinding field for field but inflates its
 * own layout.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ItemBookJaIndexPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgItem;

  private V10ItemBookJaIndexPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgItem) {
    this.rootView = rootView;
    this.imgItem = imgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemBookJaIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemBookJaIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root to the parent below and needs
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.v10_item_book_ja_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemBookJaIndexPageBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup: if img_item is absent, the break skips construction and id still holds
    // R.id.img_item for the exception.
    missingId: {
      id = R.id.img_item;
      AppCompatImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new V10ItemBookJaIndexPageBinding((ConstraintLayout) rootView, imgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the typed reference for the v10_item_book_page layout, whose root is a single
 * AppCompatImageView, so rootView and imgItem are the same object. Both inflate overloads end in
 * bind, which checks for null, casts the root and builds the holder.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanvaro.v10.R;

public final class V10ItemBookPageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imgItem;

  private V10ItemBookPageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imgItem) {
    this.rootView = rootView;
    this.imgItem = imgItem;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout to size the root against, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so bind still gets the item root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.v10_item_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemBookPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    AppCompatImageView imgItem = (AppCompatImageView) rootView;

    return new V10ItemBookPageBinding((AppCompatImageView) rootView, imgItem);
  }
}

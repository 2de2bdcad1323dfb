/*
 * Gives typed access to the RecyclerView and text view inside the v10_popup_platform layout. bind,
 * reached directly or through inflate, requires both children and a ConstraintLayout root before
 * it returns a binding.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10PopupPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvConsole;

  private V10PopupPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvConsole) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvConsole = tvConsole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10PopupPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10PopupPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; with attachment the inflater would
    // return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.v10_popup_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10PopupPlatformBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.rv_list;
      // findChildViewById searches the views beneath the root and not the root itself, so this id
      // must belong to a descendant.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_console;
      AppCompatTextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root that is not a ConstraintLayout fails at
      // this cast.
      return new V10PopupPlatformBinding((ConstraintLayout) rootView, rvList, tvConsole);
    }
    // The failed int id is turned into its resource name so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_console layout: a ConstraintLayout root holding a RecyclerView and an
 * AppCompatTextView. bind looks up the two children by id, rv_list first and tv_console second,
 * and builds the binding only when both are found. Otherwise it throws a NullPointerException
 * naming the first id that was missing. Both inflate overloads pass their inflated root into bind,
 * so they go through the same checks.
 */
package com.lanvaro.driving.databinding;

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

import com.lanvaro.driving.R;

public final class PopupConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvConsole;

  private PopupConsoleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvConsole) {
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
  public static PopupConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than the parent, which bind needs;
    // the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.popup_console, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConsoleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_list;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view carries the id.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_console;
      AppCompatTextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new PopupConsoleBinding((ConstraintLayout) rootView, rvList, tvConsole);
    }
    // id still holds the last id tried. For example, if rv_list is found but tv_console is not, id
    // is R.id.tv_console, and the message ends with its full resource name, of the form
    // package:id/tv_console.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

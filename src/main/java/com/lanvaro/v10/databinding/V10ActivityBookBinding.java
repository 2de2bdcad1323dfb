/*
 * Binds the book screen layout to a holder with one final field per required child view, among
 * them a RecyclerView and a title. inflate creates the tree from the layout resource and passes
 * its root to bind. bind finds each child by ID in a fixed order and either returns the filled
 * holder or throws naming the first missing ID.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ActivityBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final TextView tvGoTop;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vTop;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private V10ActivityBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull RecyclerView rvBook, @NonNull TextView tvGoTop,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView vTop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvBook = rvBook;
    this.tvGoTop = tvGoTop;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params without
    // attaching; attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.v10_activity_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. For example, if rv_book is absent, id
    // is left at R.id.rv_book and the tv_go_top, tv_title and v_top lookups never run.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      id = R.id.tv_go_top;
      TextView tvGoTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new V10ActivityBookBinding((ConstraintLayout) rootView, imgBack, rvBook, tvGoTop,
          tvTitle, vTop);
    }
    // Reached only after a break; getResourceName turns the saved ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

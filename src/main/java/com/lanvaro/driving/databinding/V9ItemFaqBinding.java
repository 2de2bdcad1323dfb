/*
 * Wraps the FAQ row layout. inflate builds the view tree from R.layout.v9_item_faq and hands it to
 * bind. bind finds the arrow image and the answer, index and question text views by ID, and stores
 * them in final fields next to the root ConstraintLayout. Callers either inflate a fresh row or
 * call bind on a row that is already inflated. Both paths end in the private constructor, so every
 * instance holds non-null references.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class V9ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  private V9ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvAnswer, @NonNull TextView tvIndex, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvAnswer = tvAnswer;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V9ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and when
    // attachToParent is true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.v9_item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ItemFaqBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new V9ItemFaqBinding((ConstraintLayout) rootView, imgArrow, tvAnswer, tvIndex,
          tvQuestion);
    }
    // Reached only by a break, with id left at the failed lookup: if tv_answer is absent, the
    // message names tv_answer even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

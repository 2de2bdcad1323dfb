/*
 * Maps the v10_item_game_child layout to typed fields for a picture, a name, an open action and a
 * tutorial label under a ConstraintLayout root. inflate creates the view unattached, adds it to
 * parent only when asked, and calls bind. bind casts the root and then resolves four child ids in
 * order. It builds the holder only when all four are present, and otherwise throws with the first
 * missing id's resource name.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;

public final class V10ItemGameChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, content is the root ConstraintLayout itself, not a child found by id,
   * so content and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final AppCompatTextView tvTutorial;

  private V10ItemGameChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView imgPic, @NonNull TextView tvName,
      @NonNull TextView tvOpen, @NonNull AppCompatTextView tvTutorial) {
    this.rootView = rootView;
    this.content = content;
    this.imgPic = imgPic;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemGameChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemGameChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it is used directly in addView.
    View root = inflater.inflate(R.layout.v10_item_game_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemGameChildBinding bind(@NonNull View rootView) {
    int id;
    // The root cast needs no lookup, so id is first assigned at img_pic. Any break out of this
    // block therefore always carries one of the four child ids.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child id
      // is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      // The found view is assigned to an AppCompatTextView, so a view with this id of another
      // class fails with ClassCastException rather than the missing-id error.
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      return new V10ItemGameChildBinding((ConstraintLayout) rootView, content, imgPic, tvName,
          tvOpen, tvTutorial);
    }
    // Example: if img_pic and tv_name resolve but tv_open does not, id still holds R.id.tv_open
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the v10_item_game layout to typed fields: a content area, a picture, a name and three
 * action text views, all under a SwipeMenuLayout root from an external swipe-menu library. inflate
 * creates the view and hands it to bind. bind looks up each child by id in a fixed order and
 * either builds the holder or throws naming the first id it could not find. Each field is set once
 * in the private constructor and never changes.
 */
package com.lanvaro.v10.databinding;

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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanvaro.v10.R;

public final class V10ItemGameBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgPic;

  /**
   * Holds the same SwipeMenuLayout instance that getRoot returns, taken from the root cast rather
   * than from an id lookup.
   */
  @NonNull
  public final SwipeMenuLayout root;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRename;

  private V10ItemGameBinding(@NonNull SwipeMenuLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView imgPic, @NonNull SwipeMenuLayout root, @NonNull TextView tvDel,
      @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.content = content;
    this.imgPic = imgPic;
    this.root = root;
    this.tvDel = tvDel;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is always inflated unattached so that bind receives the SwipeMenuLayout root. It is
    // added to parent only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.v10_item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ItemGameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. id is set before
    // every lookup, so after a break it still holds the id that was missing. Example: if content
    // and img_pic are found but tv_del is not, id equals R.id.tv_del and only that name is
    // reported, even if later ids are missing too.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // This cast runs only after content and img_pic were found, so a missing content is reported
      // before a wrong root type raises ClassCastException.
      SwipeMenuLayout root = (SwipeMenuLayout) rootView;

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      return new V10ItemGameBinding((SwipeMenuLayout) rootView, content, imgPic, root, tvDel,
          tvName, tvOpen, tvRename);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. The
    // thrown NullPointerException makes a layout mismatch fail at bind time instead of at first
    // use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

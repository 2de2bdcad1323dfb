/*
 * Binds the item_profile layout, whose root is a SwipeMenuLayout, to its content container, image
 * and four text views. inflate builds the tree from the layout and hands its root to bind. bind
 * resolves the children by ID in a fixed order and throws at the first one missing. The root is
 * taken by a cast rather than a lookup and is exposed both through getRoot() and the public root
 * field.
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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanvaro.driving.R;

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgPic;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both arguments.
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

  private ItemProfileBinding(@NonNull SwipeMenuLayout rootView, @NonNull ConstraintLayout content,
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
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the missing ID. For example, if
    // content and img_pic are found but tv_del is not, the message names tv_del and the remaining
    // text views are never searched.
    int id;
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

      // The cast runs only after content and img_pic are found. A missing one of those is reported
      // by ID first; otherwise a root that is not a SwipeMenuLayout throws ClassCastException
      // here.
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

      return new ItemProfileBinding((SwipeMenuLayout) rootView, content, imgPic, root, tvDel, tvName,
          tvOpen, tvRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

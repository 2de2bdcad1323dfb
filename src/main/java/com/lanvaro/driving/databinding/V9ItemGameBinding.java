/*
 * Binds a swipeable list row built from R.layout.v9_item_game. Its root is a SwipeMenuLayout, with
 * a content ConstraintLayout, an image, and name, open, rename and delete text views beneath it.
 * inflate creates the tree and defers to bind, which looks up each child by ID and aborts on the
 * first one missing. Otherwise bind passes all of them to the private constructor.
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

public final class V9ItemGameBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgPic;

  /**
   * Same object as rootView; it is exposed as a public field alongside the private root that
   * getRoot returns.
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

  private V9ItemGameBinding(@NonNull SwipeMenuLayout rootView, @NonNull ConstraintLayout content,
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
  public static V9ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by hand so the same root reaches
    // bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.v9_item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ItemGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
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

      // This slot is cast rather than looked up, since the root itself fills it; the cast runs
      // before the tv_del lookup, so a root of the wrong type throws ClassCastException even when
      // later views are missing.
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

      return new V9ItemGameBinding((SwipeMenuLayout) rootView, content, imgPic, root, tvDel, tvName,
          tvOpen, tvRename);
    }
    // id holds the last ID tried: with tv_del and tv_name both absent, the message names tv_del,
    // because the checks run content, img_pic, tv_del, tv_name, tv_open, tv_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

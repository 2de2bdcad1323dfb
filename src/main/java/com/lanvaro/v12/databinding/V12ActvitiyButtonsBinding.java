/*
 * Binds a ConstraintLayout-rooted layout holding fourteen controls: thirteen IrregularTextView
 * widgets and one plain TextView. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks each ID up in a fixed order and constructs the holder only when every view
 * is present. The holder stores references and attaches no listeners.
 */
package com.lanvaro.v12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.widget.IrregularTextView;

/**
 * Holds the root and fourteen children of R.layout.v12_actvitiy_buttons.
 */
public final class V12ActvitiyButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as IrregularTextView even though its name starts with img; bind looks it up with that
   * type.
   */
  @NonNull
  public final IrregularTextView imgHome;

  @NonNull
  public final IrregularTextView tvA;

  @NonNull
  public final IrregularTextView tvB;

  /**
   * The only field typed as a plain TextView; the other thirteen are IrregularTextView.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final IrregularTextView tvDown;

  @NonNull
  public final IrregularTextView tvL1;

  @NonNull
  public final IrregularTextView tvLeft;

  @NonNull
  public final IrregularTextView tvMenu;

  @NonNull
  public final IrregularTextView tvR1;

  @NonNull
  public final IrregularTextView tvRight;

  @NonNull
  public final IrregularTextView tvUp;

  @NonNull
  public final IrregularTextView tvView;

  @NonNull
  public final IrregularTextView tvX;

  @NonNull
  public final IrregularTextView tvY;

  /**
   * Thirteen parameters share the IrregularTextView type, so the compiler cannot catch a reordered
   * argument in bind; the call there must follow this order exactly.
   */
  private V12ActvitiyButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IrregularTextView imgHome, @NonNull IrregularTextView tvA,
      @NonNull IrregularTextView tvB, @NonNull TextView tvBack, @NonNull IrregularTextView tvDown,
      @NonNull IrregularTextView tvL1, @NonNull IrregularTextView tvLeft,
      @NonNull IrregularTextView tvMenu, @NonNull IrregularTextView tvR1,
      @NonNull IrregularTextView tvRight, @NonNull IrregularTextView tvUp,
      @NonNull IrregularTextView tvView, @NonNull IrregularTextView tvX,
      @NonNull IrregularTextView tvY) {
    this.rootView = rootView;
    this.imgHome = imgHome;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBack = tvBack;
    this.tvDown = tvDown;
    this.tvL1 = tvL1;
    this.tvLeft = tvLeft;
    this.tvMenu = tvMenu;
    this.tvR1 = tvR1;
    this.tvRight = tvRight;
    this.tvUp = tvUp;
    this.tvView = tvView;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V12ActvitiyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V12ActvitiyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: the parent is only for layout params, and addView below attaches
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.v12_actvitiy_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V12ActvitiyButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups go in this order and end at the first gap: if tv_menu and tv_x are both missing,
      // only tv_menu is reported, after the seven lookups before it succeeded.
      id = R.id.img_home;
      IrregularTextView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.tv_a;
      IrregularTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      IrregularTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // Looked up as TextView; a view under this ID of an unrelated class would fail the
      // assignment with ClassCastException.
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_down;
      IrregularTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_l1;
      IrregularTextView tvL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvL1 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      IrregularTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      IrregularTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_r1;
      IrregularTextView tvR1 = ViewBindings.findChildViewById(rootView, id);
      if (tvR1 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      IrregularTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_up;
      IrregularTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_view;
      IrregularTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tv_x;
      IrregularTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      IrregularTextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast assumes the layout's root
      // is a ConstraintLayout.
      return new V12ActvitiyButtonsBinding((ConstraintLayout) rootView, imgHome, tvA, tvB, tvBack,
          tvDown, tvL1, tvLeft, tvMenu, tvR1, tvRight, tvUp, tvView, tvX, tvY);
    }
    // id holds the ID of the failed lookup, which is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

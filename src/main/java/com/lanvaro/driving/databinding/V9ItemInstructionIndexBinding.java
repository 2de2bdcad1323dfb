/*
 * Binds the indexed instruction layout: a ConstraintLayout root holding eighteen plain views with
 * IDs block_1 to block_18, plus one image. inflate builds the tree from
 * R.layout.v9_item_instruction_index and hands it to bind. bind fetches each child by ID in a
 * fixed order and stops at the first missing one, reporting its resource name. When every lookup
 * succeeds, the views go positionally into the private constructor, so the constructor's order
 * must match both the lookups and the return call.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class V9ItemInstructionIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each block is typed as a plain View, so any widget type under that ID satisfies the binding;
   * callers that need more than View methods must cast.
   */
  @NonNull
  public final View block1;

  @NonNull
  public final View block10;

  @NonNull
  public final View block11;

  @NonNull
  public final View block12;

  @NonNull
  public final View block13;

  @NonNull
  public final View block14;

  @NonNull
  public final View block15;

  @NonNull
  public final View block16;

  @NonNull
  public final View block17;

  @NonNull
  public final View block18;

  @NonNull
  public final View block2;

  @NonNull
  public final View block3;

  @NonNull
  public final View block4;

  @NonNull
  public final View block5;

  @NonNull
  public final View block6;

  @NonNull
  public final View block7;

  @NonNull
  public final View block8;

  @NonNull
  public final View block9;

  @NonNull
  public final ImageView imgPic;

  /**
   * Eighteen View parameters in a row mean a swapped argument still compiles. The order is lexical
   * by ID (1, then 10 to 18, then 2 to 9), not numeric, and the return in bind uses the same
   * order.
   */
  private V9ItemInstructionIndexBinding(@NonNull ConstraintLayout rootView, @NonNull View block1,
      @NonNull View block10, @NonNull View block11, @NonNull View block12, @NonNull View block13,
      @NonNull View block14, @NonNull View block15, @NonNull View block16, @NonNull View block17,
      @NonNull View block18, @NonNull View block2, @NonNull View block3, @NonNull View block4,
      @NonNull View block5, @NonNull View block6, @NonNull View block7, @NonNull View block8,
      @NonNull View block9, @NonNull ImageView imgPic) {
    // Fields are assigned one to one; none is checked here, since bind has already rejected nulls.
    this.rootView = rootView;
    this.block1 = block1;
    this.block10 = block10;
    this.block11 = block11;
    this.block12 = block12;
    this.block13 = block13;
    this.block14 = block14;
    this.block15 = block15;
    this.block16 = block16;
    this.block17 = block17;
    this.block18 = block18;
    this.block2 = block2;
    this.block3 = block3;
    this.block4 = block4;
    this.block5 = block5;
    this.block6 = block6;
    this.block7 = block7;
    this.block8 = block8;
    this.block9 = block9;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static V9ItemInstructionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9ItemInstructionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v9_item_instruction_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V9ItemInstructionIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be reported.
    int id;
    // Lookups run in the same lexical order as the fields, so with block_2 and block_12 both
    // missing, the reported ID is block_12.
    missingId: {
      id = R.id.block_1;
      View block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.block_10;
      View block10 = ViewBindings.findChildViewById(rootView, id);
      if (block10 == null) {
        break missingId;
      }

      id = R.id.block_11;
      View block11 = ViewBindings.findChildViewById(rootView, id);
      if (block11 == null) {
        break missingId;
      }

      id = R.id.block_12;
      View block12 = ViewBindings.findChildViewById(rootView, id);
      if (block12 == null) {
        break missingId;
      }

      id = R.id.block_13;
      View block13 = ViewBindings.findChildViewById(rootView, id);
      if (block13 == null) {
        break missingId;
      }

      id = R.id.block_14;
      View block14 = ViewBindings.findChildViewById(rootView, id);
      if (block14 == null) {
        break missingId;
      }

      id = R.id.block_15;
      View block15 = ViewBindings.findChildViewById(rootView, id);
      if (block15 == null) {
        break missingId;
      }

      id = R.id.block_16;
      View block16 = ViewBindings.findChildViewById(rootView, id);
      if (block16 == null) {
        break missingId;
      }

      id = R.id.block_17;
      View block17 = ViewBindings.findChildViewById(rootView, id);
      if (block17 == null) {
        break missingId;
      }

      id = R.id.block_18;
      View block18 = ViewBindings.findChildViewById(rootView, id);
      if (block18 == null) {
        break missingId;
      }

      id = R.id.block_2;
      View block2 = ViewBindings.findChildViewById(rootView, id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block_3;
      View block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.block_4;
      View block4 = ViewBindings.findChildViewById(rootView, id);
      if (block4 == null) {
        break missingId;
      }

      id = R.id.block_5;
      View block5 = ViewBindings.findChildViewById(rootView, id);
      if (block5 == null) {
        break missingId;
      }

      id = R.id.block_6;
      View block6 = ViewBindings.findChildViewById(rootView, id);
      if (block6 == null) {
        break missingId;
      }

      id = R.id.block_7;
      View block7 = ViewBindings.findChildViewById(rootView, id);
      if (block7 == null) {
        break missingId;
      }

      id = R.id.block_8;
      View block8 = ViewBindings.findChildViewById(rootView, id);
      if (block8 == null) {
        break missingId;
      }

      id = R.id.block_9;
      View block9 = ViewBindings.findChildViewById(rootView, id);
      if (block9 == null) {
        break missingId;
      }

      // The only child with a specific type; a view under img_pic that is not an ImageView throws
      // ClassCastException at this assignment.
      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all nineteen lookups have passed.
      return new V9ItemInstructionIndexBinding((ConstraintLayout) rootView, block1, block10, block11,
          block12, block13, block14, block15, block16, block17, block18, block2, block3, block4,
          block5, block6, block7, block8, block9, imgPic);
    }
    // id still holds the ID whose lookup returned null, because each step assigns id before
    // searching; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

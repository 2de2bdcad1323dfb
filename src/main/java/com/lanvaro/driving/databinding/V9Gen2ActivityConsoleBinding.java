/*
 * Wraps the console screen's layout, R.layout.v9_gen2_activity_console, and exposes each required
 * child view as a final field, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds every id in a fixed
 * sequence and passes the results to the private constructor. Creation fails fast: if any id is
 * absent, no binding object is made and bind throws, naming the first id that was missing. Fields
 * never change after construction, so a binding stays tied to the one view tree it was made from.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.ShapeRectangle;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleButton;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleEncoder;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStart;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStick;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleT5;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleToggle;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is non-null, since bind builds an instance only after all of its lookups succeed.
 */
public final class V9Gen2ActivityConsoleBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held as a ConstraintLayout after the cast there, and
   * handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields follow the constructor's parameter order, and each holds the view whose id
   * bind searched for under the matching name, for example groupConsoleLight for
   * R.id.group_console_light.
   */
  @NonNull
  public final ConstraintLayout groupConsoleLight;

  @NonNull
  public final ConstraintLayout groupConsoleMapping;

  @NonNull
  public final ConstraintLayout groupMapping;

  @NonNull
  public final FrameLayout groupReset;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPalette;

  @NonNull
  public final ShapeRectangle mappingAreaBottom;

  @NonNull
  public final ShapeRectangle mappingAreaLeftBottom;

  @NonNull
  public final ShapeRectangle mappingAreaLeftTop;

  @NonNull
  public final ShapeRectangle mappingAreaRightBottom;

  @NonNull
  public final ShapeRectangle mappingAreaRightTop;

  @NonNull
  public final AppCompatSeekBar sbBrightness;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBrightnessValue;

  @NonNull
  public final AppCompatTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvModified;

  /**
   * The ten button fields share one type and are ordered vB1, vB10, vB2 and so on, by name rather
   * than by number. The constructor parameters and the lookups in bind use the same order, so a
   * new field must go into the same slot in all three places.
   */
  @NonNull
  public final V9Gen2ConsoleButton vB1;

  @NonNull
  public final V9Gen2ConsoleButton vB10;

  @NonNull
  public final V9Gen2ConsoleButton vB2;

  @NonNull
  public final V9Gen2ConsoleButton vB3;

  @NonNull
  public final V9Gen2ConsoleButton vB4;

  @NonNull
  public final V9Gen2ConsoleButton vB5;

  @NonNull
  public final V9Gen2ConsoleButton vB6;

  @NonNull
  public final V9Gen2ConsoleButton vB7;

  @NonNull
  public final V9Gen2ConsoleButton vB8;

  @NonNull
  public final V9Gen2ConsoleButton vB9;

  @NonNull
  public final V9Gen2ConsoleEncoder vE1;

  @NonNull
  public final V9Gen2ConsoleEncoder vE2;

  /**
   * Typed only as View, so a caller that needs subclass behaviour must cast it itself; bind checks
   * only that a view with this id exists.
   */
  @NonNull
  public final View vRgb;

  @NonNull
  public final View vRgbBg;

  @NonNull
  public final V9Gen2ConsoleStart vStart;

  @NonNull
  public final V9Gen2ConsoleStick vStick;

  @NonNull
  public final V9Gen2ConsoleToggle vT1;

  @NonNull
  public final V9Gen2ConsoleToggle vT2;

  @NonNull
  public final V9Gen2ConsoleToggle vT3;

  @NonNull
  public final V9Gen2ConsoleToggle vT4;

  @NonNull
  public final V9Gen2ConsoleT5 vT5;

  @NonNull
  public final View vThumb;

  @NonNull
  public final View vTop;

  /**
   * Stores each argument as given and does no checks of its own, relying on bind to have rejected
   * missing views. Many parameters share a type, so passing two of them in swapped order would
   * still compile and would silently swap the fields.
   */
  private V9Gen2ActivityConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupConsoleLight, @NonNull ConstraintLayout groupConsoleMapping,
      @NonNull ConstraintLayout groupMapping, @NonNull FrameLayout groupReset,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgPalette,
      @NonNull ShapeRectangle mappingAreaBottom, @NonNull ShapeRectangle mappingAreaLeftBottom,
      @NonNull ShapeRectangle mappingAreaLeftTop, @NonNull ShapeRectangle mappingAreaRightBottom,
      @NonNull ShapeRectangle mappingAreaRightTop, @NonNull AppCompatSeekBar sbBrightness,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBrightnessValue,
      @NonNull AppCompatTextView tvDefault, @NonNull AppCompatTextView tvModified,
      @NonNull V9Gen2ConsoleButton vB1, @NonNull V9Gen2ConsoleButton vB10,
      @NonNull V9Gen2ConsoleButton vB2, @NonNull V9Gen2ConsoleButton vB3,
      @NonNull V9Gen2ConsoleButton vB4, @NonNull V9Gen2ConsoleButton vB5,
      @NonNull V9Gen2ConsoleButton vB6, @NonNull V9Gen2ConsoleButton vB7,
      @NonNull V9Gen2ConsoleButton vB8, @NonNull V9Gen2ConsoleButton vB9,
      @NonNull V9Gen2ConsoleEncoder vE1, @NonNull V9Gen2ConsoleEncoder vE2, @NonNull View vRgb,
      @NonNull View vRgbBg, @NonNull V9Gen2ConsoleStart vStart, @NonNull V9Gen2ConsoleStick vStick,
      @NonNull V9Gen2ConsoleToggle vT1, @NonNull V9Gen2ConsoleToggle vT2,
      @NonNull V9Gen2ConsoleToggle vT3, @NonNull V9Gen2ConsoleToggle vT4,
      @NonNull V9Gen2ConsoleT5 vT5, @NonNull View vThumb, @NonNull View vTop) {
    this.rootView = rootView;
    this.groupConsoleLight = groupConsoleLight;
    this.groupConsoleMapping = groupConsoleMapping;
    this.groupMapping = groupMapping;
    this.groupReset = groupReset;
    this.imgBack = imgBack;
    this.imgPalette = imgPalette;
    this.mappingAreaBottom = mappingAreaBottom;
    this.mappingAreaLeftBottom = mappingAreaLeftBottom;
    this.mappingAreaLeftTop = mappingAreaLeftTop;
    this.mappingAreaRightBottom = mappingAreaRightBottom;
    this.mappingAreaRightTop = mappingAreaRightTop;
    this.sbBrightness = sbBrightness;
    this.scrollView = scrollView;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvDefault = tvDefault;
    this.tvModified = tvModified;
    this.vB1 = vB1;
    this.vB10 = vB10;
    this.vB2 = vB2;
    this.vB3 = vB3;
    this.vB4 = vB4;
    this.vB5 = vB5;
    this.vB6 = vB6;
    this.vB7 = vB7;
    this.vB8 = vB8;
    this.vB9 = vB9;
    this.vE1 = vE1;
    this.vE2 = vE2;
    this.vRgb = vRgb;
    this.vRgbBg = vRgbBg;
    this.vStart = vStart;
    this.vStick = vStick;
    this.vT1 = vT1;
    this.vT2 = vT2;
    this.vT3 = vT3;
    this.vT4 = vT4;
    this.vT5 = vT5;
    this.vThumb = vThumb;
    this.vTop = vTop;
  }

  /**
   * Required by ViewBinding. Returns the root that was given to bind; it is the view to attach to
   * a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the root's
   * layout_* attributes from the XML may be ignored. Use the three-argument form when the target
   * container is known.
   */
  @NonNull
  public static V9Gen2ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V9Gen2ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always left to the step below, so the inflater returns this layout's own root rather than
    // the parent, and bind needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.v9_gen2_activity_console, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree built from the console layout, including one inflated elsewhere.
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException, but
   * only after every lookup has succeeded.
   */
  @NonNull
  public static V9Gen2ActivityConsoleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id so it can be reported.
    int id;
    // Each step stores the id first and then looks it up, so when a break leaves the block, id
    // still holds the id whose lookup failed. Moving an assignment below its lookup would report
    // the previous id instead.
    missingId: {
      id = R.id.group_console_light;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result takes the local variable's type, so a view of another class with this id
      // throws ClassCastException here instead of breaking out.
      ConstraintLayout groupConsoleLight = ViewBindings.findChildViewById(rootView, id);
      if (groupConsoleLight == null) {
        break missingId;
      }

      id = R.id.group_console_mapping;
      ConstraintLayout groupConsoleMapping = ViewBindings.findChildViewById(rootView, id);
      if (groupConsoleMapping == null) {
        break missingId;
      }

      id = R.id.group_mapping;
      ConstraintLayout groupMapping = ViewBindings.findChildViewById(rootView, id);
      if (groupMapping == null) {
        break missingId;
      }

      id = R.id.group_reset;
      FrameLayout groupReset = ViewBindings.findChildViewById(rootView, id);
      if (groupReset == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_palette;
      AppCompatImageView imgPalette = ViewBindings.findChildViewById(rootView, id);
      if (imgPalette == null) {
        break missingId;
      }

      id = R.id.mapping_area_bottom;
      ShapeRectangle mappingAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (mappingAreaBottom == null) {
        break missingId;
      }

      id = R.id.mapping_area_left_bottom;
      ShapeRectangle mappingAreaLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (mappingAreaLeftBottom == null) {
        break missingId;
      }

      id = R.id.mapping_area_left_top;
      ShapeRectangle mappingAreaLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (mappingAreaLeftTop == null) {
        break missingId;
      }

      id = R.id.mapping_area_right_bottom;
      ShapeRectangle mappingAreaRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (mappingAreaRightBottom == null) {
        break missingId;
      }

      id = R.id.mapping_area_right_top;
      ShapeRectangle mappingAreaRightTop = ViewBindings.findChildViewById(rootView, id);
      if (mappingAreaRightTop == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      AppCompatSeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike the others, but the field name
      // follows the same pattern as the rest.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_brightness_value;
      AppCompatTextView tvBrightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessValue == null) {
        break missingId;
      }

      id = R.id.tv_default;
      AppCompatTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_modified;
      AppCompatTextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      // Lookups run in constructor parameter order, so when several views are missing, only the
      // first one in this order is reported.
      id = R.id.v_b1;
      V9Gen2ConsoleButton vB1 = ViewBindings.findChildViewById(rootView, id);
      if (vB1 == null) {
        break missingId;
      }

      id = R.id.v_b10;
      V9Gen2ConsoleButton vB10 = ViewBindings.findChildViewById(rootView, id);
      if (vB10 == null) {
        break missingId;
      }

      id = R.id.v_b2;
      V9Gen2ConsoleButton vB2 = ViewBindings.findChildViewById(rootView, id);
      if (vB2 == null) {
        break missingId;
      }

      id = R.id.v_b3;
      V9Gen2ConsoleButton vB3 = ViewBindings.findChildViewById(rootView, id);
      if (vB3 == null) {
        break missingId;
      }

      id = R.id.v_b4;
      V9Gen2ConsoleButton vB4 = ViewBindings.findChildViewById(rootView, id);
      if (vB4 == null) {
        break missingId;
      }

      id = R.id.v_b5;
      V9Gen2ConsoleButton vB5 = ViewBindings.findChildViewById(rootView, id);
      if (vB5 == null) {
        break missingId;
      }

      id = R.id.v_b6;
      V9Gen2ConsoleButton vB6 = ViewBindings.findChildViewById(rootView, id);
      if (vB6 == null) {
        break missingId;
      }

      id = R.id.v_b7;
      V9Gen2ConsoleButton vB7 = ViewBindings.findChildViewById(rootView, id);
      if (vB7 == null) {
        break missingId;
      }

      id = R.id.v_b8;
      V9Gen2ConsoleButton vB8 = ViewBindings.findChildViewById(rootView, id);
      if (vB8 == null) {
        break missingId;
      }

      id = R.id.v_b9;
      V9Gen2ConsoleButton vB9 = ViewBindings.findChildViewById(rootView, id);
      if (vB9 == null) {
        break missingId;
      }

      id = R.id.v_e1;
      V9Gen2ConsoleEncoder vE1 = ViewBindings.findChildViewById(rootView, id);
      if (vE1 == null) {
        break missingId;
      }

      id = R.id.v_e2;
      V9Gen2ConsoleEncoder vE2 = ViewBindings.findChildViewById(rootView, id);
      if (vE2 == null) {
        break missingId;
      }

      id = R.id.v_rgb;
      View vRgb = ViewBindings.findChildViewById(rootView, id);
      if (vRgb == null) {
        break missingId;
      }

      id = R.id.v_rgb_bg;
      View vRgbBg = ViewBindings.findChildViewById(rootView, id);
      if (vRgbBg == null) {
        break missingId;
      }

      id = R.id.v_start;
      V9Gen2ConsoleStart vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_stick;
      V9Gen2ConsoleStick vStick = ViewBindings.findChildViewById(rootView, id);
      if (vStick == null) {
        break missingId;
      }

      id = R.id.v_t1;
      V9Gen2ConsoleToggle vT1 = ViewBindings.findChildViewById(rootView, id);
      if (vT1 == null) {
        break missingId;
      }

      id = R.id.v_t2;
      V9Gen2ConsoleToggle vT2 = ViewBindings.findChildViewById(rootView, id);
      if (vT2 == null) {
        break missingId;
      }

      id = R.id.v_t3;
      V9Gen2ConsoleToggle vT3 = ViewBindings.findChildViewById(rootView, id);
      if (vT3 == null) {
        break missingId;
      }

      id = R.id.v_t4;
      V9Gen2ConsoleToggle vT4 = ViewBindings.findChildViewById(rootView, id);
      if (vT4 == null) {
        break missingId;
      }

      id = R.id.v_t5;
      V9Gen2ConsoleT5 vT5 = ViewBindings.findChildViewById(rootView, id);
      if (vT5 == null) {
        break missingId;
      }

      id = R.id.v_thumb;
      View vThumb = ViewBindings.findChildViewById(rootView, id);
      if (vThumb == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView comes last, so a root of the
      // wrong type shows up only after every id has been found.
      return new V9Gen2ActivityConsoleBinding((ConstraintLayout) rootView, groupConsoleLight,
          groupConsoleMapping, groupMapping, groupReset, imgBack, imgPalette, mappingAreaBottom,
          mappingAreaLeftBottom, mappingAreaLeftTop, mappingAreaRightBottom, mappingAreaRightTop,
          sbBrightness, scrollView, tvBrightnessValue, tvDefault, tvModified, vB1, vB10, vB2, vB3,
          vB4, vB5, vB6, vB7, vB8, vB9, vE1, vE2, vRgb, vRgbBg, vStart, vStick, vT1, vT2, vT3, vT4,
          vT5, vThumb, vTop);
    }
    // Reached only through a break, so id names the first missing view. Its resource name has the
    // form "package:id/entry", e.g. "com.lanvaro.driving:id/v_top", which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception get the full resource name in its message. No partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

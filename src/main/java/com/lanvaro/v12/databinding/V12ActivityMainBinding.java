/*
 * Wraps the main screen layout: the root ConstraintLayout with back, pxn and settings images, a
 * tab bar, a loading view and a page pager, held as final fields that the private constructor
 * fills once. Both inflate overloads build the layout detached, optionally add it to the parent,
 * and then hand it to bind. bind resolves the six children by ID and only then constructs the
 * binding.
 */
package com.lanvaro.v12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvaro.v12.R;

/**
 * Holds the root and six children of R.layout.v12_activity_main.
 */
public final class V12ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPxn;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final View vLoading;

  @NonNull
  public final ViewPager2 vpContent;

  private V12ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgPxn, @NonNull ImageView imgSettings, @NonNull TabLayout tab,
      @NonNull View vLoading, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPxn = imgPxn;
    this.imgSettings = imgSettings;
    this.tab = tab;
    this.vLoading = vLoading;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V12ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V12ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the returned view is the layout root; parent still serves
    // for its layout params. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.v12_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V12ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The checks run in layout order, and id is set before each lookup, so a break leaves the
    // missing view's ID behind. For example, with img_back and img_pxn found but img_settings
    // absent, id is R.id.img_settings, tab and the later views are never searched, and the message
    // names img_settings.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_pxn;
      ImageView imgPxn = ViewBindings.findChildViewById(rootView, id);
      if (imgPxn == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.v_loading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed; a root that is not a ConstraintLayout
      // makes the cast throw.
      return new V12ActivityMainBinding((ConstraintLayout) rootView, imgBack, imgPxn, imgSettings,
          tab, vLoading, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

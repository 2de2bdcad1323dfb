/*
 * Holds typed references to the tutorial screen's back image, title and content texts, video icon
 * text, top image and web view, all found under one ConstraintLayout root. Both inflate methods
 * build the layout and pass its root to bind. bind can also be called directly on a root inflated
 * elsewhere. It resolves every child in a fixed order and either returns a fully filled binding or
 * throws, so no instance exists with a missing view.
 */
package com.lanvaro.v10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.v10.R;
import com.lanvaro.v10.ui.widget.IconTextView;

public final class V10ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final IconTextView tvVideo;

  @NonNull
  public final AppCompatImageView vTop;

  @NonNull
  public final WebView web;

  private V10ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle, @NonNull IconTextView tvVideo,
      @NonNull AppCompatImageView vTop, @NonNull WebView web) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.vTop = vTop;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V10ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V10ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters for
    // the root, and attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v10_activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V10ActivityTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If img_back and tv_content resolve but tv_title does not, the block exits with id equal to
    // R.id.tv_title, and tv_video, v_top and web are never searched.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      IconTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.v_top;
      AppCompatImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast also requires the root itself to be a
      // ConstraintLayout.
      return new V10ActivityTutorialBinding((ConstraintLayout) rootView, imgBack, tvContent,
          tvTitle, tvVideo, vTop, web);
    }
    // Turns the integer id into its resource name so the exception message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

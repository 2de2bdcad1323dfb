/*
 * Binds the fragment_meter layout, a ConstraintLayout root with two image views, a RecyclerView
 * and a text view, and exposes each child as a non-null public field. The inflate overloads
 * inflate the layout and pass its root to bind. bind returns an instance only once all four
 * children are found by ID.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;

public final class FragmentMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatImageView imgTutorial;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final AppCompatTextView tvIp;

  private FragmentMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull AppCompatImageView imgTutorial,
      @NonNull RecyclerView rvGame, @NonNull AppCompatTextView tvIp) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.imgTutorial = imgTutorial;
    this.rvGame = rvGame;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. If attachToParent is true,
    // the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Order matters only for the error: with img_tutorial and tv_ip both absent, img_tutorial is
    // checked first and is the one reported.
    missingId: {
      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.img_tutorial;
      AppCompatImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      AppCompatTextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentMeterBinding((ConstraintLayout) rootView, imgTop, imgTutorial, rvGame,
          tvIp);
    }
    // For example "com.lanvaro.driving:id/tv_ip" when only tv_ip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned as null, so every field of a built instance is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

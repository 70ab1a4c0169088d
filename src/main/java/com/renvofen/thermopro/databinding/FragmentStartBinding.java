/*
 * Binds the fragment_start layout to its ConstraintLayout root and two ImageViews found under it
 * by ID. inflate builds the tree and passes the root to bind, which looks up iv_five_star and then
 * iv_sun. The binding is built only when both exist; otherwise bind throws a NullPointerException
 * naming the first ID not found.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFiveStar;

  @NonNull
  public final ImageView ivSun;

  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFiveStar,
      @NonNull ImageView ivSun) {
    this.rootView = rootView;
    this.ivFiveStar = ivFiveStar;
    this.ivSun = ivSun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach is done separately below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_five_star;
      ImageView ivFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar == null) {
        break missingId;
      }

      // Checked only after iv_five_star was found, so if both are missing, the exception names
      // iv_five_star.
      id = R.id.iv_sun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      return new FragmentStartBinding((ConstraintLayout) rootView, ivFiveStar, ivSun);
    }
    // Reached only through a break; with iv_five_star present and iv_sun absent, id is
    // R.id.iv_sun, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

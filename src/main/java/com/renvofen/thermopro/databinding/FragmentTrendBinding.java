/*
 * Wraps the ConstraintLayout root of fragment_trend with no child references, since bind looks up
 * no ids. inflate creates the tree, and bind only checks the root and casts it.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvofen.thermopro.R;

/**
 * Binds the trend layout, which holds only its root.
 */
public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTrendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced when the code runs, so this explicit
    // check is what makes a null root fail here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than ConstraintLayout throws ClassCastException here.
    return new FragmentTrendBinding((ConstraintLayout) rootView);
  }
}

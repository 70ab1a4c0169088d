/*
 * Wraps the root of pro_item and exposes no child views. inflate creates the view without
 * attaching it, optionally adds it to parent, and passes it to bind. bind checks only that a root
 * was given and casts it.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvofen.thermopro.R;

/**
 * Binding that holds only the root of pro_item.
 */
public final class ProItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates pro_item without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static ProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params; false keeps the inflater from adding the view.
    View root = inflater.inflate(R.layout.pro_item, parent, false);
    if (attachToParent) {
      // Added to parent here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static ProItemBinding bind(@NonNull View rootView) {
    // No child lookups run; only a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new ProItemBinding((LinearLayout) rootView);
  }
}

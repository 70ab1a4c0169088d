/*
 * Wraps the root of new_pro_item and exposes no child views. inflate builds the view detached,
 * optionally adds it to parent, and then calls bind. bind only checks the root and casts it.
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
 * Binding that holds only the root of new_pro_item.
 */
public final class NewProItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewProItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates new_pro_item without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static NewProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false keeps the inflater from attaching the view.
    View root = inflater.inflate(R.layout.new_pro_item, parent, false);
    if (attachToParent) {
      // The view is attached here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static NewProItemBinding bind(@NonNull View rootView) {
    // No child lookups run; a null root is the only case rejected by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout makes this cast throw ClassCastException.
    return new NewProItemBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the root of layout_empty, with no child views to resolve. The class offers bind but no
 * inflate, so the view must already be inflated elsewhere.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvofen.thermopro.R;

/**
 * Binding for layout_empty, the view shown when no device is bound; only its root is used.
 */
public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Checked explicitly because the constructor would otherwise store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new LayoutEmptyBinding((LinearLayout) rootView);
  }
}

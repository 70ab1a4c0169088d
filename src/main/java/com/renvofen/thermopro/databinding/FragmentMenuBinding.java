/*
 * Implements ViewBinding by returning its RelativeLayout root field, and offers no inflate or bind
 * factory.
 */
package com.renvofen.thermopro.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentMenuBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

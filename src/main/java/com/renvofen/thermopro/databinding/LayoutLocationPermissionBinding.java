/*
 * Binds an existing layout_location_permission root to its one required child, the grant-location
 * button. With no inflate method, callers always pass an already inflated root to bind. bind
 * returns a fully set object or throws before constructing one.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to layout_location_permission.
 */
public final class LayoutLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved once in bind; callers attach their own click listener to it.
   */
  @NonNull
  public final Button btnGrantLocation;

  private LayoutLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGrantLocation) {
    this.rootView = rootView;
    this.btnGrantLocation = btnGrantLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    // A break from this labelled block skips the return and reaches the throw with id still set.
    missingId: {
      id = R.id.btn_grant_location;
      Button btnGrantLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantLocation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutLocationPermissionBinding((LinearLayout) rootView, btnGrantLocation);
    }
    // getResourceName gives a name like package:id/btn_grant_location, so the failure message
    // shows the layout entry, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

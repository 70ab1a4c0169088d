/*
 * Binds an existing layout_location_disabled root to its one required child, the enable-location
 * button. There is no inflate method, so bind is the only entry point. bind either returns an
 * object with both views set or throws before any object exists.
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
 * Typed handles to layout_location_disabled.
 */
public final class LayoutLocationDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; the caller attaches any click handling.
   */
  @NonNull
  public final Button btnEnableLocation;

  private LayoutLocationDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnableLocation) {
    this.rootView = rootView;
    this.btnEnableLocation = btnEnableLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationDisabledBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    // A break from this labelled block jumps past the return to the throw.
    missingId: {
      id = R.id.btn_enable_location;
      Button btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutLocationDisabledBinding((LinearLayout) rootView, btnEnableLocation);
    }
    // The int id becomes a name of the form package:id/btn_enable_location for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

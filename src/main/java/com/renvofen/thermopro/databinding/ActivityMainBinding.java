/*
 * Gives typed access to the activity_main layout. inflate builds the hierarchy and hands its root
 * to bind. bind looks up the three required children in a fixed order, binds each included layout
 * through its own binding class, and wraps them in one holder whose fields are final. A missing
 * child ends binding with a NullPointerException naming the resource, so any holder that exists
 * has every field set. getRoot returns the FrameLayout that the whole layout hangs from.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to activity_main: the device list (app_bar_main), the two location prompts, and
 * the navigation host drawn on top.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included app_bar_main layout; that layout's own views are reached
   * through it.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final LayoutLocationDisabledBinding layoutLocationDisabled;

  @NonNull
  public final LayoutLocationPermissionBinding layoutLocationPermission;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarMainBinding appBarMain,
      @NonNull LayoutLocationDisabledBinding layoutLocationDisabled,
      @NonNull LayoutLocationPermissionBinding layoutLocationPermission) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.layoutLocationDisabled = layoutLocationDisabled;
    this.layoutLocationPermission = layoutLocationPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach, because an attaching inflate returns the parent
   * rather than the layout's root, and bind needs that root. Attachment is then done by hand with
   * addView, so passing true requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // Binding the included layout at this point means a view missing inside app_bar_main throws,
      // naming its own id, before the two location layouts are checked.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.layout_location_disabled;
      View layoutLocationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationDisabled == null) {
        break missingId;
      }
      LayoutLocationDisabledBinding binding_layoutLocationDisabled =
          LayoutLocationDisabledBinding.bind(layoutLocationDisabled);

      id = R.id.layout_location_permission;
      View layoutLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermission == null) {
        break missingId;
      }
      LayoutLocationPermissionBinding binding_layoutLocationPermission =
          LayoutLocationPermissionBinding.bind(layoutLocationPermission);

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, binding_appBarMain,
          binding_layoutLocationDisabled, binding_layoutLocationPermission);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message, e.g.
    // com.renvofen.thermopro:id/layout_location_disabled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

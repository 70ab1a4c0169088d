/*
 * Wraps an app_bar_main view tree that has already been inflated. There is no inflate here, so the
 * tree comes from the caller; ActivityMainBinding.bind, for example, hands over the included view.
 * bind looks up the five required children in order and stops at the first missing one with a
 * NullPointerException that names its resource. The layout_empty child is itself wrapped in a
 * LayoutEmptyBinding, and the root must be a LinearLayout.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to app_bar_main, the device list screen drawn by MainActivity.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddDevice;

  @NonNull
  public final TextView btnAddDeviceEmpty;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Nested binding for the included empty-state layout, bound as part of this one.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView recyclerDevices;

  private AppBarMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddDevice,
      @NonNull TextView btnAddDeviceEmpty,
      @NonNull ImageView btnMenu,
      @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull RecyclerView recyclerDevices) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnAddDeviceEmpty = btnAddDeviceEmpty;
    this.btnMenu = btnMenu;
    this.layoutEmpty = layoutEmpty;
    this.recyclerDevices = recyclerDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id is reported when several views are missing:
   * btn_add_device is checked first and recycler_devices last.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_device;
      ImageView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btn_add_device_empty;
      TextView btnAddDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested layout is bound before recycler_devices is looked up, so a gap inside
      // layout_empty is reported first.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.recycler_devices;
      RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevices == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs a LinearLayout root.
      return new AppBarMainBinding((LinearLayout) rootView, btnAddDevice, btnAddDeviceEmpty,
          btnMenu, binding_layoutEmpty, recyclerDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated dialog_scan_device tree. bind finds the close icon and then the device
 * RecyclerView, and returns a holder only when both exist. A missing view raises a
 * NullPointerException naming that id, so callers never get a half-filled holder.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to dialog_scan_device, the list of thermometers found by the scan.
 */
public final class DialogScanDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the RecyclerView itself is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDevices;

  private DialogScanDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast needs a LinearLayout root.
      return new DialogScanDeviceBinding((LinearLayout) rootView, ivClose, rvDevices);
    }
    // id is iv_close or rv_devices, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

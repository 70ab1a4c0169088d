/*
 * Binds a card layout whose root is a LinearLayoutCompat. inflate builds the view tree and passes
 * its root to bind, which resolves seven required children by resource id and wraps them together
 * with the root. ivBattery, ivBle and ivSignal are also published under a second field name, so
 * callers can reach them by either name with no extra lookup. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

public final class LayoutTp901Binding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayoutCompat; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton ibtDeleteDevice;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayoutCompat tempLayout;

  /**
   * Alias names for the views above, as the card binder calls them.
   */
  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final ImageView bleImage;

  @NonNull
  public final ImageView signalImage;

  /**
   * Private: only bind calls it, and only after every argument has been checked non-null.
   */
  private LayoutTp901Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton ibtDeleteDevice, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBle, @NonNull ImageView ivDeviceImg, @NonNull ImageView ivSignal,
      @NonNull LinearLayout llState, @NonNull LinearLayoutCompat tempLayout) {
    // Each parameter is stored once under its own name; the three alias assignments below add
    // second references to the same view objects, so a change made through bleImage is a change to
    // ivBle.
    this.rootView = rootView;
    this.ibtDeleteDevice = ibtDeleteDevice;
    this.ivBattery = ivBattery;
    this.ivBle = ivBle;
    this.ivDeviceImg = ivDeviceImg;
    this.ivSignal = ivSignal;
    this.llState = llState;
    this.tempLayout = tempLayout;
    // Alias names
    this.batteryImage = ivBattery;
    this.bleImage = ivBle;
    this.signalImage = ivSignal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the stored root, the same view that inflate created or the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutTp901Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent to build layout params
    // for the root without adding it, so the addView below is the only attach step and runs at
    // most once.
    View root = inflater.inflate(R.layout.layout_tp901, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutTp901Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left through break on the first null lookup; id still holds that
    // lookup's resource id for the message below.
    missingId: {
      id = R.id.ibt_delete_device;
      ImageButton ibtDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (ibtDeleteDevice == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_ble;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      LinearLayoutCompat tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast then requires the root passed in to be a
      // LinearLayoutCompat.
      return new LayoutTp901Binding((LinearLayoutCompat) rootView, ibtDeleteDevice, ivBattery,
          ivBle, ivDeviceImg, ivSignal, llState, tempLayout);
    }
    // Example: if iv_ble is absent, ibt_delete_device and iv_battery pass, the break leaves id at
    // iv_ble, and the exception names that resource; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

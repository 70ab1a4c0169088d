/*
 * Binds a card layout with a LinearLayoutCompat root that holds four containers, tempLayout1 to
 * tempLayout4, along with line3, line4, llState and the same icon and delete ids that
 * LayoutTp901Binding uses. inflate builds the tree without attaching it, optionally adds it to a
 * parent, and hands the root to bind. bind looks up twelve children in a fixed order and builds an
 * instance only when all of them are present. Four of the views are also exposed under alias
 * fields that point to the same objects, and a missing child aborts binding with a
 * NullPointerException naming the first absent id.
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

public final class LayoutTp902Binding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayoutCompat; reached only through getRoot.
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

  /**
   * Required like every other field, so a layout without line3 or line4 cannot be bound by this
   * class.
   */
  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final LinearLayout llState;

  /**
   * The four containers are looked up separately by temp_layout1 through temp_layout4, in that
   * order and after ll_state, so the lowest-numbered missing one is the one reported.
   */
  @NonNull
  public final LinearLayoutCompat tempLayout1;

  @NonNull
  public final LinearLayoutCompat tempLayout2;

  @NonNull
  public final LinearLayoutCompat tempLayout3;

  @NonNull
  public final LinearLayoutCompat tempLayout4;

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
   * An alias that LayoutTp901Binding lacks; it refers to the same instance as ivDeviceImg.
   */
  @NonNull
  public final ImageView deviceImage;

  /**
   * Private: only bind calls it, once all twelve lookups have returned non-null.
   */
  private LayoutTp902Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton ibtDeleteDevice, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBle, @NonNull ImageView ivDeviceImg, @NonNull ImageView ivSignal,
      @NonNull ImageView line3, @NonNull ImageView line4, @NonNull LinearLayout llState,
      @NonNull LinearLayoutCompat tempLayout1, @NonNull LinearLayoutCompat tempLayout2,
      @NonNull LinearLayoutCompat tempLayout3, @NonNull LinearLayoutCompat tempLayout4) {
    // Fields are stored under their own names first; the four alias assignments below only copy
    // references, so deviceImage and ivDeviceImg are one view.
    this.rootView = rootView;
    this.ibtDeleteDevice = ibtDeleteDevice;
    this.ivBattery = ivBattery;
    this.ivBle = ivBle;
    this.ivDeviceImg = ivDeviceImg;
    this.ivSignal = ivSignal;
    this.line3 = line3;
    this.line4 = line4;
    this.llState = llState;
    this.tempLayout1 = tempLayout1;
    this.tempLayout2 = tempLayout2;
    this.tempLayout3 = tempLayout3;
    this.tempLayout4 = tempLayout4;
    // Alias names
    this.batteryImage = ivBattery;
    this.bleImage = ivBle;
    this.signalImage = ivSignal;
    this.deviceImage = ivDeviceImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the stored root, not a new lookup.
    return rootView;
  }

  @NonNull
  public static LayoutTp902Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root but the root is not attached here, so
    // the optional addView below is the single attach step.
    View root = inflater.inflate(R.layout.layout_tp902, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, attached or not.
    return bind(root);
  }

  @NonNull
  public static LayoutTp902Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; a break leaves it holding the id of the view that was not
    // found.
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

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.temp_layout1;
      LinearLayoutCompat tempLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout1 == null) {
        break missingId;
      }

      id = R.id.temp_layout2;
      LinearLayoutCompat tempLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout2 == null) {
        break missingId;
      }

      id = R.id.temp_layout3;
      LinearLayoutCompat tempLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout3 == null) {
        break missingId;
      }

      id = R.id.temp_layout4;
      LinearLayoutCompat tempLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout4 == null) {
        break missingId;
      }

      // Reached only with all twelve views present; the cast requires the root to be a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new LayoutTp902Binding((LinearLayoutCompat) rootView, ibtDeleteDevice, ivBattery, ivBle,
          ivDeviceImg, ivSignal, line3, line4, llState, tempLayout1, tempLayout2, tempLayout3,
          tempLayout4);
    }
    // Example: with temp_layout3 and temp_layout4 both absent, every check through temp_layout2
    // passes, the break at temp_layout3 leaves id there, and only temp_layout3 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

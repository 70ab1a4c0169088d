/*
 * Wraps an inflated item_scan_device row so callers reach its child views through final fields
 * instead of repeated id lookups. Either inflate creates the row and hands it to bind, or a caller
 * passes an existing root straight to bind. Either way, bind resolves all ten children before
 * building the object, so a returned instance never holds a null view. The object keeps no other
 * state, and nothing in it changes after construction.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to item_scan_device, one row of the scan dialog list.
 */
public final class ItemScanDeviceBinding implements ViewBinding {
  /**
   * Root of the row, typed as LinearLayout because bind casts the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBooster;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivProbe;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final LinearLayout layoutBooster;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutPro;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private ItemScanDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBooster,
      @NonNull ImageView ivBox,
      @NonNull ImageView ivProbe,
      @NonNull ImageView ivSingle,
      @NonNull ImageView ivTypeIcon,
      @NonNull LinearLayout layoutBooster,
      @NonNull LinearLayout layoutItem,
      @NonNull LinearLayout layoutPro,
      @NonNull TextView tvIndex,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBooster = ivBooster;
    this.ivBox = ivBox;
    this.ivProbe = ivProbe;
    this.ivSingle = ivSingle;
    this.ivTypeIcon = ivTypeIcon;
    this.layoutBooster = layoutBooster;
    this.layoutItem = layoutItem;
    this.layoutPro = layoutPro;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates item_scan_device without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without adding the root to parent yet.
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    if (attachToParent) {
      // Only here does the root join parent, and it happens before bind runs its lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break it names the view that was not
    // found.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. For
    // example, if iv_booster and iv_box are found but iv_probe is not, id equals R.id.iv_probe
    // when the break happens.
    missingId: {
      id = R.id.iv_booster;
      ImageView ivBooster = ViewBindings.findChildViewById(rootView, id);
      if (ivBooster == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_probe;
      ImageView ivProbe = ViewBindings.findChildViewById(rootView, id);
      if (ivProbe == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.layout_booster;
      LinearLayout layoutBooster = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooster == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      LinearLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemScanDeviceBinding((LinearLayout) rootView, ivBooster, ivBox, ivProbe, ivSingle, ivTypeIcon, layoutBooster, layoutItem, layoutPro, tvIndex, tvName);
    }
    // The local variable shares its name with the label; labels have a separate namespace in Java,
    // so they do not clash. getResourceName turns the int id into a readable name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails with a NullPointerException that carries the resource name, not a null
    // field left for a later crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted card to fourteen typed child views: text fields, several images, an
 * ImageButton and a time row. Callers either use inflate, which then calls bind, or pass an
 * already inflated root to bind directly. Both paths end in the private constructor, so every
 * instance holds only non-null views. Lookups run in alphabetical id order, which decides which id
 * the error names when several are missing.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to layout_tp960, the single-probe device card included in fragment_device.
 */
public final class LayoutTp960Binding implements ViewBinding {
  /**
   * Typed as plain LinearLayout, unlike the LinearLayoutCompat roots of the Tp901 and Tp902
   * bindings, so bind's cast needs a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ambientTemp;

  /**
   * colorProbeImage, dualProbeImage, singleProbeImage and proDeviceImage are all required; each
   * must exist in the layout for bind to succeed, whatever its visibility.
   */
  @NonNull
  public final ImageView colorProbeImage;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNumberText;

  @NonNull
  public final ImageView dualProbeImage;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ImageView proDeviceImage;

  /**
   * probeTemp, targetTemp and ambientTemp are separate TextViews, each resolved and null-checked
   * on its own id in bind.
   */
  @NonNull
  public final TextView probeTemp;

  @NonNull
  public final ImageView singleProbeImage;

  @NonNull
  public final TextView targetTemp;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView unitText;

  /**
   * Private: bind is the only caller, and it calls only after all fourteen lookups succeed.
   */
  private LayoutTp960Binding(@NonNull LinearLayout rootView,
      @NonNull TextView ambientTemp,
      @NonNull ImageView colorProbeImage,
      @NonNull ImageButton deleteButton,
      @NonNull ImageView deviceImage,
      @NonNull TextView deviceNumberText,
      @NonNull ImageView dualProbeImage,
      @NonNull TextView indexText,
      @NonNull ImageView proDeviceImage,
      @NonNull TextView probeTemp,
      @NonNull ImageView singleProbeImage,
      @NonNull TextView targetTemp,
      @NonNull ImageView timeIcon,
      @NonNull LinearLayout timeLayout,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.ambientTemp = ambientTemp;
    this.colorProbeImage = colorProbeImage;
    this.deleteButton = deleteButton;
    this.deviceImage = deviceImage;
    this.deviceNumberText = deviceNumberText;
    this.dualProbeImage = dualProbeImage;
    this.indexText = indexText;
    this.proDeviceImage = proDeviceImage;
    this.probeTemp = probeTemp;
    this.singleProbeImage = singleProbeImage;
    this.targetTemp = targetTemp;
    this.timeIcon = timeIcon;
    this.timeLayout = timeLayout;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root that bind received.
    return rootView;
  }

  /**
   * Inflates layout_tp960 without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static LayoutTp960Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params at this point; attaching is left to the
    // optional addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_tp960, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any root passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static LayoutTp960Binding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it still holds the failing view's id.
    int id;
    // The block exits normally only by returning; any break skips the constructor and goes to the
    // throw below.
    missingId: {
      id = R.id.ambient_temp;
      TextView ambientTemp = ViewBindings.findChildViewById(rootView, id);
      if (ambientTemp == null) {
        break missingId;
      }

      id = R.id.color_probe_image;
      ImageView colorProbeImage = ViewBindings.findChildViewById(rootView, id);
      if (colorProbeImage == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_number_text;
      TextView deviceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberText == null) {
        break missingId;
      }

      id = R.id.dual_probe_image;
      ImageView dualProbeImage = ViewBindings.findChildViewById(rootView, id);
      if (dualProbeImage == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.pro_device_image;
      ImageView proDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (proDeviceImage == null) {
        break missingId;
      }

      id = R.id.probe_temp;
      TextView probeTemp = ViewBindings.findChildViewById(rootView, id);
      if (probeTemp == null) {
        break missingId;
      }

      id = R.id.single_probe_image;
      ImageView singleProbeImage = ViewBindings.findChildViewById(rootView, id);
      if (singleProbeImage == null) {
        break missingId;
      }

      id = R.id.target_temp;
      TextView targetTemp = ViewBindings.findChildViewById(rootView, id);
      if (targetTemp == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only with every view found; a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-id error.
      return new LayoutTp960Binding((LinearLayout) rootView, ambientTemp, colorProbeImage, deleteButton, deviceImage, deviceNumberText, dualProbeImage, indexText, proDeviceImage, probeTemp, singleProbeImage, targetTemp, timeIcon, timeLayout, unitText);
    }
    // Example: if index_text and unit_text are both absent, the seven checks before index_text
    // pass, the break leaves id at index_text, and unit_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on purpose with the resource name in its message; no instance exists
    // at this point, so a caller cannot receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

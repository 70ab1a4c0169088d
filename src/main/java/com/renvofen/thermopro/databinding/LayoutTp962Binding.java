/*
 * Wraps layout_tp962 and exposes 21 child views as final fields: delete button, device picture,
 * number, index and unit texts, plus two matching groups of probe views. inflate creates the view
 * without attaching it, optionally adds it to parent, and then delegates to bind. bind looks up
 * every child in a fixed order and builds the object only after all of them are found, so every
 * field is non-null. The object holds only these references and never changes after construction.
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
 * Typed handles to layout_tp962, the two-probe device card included in fragment_device.
 */
public final class LayoutTp962Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton, not a plain ImageView; a view of another class under delete_button makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNumberText;

  @NonNull
  public final TextView indexText;

  /**
   * The probe1 fields, from here down to probe1TimeLayout, have a probe2 counterpart of the same
   * type. Code that fills one probe can usually run unchanged for the other.
   */
  @NonNull
  public final TextView probe1AmbientTemp;

  @NonNull
  public final ImageView probe1ColorImage;

  @NonNull
  public final TextView probe1ColorText;

  @NonNull
  public final TextView probe1TargetTemp;

  @NonNull
  public final TextView probe1Temp;

  @NonNull
  public final ImageView probe1TimeIcon;

  @NonNull
  public final LinearLayout probe1TimeLayout;

  /**
   * The second probe's views mirror the probe1 group field for field.
   */
  @NonNull
  public final TextView probe2AmbientTemp;

  @NonNull
  public final ImageView probe2ColorImage;

  @NonNull
  public final TextView probe2ColorText;

  @NonNull
  public final TextView probe2TargetTemp;

  @NonNull
  public final TextView probe2Temp;

  @NonNull
  public final ImageView probe2TimeIcon;

  @NonNull
  public final LinearLayout probe2TimeLayout;

  /**
   * Containers for each probe's whole view group, separate from the per-value text and image
   * fields.
   */
  @NonNull
  public final LinearLayout probeOneLayout;

  @NonNull
  public final LinearLayout probeTwoLayout;

  @NonNull
  public final TextView unitText;

  /**
   * Takes the root plus 21 views in the same order bind finds them. Private, so only bind can call
   * it.
   */
  private LayoutTp962Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteButton,
      @NonNull ImageView deviceImage,
      @NonNull TextView deviceNumberText,
      @NonNull TextView indexText,
      @NonNull TextView probe1AmbientTemp,
      @NonNull ImageView probe1ColorImage,
      @NonNull TextView probe1ColorText,
      @NonNull TextView probe1TargetTemp,
      @NonNull TextView probe1Temp,
      @NonNull ImageView probe1TimeIcon,
      @NonNull LinearLayout probe1TimeLayout,
      @NonNull TextView probe2AmbientTemp,
      @NonNull ImageView probe2ColorImage,
      @NonNull TextView probe2ColorText,
      @NonNull TextView probe2TargetTemp,
      @NonNull TextView probe2Temp,
      @NonNull ImageView probe2TimeIcon,
      @NonNull LinearLayout probe2TimeLayout,
      @NonNull LinearLayout probeOneLayout,
      @NonNull LinearLayout probeTwoLayout,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deviceImage = deviceImage;
    this.deviceNumberText = deviceNumberText;
    this.indexText = indexText;
    this.probe1AmbientTemp = probe1AmbientTemp;
    this.probe1ColorImage = probe1ColorImage;
    this.probe1ColorText = probe1ColorText;
    this.probe1TargetTemp = probe1TargetTemp;
    this.probe1Temp = probe1Temp;
    this.probe1TimeIcon = probe1TimeIcon;
    this.probe1TimeLayout = probe1TimeLayout;
    this.probe2AmbientTemp = probe2AmbientTemp;
    this.probe2ColorImage = probe2ColorImage;
    this.probe2ColorText = probe2ColorText;
    this.probe2TargetTemp = probe2TargetTemp;
    this.probe2Temp = probe2Temp;
    this.probe2TimeIcon = probe2TimeIcon;
    this.probe2TimeLayout = probe2TimeLayout;
    this.probeOneLayout = probeOneLayout;
    this.probeTwoLayout = probeTwoLayout;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates layout_tp962 without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static LayoutTp962Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to create the root's layout params; false keeps the
    // inflater from adding the view.
    View root = inflater.inflate(R.layout.layout_tp962, parent, false);
    if (attachToParent) {
      // The root is added to parent here, before bind checks the children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static LayoutTp962Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always names the most recent view searched for.
    int id;
    // Leaving this labelled block by break skips the return and lands on the throw.
    missingId: {
      // Lookups run in alphabetical id order. A layout lacking several views reports only the
      // first in this order: with both probe2_temp and unit_text missing, the message names
      // probe2_temp, the sixteenth lookup.
      id = R.id.delete_button;
      // findChildViewById is generic, so the assignment casts the result. A view of the wrong
      // class under this id throws ClassCastException rather than the missing-view exception.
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

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The probe1 lookups run in one block, ambient temp through time layout, and the probe2
      // block follows in the same order.
      id = R.id.probe1_ambient_temp;
      TextView probe1AmbientTemp = ViewBindings.findChildViewById(rootView, id);
      if (probe1AmbientTemp == null) {
        break missingId;
      }

      id = R.id.probe1_color_image;
      ImageView probe1ColorImage = ViewBindings.findChildViewById(rootView, id);
      if (probe1ColorImage == null) {
        break missingId;
      }

      id = R.id.probe1_color_text;
      TextView probe1ColorText = ViewBindings.findChildViewById(rootView, id);
      if (probe1ColorText == null) {
        break missingId;
      }

      id = R.id.probe1_target_temp;
      TextView probe1TargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (probe1TargetTemp == null) {
        break missingId;
      }

      id = R.id.probe1_temp;
      TextView probe1Temp = ViewBindings.findChildViewById(rootView, id);
      if (probe1Temp == null) {
        break missingId;
      }

      id = R.id.probe1_time_icon;
      ImageView probe1TimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (probe1TimeIcon == null) {
        break missingId;
      }

      id = R.id.probe1_time_layout;
      LinearLayout probe1TimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (probe1TimeLayout == null) {
        break missingId;
      }

      // The probe2 lookups repeat the probe1 sequence with the probe2 ids.
      id = R.id.probe2_ambient_temp;
      TextView probe2AmbientTemp = ViewBindings.findChildViewById(rootView, id);
      if (probe2AmbientTemp == null) {
        break missingId;
      }

      id = R.id.probe2_color_image;
      ImageView probe2ColorImage = ViewBindings.findChildViewById(rootView, id);
      if (probe2ColorImage == null) {
        break missingId;
      }

      id = R.id.probe2_color_text;
      TextView probe2ColorText = ViewBindings.findChildViewById(rootView, id);
      if (probe2ColorText == null) {
        break missingId;
      }

      id = R.id.probe2_target_temp;
      TextView probe2TargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (probe2TargetTemp == null) {
        break missingId;
      }

      id = R.id.probe2_temp;
      TextView probe2Temp = ViewBindings.findChildViewById(rootView, id);
      if (probe2Temp == null) {
        break missingId;
      }

      id = R.id.probe2_time_icon;
      ImageView probe2TimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (probe2TimeIcon == null) {
        break missingId;
      }

      id = R.id.probe2_time_layout;
      LinearLayout probe2TimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (probe2TimeLayout == null) {
        break missingId;
      }

      // The two probe containers come after all probe2 views because of the alphabetical ordering.
      id = R.id.probe_one_layout;
      LinearLayout probeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (probeOneLayout == null) {
        break missingId;
      }

      id = R.id.probe_two_layout;
      LinearLayout probeTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (probeTwoLayout == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all 21 lookups return non-null. The root must be a LinearLayout for this
      // cast to succeed.
      return new LayoutTp962Binding((LinearLayout) rootView, deleteButton, deviceImage, deviceNumberText, indexText, probe1AmbientTemp, probe1ColorImage, probe1ColorText, probe1TargetTemp, probe1Temp, probe1TimeIcon, probe1TimeLayout, probe2AmbientTemp, probe2ColorImage, probe2ColorText, probe2TargetTemp, probe2Temp, probe2TimeIcon, probe2TimeLayout, probeOneLayout, probeTwoLayout, unitText);
    }
    // The failing int id becomes a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

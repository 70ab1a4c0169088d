/*
 * Holds direct references to one probe row that shows current temperature, target, time left and a
 * label, plus the LinearLayout that groups the target views and the row's root. inflate builds the
 * row from its layout, can attach it to parent, and then hands it to bind. bind can also be called
 * on a row that is already inflated. bind finds all six views once and checks them in a fixed
 * order, so the error names the first missing view.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to temp_layout_tp902_target: one probe row with target and time left.
 */
public final class TempLayoutTp902TargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTemp;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView probeLabel;

  @NonNull
  public final TextView targetLabel;

  /**
   * Looked up as a LinearLayout, so the view carrying target_layout must be one, or the generic
   * lookup's result fails to cast.
   */
  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final TextView targetTemp;

  private TempLayoutTp902TargetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTemp,
      @NonNull TextView leftTimeText,
      @NonNull TextView probeLabel,
      @NonNull TextView targetLabel,
      @NonNull LinearLayout targetLayout,
      @NonNull TextView targetTemp) {
    this.rootView = rootView;
    this.currentTemp = currentTemp;
    this.leftTimeText = leftTimeText;
    this.probeLabel = probeLabel;
    this.targetLabel = targetLabel;
    this.targetLayout = targetLayout;
    this.targetTemp = targetTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates temp_layout_tp902_target without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static TempLayoutTp902TargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply the root's layout params. Attaching happens only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.temp_layout_tp902_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static TempLayoutTp902TargetBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. After a break it still holds the id that failed, and the
    // error message is built from that id.
    int id;
    missingId: {
      id = R.id.current_temp;
      TextView currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      id = R.id.left_time_text;
      TextView leftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.probe_label;
      TextView probeLabel = ViewBindings.findChildViewById(rootView, id);
      if (probeLabel == null) {
        break missingId;
      }

      id = R.id.target_label;
      TextView targetLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetLabel == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup yields a container. A text view given this id would
      // pass the null check but fail the cast.
      id = R.id.target_layout;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.target_temp;
      TextView targetTemp = ViewBindings.findChildViewById(rootView, id);
      if (targetTemp == null) {
        break missingId;
      }

      // The root view must itself be the layout's LinearLayout, or this cast fails.
      return new TempLayoutTp902TargetBinding((LinearLayout) rootView, currentTemp, leftTimeText, probeLabel, targetLabel, targetLayout, targetTemp);
    }
    // This point is reached only by breaking out of the block above, never after a successful
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

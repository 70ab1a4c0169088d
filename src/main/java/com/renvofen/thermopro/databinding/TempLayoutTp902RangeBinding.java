/*
 * Holds direct references to the four text views of one probe row showing a current reading and a
 * range, plus the row's LinearLayout root. Callers get an instance from inflate, which builds the
 * row from the layout and can attach it, or from bind on a row that is already inflated. inflate
 * always ends in bind. Each view is resolved by id once, so later updates use the fields with no
 * further lookups, and a layout that lacks a view fails at once with that view's resource name.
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
 * Typed handles to temp_layout_tp902_range: one probe row with a range.
 */
public final class TempLayoutTp902RangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTemp;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TextView probeLabel;

  private TempLayoutTp902RangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTemp,
      @NonNull TextView highTemp,
      @NonNull TextView lowTemp,
      @NonNull TextView probeLabel) {
    this.rootView = rootView;
    this.currentTemp = currentTemp;
    this.highTemp = highTemp;
    this.lowTemp = lowTemp;
    this.probeLabel = probeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates temp_layout_tp902_range without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static TempLayoutTp902RangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row, but parent still supplies the
    // layout params for the root. The attach is done separately below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.temp_layout_tp902_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static TempLayoutTp902RangeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the block can name whichever view was not
    // found.
    int id;
    missingId: {
      id = R.id.current_temp;
      TextView currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      id = R.id.high_temp;
      TextView highTemp = ViewBindings.findChildViewById(rootView, id);
      if (highTemp == null) {
        break missingId;
      }

      id = R.id.low_temp;
      TextView lowTemp = ViewBindings.findChildViewById(rootView, id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.probe_label;
      TextView probeLabel = ViewBindings.findChildViewById(rootView, id);
      if (probeLabel == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; any other root type fails this cast
      // instead of producing the missing-view error.
      return new TempLayoutTp902RangeBinding((LinearLayout) rootView, currentTemp, highTemp, lowTemp, probeLabel);
    }
    // This point is reached only through a break. getResourceName gives the full name, for example
    // com.renvofen.thermopro:id/high_temp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

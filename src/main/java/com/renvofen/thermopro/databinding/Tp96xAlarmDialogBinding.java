/*
 * Resolves the views of the alarm dialog: two buttons, named primary and secondary, and a tips
 * text. They hang under a LinearLayout root, which getRoot exposes so its background can be
 * changed. The caller inflates the layout and passes the root to bind. bind checks the ids in a
 * fixed order and builds the binding only when all three are present.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to tp96x_alarm_dialog, the over-temperature alarm; its root carries the tinted
 * background.
 */
public final class Tp96xAlarmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  @NonNull
  public final TextView tvTips;

  private Tp96xAlarmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPrimary,
      @NonNull TextView btnSecondary,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The ids are checked in the order btn_primary, btn_secondary, tv_tips. A layout missing several
   * of them reports only the first.
   */
  @NonNull
  public static Tp96xAlarmDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_primary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's outermost element is one; getRoot depends on
      // that.
      return new Tp96xAlarmDialogBinding((LinearLayout) rootView, btnPrimary, btnSecondary, tvTips);
    }
    // Only a break from the labelled block reaches this point. The id's full resource name goes
    // into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

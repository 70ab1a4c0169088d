/*
 * Binds the low-battery dialog's cancel and conform buttons and its message text, under a
 * LinearLayout root. The caller inflates the layout itself and passes its root to bind. bind
 * resolves the three ids once, in a fixed order, and throws with the first missing view's name, so
 * the dialog can rely on every field being non-null.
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
 * Typed handles to tp96x_low_battery_dialog.
 */
public final class Tp96xLowBatteryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView conform;

  @NonNull
  public final TextView tvMsg;

  private Tp96xLowBatteryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView conform,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conform = conform;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is cancel, conform, tv_msg. The search ends at the first null.
   */
  @NonNull
  public static Tp96xLowBatteryDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.conform;
      TextView conform = ViewBindings.findChildViewById(rootView, id);
      if (conform == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new Tp96xLowBatteryDialogBinding((LinearLayout) rootView, cancel, conform, tvMsg);
    }
    // This point is reached only through a break. id still names the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

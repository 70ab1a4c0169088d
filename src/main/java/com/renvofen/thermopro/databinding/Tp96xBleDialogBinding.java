/*
 * Binds the two buttons of the location prompt, cancel and conform, under a LinearLayout root. The
 * caller inflates the layout and passes the root to bind, then wires both buttons through the
 * fields. bind looks each id up once and throws, naming the view, when one is missing.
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
 * Typed handles to tp96x_ble_dialog, the prompt to turn location on.
 */
public final class Tp96xBleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView conform;

  private Tp96xBleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView conform) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conform = conform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The ids are cancel then conform. These are plain resource ids and are also used by other
   * dialog layouts, so what gets bound depends on which layout's root is passed in.
   */
  @NonNull
  public static Tp96xBleDialogBinding bind(@NonNull View rootView) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new Tp96xBleDialogBinding((LinearLayout) rootView, cancel, conform);
    }
    // This point is reached only through a break. The message carries the full resource name of
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated dialog_send_email tree, exposing its email field and the two action labels.
 * bind resolves them in the order ed_email, tv_cancel, tv_conform. It throws a
 * NullPointerException naming the first one that is missing; otherwise it returns a holder whose
 * fields are all set.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to dialog_send_email, which asks for the address the CSV goes to.
 */
public final class DialogSendEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the field only; reading or checking its text is left to the code that uses this holder.
   */
  @NonNull
  public final EditText edEmail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConform;

  private DialogSendEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edEmail,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConform) {
    this.rootView = rootView;
    this.edEmail = edEmail;
    this.tvCancel = tvCancel;
    this.tvConform = tvConform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendEmailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_conform;
      TextView tvConform = ViewBindings.findChildViewById(rootView, id);
      if (tvConform == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogSendEmailBinding((LinearLayout) rootView, edEmail, tvCancel, tvConform);
    }
    // E.g. a layout lacking tv_cancel yields a message ending in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

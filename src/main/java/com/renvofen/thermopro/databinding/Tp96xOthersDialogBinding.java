/*
 * Binds a general two-button dialog: title, message, a cancel button, a confirm button
 * (conformBtn) and a plain view with the id conform. They sit under a LinearLayout root. The
 * caller inflates the layout and passes the root to bind, which resolves all five ids before any
 * binding exists. Here conform is a plain View, while in other dialog layouts the same id is a
 * TextView, so each binding's field type follows its own layout.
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
 * Typed handles to tp96x_others_dialog: title, message, cancel, the divider beside it (conform)
 * and the confirm button.
 */
public final class Tp96xOthersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as View, so any view type carrying the conform id satisfies this binding.
   */
  @NonNull
  public final View conform;

  @NonNull
  public final TextView conformBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private Tp96xOthersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull View conform,
      @NonNull TextView conformBtn,
      @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conform = conform;
    this.conformBtn = conformBtn;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks cancel, conform, conform_btn, tv_msg and tv_title in that order, and stops at the first
   * one missing.
   */
  @NonNull
  public static Tp96xOthersDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.conform;
      // No narrower cast is made here, so only a missing view, not its type, can fail this step.
      View conform = ViewBindings.findChildViewById(rootView, id);
      if (conform == null) {
        break missingId;
      }

      id = R.id.conform_btn;
      TextView conformBtn = ViewBindings.findChildViewById(rootView, id);
      if (conformBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The root must be a LinearLayout for the
      // cast.
      return new Tp96xOthersDialogBinding((LinearLayout) rootView, cancel, conform, conformBtn,
          tvMsg, tvTitle);
    }
    // Only a break reaches this point. The full resource name of the failed id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

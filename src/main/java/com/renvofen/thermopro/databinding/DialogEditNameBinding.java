/*
 * Wraps an inflated dialog_edit_name tree, exposing its text field, the two action labels and the
 * counter label as typed fields. There is no inflate method here, so the caller inflates the
 * layout and passes its root to bind. bind looks up all four children in order and throws a
 * NullPointerException naming the first missing id. The constructor is private, so every instance
 * comes from a bind call that found all four views.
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
 * Typed handles to dialog_edit_name, the rename dialog with its length counter.
 */
public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConform;

  @NonNull
  public final TextView tvNumber;

  private DialogEditNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edName,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConform,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.edName = edName;
    this.tvCancel = tvCancel;
    this.tvConform = tvConform;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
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

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the dialog's root to be a LinearLayout.
      return new DialogEditNameBinding((LinearLayout) rootView, edName, tvCancel, tvConform,
          tvNumber);
    }
    // id still holds the last lookup, which is the one that failed; e.g. if only the counter is
    // absent it is R.id.tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

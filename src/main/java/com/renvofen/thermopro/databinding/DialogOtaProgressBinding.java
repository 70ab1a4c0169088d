/*
 * Holds typed references to the firmware update progress dialog's cancel button, chronometer,
 * progress bar and status text. inflate builds the layout and passes its root to bind. bind finds
 * the four children in a fixed order and builds the holder only if all of them exist; otherwise it
 * throws a NullPointerException naming the first absent id. Nothing is shared between instances,
 * and each call returns a new holder over the views it was given.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to dialog_ota_progress, the firmware update progress dialog.
 */
public final class DialogOtaProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvStatus;

  private DialogOtaProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Chronometer chronometer,
      @NonNull ProgressBar progressView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chronometer = chronometer;
    this.progressView = progressView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the returned root is detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root for bind. When
   * attachToParent is true, that root is added here by hand, which needs a non-null parent.
   */
  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ota_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaProgressBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast needs the root to be a LinearLayout.
      return new DialogOtaProgressBinding((LinearLayout) rootView, btnCancel, chronometer,
          progressView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

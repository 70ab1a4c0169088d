/*
 * Gives typed access to a dialog with a close button and four reading labels, tvTemp1 to tvTemp4.
 * The caller supplies an inflated root to bind, which checks btn_close first and then the four
 * labels in numeric order. The first absent view aborts binding with a NullPointerException naming
 * its resource. Only a fully resolved set of five views yields an instance.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to dialog_pro_temp_detail, the four raw sensor readings of one probe.
 */
public final class DialogProTempDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The four labels are independent TextViews; nothing here links them or sets their text.
   */
  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTemp2;

  @NonNull
  public final TextView tvTemp3;

  @NonNull
  public final TextView tvTemp4;

  private DialogProTempDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull TextView tvTemp1,
      @NonNull TextView tvTemp2,
      @NonNull TextView tvTemp3,
      @NonNull TextView tvTemp4) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.tvTemp3 = tvTemp3;
    this.tvTemp4 = tvTemp4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With several views absent, only the first in check order is reported; e.g. if tv_temp2 and
   * tv_temp4 are both missing, the message names tv_temp2.
   */
  @NonNull
  public static DialogProTempDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_temp1;
      TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_temp2;
      TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_temp3;
      TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_temp4;
      TextView tvTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogProTempDetailBinding((LinearLayout) rootView, btnClose, tvTemp1, tvTemp2,
          tvTemp3, tvTemp4);
    }
    // getResourceName gives the full package:type/entry name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

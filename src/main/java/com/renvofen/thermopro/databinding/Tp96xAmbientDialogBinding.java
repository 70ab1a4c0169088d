/*
 * Gives the ambient-alarm dialog typed access to its confirm button and content text, under a
 * LinearLayout root. The dialog inflates the layout itself and passes the root to bind. bind
 * resolves both ids once, and the dialog then sets the text and click handling through the fields.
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
 * Typed handles to tp96x_ambient_dialog, the ambient temperature alarm.
 */
public final class Tp96xAmbientDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  private Tp96xAmbientDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Two lookups in a fixed order, btn_confirm then tv_content. The first one that returns null
   * ends the search.
   */
  @NonNull
  public static Tp96xAmbientDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root view has to be a LinearLayout here, or the cast throws.
      return new Tp96xAmbientDialogBinding((LinearLayout) rootView, btnConfirm, tvContent);
    }
    // The error names the missing view by its full resource name, taken from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

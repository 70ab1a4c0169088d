/*
 * Binds a notice dialog with a close icon, a confirm text button, a title and a message, under a
 * LinearLayout root. The caller inflates the layout and passes its root to bind, which finds each
 * id once and refuses to build a binding when any view is absent. The close icon is an ImageView
 * while the rest are TextViews, so the ids must point at views of those types.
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
 * Typed handles to tp96x_below_dialog, a notice with one confirm button and a close icon.
 */
public final class Tp96xBelowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView conformBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private Tp96xBelowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull TextView conformBtn,
      @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
   * Checks btn_close, conform_btn, tv_msg and tv_title in that order. Only the first gap is
   * reported, so a layout missing two views needs two rounds to find both.
   */
  @NonNull
  public static Tp96xBelowDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      // btn_close must be an ImageView; a view of another type with this id fails the cast rather
      // than the null check.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      // Reached only when all four lookups succeeded. The root must be a LinearLayout.
      return new Tp96xBelowDialogBinding((LinearLayout) rootView, btnClose, conformBtn, tvMsg,
          tvTitle);
    }
    // Only a break reaches this point, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

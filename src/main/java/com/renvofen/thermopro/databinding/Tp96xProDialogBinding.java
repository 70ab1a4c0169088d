/*
 * Binds the reminder dialog's ten views under a LinearLayout root. These are the header, title,
 * name, temperature and tips texts, a confirm button, a LinearLayout with a colour view and colour
 * text, and a separate plain view named extraView. The caller inflates the layout and passes its
 * root to bind. bind resolves every id once in a fixed order and builds the binding only when all
 * ten are present. The dialog code then fills and styles the views through the fields.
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
 * Typed handles to tp96x_pro_dialog, the target reached / pre-alarm reminder.
 */
public final class Tp96xProDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as a plain View, so the layout may use any view type for extra_view.
   */
  @NonNull
  public final View extraView;

  /**
   * Looked up as a LinearLayout; a view of another type with this id fails the cast rather than
   * the null check.
   */
  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so any view type with the view_color id satisfies the lookup.
   */
  @NonNull
  public final View viewColor;

  private Tp96xProDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm,
      @NonNull View extraView,
      @NonNull LinearLayout layoutColor,
      @NonNull TextView tvColor,
      @NonNull TextView tvHeader,
      @NonNull TextView tvName,
      @NonNull TextView tvTemp,
      @NonNull TextView tvTips,
      @NonNull TextView tvTitle,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.extraView = extraView;
    this.layoutColor = layoutColor;
    this.tvColor = tvColor;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvTemp = tvTemp;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ten lookups run in a fixed order, starting with btn_confirm and ending with view_color. Only
   * the first missing one is reported.
   */
  @NonNull
  public static Tp96xProDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.layout_color;
      // This is the only lookup here cast to a container type. The layout must declare
      // layout_color as a LinearLayout.
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // This point is reached only after all ten lookups succeed. The root itself must be a
      // LinearLayout.
      return new Tp96xProDialogBinding((LinearLayout) rootView, btnConfirm, extraView, layoutColor,
          tvColor, tvHeader, tvName, tvTemp, tvTips, tvTitle, viewColor);
    }
    // Only a break reaches this point. id holds the first id whose lookup returned null, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

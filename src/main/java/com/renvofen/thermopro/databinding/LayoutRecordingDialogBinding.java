/*
 * Holds typed references to six required child views of one layout plus its ConstraintLayout root.
 * The caller inflates the layout elsewhere and passes the root to bind. bind resolves each child
 * by resource id in a fixed order and returns a filled instance, or throws naming the first id it
 * could not find. After construction the instance only exposes the views and getRoot.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

public final class LayoutRecordingDialogBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same View object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btAllow;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final LinearLayoutCompat clOk;

  @NonNull
  public final AppCompatImageView ivLittlePoint;

  @NonNull
  public final LinearLayoutCompat llSkip;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private: bind is the only caller, so every instance holds views that were all found non-null
   * before construction.
   */
  private LayoutRecordingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btAllow, @NonNull AppCompatButton btCancel,
      @NonNull LinearLayoutCompat clOk, @NonNull AppCompatImageView ivLittlePoint,
      @NonNull LinearLayoutCompat llSkip, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btAllow = btAllow;
    this.btCancel = btCancel;
    this.clOk = clOk;
    this.ivLittlePoint = ivLittlePoint;
    this.llSkip = llSkip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference that bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static LayoutRecordingDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and the block is left, it still
    // holds the id of the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below; the block ends normally only by returning.
    missingId: {
      id = R.id.bt_allow;
      AppCompatButton btAllow = ViewBindings.findChildViewById(rootView, id);
      if (btAllow == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.cl_ok;
      LinearLayoutCompat clOk = ViewBindings.findChildViewById(rootView, id);
      if (clOk == null) {
        break missingId;
      }

      id = R.id.iv_little_point;
      AppCompatImageView ivLittlePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivLittlePoint == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayoutCompat llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast runs only after all six children were found; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-id error.
      return new LayoutRecordingDialogBinding((ConstraintLayout) rootView, btAllow, btCancel,
          clOk, ivLittlePoint, llSkip, tvTips);
    }
    // Turns the numeric id into its package-qualified resource name, so the message shows a
    // readable name such as the one for bt_allow instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks stop at the first absent view: with both bt_cancel and tv_tips missing, bt_allow
    // passes, the break happens at bt_cancel, and only bt_cancel is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted card to seventeen required children: an inner ConstraintLayout,
 * an ImageButton, five AppCompatImageViews, one LinearLayoutCompat container and nine text views.
 * Only bind is offered, so the caller inflates the layout itself and passes the root in. bind
 * resolves each child by id in a fixed order and calls the private constructor only once every
 * lookup has succeeded. The ambient, internal and target values each come with a matching Below
 * view, and both members of each pair are required.
 */
package com.renvofen.thermopro.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

public final class LayoutTp960NewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by its own id under the root; it is a separate view from
   * rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout clDeviceLeft;

  @NonNull
  public final ImageButton ibtDelete;

  /**
   * iv971, ivBox, ivBox970r, ivI61 and ivPro are distinct required images; bind checks them in
   * that order, so a layout lacking several reports iv_971 first.
   */
  @NonNull
  public final AppCompatImageView iv971;

  @NonNull
  public final AppCompatImageView ivBox;

  @NonNull
  public final AppCompatImageView ivBox970r;

  @NonNull
  public final AppCompatImageView ivI61;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final LinearLayoutCompat llAmbient;

  @NonNull
  public final AppCompatTextView tvAmbientBelow;

  @NonNull
  public final AppCompatTextView tvAmbientValue;

  @NonNull
  public final AppCompatTextView tvDeviceNumber;

  @NonNull
  public final AppCompatTextView tvInternalBelow;

  @NonNull
  public final AppCompatTextView tvInternalValue;

  @NonNull
  public final AppCompatTextView tvStar;

  @NonNull
  public final AppCompatTextView tvTargetBelow;

  @NonNull
  public final AppCompatTextView tvTargetValue;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Private: reached only from bind after all seventeen lookups returned non-null.
   */
  private LayoutTp960NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceLeft, @NonNull ImageButton ibtDelete,
      @NonNull AppCompatImageView iv971, @NonNull AppCompatImageView ivBox,
      @NonNull AppCompatImageView ivBox970r, @NonNull AppCompatImageView ivI61,
      @NonNull AppCompatImageView ivPro, @NonNull LinearLayoutCompat llAmbient,
      @NonNull AppCompatTextView tvAmbientBelow, @NonNull AppCompatTextView tvAmbientValue,
      @NonNull AppCompatTextView tvDeviceNumber, @NonNull AppCompatTextView tvInternalBelow,
      @NonNull AppCompatTextView tvInternalValue, @NonNull AppCompatTextView tvStar,
      @NonNull AppCompatTextView tvTargetBelow, @NonNull AppCompatTextView tvTargetValue,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clDeviceLeft = clDeviceLeft;
    this.ibtDelete = ibtDelete;
    this.iv971 = iv971;
    this.ivBox = ivBox;
    this.ivBox970r = ivBox970r;
    this.ivI61 = ivI61;
    this.ivPro = ivPro;
    this.llAmbient = llAmbient;
    this.tvAmbientBelow = tvAmbientBelow;
    this.tvAmbientValue = tvAmbientValue;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvInternalBelow = tvInternalBelow;
    this.tvInternalValue = tvInternalValue;
    this.tvStar = tvStar;
    this.tvTargetBelow = tvTargetBelow;
    this.tvTargetValue = tvTargetValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, not a new lookup.
    return rootView;
  }

  @NonNull
  public static LayoutTp960NewBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it names the view that was missing.
    int id;
    // Any break leaves this block and skips the constructor; the only normal exit is the return at
    // its end.
    missingId: {
      id = R.id.cl_device_left;
      ConstraintLayout clDeviceLeft = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceLeft == null) {
        break missingId;
      }

      id = R.id.ibt_delete;
      ImageButton ibtDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibtDelete == null) {
        break missingId;
      }

      id = R.id.iv_971;
      AppCompatImageView iv971 = ViewBindings.findChildViewById(rootView, id);
      if (iv971 == null) {
        break missingId;
      }

      id = R.id.iv_box;
      AppCompatImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_box_970r;
      AppCompatImageView ivBox970r = ViewBindings.findChildViewById(rootView, id);
      if (ivBox970r == null) {
        break missingId;
      }

      id = R.id.iv_i61;
      AppCompatImageView ivI61 = ViewBindings.findChildViewById(rootView, id);
      if (ivI61 == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      // ll_ambient is checked before the tv_ambient_* views, so a layout missing both the
      // container and its texts reports ll_ambient.
      id = R.id.ll_ambient;
      LinearLayoutCompat llAmbient = ViewBindings.findChildViewById(rootView, id);
      if (llAmbient == null) {
        break missingId;
      }

      id = R.id.tv_ambient_below;
      AppCompatTextView tvAmbientBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientBelow == null) {
        break missingId;
      }

      id = R.id.tv_ambient_value;
      AppCompatTextView tvAmbientValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientValue == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      AppCompatTextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_internal_below;
      AppCompatTextView tvInternalBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBelow == null) {
        break missingId;
      }

      id = R.id.tv_internal_value;
      AppCompatTextView tvInternalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalValue == null) {
        break missingId;
      }

      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_target_below;
      AppCompatTextView tvTargetBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetBelow == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      AppCompatTextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Runs only after all seventeen views are found; a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-id error.
      return new LayoutTp960NewBinding((ConstraintLayout) rootView, clDeviceLeft, ibtDelete, iv971,
          ivBox, ivBox970r, ivI61, ivPro, llAmbient, tvAmbientBelow, tvAmbientValue,
          tvDeviceNumber, tvInternalBelow, tvInternalValue, tvStar, tvTargetBelow, tvTargetValue,
          tvUnit);
    }
    // Example: if tv_star and tv_unit are both missing, every check through tv_internal_value
    // passes, the break at tv_star leaves id there, and tv_unit is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose with the resource name in its message; no instance has been built, so a
    // caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

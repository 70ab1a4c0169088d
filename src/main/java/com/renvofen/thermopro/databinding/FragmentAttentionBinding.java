/*
 * Gives typed access to the attention layout, a ConstraintLayout that holds seven required views.
 * inflate builds the layout with the inflater told not to attach, adds it to parent by hand when
 * asked, and passes the layout root to bind. bind looks the views up in a fixed order, btn_next
 * first and tv_tips last. It either returns a holder with every field set or throws a
 * NullPointerException naming the first absent view. The holder keeps references only; which page
 * is shown and the check state are not managed here.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Holds the views of fragment_attention: two tip pages, the next button and the
 * "don't show again" check row.
 */
public final class FragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * ivAttentionCheck and layoutAttentionCheck are separate lookups; nothing here ties the icon to
   * its row.
   */
  @NonNull
  public final ImageView ivAttentionCheck;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout layoutAttentionCheck;

  /**
   * layoutFirst and layoutSecond are both held at once; this class does not change their
   * visibility.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView tvTips;

  private FragmentAttentionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivAttentionCheck, @NonNull ImageButton ivBack,
      @NonNull LinearLayout layoutAttentionCheck, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAttentionCheck = ivAttentionCheck;
    this.ivBack = ivBack;
    this.layoutAttentionCheck = layoutAttentionCheck;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so inflate returns the layout root rather than parent. When
    // attachToParent is true, the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Each step sets id before its lookup; e.g. a layout without layout_second reaches the error
    // with id equal to R.id.layout_second.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_attention_check;
      ImageView ivAttentionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_attention_check;
      LinearLayout layoutAttentionCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttentionCheck == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast needs a ConstraintLayout root.
      return new FragmentAttentionBinding((ConstraintLayout) rootView, btnNext, ivAttentionCheck,
          ivBack, layoutAttentionCheck, layoutFirst, layoutSecond, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

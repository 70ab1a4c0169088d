/*
 * Binds one inflated row of item_history_list, whose root is a LinearLayoutCompat, to five final
 * references: an image button and four text views. inflate builds the row and passes its root to
 * bind, and bind can also wrap a row view built elsewhere. bind either returns a binding with all
 * five views or throws, naming the first id not found.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Binds one row of the history list: index, meat, start time, duration and the mark button.
 */
public final class ItemHistoryListBinding implements ViewBinding {
  /**
   * The row's own top view. bind casts the given root to LinearLayoutCompat, so a row layout with
   * another top element fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton ibtMark;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvMeatName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemHistoryListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton ibtMark, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvMeatName, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ibtMark = ibtMark;
    this.tvIndex = tvIndex;
    this.tvMeatName = tvMeatName;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take parent's layout parameters without
    // being added to it here.
    View root = inflater.inflate(R.layout.item_history_list, parent, false);
    // Adds the row as parent's last child only on request. With attachToParent true and a null
    // parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If tv_index and tv_time are both absent, only
      // tv_index is reported.
      id = R.id.ibt_mark;
      AppCompatImageButton ibtMark = ViewBindings.findChildViewById(rootView, id);
      if (ibtMark == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_meat_name;
      AppCompatTextView tvMeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeatName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All five views were found, so every field of the new binding is non-null.
      return new ItemHistoryListBinding((LinearLayoutCompat) rootView, ibtMark, tvIndex, tvMeatName,
          tvStartTime, tvTime);
    }
    // id still names the failed lookup. For a missing tv_time, the message ends with a name of the
    // form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the views of R.layout.fragment_history_list. inflate builds
 * the layout and passes its root to bind, which resolves ten required children by id. bind either
 * returns a new binding or throws with the name of the first id it could not find. Every field is
 * final and set only by the private constructor, so a binding comes only from bind, directly or
 * through inflate, and never changes which views it holds.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

public final class FragmentHistoryListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageButton ibtBack;

  @NonNull
  public final AppCompatImageButton ibtDelete;

  @NonNull
  public final AppCompatImageButton ibtMarkAll;

  @NonNull
  public final RecyclerView rlHistoryList;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvMeatName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Arguments are positional and four share the AppCompatTextView type, so swapping tvStartTime
   * and tvTime in the call from bind would still compile but wire each field to the other view.
   */
  private FragmentHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageButton ibtBack,
      @NonNull AppCompatImageButton ibtDelete, @NonNull AppCompatImageButton ibtMarkAll,
      @NonNull RecyclerView rlHistoryList, @NonNull ConstraintLayout rlTitle,
      @NonNull AppCompatTextView tvIndex, @NonNull AppCompatTextView tvMeatName,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ibtBack = ibtBack;
    this.ibtDelete = ibtDelete;
    this.ibtMarkAll = ibtMarkAll;
    this.rlHistoryList = rlHistoryList;
    this.rlTitle = rlTitle;
    this.tvIndex = tvIndex;
    this.tvMeatName = tvMeatName;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // while still returning the inflated view itself. With true, LayoutInflater returns the parent
    // instead, which bind could not use as the root.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    // The parent is dereferenced only on this branch, so a null parent works only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of rootView
   * rather than rootView itself. They run in alphabetical id order, so when ibt_back and tv_time
   * are both absent the reported id is ibt_back.
   */
  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after any break, it still holds the id that
      // failed.
      id = R.id.cl_top;
      // The generic lookup result is cast to the local's declared type on assignment, so a view of
      // the wrong class throws ClassCastException here instead of breaking out.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      AppCompatImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.ibt_delete;
      AppCompatImageButton ibtDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibtDelete == null) {
        break missingId;
      }

      id = R.id.ibt_mark_all;
      AppCompatImageButton ibtMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (ibtMarkAll == null) {
        break missingId;
      }

      id = R.id.rl_history_list;
      RecyclerView rlHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      return new FragmentHistoryListBinding((ConstraintLayout) rootView, clTop, ibtBack, ibtDelete,
          ibtMarkAll, rlHistoryList, rlTitle, tvIndex, tvMeatName, tvStartTime, tvTime);
    }
    // Resources.getResourceName returns the package:type/entry form, so a missing back button
    // yields a message ending in :id/ibt_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; views
    // already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

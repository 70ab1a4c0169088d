/*
 * Gives typed, non-null references to the twenty-two required views of
 * R.layout.fragment_history_trend, including an MPAndroidChart LineChart and an editable text
 * field. inflate creates the layout and hands its root to bind. bind looks each child up in a
 * fixed order, stops at the first absent one and throws with its resource name, and otherwise
 * passes all of them to the private constructor. Because every field is final and assigned only
 * there, a binding cannot be partly filled or re-pointed later.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.RoundImageView;

public final class FragmentHistoryTrendBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to ConstraintLayout, so a layout with a
   * different top element fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.chart1, not from an id named chart, so renaming either the field or the id
   * requires updating the lookup in bind.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout clMeatDetail;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatImageButton ibtBack;

  @NonNull
  public final AppCompatImageButton ibtSend;

  @NonNull
  public final AppCompatImageButton ibtShare;

  @NonNull
  public final AppCompatImageView ivFeGeLine;

  /**
   * Declared with the app's own RoundImageView class, so the view found at iv_preset must be that
   * class or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final RoundImageView ivPreset;

  @NonNull
  public final LinearLayoutCompat llCur;

  @NonNull
  public final ConstraintLayout rlAttentionTop;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvInternalText;

  @NonNull
  public final AppCompatTextView tvMeatName;

  @NonNull
  public final AppCompatTextView tvMeatRareName;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvNotesSize;

  @NonNull
  public final AppCompatTextView tvPeak;

  @NonNull
  public final AppCompatTextView tvPeakUnit;

  @NonNull
  public final AppCompatTextView tvTarget;

  @NonNull
  public final AppCompatTextView tvTargetUnit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * All twenty-three arguments are positional, and twelve share the AppCompatTextView type and
   * three the AppCompatImageButton type. A swapped pair such as tvPeak and tvPeakUnit in the call
   * from bind compiles but wires each field to the other view.
   */
  private FragmentHistoryTrendBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout clMeatDetail, @NonNull AppCompatEditText etComment,
      @NonNull AppCompatImageButton ibtBack, @NonNull AppCompatImageButton ibtSend,
      @NonNull AppCompatImageButton ibtShare, @NonNull AppCompatImageView ivFeGeLine,
      @NonNull RoundImageView ivPreset, @NonNull LinearLayoutCompat llCur,
      @NonNull ConstraintLayout rlAttentionTop, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvInternalText,
      @NonNull AppCompatTextView tvMeatName, @NonNull AppCompatTextView tvMeatRareName,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvNotesSize,
      @NonNull AppCompatTextView tvPeak, @NonNull AppCompatTextView tvPeakUnit,
      @NonNull AppCompatTextView tvTarget, @NonNull AppCompatTextView tvTargetUnit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.clMeatDetail = clMeatDetail;
    this.etComment = etComment;
    this.ibtBack = ibtBack;
    this.ibtSend = ibtSend;
    this.ibtShare = ibtShare;
    this.ivFeGeLine = ivFeGeLine;
    this.ivPreset = ivPreset;
    this.llCur = llCur;
    this.rlAttentionTop = rlAttentionTop;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvInternalText = tvInternalText;
    this.tvMeatName = tvMeatName;
    this.tvMeatRareName = tvMeatRareName;
    this.tvNotes = tvNotes;
    this.tvNotesSize = tvNotesSize;
    this.tvPeak = tvPeak;
    this.tvPeakUnit = tvPeakUnit;
    this.tvTarget = tvTarget;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, so callers attach or inspect exactly the view the
   * fields were looked up under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params but returns the
    // inflated view; passing true would return the parent, which is not the root bind expects.
    View root = inflater.inflate(R.layout.fragment_history_trend, parent, false);
    // parent is dereferenced only on this branch, so a null parent is usable only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the descendants of rootView, through ViewBindings.findChildViewById,
   * so ids such as ibt_back that appear in other layouts resolve to this layout's own view.
   */
  @NonNull
  public static FragmentHistoryTrendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // The twenty-two checks run in alphabetical id order, from chart1 to tv_title. If
    // tv_notes_size and tv_title are both absent, the first reached, tv_notes_size, is the one
    // reported.
    missingId: {
      id = R.id.chart1;
      // The generic lookup result is cast to LineChart on assignment, so a view of another class
      // at chart1 throws ClassCastException here rather than breaking out.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_meat_detail;
      ConstraintLayout clMeatDetail = ViewBindings.findChildViewById(rootView, id);
      if (clMeatDetail == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      AppCompatImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.ibt_send;
      AppCompatImageButton ibtSend = ViewBindings.findChildViewById(rootView, id);
      if (ibtSend == null) {
        break missingId;
      }

      id = R.id.ibt_share;
      AppCompatImageButton ibtShare = ViewBindings.findChildViewById(rootView, id);
      if (ibtShare == null) {
        break missingId;
      }

      id = R.id.iv_fe_ge_line;
      AppCompatImageView ivFeGeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFeGeLine == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      RoundImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.ll_cur;
      LinearLayoutCompat llCur = ViewBindings.findChildViewById(rootView, id);
      if (llCur == null) {
        break missingId;
      }

      id = R.id.rl_attention_top;
      ConstraintLayout rlAttentionTop = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_internal_text;
      AppCompatTextView tvInternalText = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalText == null) {
        break missingId;
      }

      id = R.id.tv_meat_name;
      AppCompatTextView tvMeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeatName == null) {
        break missingId;
      }

      id = R.id.tv_meat_rare_name;
      AppCompatTextView tvMeatRareName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeatRareName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_notes_size;
      AppCompatTextView tvNotesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesSize == null) {
        break missingId;
      }

      id = R.id.tv_peak;
      AppCompatTextView tvPeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPeak == null) {
        break missingId;
      }

      id = R.id.tv_peak_unit;
      AppCompatTextView tvPeakUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakUnit == null) {
        break missingId;
      }

      id = R.id.tv_target;
      AppCompatTextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_unit;
      AppCompatTextView tvTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUnit == null) {
        break missingId;
      }

      // Last check; when it passes, all twenty-two locals are non-null and the constructor call
      // below cannot receive a null.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast here is unchecked until run time, so a layout whose top element is not a
      // ConstraintLayout fails only at this point, after every child was found.
      return new FragmentHistoryTrendBinding((ConstraintLayout) rootView, chart, clMeatDetail,
          etComment, ibtBack, ibtSend, ibtShare, ivFeGeLine, ivPreset, llCur, rlAttentionTop,
          tvDate, tvDuration, tvInternalText, tvMeatName, tvMeatRareName, tvNotes, tvNotesSize,
          tvPeak, tvPeakUnit, tvTarget, tvTargetUnit, tvTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/entry form, for example ending in :id/tv_notes_size.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees no binding exists with a missing view; views
    // found earlier are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

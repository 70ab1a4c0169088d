/*
 * Gives typed access to the views of fragment_edit_rare_temp: for each of five levels (rare,
 * MRare, medium, MWell, well done) a TextView with add and reduce ImageButtons, plus a meat name
 * label, confirm, reset and back controls, and row and divider views for the rare and MRare
 * levels. inflate builds the tree and hands the root to bind, which finds twenty-three ids in a
 * fixed order and constructs the holder only once all are present. Callers then read and update
 * the views through the public final fields; the holder itself never changes them.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Holds the views of fragment_edit_rare_temp: one row per doneness level, each with its
 * temperature and add and reduce buttons.
 */
public final class FragmentEditRareTempBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Add and reduce buttons come in matching pairs for each level, MRare and MWell included;
   * nothing here ties a pair to its TextView, which is left to callers.
   */
  @NonNull
  public final ImageButton btnAddMedium;

  @NonNull
  public final ImageButton btnAddMRare;

  @NonNull
  public final ImageButton btnAddMWell;

  @NonNull
  public final ImageButton btnAddRare;

  @NonNull
  public final ImageButton btnAddWellDone;

  /**
   * btnConfirm and btnReset are Button, while the per-level controls are ImageButton, so changing
   * the class of any of them in the layout must be mirrored here and in bind.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnReduceMedium;

  @NonNull
  public final ImageButton btnReduceMRare;

  @NonNull
  public final ImageButton btnReduceMWell;

  @NonNull
  public final ImageButton btnReduceRare;

  @NonNull
  public final ImageButton btnReduceWellDone;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageButton ivBack;

  /**
   * Held as a plain View, so any view class under m_rare_divider is accepted; rareDivider works
   * the same way.
   */
  @NonNull
  public final View mRareDivider;

  /**
   * Only the rare and MRare levels have their whole row and divider exposed; the other three
   * levels are reachable only through their TextView and buttons.
   */
  @NonNull
  public final LinearLayout mRareRow;

  @NonNull
  public final View rareDivider;

  @NonNull
  public final LinearLayout rareRow;

  @NonNull
  public final TextView tvMeatName;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvMRare;

  @NonNull
  public final TextView tvMWell;

  @NonNull
  public final TextView tvRare;

  @NonNull
  public final TextView tvWellDone;

  /**
   * Parameters follow the lookup order in bind; keep the two in step when a view is added or
   * removed.
   */
  private FragmentEditRareTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddMedium, @NonNull ImageButton btnAddMRare,
      @NonNull ImageButton btnAddMWell, @NonNull ImageButton btnAddRare,
      @NonNull ImageButton btnAddWellDone, @NonNull Button btnConfirm,
      @NonNull ImageButton btnReduceMedium, @NonNull ImageButton btnReduceMRare,
      @NonNull ImageButton btnReduceMWell, @NonNull ImageButton btnReduceRare,
      @NonNull ImageButton btnReduceWellDone, @NonNull Button btnReset, @NonNull ImageButton ivBack,
      @NonNull View mRareDivider, @NonNull LinearLayout mRareRow, @NonNull View rareDivider,
      @NonNull LinearLayout rareRow, @NonNull TextView tvMeatName, @NonNull TextView tvMedium,
      @NonNull TextView tvMRare, @NonNull TextView tvMWell, @NonNull TextView tvRare,
      @NonNull TextView tvWellDone) {
    this.rootView = rootView;
    this.btnAddMedium = btnAddMedium;
    this.btnAddMRare = btnAddMRare;
    this.btnAddMWell = btnAddMWell;
    this.btnAddRare = btnAddRare;
    this.btnAddWellDone = btnAddWellDone;
    this.btnConfirm = btnConfirm;
    this.btnReduceMedium = btnReduceMedium;
    this.btnReduceMRare = btnReduceMRare;
    this.btnReduceMWell = btnReduceMWell;
    this.btnReduceRare = btnReduceRare;
    this.btnReduceWellDone = btnReduceWellDone;
    this.btnReset = btnReset;
    this.ivBack = ivBack;
    this.mRareDivider = mRareDivider;
    this.mRareRow = mRareRow;
    this.rareDivider = rareDivider;
    this.rareRow = rareRow;
    this.tvMeatName = tvMeatName;
    this.tvMedium = tvMedium;
    this.tvMRare = tvMRare;
    this.tvMWell = tvMWell;
    this.tvRare = tvRare;
    this.tvWellDone = tvWellDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRareTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can use parent's layout params, then added by hand; with
    // attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_rare_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRareTempBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Lookups follow the fixed order below; if m_rare_row is missing, the fourteen views before it
    // are found, id holds R.id.m_rare_row at the break, and the message names that entry.
    missingId: {
      id = R.id.btn_add_medium;
      ImageButton btnAddMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMedium == null) {
        break missingId;
      }

      id = R.id.btn_add_m_rare;
      ImageButton btnAddMRare = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMRare == null) {
        break missingId;
      }

      id = R.id.btn_add_m_well;
      ImageButton btnAddMWell = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMWell == null) {
        break missingId;
      }

      id = R.id.btn_add_rare;
      ImageButton btnAddRare = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRare == null) {
        break missingId;
      }

      id = R.id.btn_add_well_done;
      ImageButton btnAddWellDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWellDone == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reduce_medium;
      ImageButton btnReduceMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceMedium == null) {
        break missingId;
      }

      id = R.id.btn_reduce_m_rare;
      ImageButton btnReduceMRare = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceMRare == null) {
        break missingId;
      }

      id = R.id.btn_reduce_m_well;
      ImageButton btnReduceMWell = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceMWell == null) {
        break missingId;
      }

      id = R.id.btn_reduce_rare;
      ImageButton btnReduceRare = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceRare == null) {
        break missingId;
      }

      id = R.id.btn_reduce_well_done;
      ImageButton btnReduceWellDone = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceWellDone == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Typed as plain View, so this lookup fails only when no view carries the id, never because
      // of its class.
      id = R.id.m_rare_divider;
      View mRareDivider = ViewBindings.findChildViewById(rootView, id);
      if (mRareDivider == null) {
        break missingId;
      }

      id = R.id.m_rare_row;
      LinearLayout mRareRow = ViewBindings.findChildViewById(rootView, id);
      if (mRareRow == null) {
        break missingId;
      }

      id = R.id.rare_divider;
      View rareDivider = ViewBindings.findChildViewById(rootView, id);
      if (rareDivider == null) {
        break missingId;
      }

      // rareRow must be a LinearLayout; another container class under rare_row throws
      // ClassCastException instead of breaking out.
      id = R.id.rare_row;
      LinearLayout rareRow = ViewBindings.findChildViewById(rootView, id);
      if (rareRow == null) {
        break missingId;
      }

      id = R.id.tv_meat_name;
      TextView tvMeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeatName == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tv_m_rare;
      TextView tvMRare = ViewBindings.findChildViewById(rootView, id);
      if (tvMRare == null) {
        break missingId;
      }

      id = R.id.tv_m_well;
      TextView tvMWell = ViewBindings.findChildViewById(rootView, id);
      if (tvMWell == null) {
        break missingId;
      }

      id = R.id.tv_rare;
      TextView tvRare = ViewBindings.findChildViewById(rootView, id);
      if (tvRare == null) {
        break missingId;
      }

      id = R.id.tv_well_done;
      TextView tvWellDone = ViewBindings.findChildViewById(rootView, id);
      if (tvWellDone == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentEditRareTempBinding((ConstraintLayout) rootView, btnAddMedium, btnAddMRare,
          btnAddMWell, btnAddRare, btnAddWellDone, btnConfirm, btnReduceMedium, btnReduceMRare,
          btnReduceMWell, btnReduceRare, btnReduceWellDone, btnReset, ivBack, mRareDivider,
          mRareRow, rareDivider, rareRow, tvMeatName, tvMedium, tvMRare, tvMWell, tvRare,
          tvWellDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with a NullPointerException carrying its resource name, so no
    // holder with a null field is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

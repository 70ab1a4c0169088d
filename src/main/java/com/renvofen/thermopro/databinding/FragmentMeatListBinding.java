/*
 * Turns the fragment_meat_list layout into one object that holds typed references to its root
 * ConstraintLayout and forty views found under it. inflate builds the view tree and hands its root
 * to bind. bind looks up every required ID in a fixed order and, only when all of them are found,
 * passes the views to the private constructor, which stores them in final fields. The first ID
 * that yields no view stops the lookups, and bind throws a NullPointerException naming that
 * resource, so a caller never receives a partly filled binding. getRoot returns the same root view
 * that bind was given.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.RoundImageView;
import com.renvofen.thermopro.activity.widget.WheelPicker;
import com.renvofen.thermopro.activity.widget.wheel.WheelView;

public final class FragmentMeatListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; bind casts its argument
   * to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a view bind found under
   * the root, so it keeps pointing at that view for as long as the binding exists.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final AppCompatButton btRareCancel;

  @NonNull
  public final AppCompatButton btRareOk;

  @NonNull
  public final Button btRemovePreset;

  @NonNull
  public final Button btSetPreset;

  @NonNull
  public final Button btWvCancel;

  @NonNull
  public final Button btWvOk;

  @NonNull
  public final ConstraintLayout clRareBottom;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final ImageButton ibtEdit;

  @NonNull
  public final RoundImageView ivMeat;

  @NonNull
  public final ImageView ivSelectMeat0;

  @NonNull
  public final ImageView ivTempRight;

  @NonNull
  public final LinearLayout llAddBottom;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llMRare;

  @NonNull
  public final LinearLayout llMaxTemp;

  @NonNull
  public final LinearLayout llMeat0;

  @NonNull
  public final LinearLayoutCompat llMedium;

  @NonNull
  public final LinearLayoutCompat llMediumWell;

  @NonNull
  public final LinearLayout llRangeTemp;

  @NonNull
  public final LinearLayoutCompat llRare;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayoutCompat llWellDone;

  @NonNull
  public final RecyclerView lvMeats;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlMeats;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWv;

  @NonNull
  public final TextView tvDoneRare;

  @NonNull
  public final AppCompatTextView tvMRare;

  @NonNull
  public final TextView tvMeat;

  @NonNull
  public final AppCompatTextView tvMedium;

  @NonNull
  public final AppCompatTextView tvMediumWell;

  @NonNull
  public final AppCompatTextView tvRare;

  @NonNull
  public final AppCompatTextView tvWellDone;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final WheelPicker wpDone;

  /**
   * Private, so bind is the only way an instance is built, and every argument has already passed
   * bind's null check. Many parameters share a type, such as the five Button and six
   * LinearLayoutCompat ones, so swapping two arguments in bind's call would still compile but
   * attach the wrong view to a field.
   */
  private FragmentMeatListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull AppCompatButton btRareCancel, @NonNull AppCompatButton btRareOk,
      @NonNull Button btRemovePreset, @NonNull Button btSetPreset, @NonNull Button btWvCancel,
      @NonNull Button btWvOk, @NonNull ConstraintLayout clRareBottom,
      @NonNull ImageButton ibtBack, @NonNull ImageButton ibtEdit, @NonNull RoundImageView ivMeat,
      @NonNull ImageView ivSelectMeat0, @NonNull ImageView ivTempRight,
      @NonNull LinearLayout llAddBottom, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llMRare, @NonNull LinearLayout llMaxTemp,
      @NonNull LinearLayout llMeat0, @NonNull LinearLayoutCompat llMedium,
      @NonNull LinearLayoutCompat llMediumWell, @NonNull LinearLayout llRangeTemp,
      @NonNull LinearLayoutCompat llRare, @NonNull LinearLayout llTemp,
      @NonNull LinearLayoutCompat llWellDone, @NonNull RecyclerView lvMeats,
      @NonNull RelativeLayout rlAdd, @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlDone,
      @NonNull RelativeLayout rlMeats, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlWv, @NonNull TextView tvDoneRare,
      @NonNull AppCompatTextView tvMRare, @NonNull TextView tvMeat,
      @NonNull AppCompatTextView tvMedium, @NonNull AppCompatTextView tvMediumWell,
      @NonNull AppCompatTextView tvRare, @NonNull AppCompatTextView tvWellDone,
      @NonNull WheelView wheelView, @NonNull WheelPicker wpDone) {
    // Stores each argument as given, with no check here, since bind has already rejected nulls.
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRareCancel = btRareCancel;
    this.btRareOk = btRareOk;
    this.btRemovePreset = btRemovePreset;
    this.btSetPreset = btSetPreset;
    this.btWvCancel = btWvCancel;
    this.btWvOk = btWvOk;
    this.clRareBottom = clRareBottom;
    this.ibtBack = ibtBack;
    this.ibtEdit = ibtEdit;
    this.ivMeat = ivMeat;
    this.ivSelectMeat0 = ivSelectMeat0;
    this.ivTempRight = ivTempRight;
    this.llAddBottom = llAddBottom;
    this.llBottom = llBottom;
    this.llMRare = llMRare;
    this.llMaxTemp = llMaxTemp;
    this.llMeat0 = llMeat0;
    this.llMedium = llMedium;
    this.llMediumWell = llMediumWell;
    this.llRangeTemp = llRangeTemp;
    this.llRare = llRare;
    this.llTemp = llTemp;
    this.llWellDone = llWellDone;
    this.lvMeats = lvMeats;
    this.rlAdd = rlAdd;
    this.rlBottom = rlBottom;
    this.rlDone = rlDone;
    this.rlMeats = rlMeats;
    this.rlTitle = rlTitle;
    this.rlWv = rlWv;
    this.tvDoneRare = tvDoneRare;
    this.tvMRare = tvMRare;
    this.tvMeat = tvMeat;
    this.tvMedium = tvMedium;
    this.tvMediumWell = tvMediumWell;
    this.tvRare = tvRare;
    this.tvWellDone = tvWellDone;
    this.wheelView = wheelView;
    this.wpDone = wpDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout; no lookup happens on this
    // call.
    return rootView;
  }

  @NonNull
  public static FragmentMeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params suited to parent
    // without adding the view yet; the attach, when wanted, is done in the next step.
    View root = inflater.inflate(R.layout.fragment_meat_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout missing a required ID throws from bind even
    // though the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeatListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: the success path returns from inside it, so control reaches the code after
    // the block only through one of the breaks, with id still holding the ID that failed.
    missingId: {
      id = R.id.bt_cancel;
      // findChildViewById returns null when no view under rootView has this ID; its generic result
      // is cast to the declared local type, so a view of another class under this ID throws
      // ClassCastException here instead of breaking out.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      // The checks run in field declaration order, so when several IDs are missing, only the first
      // in this order is reported.
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_rare_cancel;
      // bt_rare_cancel and bt_rare_ok must resolve to AppCompatButton views; a plain Button there
      // fails the cast, while the Button type used for bt_cancel accepts either kind.
      AppCompatButton btRareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btRareCancel == null) {
        break missingId;
      }

      id = R.id.bt_rare_ok;
      AppCompatButton btRareOk = ViewBindings.findChildViewById(rootView, id);
      if (btRareOk == null) {
        break missingId;
      }

      id = R.id.bt_remove_preset;
      Button btRemovePreset = ViewBindings.findChildViewById(rootView, id);
      if (btRemovePreset == null) {
        break missingId;
      }

      id = R.id.bt_set_preset;
      Button btSetPreset = ViewBindings.findChildViewById(rootView, id);
      if (btSetPreset == null) {
        break missingId;
      }

      id = R.id.bt_wv_cancel;
      Button btWvCancel = ViewBindings.findChildViewById(rootView, id);
      if (btWvCancel == null) {
        break missingId;
      }

      id = R.id.bt_wv_ok;
      Button btWvOk = ViewBindings.findChildViewById(rootView, id);
      if (btWvOk == null) {
        break missingId;
      }

      id = R.id.cl_rare_bottom;
      ConstraintLayout clRareBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRareBottom == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      ImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.ibt_edit;
      ImageButton ibtEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibtEdit == null) {
        break missingId;
      }

      id = R.id.iv_meat;
      // The local type drives the cast, so the view under iv_meat must be a RoundImageView or a
      // subclass of it.
      RoundImageView ivMeat = ViewBindings.findChildViewById(rootView, id);
      if (ivMeat == null) {
        break missingId;
      }

      id = R.id.iv_select_meat0;
      ImageView ivSelectMeat0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMeat0 == null) {
        break missingId;
      }

      id = R.id.iv_temp_right;
      ImageView ivTempRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTempRight == null) {
        break missingId;
      }

      id = R.id.ll_add_bottom;
      LinearLayout llAddBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAddBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_m_rare;
      LinearLayoutCompat llMRare = ViewBindings.findChildViewById(rootView, id);
      if (llMRare == null) {
        break missingId;
      }

      id = R.id.ll_max_temp;
      LinearLayout llMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (llMaxTemp == null) {
        break missingId;
      }

      id = R.id.ll_meat0;
      LinearLayout llMeat0 = ViewBindings.findChildViewById(rootView, id);
      if (llMeat0 == null) {
        break missingId;
      }

      id = R.id.ll_medium;
      LinearLayoutCompat llMedium = ViewBindings.findChildViewById(rootView, id);
      if (llMedium == null) {
        break missingId;
      }

      id = R.id.ll_medium_well;
      LinearLayoutCompat llMediumWell = ViewBindings.findChildViewById(rootView, id);
      if (llMediumWell == null) {
        break missingId;
      }

      id = R.id.ll_range_temp;
      LinearLayout llRangeTemp = ViewBindings.findChildViewById(rootView, id);
      if (llRangeTemp == null) {
        break missingId;
      }

      id = R.id.ll_rare;
      LinearLayoutCompat llRare = ViewBindings.findChildViewById(rootView, id);
      if (llRare == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_well_done;
      LinearLayoutCompat llWellDone = ViewBindings.findChildViewById(rootView, id);
      if (llWellDone == null) {
        break missingId;
      }

      id = R.id.lv_meats;
      RecyclerView lvMeats = ViewBindings.findChildViewById(rootView, id);
      if (lvMeats == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_done;
      RelativeLayout rlDone = ViewBindings.findChildViewById(rootView, id);
      if (rlDone == null) {
        break missingId;
      }

      id = R.id.rl_meats;
      RelativeLayout rlMeats = ViewBindings.findChildViewById(rootView, id);
      if (rlMeats == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wv;
      RelativeLayout rlWv = ViewBindings.findChildViewById(rootView, id);
      if (rlWv == null) {
        break missingId;
      }

      id = R.id.tv_done_rare;
      TextView tvDoneRare = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneRare == null) {
        break missingId;
      }

      id = R.id.tv_m_rare;
      AppCompatTextView tvMRare = ViewBindings.findChildViewById(rootView, id);
      if (tvMRare == null) {
        break missingId;
      }

      id = R.id.tv_meat;
      TextView tvMeat = ViewBindings.findChildViewById(rootView, id);
      if (tvMeat == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      AppCompatTextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tv_medium_well;
      AppCompatTextView tvMediumWell = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumWell == null) {
        break missingId;
      }

      id = R.id.tv_rare;
      AppCompatTextView tvRare = ViewBindings.findChildViewById(rootView, id);
      if (tvRare == null) {
        break missingId;
      }

      id = R.id.tv_well_done;
      AppCompatTextView tvWellDone = ViewBindings.findChildViewById(rootView, id);
      if (tvWellDone == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty IDs resolved to non-null views of
      // the expected types.
      id = R.id.wp_done;
      WheelPicker wpDone = ViewBindings.findChildViewById(rootView, id);
      if (wpDone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so a root of another type throws
      // ClassCastException after the whole search rather than the missing-view exception.
      return new FragmentMeatListBinding((ConstraintLayout) rootView, btCancel, btRareCancel,
          btRareOk, btRemovePreset, btSetPreset, btWvCancel, btWvOk, clRareBottom, ibtBack, ibtEdit,
          ivMeat, ivSelectMeat0, ivTempRight, llAddBottom, llBottom, llMRare, llMaxTemp, llMeat0,
          llMedium, llMediumWell, llRangeTemp, llRare, llTemp, llWellDone, lvMeats, rlAdd, rlBottom,
          rlDone, rlMeats, rlTitle, rlWv, tvDoneRare, tvMRare, tvMeat, tvMedium, tvMediumWell,
          tvRare, tvWellDone, wheelView, wpDone);
    }
    // Reached only through a break. For example, if bt_cancel and bt_rare_cancel are found but
    // bt_rare_ok is not, id still holds R.id.bt_rare_ok, and getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of inflate or
    // bind need no throws clause, and a layout mismatch shows up at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

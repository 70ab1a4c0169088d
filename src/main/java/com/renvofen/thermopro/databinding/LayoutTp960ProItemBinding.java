/*
 * Binds the child views of the layout_tp960_pro_item layout into final fields, so callers reach
 * each view without looking it up again. Callers either call inflate, which inflates the layout
 * and hands its root to bind, or call bind on a root view they already hold. bind looks up each
 * child by resource id in a fixed order and stops at the first required view it cannot find,
 * throwing an exception that names that view's resource. The private constructor then stores each
 * found view in its id-named field, and most views a second time in a longer alias field that
 * points at the same object.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.CircleProgressView;
import com.renvofen.thermopro.activity.widget.RoundImageView;
import com.renvofen.thermopro.activity.widget.wheel.WheelView;

/**
 * Every field is final and set once in the constructor, so a binding describes exactly the view
 * tree it was built from. After a new tree is inflated, build a new binding with inflate or bind
 * instead of keeping the old one, whose fields would still point at the old views.
 */
public final class LayoutTp960ProItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of
   * another class fails with ClassCastException. Kept private and handed out through getRoot, the
   * accessor the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMeat;

  /**
   * May be null, because bind goes on when cl_offline_tips is absent. Check it before each use.
   * The NonNull fields differ: bind returns a binding only after it has found each of them.
   */
  @Nullable
  public final ConstraintLayout clOfflineTips;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * The same CircleProgressView object is also stored in singleTempProgress, so a change made
   * through either name shows on the one view.
   */
  @NonNull
  public final CircleProgressView cpSingleTemp;

  @NonNull
  public final AppCompatImageButton ibtAlarmAmbientSwitch;

  @NonNull
  public final AppCompatImageButton ibtAlarmSwitch;

  @NonNull
  public final AppCompatImageButton ibtPause;

  @NonNull
  public final AppCompatImageButton ibtRecord;

  @NonNull
  public final AppCompatImageButton ibtVibrationAmbientSwitch;

  @NonNull
  public final AppCompatImageButton ibtVibrationSwitch;

  @NonNull
  public final AppCompatImageView ivAlarm1;

  @NonNull
  public final AppCompatImageView ivAlarm2;

  @NonNull
  public final AppCompatImageView ivBatteryBox;

  @NonNull
  public final AppCompatImageView ivBatteryPro;

  @NonNull
  public final AppCompatImageView ivBox;

  @NonNull
  public final AppCompatImageView ivDisconnectDelete1;

  @NonNull
  public final AppCompatImageView ivDisconnectDelete2;

  @NonNull
  public final AppCompatImageView ivDisconnectDottedLine1;

  @NonNull
  public final AppCompatImageView ivDisconnectDottedLine2;

  @NonNull
  public final AppCompatImageView ivDisconnectDottedLine3;

  @NonNull
  public final AppCompatImageView ivDisconnectDottedLine4;

  @NonNull
  public final AppCompatImageView ivDottedLineLeft;

  @NonNull
  public final AppCompatImageView ivDottedLineRight;

  @NonNull
  public final AppCompatImageView ivEst;

  /**
   * This view has no alias field, so callers can reach it only under this name.
   */
  @NonNull
  public final AppCompatImageView ivIphone11;

  @NonNull
  public final AppCompatImageView ivLine1;

  /**
   * Typed as the app's RoundImageView. If the layout declares iv_meats as another view class, the
   * typed assignment in bind throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RoundImageView ivMeats;

  @NonNull
  public final RoundImageView ivMeatsAmbient;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final AppCompatImageView ivProX;

  @NonNull
  public final AppCompatImageView ivVibration1;

  @NonNull
  public final AppCompatImageView ivVibration2;

  @NonNull
  public final LinearLayoutCompat llAlarm;

  @NonNull
  public final LinearLayoutCompat llAlarmAmbient;

  @NonNull
  public final LinearLayoutCompat llAmbientHigh;

  @NonNull
  public final LinearLayoutCompat llAmbientLow;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llContentAmbient;

  @NonNull
  public final LinearLayoutCompat llEst;

  /**
   * Declared as a plain View, not a layout class, so only View methods are available here without
   * a cast. The meatRow alias has the same type.
   */
  @NonNull
  public final View llMeat;

  /**
   * A framework LinearLayout, while most ll fields are LinearLayoutCompat. LinearLayoutCompat is
   * not a subclass of LinearLayout, so the class here and the tag in the layout must change
   * together. Changing only one makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llMeatAmbient;

  @NonNull
  public final LinearLayout llPresetAmbient;

  @NonNull
  public final LinearLayoutCompat llProX;

  @NonNull
  public final AppCompatTextView tvAlarm1;

  @NonNull
  public final AppCompatTextView tvAlarm2;

  /**
   * Nullable like clOfflineTips: bind looks it up but never stops when it is absent, so callers
   * must null-check it.
   */
  @Nullable
  public final AppCompatTextView tvAlarmTips1;

  @Nullable
  public final AppCompatTextView tvAlarmTips2;

  @NonNull
  public final AppCompatTextView tvBelow;

  @NonNull
  public final AppCompatTextView tvEst;

  @NonNull
  public final AppCompatTextView tvEtlBottom;

  @NonNull
  public final AppCompatTextView tvHigh;

  @NonNull
  public final AppCompatTextView tvInternalTitle;

  @NonNull
  public final AppCompatTextView tvLow;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvPresetAmbient;

  @NonNull
  public final AppCompatTextView tvProX;

  @NonNull
  public final AppCompatTextView tvRare;

  @NonNull
  public final AppCompatTextView tvTargetTemp;

  @NonNull
  public final AppCompatTextView tvTargetTempUnit;

  @NonNull
  public final AppCompatTextView tvTargetTitle;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvTempAmbient;

  @NonNull
  public final AppCompatTextView tvTempAmbientStar;

  @NonNull
  public final AppCompatTextView tvTempAmbientUnit;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvVibration1;

  @NonNull
  public final AppCompatTextView tvVibration2;

  /**
   * The app's WheelView for the high temperature. The alias highTempWheel holds the same object,
   * and wvLowTemp below follows the same pattern.
   */
  @NonNull
  public final WheelView wvHighTemp;

  @NonNull
  public final WheelView wvLowTemp;

  /**
   * Alias names for the views above, as the probe pager adapter calls them.
   */
  @NonNull
  public final AppCompatImageView alarm1Image;

  /**
   * Each alias gets the very same reference as its id-named field in the constructor, so setting
   * text, listeners or visibility through either name acts on one view. An alias adds no lookup
   * and no copy.
   */
  @NonNull
  public final AppCompatTextView alarm1Text;

  @NonNull
  public final AppCompatImageView alarm2Image;

  @NonNull
  public final AppCompatTextView alarm2Text;

  @NonNull
  public final AppCompatImageButton alarmSwitchButton;

  @NonNull
  public final AppCompatImageButton ambientAlarmSwitchButton;

  @NonNull
  public final LinearLayoutCompat ambientHighLayout;

  @NonNull
  public final LinearLayoutCompat ambientLowLayout;

  @NonNull
  public final AppCompatImageButton ambientVibrationSwitchButton;

  @NonNull
  public final AppCompatImageView batteryBoxImage;

  @NonNull
  public final AppCompatImageView batteryProImage;

  @NonNull
  public final AppCompatTextView belowText;

  @NonNull
  public final AppCompatImageView boxImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView disconnectDelete1Image;

  @NonNull
  public final AppCompatImageView disconnectDelete2Image;

  @NonNull
  public final AppCompatImageView disconnectDottedLine1Image;

  @NonNull
  public final AppCompatImageView disconnectDottedLine2Image;

  @NonNull
  public final AppCompatImageView disconnectDottedLine3Image;

  @NonNull
  public final AppCompatImageView disconnectDottedLine4Image;

  @NonNull
  public final AppCompatImageView dottedLineLeftImage;

  @NonNull
  public final AppCompatImageView dottedLineRightImage;

  @NonNull
  public final AppCompatImageView estImage;

  @NonNull
  public final AppCompatTextView estText;

  @NonNull
  public final AppCompatTextView etlBottomText;

  @NonNull
  public final WheelView highTempWheel;

  @NonNull
  public final AppCompatTextView highText;

  @NonNull
  public final AppCompatTextView internalTitleText;

  @NonNull
  public final AppCompatImageView line1Image;

  @NonNull
  public final WheelView lowTempWheel;

  @NonNull
  public final AppCompatTextView lowText;

  /**
   * Shares llMeat's plain View type, so callers need a cast for any layout-specific method.
   */
  @NonNull
  public final View meatRow;

  @NonNull
  public final RoundImageView meatsImage;

  @NonNull
  public final AppCompatImageButton pauseButton;

  /**
   * Framework LinearLayout, matching llPresetAmbient, which is the object it holds.
   */
  @NonNull
  public final LinearLayout presetAmbientLayout;

  @NonNull
  public final AppCompatTextView presetText;

  @NonNull
  public final AppCompatImageView proImage;

  @NonNull
  public final AppCompatImageView proXImage;

  @NonNull
  public final LinearLayoutCompat proXLayout;

  @NonNull
  public final AppCompatTextView proXText;

  @NonNull
  public final AppCompatTextView rareText;

  @NonNull
  public final AppCompatImageButton recordButton;

  /**
   * Holds cpSingleTemp. This is the alias whose name differs most from the id-based name, so a
   * search for one name can miss uses of the other.
   */
  @NonNull
  public final CircleProgressView singleTempProgress;

  @NonNull
  public final AppCompatTextView targetTempText;

  @NonNull
  public final AppCompatTextView targetTempUnitText;

  @NonNull
  public final AppCompatTextView targetTitleText;

  @NonNull
  public final AppCompatTextView tempAmbientStarText;

  @NonNull
  public final AppCompatTextView tempAmbientText;

  @NonNull
  public final AppCompatTextView tempAmbientUnitText;

  @NonNull
  public final AppCompatTextView tempText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatImageView vibration1Image;

  @NonNull
  public final AppCompatTextView vibration1Text;

  @NonNull
  public final AppCompatImageView vibration2Image;

  @NonNull
  public final AppCompatTextView vibration2Text;

  @NonNull
  public final AppCompatImageButton vibrationSwitchButton;

  /**
   * Private, so instances come only from bind, which has already null-checked every NonNull
   * argument. The constructor only assigns fields; it performs no lookups or checks of its own.
   * Nullable arguments are stored as given.
   */
  private LayoutTp960ProItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMeat, @Nullable ConstraintLayout clOfflineTips,
      @NonNull ConstraintLayout clTop, @NonNull CircleProgressView cpSingleTemp,
      @NonNull AppCompatImageButton ibtAlarmAmbientSwitch,
      @NonNull AppCompatImageButton ibtAlarmSwitch, @NonNull AppCompatImageButton ibtPause,
      @NonNull AppCompatImageButton ibtRecord,
      @NonNull AppCompatImageButton ibtVibrationAmbientSwitch,
      @NonNull AppCompatImageButton ibtVibrationSwitch, @NonNull AppCompatImageView ivAlarm1,
      @NonNull AppCompatImageView ivAlarm2, @NonNull AppCompatImageView ivBatteryBox,
      @NonNull AppCompatImageView ivBatteryPro, @NonNull AppCompatImageView ivBox,
      @NonNull AppCompatImageView ivDisconnectDelete1,
      @NonNull AppCompatImageView ivDisconnectDelete2,
      @NonNull AppCompatImageView ivDisconnectDottedLine1,
      @NonNull AppCompatImageView ivDisconnectDottedLine2,
      @NonNull AppCompatImageView ivDisconnectDottedLine3,
      @NonNull AppCompatImageView ivDisconnectDottedLine4,
      @NonNull AppCompatImageView ivDottedLineLeft,
      @NonNull AppCompatImageView ivDottedLineRight, @NonNull AppCompatImageView ivEst,
      @NonNull AppCompatImageView ivIphone11, @NonNull AppCompatImageView ivLine1,
      @NonNull RoundImageView ivMeats, @NonNull RoundImageView ivMeatsAmbient,
      @NonNull AppCompatImageView ivPro, @NonNull AppCompatImageView ivProX,
      @NonNull AppCompatImageView ivVibration1, @NonNull AppCompatImageView ivVibration2,
      @NonNull LinearLayoutCompat llAlarm, @NonNull LinearLayoutCompat llAlarmAmbient,
      @NonNull LinearLayoutCompat llAmbientHigh, @NonNull LinearLayoutCompat llAmbientLow,
      @NonNull LinearLayoutCompat llContent, @NonNull LinearLayoutCompat llContentAmbient,
      @NonNull LinearLayoutCompat llEst, @NonNull View llMeat,
      @NonNull LinearLayout llMeatAmbient, @NonNull LinearLayout llPresetAmbient,
      @NonNull LinearLayoutCompat llProX, @NonNull AppCompatTextView tvAlarm1,
      @NonNull AppCompatTextView tvAlarm2, @Nullable AppCompatTextView tvAlarmTips1,
      @Nullable AppCompatTextView tvAlarmTips2, @NonNull AppCompatTextView tvBelow,
      @NonNull AppCompatTextView tvEst, @NonNull AppCompatTextView tvEtlBottom,
      @NonNull AppCompatTextView tvHigh, @NonNull AppCompatTextView tvInternalTitle,
      @NonNull AppCompatTextView tvLow, @NonNull AppCompatTextView tvPreset,
      @NonNull AppCompatTextView tvPresetAmbient, @NonNull AppCompatTextView tvProX,
      @NonNull AppCompatTextView tvRare, @NonNull AppCompatTextView tvTargetTemp,
      @NonNull AppCompatTextView tvTargetTempUnit, @NonNull AppCompatTextView tvTargetTitle,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatTextView tvTempAmbient,
      @NonNull AppCompatTextView tvTempAmbientStar, @NonNull AppCompatTextView tvTempAmbientUnit,
      @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvVibration1,
      @NonNull AppCompatTextView tvVibration2, @NonNull WheelView wvHighTemp,
      @NonNull WheelView wvLowTemp) {
    // The root comes first, and the id-named fields follow in the same order as the parameters and
    // the lookups in bind.
    this.rootView = rootView;
    this.clMeat = clMeat;
    this.clOfflineTips = clOfflineTips;
    this.clTop = clTop;
    this.cpSingleTemp = cpSingleTemp;
    this.ibtAlarmAmbientSwitch = ibtAlarmAmbientSwitch;
    this.ibtAlarmSwitch = ibtAlarmSwitch;
    this.ibtPause = ibtPause;
    this.ibtRecord = ibtRecord;
    this.ibtVibrationAmbientSwitch = ibtVibrationAmbientSwitch;
    this.ibtVibrationSwitch = ibtVibrationSwitch;
    this.ivAlarm1 = ivAlarm1;
    this.ivAlarm2 = ivAlarm2;
    this.ivBatteryBox = ivBatteryBox;
    this.ivBatteryPro = ivBatteryPro;
    this.ivBox = ivBox;
    this.ivDisconnectDelete1 = ivDisconnectDelete1;
    this.ivDisconnectDelete2 = ivDisconnectDelete2;
    this.ivDisconnectDottedLine1 = ivDisconnectDottedLine1;
    this.ivDisconnectDottedLine2 = ivDisconnectDottedLine2;
    this.ivDisconnectDottedLine3 = ivDisconnectDottedLine3;
    this.ivDisconnectDottedLine4 = ivDisconnectDottedLine4;
    this.ivDottedLineLeft = ivDottedLineLeft;
    this.ivDottedLineRight = ivDottedLineRight;
    this.ivEst = ivEst;
    this.ivIphone11 = ivIphone11;
    this.ivLine1 = ivLine1;
    this.ivMeats = ivMeats;
    this.ivMeatsAmbient = ivMeatsAmbient;
    this.ivPro = ivPro;
    this.ivProX = ivProX;
    this.ivVibration1 = ivVibration1;
    this.ivVibration2 = ivVibration2;
    this.llAlarm = llAlarm;
    this.llAlarmAmbient = llAlarmAmbient;
    this.llAmbientHigh = llAmbientHigh;
    this.llAmbientLow = llAmbientLow;
    this.llContent = llContent;
    this.llContentAmbient = llContentAmbient;
    this.llEst = llEst;
    this.llMeat = llMeat;
    this.llMeatAmbient = llMeatAmbient;
    this.llPresetAmbient = llPresetAmbient;
    this.llProX = llProX;
    this.tvAlarm1 = tvAlarm1;
    this.tvAlarm2 = tvAlarm2;
    // Can store null, passed straight through from the optional lookup in bind. tvAlarmTips2 on
    // the next line behaves the same way.
    this.tvAlarmTips1 = tvAlarmTips1;
    this.tvAlarmTips2 = tvAlarmTips2;
    this.tvBelow = tvBelow;
    this.tvEst = tvEst;
    this.tvEtlBottom = tvEtlBottom;
    this.tvHigh = tvHigh;
    this.tvInternalTitle = tvInternalTitle;
    this.tvLow = tvLow;
    this.tvPreset = tvPreset;
    this.tvPresetAmbient = tvPresetAmbient;
    this.tvProX = tvProX;
    this.tvRare = tvRare;
    this.tvTargetTemp = tvTargetTemp;
    this.tvTargetTempUnit = tvTargetTempUnit;
    this.tvTargetTitle = tvTargetTitle;
    this.tvTemp = tvTemp;
    this.tvTempAmbient = tvTempAmbient;
    this.tvTempAmbientStar = tvTempAmbientStar;
    this.tvTempAmbientUnit = tvTempAmbientUnit;
    this.tvUnit = tvUnit;
    this.tvVibration1 = tvVibration1;
    this.tvVibration2 = tvVibration2;
    this.wvHighTemp = wvHighTemp;
    this.wvLowTemp = wvLowTemp;
    // Alias names
    this.alarm1Image = ivAlarm1;
    // Each alias is paired with the parameter of the matching id name; for example, alarm1Text
    // gets tvAlarm1. So alarm1Text == tvAlarm1 holds for every binding that bind returns.
    this.alarm1Text = tvAlarm1;
    this.alarm2Image = ivAlarm2;
    this.alarm2Text = tvAlarm2;
    this.alarmSwitchButton = ibtAlarmSwitch;
    this.ambientAlarmSwitchButton = ibtAlarmAmbientSwitch;
    this.ambientHighLayout = llAmbientHigh;
    this.ambientLowLayout = llAmbientLow;
    this.ambientVibrationSwitchButton = ibtVibrationAmbientSwitch;
    this.batteryBoxImage = ivBatteryBox;
    this.batteryProImage = ivBatteryPro;
    this.belowText = tvBelow;
    this.boxImage = ivBox;
    this.contentLayout = llContent;
    this.disconnectDelete1Image = ivDisconnectDelete1;
    this.disconnectDelete2Image = ivDisconnectDelete2;
    this.disconnectDottedLine1Image = ivDisconnectDottedLine1;
    this.disconnectDottedLine2Image = ivDisconnectDottedLine2;
    this.disconnectDottedLine3Image = ivDisconnectDottedLine3;
    this.disconnectDottedLine4Image = ivDisconnectDottedLine4;
    this.dottedLineLeftImage = ivDottedLineLeft;
    this.dottedLineRightImage = ivDottedLineRight;
    this.estImage = ivEst;
    this.estText = tvEst;
    this.etlBottomText = tvEtlBottom;
    this.highTempWheel = wvHighTemp;
    this.highText = tvHigh;
    this.internalTitleText = tvInternalTitle;
    this.line1Image = ivLine1;
    this.lowTempWheel = wvLowTemp;
    this.lowText = tvLow;
    // meatRow takes llMeat, so it keeps llMeat's plain View type and its NonNull guarantee.
    this.meatRow = llMeat;
    this.meatsImage = ivMeats;
    this.pauseButton = ibtPause;
    // The ambient layouts llContentAmbient and llMeatAmbient get no alias here. Only
    // llPresetAmbient is paired, with presetAmbientLayout.
    this.presetAmbientLayout = llPresetAmbient;
    this.presetText = tvPreset;
    this.proImage = ivPro;
    this.proXImage = ivProX;
    this.proXLayout = llProX;
    this.proXText = tvProX;
    this.rareText = tvRare;
    this.recordButton = ibtRecord;
    // The alias drops the cp prefix and reorders the name: singleTempProgress refers to
    // cpSingleTemp.
    this.singleTempProgress = cpSingleTemp;
    this.targetTempText = tvTargetTemp;
    this.targetTempUnitText = tvTargetTempUnit;
    this.targetTitleText = tvTargetTitle;
    this.tempAmbientStarText = tvTempAmbientStar;
    this.tempAmbientText = tvTempAmbient;
    this.tempAmbientUnitText = tvTempAmbientUnit;
    this.tempText = tvTemp;
    this.unitText = tvUnit;
    this.vibration1Image = ivVibration1;
    this.vibration1Text = tvVibration1;
    this.vibration2Image = ivVibration2;
    this.vibration2Text = tvVibration2;
    // Last assignment. Adding a view means adding a field, a constructor parameter, an assignment,
    // a lookup in bind, and an alias if one is wanted, all kept in the same argument order.
    this.vibrationSwitchButton = ibtVibrationSwitch;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed as ConstraintLayout instead of
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching. The inflater then uses parent only to
   * build layout params for the root, and this method adds the root to parent itself before
   * binding. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutTp960ProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null the inflater has no container to build layout params from, so the layout_*
    // attributes on the root element are dropped.
    View root = inflater.inflate(R.layout.layout_tp960_pro_item, parent, false);
    if (attachToParent) {
      // addView without an index appends the root as the parent's last child.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, bind throws while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose own class is ConstraintLayout and whose subtree holds each required id.
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of rootView.
   * Each result goes into a typed local, so a view with the right id but the wrong class throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static LayoutTp960ProItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It must be set before each required lookup, because
    // the code after the labeled block reads it to name the missing view.
    int id;
    // Each required null check breaks out of this labeled block, and only the full success path
    // returns from inside it. So reaching the code after the block means exactly one required
    // view, the one held in id, was absent.
    missingId: {
      id = R.id.cl_meat;
      // Checked first. If cl_meat is missing, the exception names cl_meat and no other lookup
      // runs.
      ConstraintLayout clMeat = ViewBindings.findChildViewById(rootView, id);
      if (clMeat == null) {
        break missingId;
      }

      // Optional view: only present in some layout variants
      id = R.id.cl_offline_tips;
      // id is set here but not checked. The next statement overwrites it before any break can run,
      // so an absent cl_offline_tips is never the view named in the exception.
      ConstraintLayout clOfflineTips = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cp_single_temp;
      // The first lookup typed as an app class. A view of another class with this id fails here
      // with ClassCastException, not with the missing-view exception.
      CircleProgressView cpSingleTemp = ViewBindings.findChildViewById(rootView, id);
      if (cpSingleTemp == null) {
        break missingId;
      }

      id = R.id.ibt_alarm_ambient_switch;
      AppCompatImageButton ibtAlarmAmbientSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlarmAmbientSwitch == null) {
        break missingId;
      }

      id = R.id.ibt_alarm_switch;
      AppCompatImageButton ibtAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.ibt_pause;
      AppCompatImageButton ibtPause = ViewBindings.findChildViewById(rootView, id);
      if (ibtPause == null) {
        break missingId;
      }

      id = R.id.ibt_record;
      AppCompatImageButton ibtRecord = ViewBindings.findChildViewById(rootView, id);
      if (ibtRecord == null) {
        break missingId;
      }

      id = R.id.ibt_vibration_ambient_switch;
      AppCompatImageButton ibtVibrationAmbientSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtVibrationAmbientSwitch == null) {
        break missingId;
      }

      id = R.id.ibt_vibration_switch;
      AppCompatImageButton ibtVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibtVibrationSwitch == null) {
        break missingId;
      }

      id = R.id.iv_alarm1;
      // Lookups follow the field order, alphabetical by id within each view-type group, and the
      // first missing required view decides the message. If both iv_alarm1 and tv_alarm1 were
      // absent, only iv_alarm1 would be named.
      AppCompatImageView ivAlarm1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm1 == null) {
        break missingId;
      }

      id = R.id.iv_alarm2;
      AppCompatImageView ivAlarm2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm2 == null) {
        break missingId;
      }

      id = R.id.iv_battery_box;
      AppCompatImageView ivBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryBox == null) {
        break missingId;
      }

      id = R.id.iv_battery_pro;
      AppCompatImageView ivBatteryPro = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryPro == null) {
        break missingId;
      }

      id = R.id.iv_box;
      AppCompatImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks iv_box, id is R.id.iv_box when this break runs. The exception
      // text is then the message prefix followed by that id's full resource name, which has the
      // form package:id/iv_box.
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_delete1;
      AppCompatImageView ivDisconnectDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDelete1 == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_delete2;
      AppCompatImageView ivDisconnectDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDelete2 == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_dotted_line1;
      AppCompatImageView ivDisconnectDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDottedLine1 == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_dotted_line2;
      AppCompatImageView ivDisconnectDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDottedLine2 == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_dotted_line3;
      AppCompatImageView ivDisconnectDottedLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDottedLine3 == null) {
        break missingId;
      }

      id = R.id.iv_disconnect_dotted_line4;
      AppCompatImageView ivDisconnectDottedLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectDottedLine4 == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_left;
      AppCompatImageView ivDottedLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLineLeft == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_right;
      AppCompatImageView ivDottedLineRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLineRight == null) {
        break missingId;
      }

      id = R.id.iv_est;
      AppCompatImageView ivEst = ViewBindings.findChildViewById(rootView, id);
      if (ivEst == null) {
        break missingId;
      }

      id = R.id.iv_iphone11;
      // A required view like the others: bind fails if iv_iphone11 is absent, even though no alias
      // refers to it.
      AppCompatImageView ivIphone11 = ViewBindings.findChildViewById(rootView, id);
      if (ivIphone11 == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      AppCompatImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_meats;
      // A successful lookup proves both presence and class: the typed assignment rejects any view
      // under iv_meats that is not a RoundImageView.
      RoundImageView ivMeats = ViewBindings.findChildViewById(rootView, id);
      if (ivMeats == null) {
        break missingId;
      }

      id = R.id.iv_meats_ambient;
      RoundImageView ivMeatsAmbient = ViewBindings.findChildViewById(rootView, id);
      if (ivMeatsAmbient == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_pro_x;
      AppCompatImageView ivProX = ViewBindings.findChildViewById(rootView, id);
      if (ivProX == null) {
        break missingId;
      }

      id = R.id.iv_vibration1;
      AppCompatImageView ivVibration1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVibration1 == null) {
        break missingId;
      }

      id = R.id.iv_vibration2;
      AppCompatImageView ivVibration2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVibration2 == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      LinearLayoutCompat llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_alarm_ambient;
      LinearLayoutCompat llAlarmAmbient = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmAmbient == null) {
        break missingId;
      }

      id = R.id.ll_ambient_high;
      LinearLayoutCompat llAmbientHigh = ViewBindings.findChildViewById(rootView, id);
      if (llAmbientHigh == null) {
        break missingId;
      }

      id = R.id.ll_ambient_low;
      LinearLayoutCompat llAmbientLow = ViewBindings.findChildViewById(rootView, id);
      if (llAmbientLow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_ambient;
      LinearLayoutCompat llContentAmbient = ViewBindings.findChildViewById(rootView, id);
      if (llContentAmbient == null) {
        break missingId;
      }

      id = R.id.ll_est;
      LinearLayoutCompat llEst = ViewBindings.findChildViewById(rootView, id);
      if (llEst == null) {
        break missingId;
      }

      id = R.id.ll_meat;
      // Typed as plain View, so any view class carrying ll_meat is accepted here. This lookup can
      // fail only through absence, never through a class mismatch.
      View llMeat = ViewBindings.findChildViewById(rootView, id);
      if (llMeat == null) {
        break missingId;
      }

      id = R.id.ll_meat_ambient;
      // The framework LinearLayout type here must match the layout tag. A LinearLayoutCompat under
      // this id would throw ClassCastException at this assignment.
      LinearLayout llMeatAmbient = ViewBindings.findChildViewById(rootView, id);
      if (llMeatAmbient == null) {
        break missingId;
      }

      id = R.id.ll_preset_ambient;
      LinearLayout llPresetAmbient = ViewBindings.findChildViewById(rootView, id);
      if (llPresetAmbient == null) {
        break missingId;
      }

      id = R.id.ll_pro_x;
      LinearLayoutCompat llProX = ViewBindings.findChildViewById(rootView, id);
      if (llProX == null) {
        break missingId;
      }

      id = R.id.tv_alarm1;
      AppCompatTextView tvAlarm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm1 == null) {
        break missingId;
      }

      id = R.id.tv_alarm2;
      AppCompatTextView tvAlarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm2 == null) {
        break missingId;
      }

      // Optional views: only present in some layout variants
      AppCompatTextView tvAlarmTips1 = ViewBindings.findChildViewById(rootView, R.id.tv_alarm_tips1);

      // Like tvAlarmTips1 above, this lookup passes its id directly and leaves id alone. id still
      // holds tv_alarm2 until tv_below replaces it, and no break can run in between.
      AppCompatTextView tvAlarmTips2 = ViewBindings.findChildViewById(rootView, R.id.tv_alarm_tips2);

      id = R.id.tv_below;
      // The required checks resume here. Each one sets id before the lookup, so any break below
      // names the view just tried.
      AppCompatTextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_est;
      AppCompatTextView tvEst = ViewBindings.findChildViewById(rootView, id);
      if (tvEst == null) {
        break missingId;
      }

      id = R.id.tv_etl_bottom;
      AppCompatTextView tvEtlBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvEtlBottom == null) {
        break missingId;
      }

      id = R.id.tv_high;
      AppCompatTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_internal_title;
      AppCompatTextView tvInternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalTitle == null) {
        break missingId;
      }

      id = R.id.tv_low;
      AppCompatTextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      AppCompatTextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tv_preset_ambient;
      AppCompatTextView tvPresetAmbient = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetAmbient == null) {
        break missingId;
      }

      id = R.id.tv_pro_x;
      AppCompatTextView tvProX = ViewBindings.findChildViewById(rootView, id);
      if (tvProX == null) {
        break missingId;
      }

      id = R.id.tv_rare;
      AppCompatTextView tvRare = ViewBindings.findChildViewById(rootView, id);
      if (tvRare == null) {
        break missingId;
      }

      id = R.id.tv_target_temp;
      AppCompatTextView tvTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTemp == null) {
        break missingId;
      }

      id = R.id.tv_target_temp_unit;
      AppCompatTextView tvTargetTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_title;
      AppCompatTextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_ambient;
      AppCompatTextView tvTempAmbient = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAmbient == null) {
        break missingId;
      }

      id = R.id.tv_temp_ambient_star;
      AppCompatTextView tvTempAmbientStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAmbientStar == null) {
        break missingId;
      }

      id = R.id.tv_temp_ambient_unit;
      AppCompatTextView tvTempAmbientUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAmbientUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_vibration1;
      AppCompatTextView tvVibration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration1 == null) {
        break missingId;
      }

      id = R.id.tv_vibration2;
      AppCompatTextView tvVibration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration2 == null) {
        break missingId;
      }

      id = R.id.wv_high_temp;
      // WheelView is an app class, so this lookup carries the same class-mismatch risk as the
      // other custom views.
      WheelView wvHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (wvHighTemp == null) {
        break missingId;
      }

      id = R.id.wv_low_temp;
      WheelView wvLowTemp = ViewBindings.findChildViewById(rootView, id);
      // Last required check. Past this point each NonNull local is known to be non-null.
      if (wvLowTemp == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of the root to
      // ConstraintLayout happens here, after all child checks, so a root of another class fails
      // with ClassCastException even when each id is present.
      return new LayoutTp960ProItemBinding((ConstraintLayout) rootView, clMeat, clOfflineTips,
          clTop, cpSingleTemp, ibtAlarmAmbientSwitch, ibtAlarmSwitch, ibtPause, ibtRecord,
          ibtVibrationAmbientSwitch, ibtVibrationSwitch, ivAlarm1, ivAlarm2, ivBatteryBox,
          ivBatteryPro, ivBox, ivDisconnectDelete1, ivDisconnectDelete2, ivDisconnectDottedLine1,
          ivDisconnectDottedLine2, ivDisconnectDottedLine3, ivDisconnectDottedLine4,
          ivDottedLineLeft, ivDottedLineRight, ivEst, ivIphone11, ivLine1, ivMeats, ivMeatsAmbient,
          ivPro, ivProX, ivVibration1, ivVibration2, llAlarm, llAlarmAmbient, llAmbientHigh,
          llAmbientLow, llContent, llContentAmbient, llEst, llMeat, llMeatAmbient,
          llPresetAmbient, llProX, tvAlarm1, tvAlarm2, tvAlarmTips1, tvAlarmTips2, tvBelow, tvEst,
          tvEtlBottom, tvHigh, tvInternalTitle, tvLow, tvPreset, tvPresetAmbient, tvProX, tvRare,
          tvTargetTemp, tvTargetTempUnit, tvTargetTitle, tvTemp, tvTempAmbient, tvTempAmbientStar,
          tvTempAmbientUnit, tvUnit, tvVibration1, tvVibration2, wvHighTemp, wvLowTemp);
    }
    // Runs only after a break. getResourceName turns the numeric id held in id into its
    // package:type/entry name, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns either a complete binding or nothing. There is no null return and no partial
    // binding, so a caller that wants to recover from a layout lacking a required view must catch
    // this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

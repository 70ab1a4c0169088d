/*
 * Turns the view tree of fragment_t_p960_home, whose root is a FrameLayout, into one object with
 * nineteen final, non-null references to its children, including a ViewPager2 and several image
 * buttons and labels. inflate builds the tree and passes the root to bind, and bind may also wrap
 * a tree inflated elsewhere. Each child is looked up by id in a fixed order. The first failed
 * lookup ends binding with a NullPointerException, so no half-filled instance ever exists.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvofen.thermopro.R;

/**
 * Typed handles to fragment_t_p960_home, the probe detail pager screen.
 */
public final class FragmentTP960HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEditName;

  @NonNull
  public final ImageButton btnHistory;

  /**
   * Despite its btn prefix this field is a LinearLayout, so the layout must hold a LinearLayout or
   * a subclass under btn_record. An ImageButton there would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout btnRecord;

  @NonNull
  public final ImageButton btnRecordMenu;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnTrend;

  @NonNull
  public final LinearLayout deviceIndicator;

  @NonNull
  public final TextView indicator1;

  @NonNull
  public final TextView indicator2;

  @NonNull
  public final TextView indicator3;

  @NonNull
  public final ImageView ivRecordState;

  @NonNull
  public final LinearLayout recordMenu;

  /**
   * Typed as plain View, so a widget of any class under slide_tips satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View slideTips;

  @NonNull
  public final TextView tvDeviceIndex;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordLabel;

  /**
   * ViewPager2 comes from the AndroidX viewpager2 library, and the layout must declare that class
   * under view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order mirrors the field order. bind must pass the nineteen views in exactly this
   * sequence, because many of them share the TextView or ImageButton type and a swap would still
   * compile.
   */
  private FragmentTP960HomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack,
      @NonNull ImageButton btnEditName,
      @NonNull ImageButton btnHistory,
      @NonNull LinearLayout btnRecord,
      @NonNull ImageButton btnRecordMenu,
      @NonNull ImageButton btnSetting,
      @NonNull ImageButton btnTrend,
      @NonNull LinearLayout deviceIndicator,
      @NonNull TextView indicator1,
      @NonNull TextView indicator2,
      @NonNull TextView indicator3,
      @NonNull ImageView ivRecordState,
      @NonNull LinearLayout recordMenu,
      @NonNull View slideTips,
      @NonNull TextView tvDeviceIndex,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvRecord,
      @NonNull TextView tvRecordLabel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditName = btnEditName;
    this.btnHistory = btnHistory;
    this.btnRecord = btnRecord;
    this.btnRecordMenu = btnRecordMenu;
    this.btnSetting = btnSetting;
    this.btnTrend = btnTrend;
    this.deviceIndicator = deviceIndicator;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.ivRecordState = ivRecordState;
    this.recordMenu = recordMenu;
    this.slideTips = slideTips;
    this.tvDeviceIndex = tvDeviceIndex;
    this.tvDeviceName = tvDeviceName;
    this.tvRecord = tvRecord;
    this.tvRecordLabel = tvRecordLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_t_p960_home without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static FragmentTP960HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout parameters. The root
    // joins parent in the next step, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_t_p960_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static FragmentTP960HomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. There is no retry and no default view.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_name;
      ImageButton btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_record;
      LinearLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_record_menu;
      ImageButton btnRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordMenu == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_trend;
      ImageButton btnTrend = ViewBindings.findChildViewById(rootView, id);
      if (btnTrend == null) {
        break missingId;
      }

      id = R.id.device_indicator;
      LinearLayout deviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceIndicator == null) {
        break missingId;
      }

      // indicator1 to indicator3 are three separate required TextViews. If indicator2 is absent,
      // indicator1 has already been found but is discarded along with the rest.
      id = R.id.indicator1;
      TextView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      TextView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      TextView indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.iv_record_state;
      ImageView ivRecordState = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordState == null) {
        break missingId;
      }

      id = R.id.record_menu;
      LinearLayout recordMenu = ViewBindings.findChildViewById(rootView, id);
      if (recordMenu == null) {
        break missingId;
      }

      id = R.id.slide_tips;
      View slideTips = ViewBindings.findChildViewById(rootView, id);
      if (slideTips == null) {
        break missingId;
      }

      id = R.id.tv_device_index;
      TextView tvDeviceIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIndex == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_label;
      TextView tvRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLabel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All nineteen views were found. The FrameLayout cast requires the layout's top element to
      // be a FrameLayout or a subclass.
      return new FragmentTP960HomeBinding((FrameLayout) rootView, btnBack, btnEditName, btnHistory, btnRecord, btnRecordMenu, btnSetting, btnTrend, deviceIndicator, indicator1, indicator2, indicator3, ivRecordState, recordMenu, slideTips, tvDeviceIndex, tvDeviceName, tvRecord, tvRecordLabel, viewPager);
    }
    // For a failed view_pager lookup, id is R.id.view_pager and the message ends with a name of
    // the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partial binding and need no
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

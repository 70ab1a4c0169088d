/*
 * Gives typed, non-null references to the twenty-nine required views of
 * R.layout.fragment_home_setting, among them three WheelView fields and four numbered timer rows,
 * each a RelativeLayout plus a TextView. inflate creates the layout and passes its root to bind.
 * bind looks every child up in alphabetical id order, throws on the first absent one with its
 * resource name, and otherwise builds the binding through the private constructor. Fields use
 * plain android.widget types, so the lookups accept any subclass found at those ids.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.wheel.WheelView;

public final class FragmentHomeSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to ConstraintLayout, so a layout with
   * another top element throws ClassCastException once every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six Button fields come in Ok and Cancel pairs by name. Each id is looked up separately, so
   * a layout missing any one of the six fails bind.
   */
  @NonNull
  public final Button btWvCancel;

  @NonNull
  public final Button btWvOk;

  @NonNull
  public final Button btWvPreCancel;

  @NonNull
  public final Button btWvPreOk;

  @NonNull
  public final Button btWvRingtoneCancel;

  @NonNull
  public final Button btWvRingtoneOk;

  @NonNull
  public final ImageButton ibtAlarmRingtone;

  @NonNull
  public final ImageButton ibtAlarmVibration;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final ImageButton ibtConnection;

  @NonNull
  public final RelativeLayout rlAlarmInterval;

  @NonNull
  public final RelativeLayout rlFaqs;

  @NonNull
  public final RelativeLayout rlPreAlarm;

  /**
   * Four parallel timer rows; each RelativeLayout here pairs with the TextView of the same number
   * below, and both must exist for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rlProTimer1;

  @NonNull
  public final RelativeLayout rlProTimer2;

  @NonNull
  public final RelativeLayout rlProTimer3;

  @NonNull
  public final RelativeLayout rlProTimer4;

  @NonNull
  public final RelativeLayout rlWv;

  @NonNull
  public final RelativeLayout rlWvPre;

  @NonNull
  public final RelativeLayout rlWvRingtone;

  @NonNull
  public final TextView tvAlarmInterval;

  @NonNull
  public final TextView tvPreAlarm;

  @NonNull
  public final TextView tvProTimer1;

  @NonNull
  public final TextView tvProTimer2;

  @NonNull
  public final TextView tvProTimer3;

  @NonNull
  public final TextView tvProTimer4;

  /**
   * Typed with the app's own WheelView class, so the view found at each wv_ id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wvAlarmInterval;

  @NonNull
  public final WheelView wvPreAlarm;

  @NonNull
  public final WheelView wvRingtone;

  /**
   * Thirty positional arguments: the root, six Buttons, four ImageButtons, ten RelativeLayouts,
   * six TextViews and three WheelViews. Within each group the types match, so swapping, for
   * example, rlProTimer2 and rlProTimer3 in the call from bind compiles but crosses the two rows.
   */
  private FragmentHomeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btWvCancel, @NonNull Button btWvOk, @NonNull Button btWvPreCancel,
      @NonNull Button btWvPreOk, @NonNull Button btWvRingtoneCancel, @NonNull Button btWvRingtoneOk,
      @NonNull ImageButton ibtAlarmRingtone, @NonNull ImageButton ibtAlarmVibration,
      @NonNull ImageButton ibtBack, @NonNull ImageButton ibtConnection,
      @NonNull RelativeLayout rlAlarmInterval, @NonNull RelativeLayout rlFaqs,
      @NonNull RelativeLayout rlPreAlarm, @NonNull RelativeLayout rlProTimer1,
      @NonNull RelativeLayout rlProTimer2, @NonNull RelativeLayout rlProTimer3,
      @NonNull RelativeLayout rlProTimer4, @NonNull RelativeLayout rlWv,
      @NonNull RelativeLayout rlWvPre, @NonNull RelativeLayout rlWvRingtone,
      @NonNull TextView tvAlarmInterval, @NonNull TextView tvPreAlarm,
      @NonNull TextView tvProTimer1, @NonNull TextView tvProTimer2, @NonNull TextView tvProTimer3,
      @NonNull TextView tvProTimer4, @NonNull WheelView wvAlarmInterval,
      @NonNull WheelView wvPreAlarm, @NonNull WheelView wvRingtone) {
    this.rootView = rootView;
    this.btWvCancel = btWvCancel;
    this.btWvOk = btWvOk;
    this.btWvPreCancel = btWvPreCancel;
    this.btWvPreOk = btWvPreOk;
    this.btWvRingtoneCancel = btWvRingtoneCancel;
    this.btWvRingtoneOk = btWvRingtoneOk;
    this.ibtAlarmRingtone = ibtAlarmRingtone;
    this.ibtAlarmVibration = ibtAlarmVibration;
    this.ibtBack = ibtBack;
    this.ibtConnection = ibtConnection;
    this.rlAlarmInterval = rlAlarmInterval;
    this.rlFaqs = rlFaqs;
    this.rlPreAlarm = rlPreAlarm;
    this.rlProTimer1 = rlProTimer1;
    this.rlProTimer2 = rlProTimer2;
    this.rlProTimer3 = rlProTimer3;
    this.rlProTimer4 = rlProTimer4;
    this.rlWv = rlWv;
    this.rlWvPre = rlWvPre;
    this.rlWvRingtone = rlWvRingtone;
    this.tvAlarmInterval = tvAlarmInterval;
    this.tvPreAlarm = tvPreAlarm;
    this.tvProTimer1 = tvProTimer1;
    this.tvProTimer2 = tvProTimer2;
    this.tvProTimer3 = tvProTimer3;
    this.tvProTimer4 = tvProTimer4;
    this.wvAlarmInterval = wvAlarmInterval;
    this.wvPreAlarm = wvPreAlarm;
    this.wvRingtone = wvRingtone;
  }

  /**
   * Returns the same root bind received, so callers attach exactly the view all twenty-nine fields
   * were found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while returning the
    // inflated view; passing true would return the parent, which bind cannot treat as the root.
    View root = inflater.inflate(R.layout.fragment_home_setting, parent, false);
    // parent is dereferenced only here, so a null parent is usable only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
   * so ibt_back resolves to this layout's button even though other layouts reuse that id.
   */
  @NonNull
  public static FragmentHomeSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Checks run in alphabetical id order, bt_wv_cancel first and wv_ringtone last. If rl_faqs and
    // wv_ringtone are both absent, only rl_faqs is reported, because the block is left at the
    // first failure.
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.bt_wv_cancel;
      // The generic result is cast to Button on assignment, so a view of an unrelated class at
      // this id throws ClassCastException instead of breaking out.
      Button btWvCancel = ViewBindings.findChildViewById(rootView, id);
      if (btWvCancel == null) {
        break missingId;
      }

      id = R.id.bt_wv_ok;
      Button btWvOk = ViewBindings.findChildViewById(rootView, id);
      if (btWvOk == null) {
        break missingId;
      }

      id = R.id.bt_wv_pre_cancel;
      Button btWvPreCancel = ViewBindings.findChildViewById(rootView, id);
      if (btWvPreCancel == null) {
        break missingId;
      }

      id = R.id.bt_wv_pre_ok;
      Button btWvPreOk = ViewBindings.findChildViewById(rootView, id);
      if (btWvPreOk == null) {
        break missingId;
      }

      id = R.id.bt_wv_ringtone_cancel;
      Button btWvRingtoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btWvRingtoneCancel == null) {
        break missingId;
      }

      id = R.id.bt_wv_ringtone_ok;
      Button btWvRingtoneOk = ViewBindings.findChildViewById(rootView, id);
      if (btWvRingtoneOk == null) {
        break missingId;
      }

      id = R.id.ibt_alarm_ringtone;
      ImageButton ibtAlarmRingtone = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlarmRingtone == null) {
        break missingId;
      }

      id = R.id.ibt_alarm_vibration;
      ImageButton ibtAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlarmVibration == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      ImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.ibt_connection;
      ImageButton ibtConnection = ViewBindings.findChildViewById(rootView, id);
      if (ibtConnection == null) {
        break missingId;
      }

      id = R.id.rl_alarm_interval;
      RelativeLayout rlAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmInterval == null) {
        break missingId;
      }

      id = R.id.rl_faqs;
      RelativeLayout rlFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqs == null) {
        break missingId;
      }

      id = R.id.rl_pre_alarm;
      RelativeLayout rlPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlPreAlarm == null) {
        break missingId;
      }

      id = R.id.rl_pro_timer1;
      RelativeLayout rlProTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlProTimer1 == null) {
        break missingId;
      }

      id = R.id.rl_pro_timer2;
      RelativeLayout rlProTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlProTimer2 == null) {
        break missingId;
      }

      id = R.id.rl_pro_timer3;
      RelativeLayout rlProTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (rlProTimer3 == null) {
        break missingId;
      }

      // The four timer rows are checked one after another, rl_pro_timer1 to rl_pro_timer4, before
      // the wheel containers, matching alphabetical order.
      id = R.id.rl_pro_timer4;
      RelativeLayout rlProTimer4 = ViewBindings.findChildViewById(rootView, id);
      if (rlProTimer4 == null) {
        break missingId;
      }

      id = R.id.rl_wv;
      RelativeLayout rlWv = ViewBindings.findChildViewById(rootView, id);
      if (rlWv == null) {
        break missingId;
      }

      id = R.id.rl_wv_pre;
      RelativeLayout rlWvPre = ViewBindings.findChildViewById(rootView, id);
      if (rlWvPre == null) {
        break missingId;
      }

      id = R.id.rl_wv_ringtone;
      RelativeLayout rlWvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rlWvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_interval;
      TextView tvAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmInterval == null) {
        break missingId;
      }

      id = R.id.tv_pre_alarm;
      TextView tvPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvPreAlarm == null) {
        break missingId;
      }

      id = R.id.tv_pro_timer1;
      TextView tvProTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProTimer1 == null) {
        break missingId;
      }

      id = R.id.tv_pro_timer2;
      TextView tvProTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProTimer2 == null) {
        break missingId;
      }

      id = R.id.tv_pro_timer3;
      TextView tvProTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProTimer3 == null) {
        break missingId;
      }

      id = R.id.tv_pro_timer4;
      TextView tvProTimer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvProTimer4 == null) {
        break missingId;
      }

      id = R.id.wv_alarm_interval;
      WheelView wvAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (wvAlarmInterval == null) {
        break missingId;
      }

      id = R.id.wv_pre_alarm;
      WheelView wvPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (wvPreAlarm == null) {
        break missingId;
      }

      // Last of twenty-nine checks; if wv_ringtone alone is absent, the twenty-eight views already
      // found are discarded and the exception names wv_ringtone.
      id = R.id.wv_ringtone;
      WheelView wvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (wvRingtone == null) {
        break missingId;
      }

      // Reached only when every local is non-null, so the private constructor never receives a
      // missing view.
      return new FragmentHomeSettingBinding((ConstraintLayout) rootView, btWvCancel, btWvOk,
          btWvPreCancel, btWvPreOk, btWvRingtoneCancel, btWvRingtoneOk, ibtAlarmRingtone,
          ibtAlarmVibration, ibtBack, ibtConnection, rlAlarmInterval, rlFaqs, rlPreAlarm,
          rlProTimer1, rlProTimer2, rlProTimer3, rlProTimer4, rlWv, rlWvPre, rlWvRingtone,
          tvAlarmInterval, tvPreAlarm, tvProTimer1, tvProTimer2, tvProTimer3, tvProTimer4,
          wvAlarmInterval, wvPreAlarm, wvRingtone);
    }
    // getResourceName gives the package:type/entry form, so a missing rl_faqs yields a message
    // ending in :id/rl_faqs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object; there is
    // no recovery path inside bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

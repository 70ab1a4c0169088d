/*
 * Binds one inflated settings-menu layout to typed view fields so callers can reach each widget
 * without repeated findViewById calls. The path is inflate, then bind, then the private
 * constructor: inflate builds the view tree from R.layout.fragment_setting_menu, bind looks up
 * every required child id in a fixed order, and the constructor stores the results. If any lookup
 * fails, bind stops at that id and throws with the id's resource name, so a binding object exists
 * only when every view was found. Most views are stored under two field names that point at the
 * same object.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.wheel.WheelView;

/**
 * Every field is final and set once in the private constructor, so an instance always holds the
 * views found by a single bind call. Calling inflate or bind again yields a separate instance with
 * its own view references; nothing is shared between instances.
 */
public final class FragmentSettingMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that was passed to
   * bind, already cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three screen buttons are found under ids bt_screen_auto, bt_screen_dark and
   * bt_screen_light, and each also has a second name (screenAutoButton, screenDarkButton,
   * screenLightButton) that refers to the same button.
   */
  @NonNull
  public final AppCompatButton btScreenAuto;

  @NonNull
  public final AppCompatButton btScreenDark;

  @NonNull
  public final AppCompatButton btScreenLight;

  /**
   * The declared widget classes differ between the button pairs: btWvOk and btWvCancel are
   * AppCompatButton, while the pre and ringtone pairs below are plain Button. Any change to the
   * layout that swaps in a widget class that cannot be assigned to the field type fails in bind
   * with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final AppCompatButton btWvCancel;

  @NonNull
  public final AppCompatButton btWvOk;

  @NonNull
  public final Button btWvPreCancel;

  @NonNull
  public final Button btWvPreOk;

  @NonNull
  public final Button btWvRingtoneCancel;

  @NonNull
  public final Button btWvRingtoneOk;

  /**
   * None of the eight ConstraintLayout rows has a second name. Code that reads only the alias
   * fields therefore cannot reach them and must use these cl names.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clAmbient;

  @NonNull
  public final ConstraintLayout clContactsUs;

  @NonNull
  public final ConstraintLayout clDisconnect;

  @NonNull
  public final ConstraintLayout clFaqs;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clProbeTimer;

  @NonNull
  public final ConstraintLayout clProductRegistration;

  /**
   * Each of the twelve ImageButton fields has an alias further down, such as ibtCF with cfButton
   * and ibtBack with backButton. Both names hold one object.
   */
  @NonNull
  public final ImageButton ibtAmbientTemperature;

  @NonNull
  public final ImageButton ibtAttentions;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final ImageButton ibtBgNotification;

  @NonNull
  public final ImageButton ibtBoosterAlarm;

  @NonNull
  public final ImageButton ibtCF;

  @NonNull
  public final ImageButton ibtContacts;

  @NonNull
  public final ImageButton ibtDisconnectNotice;

  @NonNull
  public final ImageButton ibtFaqs;

  @NonNull
  public final ImageButton ibtInternalTemperature;

  @NonNull
  public final ImageButton ibtPrivacy;

  @NonNull
  public final ImageButton ibtProductRegistration;

  /**
   * None of the sixteen image views has a second name. They are looked up and null-checked like
   * the others, so removing one from the layout still makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivAbout;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivAmbientTemperature;

  @NonNull
  public final AppCompatImageView ivAttentions;

  @NonNull
  public final AppCompatImageView ivBgNotification;

  @NonNull
  public final AppCompatImageView ivBoosterAlarm;

  @NonNull
  public final AppCompatImageView ivContactUs;

  @NonNull
  public final AppCompatImageView ivDisconnectionNotice;

  @NonNull
  public final AppCompatImageView ivFaqs;

  @NonNull
  public final AppCompatImageView ivInternalTemperature;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView ivProductRegistration;

  @NonNull
  public final AppCompatImageView ivScreenDisplay;

  @NonNull
  public final AppCompatImageView ivTempPreAlert;

  @NonNull
  public final AppCompatImageView ivTempUnit;

  /**
   * All seven LinearLayoutCompat fields have aliases: six end in Container, and llAbout's alias is
   * aboutLayout.
   */
  @NonNull
  public final LinearLayoutCompat llAbout;

  @NonNull
  public final LinearLayoutCompat llAmbientAlarmRight;

  @NonNull
  public final LinearLayoutCompat llDisconnectAlarmRight;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llProbeTimerRight;

  @NonNull
  public final LinearLayoutCompat llScreenDisplay;

  @NonNull
  public final LinearLayoutCompat llTempPre;

  /**
   * Of the four RelativeLayout fields, only rlTop has no second name. The other three map to
   * languageChoseLayout, wvPreLayout and wvRingtoneLayout.
   */
  @NonNull
  public final RelativeLayout rlLanguageChose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWvPre;

  @NonNull
  public final RelativeLayout rlWvRingtone;

  /**
   * Each of the six text views has an alias ending in Text, for example tvVersion with
   * versionText.
   */
  @NonNull
  public final AppCompatTextView tvAmbientAlarm;

  @NonNull
  public final AppCompatTextView tvDisconnectAlarm;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvProbeAlarm;

  @NonNull
  public final AppCompatTextView tvTempPre;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * WheelView is the app's own widget class. bind casts the found view to it in the same way it
   * casts the platform widgets.
   */
  @NonNull
  public final WheelView wvLanguage;

  @NonNull
  public final WheelView wvPreAlarm;

  @NonNull
  public final WheelView wvRingtone;

  /**
   * The names MenuFragment reads: each one is the same view as the field named beside it.
   */
  @NonNull
  public final WheelView ringtoneWheel;

  /**
   * This is the same object as wvPreAlarm. Any state set through one name, such as selection,
   * listeners or visibility, shows up when the view is read through the other.
   */
  @NonNull
  public final WheelView preAlarmWheel;

  @NonNull
  public final WheelView languageWheel;

  /**
   * The container aliases are plain references to the ll fields. They add no lookup of their own,
   * so they can never disagree with the originals.
   */
  @NonNull
  public final LinearLayoutCompat probeTimerRightContainer;

  @NonNull
  public final LinearLayoutCompat ambientAlarmRightContainer;

  @NonNull
  public final LinearLayoutCompat disconnectAlarmRightContainer;

  @NonNull
  public final LinearLayoutCompat tempPreContainer;

  @NonNull
  public final LinearLayoutCompat screenDisplayContainer;

  @NonNull
  public final LinearLayoutCompat languageContainer;

  /**
   * The name pattern breaks here: llAbout's alias ends in Layout, while the other
   * LinearLayoutCompat aliases end in Container.
   */
  @NonNull
  public final LinearLayoutCompat aboutLayout;

  /**
   * These RelativeLayout aliases point to rlWvRingtone, rlWvPre and rlLanguageChose respectively.
   */
  @NonNull
  public final RelativeLayout wvRingtoneLayout;

  @NonNull
  public final RelativeLayout wvPreLayout;

  @NonNull
  public final RelativeLayout languageChoseLayout;

  /**
   * The alias types mirror the originals: the ringtone and pre pairs stay Button, and the wv,
   * screen buttons stay AppCompatButton, so no cast is needed when reading through either name.
   */
  @NonNull
  public final Button wvRingtoneOkButton;

  @NonNull
  public final Button wvRingtoneCancelButton;

  @NonNull
  public final Button wvPreOkButton;

  @NonNull
  public final Button wvPreCancelButton;

  @NonNull
  public final AppCompatButton wvOkButton;

  @NonNull
  public final AppCompatButton wvCancelButton;

  @NonNull
  public final AppCompatButton screenAutoButton;

  @NonNull
  public final AppCompatButton screenLightButton;

  @NonNull
  public final AppCompatButton screenDarkButton;

  /**
   * This is the same ImageButton as ibtCF. Because View keeps only one click listener, a listener
   * set through one name replaces any listener set through the other.
   */
  @NonNull
  public final ImageButton cfButton;

  @NonNull
  public final ImageButton bgNotificationButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton contactsButton;

  @NonNull
  public final ImageButton productRegistrationButton;

  @NonNull
  public final ImageButton faqsButton;

  @NonNull
  public final ImageButton privacyButton;

  @NonNull
  public final ImageButton disconnectNoticeButton;

  @NonNull
  public final ImageButton boosterAlarmButton;

  @NonNull
  public final ImageButton internalTemperatureButton;

  @NonNull
  public final ImageButton ambientTemperatureButton;

  @NonNull
  public final ImageButton attentionsButton;

  /**
   * The text aliases follow the same rule as the others: each holds the same view as the tv field
   * named alongside it.
   */
  @NonNull
  public final AppCompatTextView tempPreText;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final AppCompatTextView probeAlarmText;

  @NonNull
  public final AppCompatTextView ambientAlarmText;

  @NonNull
  public final AppCompatTextView disconnectAlarmText;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup returned non-null. The parameter order must match the order of arguments in bind
   * exactly.
   */
  private FragmentSettingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btScreenAuto, @NonNull AppCompatButton btScreenDark,
      @NonNull AppCompatButton btScreenLight, @NonNull AppCompatButton btWvCancel,
      @NonNull AppCompatButton btWvOk, @NonNull Button btWvPreCancel, @NonNull Button btWvPreOk,
      @NonNull Button btWvRingtoneCancel, @NonNull Button btWvRingtoneOk,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clAmbient,
      @NonNull ConstraintLayout clContactsUs, @NonNull ConstraintLayout clDisconnect,
      @NonNull ConstraintLayout clFaqs, @NonNull ConstraintLayout clPrivacy,
      @NonNull ConstraintLayout clProbeTimer, @NonNull ConstraintLayout clProductRegistration,
      @NonNull ImageButton ibtAmbientTemperature, @NonNull ImageButton ibtAttentions,
      @NonNull ImageButton ibtBack, @NonNull ImageButton ibtBgNotification,
      @NonNull ImageButton ibtBoosterAlarm, @NonNull ImageButton ibtCF,
      @NonNull ImageButton ibtContacts, @NonNull ImageButton ibtDisconnectNotice,
      @NonNull ImageButton ibtFaqs, @NonNull ImageButton ibtInternalTemperature,
      @NonNull ImageButton ibtPrivacy, @NonNull ImageButton ibtProductRegistration,
      @NonNull AppCompatImageView ivAbout, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatImageView ivAmbientTemperature, @NonNull AppCompatImageView ivAttentions,
      @NonNull AppCompatImageView ivBgNotification, @NonNull AppCompatImageView ivBoosterAlarm,
      @NonNull AppCompatImageView ivContactUs, @NonNull AppCompatImageView ivDisconnectionNotice,
      @NonNull AppCompatImageView ivFaqs, @NonNull AppCompatImageView ivInternalTemperature,
      @NonNull AppCompatImageView ivLanguage, @NonNull AppCompatImageView ivPrivacy,
      @NonNull AppCompatImageView ivProductRegistration, @NonNull AppCompatImageView ivScreenDisplay,
      @NonNull AppCompatImageView ivTempPreAlert, @NonNull AppCompatImageView ivTempUnit,
      @NonNull LinearLayoutCompat llAbout, @NonNull LinearLayoutCompat llAmbientAlarmRight,
      @NonNull LinearLayoutCompat llDisconnectAlarmRight, @NonNull LinearLayoutCompat llLanguage,
      @NonNull LinearLayoutCompat llProbeTimerRight, @NonNull LinearLayoutCompat llScreenDisplay,
      @NonNull LinearLayoutCompat llTempPre, @NonNull RelativeLayout rlLanguageChose,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlWvPre,
      @NonNull RelativeLayout rlWvRingtone, @NonNull AppCompatTextView tvAmbientAlarm,
      @NonNull AppCompatTextView tvDisconnectAlarm, @NonNull AppCompatTextView tvLanguage,
      @NonNull AppCompatTextView tvProbeAlarm, @NonNull AppCompatTextView tvTempPre,
      @NonNull AppCompatTextView tvVersion, @NonNull WheelView wvLanguage,
      @NonNull WheelView wvPreAlarm, @NonNull WheelView wvRingtone) {
    // Every assignment from here down to the wheel views stores the parameter under its own name.
    // The lines after that store the same objects a second time.
    this.rootView = rootView;
    this.btScreenAuto = btScreenAuto;
    this.btScreenDark = btScreenDark;
    this.btScreenLight = btScreenLight;
    this.btWvCancel = btWvCancel;
    this.btWvOk = btWvOk;
    this.btWvPreCancel = btWvPreCancel;
    this.btWvPreOk = btWvPreOk;
    this.btWvRingtoneCancel = btWvRingtoneCancel;
    this.btWvRingtoneOk = btWvRingtoneOk;
    this.clAbout = clAbout;
    this.clAmbient = clAmbient;
    this.clContactsUs = clContactsUs;
    this.clDisconnect = clDisconnect;
    this.clFaqs = clFaqs;
    this.clPrivacy = clPrivacy;
    this.clProbeTimer = clProbeTimer;
    this.clProductRegistration = clProductRegistration;
    this.ibtAmbientTemperature = ibtAmbientTemperature;
    this.ibtAttentions = ibtAttentions;
    this.ibtBack = ibtBack;
    this.ibtBgNotification = ibtBgNotification;
    this.ibtBoosterAlarm = ibtBoosterAlarm;
    this.ibtCF = ibtCF;
    this.ibtContacts = ibtContacts;
    this.ibtDisconnectNotice = ibtDisconnectNotice;
    this.ibtFaqs = ibtFaqs;
    this.ibtInternalTemperature = ibtInternalTemperature;
    this.ibtPrivacy = ibtPrivacy;
    this.ibtProductRegistration = ibtProductRegistration;
    this.ivAbout = ivAbout;
    this.ivAlarm = ivAlarm;
    this.ivAmbientTemperature = ivAmbientTemperature;
    this.ivAttentions = ivAttentions;
    this.ivBgNotification = ivBgNotification;
    this.ivBoosterAlarm = ivBoosterAlarm;
    this.ivContactUs = ivContactUs;
    this.ivDisconnectionNotice = ivDisconnectionNotice;
    this.ivFaqs = ivFaqs;
    this.ivInternalTemperature = ivInternalTemperature;
    this.ivLanguage = ivLanguage;
    this.ivPrivacy = ivPrivacy;
    this.ivProductRegistration = ivProductRegistration;
    this.ivScreenDisplay = ivScreenDisplay;
    this.ivTempPreAlert = ivTempPreAlert;
    this.ivTempUnit = ivTempUnit;
    this.llAbout = llAbout;
    this.llAmbientAlarmRight = llAmbientAlarmRight;
    this.llDisconnectAlarmRight = llDisconnectAlarmRight;
    this.llLanguage = llLanguage;
    this.llProbeTimerRight = llProbeTimerRight;
    this.llScreenDisplay = llScreenDisplay;
    this.llTempPre = llTempPre;
    this.rlLanguageChose = rlLanguageChose;
    this.rlTop = rlTop;
    this.rlWvPre = rlWvPre;
    this.rlWvRingtone = rlWvRingtone;
    this.tvAmbientAlarm = tvAmbientAlarm;
    this.tvDisconnectAlarm = tvDisconnectAlarm;
    this.tvLanguage = tvLanguage;
    this.tvProbeAlarm = tvProbeAlarm;
    this.tvTempPre = tvTempPre;
    this.tvVersion = tvVersion;
    this.wvLanguage = wvLanguage;
    this.wvPreAlarm = wvPreAlarm;
    this.wvRingtone = wvRingtone;
    // The alias assignments do no lookups of their own. Each reads a parameter that has already
    // been stored, so binding.ringtoneWheel == binding.wvRingtone holds, and the same identity
    // holds for every pair.
    this.ringtoneWheel = wvRingtone;
    this.preAlarmWheel = wvPreAlarm;
    this.languageWheel = wvLanguage;
    this.probeTimerRightContainer = llProbeTimerRight;
    this.ambientAlarmRightContainer = llAmbientAlarmRight;
    this.disconnectAlarmRightContainer = llDisconnectAlarmRight;
    this.tempPreContainer = llTempPre;
    this.screenDisplayContainer = llScreenDisplay;
    this.languageContainer = llLanguage;
    this.aboutLayout = llAbout;
    this.wvRingtoneLayout = rlWvRingtone;
    this.wvPreLayout = rlWvPre;
    this.languageChoseLayout = rlLanguageChose;
    this.wvRingtoneOkButton = btWvRingtoneOk;
    this.wvRingtoneCancelButton = btWvRingtoneCancel;
    this.wvPreOkButton = btWvPreOk;
    this.wvPreCancelButton = btWvPreCancel;
    this.wvOkButton = btWvOk;
    this.wvCancelButton = btWvCancel;
    this.screenAutoButton = btScreenAuto;
    this.screenLightButton = btScreenLight;
    this.screenDarkButton = btScreenDark;
    this.cfButton = ibtCF;
    this.bgNotificationButton = ibtBgNotification;
    this.backButton = ibtBack;
    this.contactsButton = ibtContacts;
    this.productRegistrationButton = ibtProductRegistration;
    this.faqsButton = ibtFaqs;
    this.privacyButton = ibtPrivacy;
    this.disconnectNoticeButton = ibtDisconnectNotice;
    this.boosterAlarmButton = ibtBoosterAlarm;
    this.internalTemperatureButton = ibtInternalTemperature;
    this.ambientTemperatureButton = ibtAmbientTemperature;
    this.attentionsButton = ibtAttentions;
    this.tempPreText = tvTempPre;
    this.languageText = tvLanguage;
    this.probeAlarmText = tvProbeAlarm;
    this.ambientAlarmText = tvAmbientAlarm;
    this.disconnectAlarmText = tvDisconnectAlarm;
    this.versionText = tvVersion;
  }

  /**
   * The return type is narrowed to ConstraintLayout from the View declared by ViewBinding, so
   * callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code then calls
   * parent.addView directly. When it is false, parent may be null; it is only passed on to the
   * inflater.
   */
  @NonNull
  public static FragmentSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, even when attaching is requested, because
    // LayoutInflater.inflate with attach set to true returns the parent rather than the layout's
    // own root. That would hand bind the wrong view.
    View root = inflater.inflate(R.layout.fragment_setting_menu, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's top view, which is
    // what bind must cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself, never the parent, so its lookups search only this
    // layout's tree.
    return bind(root);
  }

  /**
   * bind can be called on a view that was inflated elsewhere. It checks each required id in turn
   * and throws on the first one that is absent, so a returned binding always has all fields
   * non-null.
   */
  @NonNull
  public static FragmentSettingMenuBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the last id
    // tried. The code after the block uses that value to name the view that was missing.
    int id;
    // Leaving the block by break skips the return statement and falls through to the throw.
    // Reaching the end of the block is only possible through the return.
    missingId: {
      // The lookups run in this fixed order, and the first miss stops the scan. If two ids are
      // absent, only the earlier one in this sequence is reported.
      id = R.id.bt_screen_auto;
      // The generic result is cast to the local variable's type at this call site. A view that
      // exists under this id but is of an incompatible class throws ClassCastException here
      // instead of reaching the missing-view path.
      AppCompatButton btScreenAuto = ViewBindings.findChildViewById(rootView, id);
      if (btScreenAuto == null) {
        break missingId;
      }

      id = R.id.bt_screen_dark;
      AppCompatButton btScreenDark = ViewBindings.findChildViewById(rootView, id);
      if (btScreenDark == null) {
        break missingId;
      }

      id = R.id.bt_screen_light;
      AppCompatButton btScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (btScreenLight == null) {
        break missingId;
      }

      id = R.id.bt_wv_cancel;
      AppCompatButton btWvCancel = ViewBindings.findChildViewById(rootView, id);
      if (btWvCancel == null) {
        break missingId;
      }

      id = R.id.bt_wv_ok;
      AppCompatButton btWvOk = ViewBindings.findChildViewById(rootView, id);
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

      // Each ConstraintLayout row is checked the same way; none of them gets a second field name
      // later.
      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      // Resource id names are case-sensitive, so this one must stay cl_Ambient, with a capital A,
      // to match R.id.
      id = R.id.cl_Ambient;
      ConstraintLayout clAmbient = ViewBindings.findChildViewById(rootView, id);
      if (clAmbient == null) {
        break missingId;
      }

      id = R.id.cl_contacts_us;
      ConstraintLayout clContactsUs = ViewBindings.findChildViewById(rootView, id);
      if (clContactsUs == null) {
        break missingId;
      }

      id = R.id.cl_disconnect;
      ConstraintLayout clDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (clDisconnect == null) {
        break missingId;
      }

      id = R.id.cl_faqs;
      ConstraintLayout clFaqs = ViewBindings.findChildViewById(rootView, id);
      if (clFaqs == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_probe_timer;
      ConstraintLayout clProbeTimer = ViewBindings.findChildViewById(rootView, id);
      if (clProbeTimer == null) {
        break missingId;
      }

      id = R.id.cl_product_registration;
      ConstraintLayout clProductRegistration = ViewBindings.findChildViewById(rootView, id);
      if (clProductRegistration == null) {
        break missingId;
      }

      // The ImageButton lookups start here. All twelve are required even though several sit beside
      // image views of similar names.
      id = R.id.ibt_ambient_temperature;
      ImageButton ibtAmbientTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibtAmbientTemperature == null) {
        break missingId;
      }

      id = R.id.ibt_attentions;
      ImageButton ibtAttentions = ViewBindings.findChildViewById(rootView, id);
      if (ibtAttentions == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      ImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.ibt_bg_notification;
      ImageButton ibtBgNotification = ViewBindings.findChildViewById(rootView, id);
      if (ibtBgNotification == null) {
        break missingId;
      }

      id = R.id.ibt_booster_alarm;
      ImageButton ibtBoosterAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ibtBoosterAlarm == null) {
        break missingId;
      }

      // The id ibt_c_f maps to the field ibtCF; the underscores are dropped when the field is
      // named.
      id = R.id.ibt_c_f;
      ImageButton ibtCF = ViewBindings.findChildViewById(rootView, id);
      if (ibtCF == null) {
        break missingId;
      }

      id = R.id.ibt_contacts;
      ImageButton ibtContacts = ViewBindings.findChildViewById(rootView, id);
      if (ibtContacts == null) {
        break missingId;
      }

      id = R.id.ibt_disconnect_notice;
      ImageButton ibtDisconnectNotice = ViewBindings.findChildViewById(rootView, id);
      if (ibtDisconnectNotice == null) {
        break missingId;
      }

      id = R.id.ibt_faqs;
      ImageButton ibtFaqs = ViewBindings.findChildViewById(rootView, id);
      if (ibtFaqs == null) {
        break missingId;
      }

      id = R.id.ibt_internal_temperature;
      ImageButton ibtInternalTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibtInternalTemperature == null) {
        break missingId;
      }

      id = R.id.ibt_privacy;
      ImageButton ibtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ibtPrivacy == null) {
        break missingId;
      }

      id = R.id.ibt_product_registration;
      ImageButton ibtProductRegistration = ViewBindings.findChildViewById(rootView, id);
      if (ibtProductRegistration == null) {
        break missingId;
      }

      // The AppCompatImageView lookups follow; each one of them is required just like the buttons.
      id = R.id.iv_about;
      AppCompatImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      AppCompatImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_ambient_temperature;
      AppCompatImageView ivAmbientTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivAmbientTemperature == null) {
        break missingId;
      }

      id = R.id.iv_attentions;
      AppCompatImageView ivAttentions = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentions == null) {
        break missingId;
      }

      id = R.id.iv_bg_notification;
      AppCompatImageView ivBgNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivBgNotification == null) {
        break missingId;
      }

      id = R.id.iv_booster_alarm;
      AppCompatImageView ivBoosterAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivBoosterAlarm == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      AppCompatImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_disconnection_notice;
      AppCompatImageView ivDisconnectionNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectionNotice == null) {
        break missingId;
      }

      id = R.id.iv_faqs;
      AppCompatImageView ivFaqs = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqs == null) {
        break missingId;
      }

      id = R.id.iv_internal_temperature;
      AppCompatImageView ivInternalTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalTemperature == null) {
        break missingId;
      }

      id = R.id.iv_language;
      AppCompatImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_product_registration;
      AppCompatImageView ivProductRegistration = ViewBindings.findChildViewById(rootView, id);
      if (ivProductRegistration == null) {
        break missingId;
      }

      id = R.id.iv_screen_display;
      AppCompatImageView ivScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenDisplay == null) {
        break missingId;
      }

      id = R.id.iv_temp_pre_alert;
      AppCompatImageView ivTempPreAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivTempPreAlert == null) {
        break missingId;
      }

      id = R.id.iv_temp_unit;
      AppCompatImageView ivTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivTempUnit == null) {
        break missingId;
      }

      // The LinearLayoutCompat containers come next, in alphabetical order of their ids.
      id = R.id.ll_about;
      LinearLayoutCompat llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_ambient_alarm_right;
      LinearLayoutCompat llAmbientAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (llAmbientAlarmRight == null) {
        break missingId;
      }

      id = R.id.ll_disconnect_alarm_right;
      LinearLayoutCompat llDisconnectAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (llDisconnectAlarmRight == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayoutCompat llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_probe_timer_right;
      LinearLayoutCompat llProbeTimerRight = ViewBindings.findChildViewById(rootView, id);
      if (llProbeTimerRight == null) {
        break missingId;
      }

      id = R.id.ll_screen_display;
      LinearLayoutCompat llScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llScreenDisplay == null) {
        break missingId;
      }

      id = R.id.ll_temp_pre;
      LinearLayoutCompat llTempPre = ViewBindings.findChildViewById(rootView, id);
      if (llTempPre == null) {
        break missingId;
      }

      // This RelativeLayout group includes rl_top, the only RelativeLayout that is stored under a
      // single name.
      id = R.id.rl_language_chose;
      RelativeLayout rlLanguageChose = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageChose == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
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

      // The text view lookups follow. Each of these must be an AppCompatTextView or a subclass of
      // it.
      id = R.id.tv_ambient_alarm;
      AppCompatTextView tvAmbientAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientAlarm == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_alarm;
      AppCompatTextView tvDisconnectAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectAlarm == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_probe_alarm;
      AppCompatTextView tvProbeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeAlarm == null) {
        break missingId;
      }

      id = R.id.tv_temp_pre;
      AppCompatTextView tvTempPre = ViewBindings.findChildViewById(rootView, id);
      if (tvTempPre == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The WheelView lookups come last, so a missing wheel is reported only if every other id
      // above was found.
      id = R.id.wv_language;
      WheelView wvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (wvLanguage == null) {
        break missingId;
      }

      id = R.id.wv_pre_alarm;
      WheelView wvPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (wvPreAlarm == null) {
        break missingId;
      }

      id = R.id.wv_ringtone;
      WheelView wvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (wvRingtone == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child lookup has
      // succeeded. A root of another class therefore throws ClassCastException here, not the
      // missing-view exception. Many arguments share a type, so swapping two of them still
      // compiles but stores the wrong view in both fields; keep this list aligned with the
      // constructor.
      return new FragmentSettingMenuBinding((ConstraintLayout) rootView, btScreenAuto, btScreenDark,
          btScreenLight, btWvCancel, btWvOk, btWvPreCancel, btWvPreOk, btWvRingtoneCancel,
          btWvRingtoneOk, clAbout, clAmbient, clContactsUs, clDisconnect, clFaqs, clPrivacy,
          clProbeTimer, clProductRegistration, ibtAmbientTemperature, ibtAttentions, ibtBack,
          ibtBgNotification, ibtBoosterAlarm, ibtCF, ibtContacts, ibtDisconnectNotice, ibtFaqs,
          ibtInternalTemperature, ibtPrivacy, ibtProductRegistration, ivAbout, ivAlarm,
          ivAmbientTemperature, ivAttentions, ivBgNotification, ivBoosterAlarm, ivContactUs,
          ivDisconnectionNotice, ivFaqs, ivInternalTemperature, ivLanguage, ivPrivacy,
          ivProductRegistration, ivScreenDisplay, ivTempPreAlert, ivTempUnit, llAbout,
          llAmbientAlarmRight, llDisconnectAlarmRight, llLanguage, llProbeTimerRight, llScreenDisplay,
          llTempPre, rlLanguageChose, rlTop, rlWvPre, rlWvRingtone, tvAmbientAlarm,
          tvDisconnectAlarm, tvLanguage, tvProbeAlarm, tvTempPre, tvVersion, wvLanguage, wvPreAlarm,
          wvRingtone);
    }
    // Example: if the layout lacks cl_faqs, the lookups through cl_disconnect succeed, clFaqs is
    // null, and the break leaves id equal to R.id.cl_faqs. getResourceName then returns a name in
    // the package:id/cl_faqs form.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads "Missing required view with ID: " followed by that resource
    // name, which tells a maintainer which id to restore in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

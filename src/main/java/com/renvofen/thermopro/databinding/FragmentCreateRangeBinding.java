/*
 * Gives typed access to the views of the fragment_create_range layout: text fields for a name and
 * a high and a low temperature, hint and unit labels beside them, a RoundImageView picture, a
 * LinearLayout beside four photo buttons, and back, cancel and save controls. inflate builds the
 * tree and hands its root to bind, which looks up nineteen ids under that root in a fixed order.
 * Only when every lookup succeeds does bind call the private constructor, so a built instance
 * never holds a null view. The holder adds no behavior of its own; reading and changing the views
 * is left to its callers.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.RoundImageView;

/**
 * Holds the views of fragment_create_range: name, high and low fields with their units and
 * hints, the picture and its photo panel.
 */
public final class FragmentCreateRangeBinding implements ViewBinding {
  /**
   * Kept apart from the public fields and reached only through getRoot, as the ViewBinding
   * interface asks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button cancel;

  @NonNull
  public final AppCompatEditText etHighTemp;

  @NonNull
  public final AppCompatEditText etLowTemp;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * highEmptyHint, lowEmptyHint and nameEmptyHint pair with the three edit fields by name only;
   * nothing in this class links a hint to its field.
   */
  @NonNull
  public final TextView highEmptyHint;

  /**
   * RoundImageView is the app's own widget class; the lookup under iv_meat must return that class
   * or a subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivMeat;

  @NonNull
  public final TextView lowEmptyHint;

  @NonNull
  public final TextView nameEmptyHint;

  @NonNull
  public final Button photoAlbum;

  @NonNull
  public final Button photoCamera;

  @NonNull
  public final Button photoCancel;

  @NonNull
  public final Button photoDefault;

  /**
   * photoLayer is found directly under rootView like the four photo buttons; bind does not check
   * that the buttons sit inside it.
   */
  @NonNull
  public final LinearLayout photoLayer;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView tvHighUnit;

  @NonNull
  public final TextView tvLowLimitTips;

  @NonNull
  public final TextView tvLowUnit;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow the id order used in bind; keep the two in step when a view is added or
   * removed.
   */
  private FragmentCreateRangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull Button cancel, @NonNull AppCompatEditText etHighTemp,
      @NonNull AppCompatEditText etLowTemp, @NonNull AppCompatEditText etName,
      @NonNull TextView highEmptyHint, @NonNull RoundImageView ivMeat,
      @NonNull TextView lowEmptyHint, @NonNull TextView nameEmptyHint, @NonNull Button photoAlbum,
      @NonNull Button photoCamera, @NonNull Button photoCancel, @NonNull Button photoDefault,
      @NonNull LinearLayout photoLayer, @NonNull Button save, @NonNull TextView tvHighUnit,
      @NonNull TextView tvLowLimitTips, @NonNull TextView tvLowUnit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.etHighTemp = etHighTemp;
    this.etLowTemp = etLowTemp;
    this.etName = etName;
    this.highEmptyHint = highEmptyHint;
    this.ivMeat = ivMeat;
    this.lowEmptyHint = lowEmptyHint;
    this.nameEmptyHint = nameEmptyHint;
    this.photoAlbum = photoAlbum;
    this.photoCamera = photoCamera;
    this.photoCancel = photoCancel;
    this.photoDefault = photoDefault;
    this.photoLayer = photoLayer;
    this.save = save;
    this.tvHighUnit = tvHighUnit;
    this.tvLowLimitTips = tvLowLimitTips;
    this.tvLowUnit = tvLowUnit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards; with attachToParent true a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Nineteen checks run in the order below; if tv_low_unit is absent, the seventeen views before
    // it are found, id holds R.id.tv_low_unit at the break, and the message names that entry.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_high_temp;
      AppCompatEditText etHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (etHighTemp == null) {
        break missingId;
      }

      id = R.id.et_low_temp;
      AppCompatEditText etLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (etLowTemp == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.high_empty_hint;
      TextView highEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (highEmptyHint == null) {
        break missingId;
      }

      id = R.id.iv_meat;
      RoundImageView ivMeat = ViewBindings.findChildViewById(rootView, id);
      if (ivMeat == null) {
        break missingId;
      }

      id = R.id.low_empty_hint;
      TextView lowEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (lowEmptyHint == null) {
        break missingId;
      }

      id = R.id.name_empty_hint;
      TextView nameEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (nameEmptyHint == null) {
        break missingId;
      }

      id = R.id.photo_album;
      Button photoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbum == null) {
        break missingId;
      }

      id = R.id.photo_camera;
      Button photoCamera = ViewBindings.findChildViewById(rootView, id);
      if (photoCamera == null) {
        break missingId;
      }

      id = R.id.photo_cancel;
      Button photoCancel = ViewBindings.findChildViewById(rootView, id);
      if (photoCancel == null) {
        break missingId;
      }

      id = R.id.photo_default;
      Button photoDefault = ViewBindings.findChildViewById(rootView, id);
      if (photoDefault == null) {
        break missingId;
      }

      // photo_layer is checked as a LinearLayout; a different container class under that id fails
      // with ClassCastException rather than with the missing-view error.
      id = R.id.photo_layer;
      LinearLayout photoLayer = ViewBindings.findChildViewById(rootView, id);
      if (photoLayer == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_high_unit;
      TextView tvHighUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighUnit == null) {
        break missingId;
      }

      id = R.id.tv_low_limit_tips;
      TextView tvLowLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLowLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_low_unit;
      TextView tvLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowUnit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast requires the inflated root to be
      // a ConstraintLayout.
      return new FragmentCreateRangeBinding((ConstraintLayout) rootView, back, cancel, etHighTemp,
          etLowTemp, etName, highEmptyHint, ivMeat, lowEmptyHint, nameEmptyHint, photoAlbum,
          photoCamera, photoCancel, photoDefault, photoLayer, save, tvHighUnit, tvLowLimitTips,
          tvLowUnit, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message is the fixed prefix joined to
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_clock layout: three WheelPicker columns, start
 * and reset buttons and a back image button. inflate builds the view tree and hands its root to
 * bind, which looks up each view by id beneath that root and builds the holder only once all six
 * are found. The fields are final and set once by the private constructor, so every instance comes
 * from bind and none of its views is null.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.WheelPicker;

/**
 * Holds the views of fragment_clock: hour, minute and second pickers of a probe timer with its
 * start and reset buttons.
 */
public final class FragmentClockBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding interface requires; it is the same view that was passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final WheelPicker pickerHour;

  @NonNull
  public final WheelPicker pickerMinute;

  @NonNull
  public final WheelPicker pickerSecond;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored as given, in
   * the same order bind looks them up.
   */
  private FragmentClockBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnStart, @NonNull ImageButton ivBack, @NonNull WheelPicker pickerHour,
      @NonNull WheelPicker pickerMinute, @NonNull WheelPicker pickerSecond) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
    this.ivBack = ivBack;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerSecond = pickerSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the root take layout params from parent without being added yet;
    // adding is then done by hand, and with attachToParent true a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // If, for example, btn_start is missing, btn_reset is found first, id still holds
    // R.id.btn_start when the block is left, and that resource name goes into the message.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      WheelPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      WheelPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_second;
      WheelPicker pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentClockBinding((ConstraintLayout) rootView, btnReset, btnStart, ivBack,
          pickerHour, pickerMinute, pickerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here as a NullPointerException instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the ambient range screen's cancel and save buttons, its back button and the custom
 * SeekBarPressure control. inflate creates the layout and passes its root to bind. bind finds the
 * four children in order and either returns a complete holder or throws a NullPointerException
 * naming the first absent id. The holder only references the views; the seek bar's range and
 * values are not touched here.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;
import com.renvofen.thermopro.activity.widget.SeekBarPressure;

/**
 * Typed handles to fragment_ambient, the ambient alarm range screen.
 */
public final class FragmentAmbientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton ivBack;

  /**
   * The view with id seek_bar must be a SeekBarPressure, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SeekBarPressure seekBar;

  private FragmentAmbientBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnSave,
      @NonNull ImageButton ivBack,
      @NonNull SeekBarPressure seekBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_ambient without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static FragmentAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot stays false so the returned view is
    // the layout root that bind expects, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ambient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static FragmentAmbientBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found; e.g.
    // seek_bar if only that one is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarPressure seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new FragmentAmbientBinding((LinearLayout) rootView, btnCancel, btnSave, ivBack, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

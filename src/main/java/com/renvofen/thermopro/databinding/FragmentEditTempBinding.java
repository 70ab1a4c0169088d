/*
 * Wraps an already-built view tree of fragment_edit_temp in one object whose final fields point at
 * its seventeen required child views, so callers reach them without repeated id lookups. inflate
 * builds the tree from the layout and hands its root to bind, and bind can also be called alone on
 * a tree built elsewhere. bind looks the children up one at a time and either returns a complete
 * binding or throws. A returned instance therefore never holds a null view, and its references
 * never change after construction.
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
import com.renvofen.thermopro.activity.widget.RoundImageView;

/**
 * Holds the views of fragment_edit_temp: a preset's picture and name, its high and low
 * temperatures with up and down buttons, and the photo menu.
 */
public final class FragmentEditTempBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so if the
   * layout's top element is of another class, binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button clearAllImagesButton;

  @NonNull
  public final Button clearTempImagesButton;

  @NonNull
  public final ImageButton highTempDown;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final ImageButton highTempUp;

  @NonNull
  public final ImageButton lowTempDown;

  @NonNull
  public final LinearLayout lowTempLayout;

  @NonNull
  public final TextView lowTempText;

  @NonNull
  public final ImageButton lowTempUp;

  /**
   * Typed as RoundImageView, so the view under meat_image in fragment_edit_temp must be of that
   * class for the lookup's cast to succeed.
   */
  @NonNull
  public final RoundImageView meatImage;

  @NonNull
  public final TextView meatName;

  @NonNull
  public final Button photoDefault;

  @NonNull
  public final LinearLayout photoMenu;

  @NonNull
  public final Button photoMenuCancel;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  private FragmentEditTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button clearAllImagesButton,
      @NonNull Button clearTempImagesButton, @NonNull ImageButton highTempDown,
      @NonNull TextView highTempText, @NonNull ImageButton highTempUp,
      @NonNull ImageButton lowTempDown, @NonNull LinearLayout lowTempLayout,
      @NonNull TextView lowTempText, @NonNull ImageButton lowTempUp,
      @NonNull RoundImageView meatImage, @NonNull TextView meatName, @NonNull Button photoDefault,
      @NonNull LinearLayout photoMenu, @NonNull Button photoMenuCancel, @NonNull Button resetButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearAllImagesButton = clearAllImagesButton;
    this.clearTempImagesButton = clearTempImagesButton;
    this.highTempDown = highTempDown;
    this.highTempText = highTempText;
    this.highTempUp = highTempUp;
    this.lowTempDown = lowTempDown;
    this.lowTempLayout = lowTempLayout;
    this.lowTempText = lowTempText;
    this.lowTempUp = lowTempUp;
    this.meatImage = meatImage;
    this.meatName = meatName;
    this.photoDefault = photoDefault;
    this.photoMenu = photoMenu;
    this.photoMenuCancel = photoMenuCancel;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater read parent's layout parameters
    // for the root without adding the root to parent yet.
    View root = inflater.inflate(R.layout.fragment_edit_temp, parent, false);
    // The root is added here rather than through the inflater, so it is already in parent before
    // bind runs. This path needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTempBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // A labeled block is used instead of a loop, so any failed lookup jumps past the constructor
    // call straight to the throw below. The label and the String of the same name do not clash,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one
      // listed is reported. For example, if both meat_image and save_button are missing, the error
      // names meat_image.
      id = R.id.back_button;
      // The generic result is cast to ImageButton on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_all_images_button;
      Button clearAllImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllImagesButton == null) {
        break missingId;
      }

      id = R.id.clear_temp_images_button;
      Button clearTempImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTempImagesButton == null) {
        break missingId;
      }

      id = R.id.high_temp_down;
      ImageButton highTempDown = ViewBindings.findChildViewById(rootView, id);
      if (highTempDown == null) {
        break missingId;
      }

      id = R.id.high_temp_text;
      TextView highTempText = ViewBindings.findChildViewById(rootView, id);
      if (highTempText == null) {
        break missingId;
      }

      id = R.id.high_temp_up;
      ImageButton highTempUp = ViewBindings.findChildViewById(rootView, id);
      if (highTempUp == null) {
        break missingId;
      }

      id = R.id.low_temp_down;
      ImageButton lowTempDown = ViewBindings.findChildViewById(rootView, id);
      if (lowTempDown == null) {
        break missingId;
      }

      id = R.id.low_temp_layout;
      LinearLayout lowTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowTempLayout == null) {
        break missingId;
      }

      id = R.id.low_temp_text;
      TextView lowTempText = ViewBindings.findChildViewById(rootView, id);
      if (lowTempText == null) {
        break missingId;
      }

      id = R.id.low_temp_up;
      ImageButton lowTempUp = ViewBindings.findChildViewById(rootView, id);
      if (lowTempUp == null) {
        break missingId;
      }

      id = R.id.meat_image;
      RoundImageView meatImage = ViewBindings.findChildViewById(rootView, id);
      if (meatImage == null) {
        break missingId;
      }

      id = R.id.meat_name;
      TextView meatName = ViewBindings.findChildViewById(rootView, id);
      if (meatName == null) {
        break missingId;
      }

      id = R.id.photo_default;
      Button photoDefault = ViewBindings.findChildViewById(rootView, id);
      if (photoDefault == null) {
        break missingId;
      }

      id = R.id.photo_menu;
      LinearLayout photoMenu = ViewBindings.findChildViewById(rootView, id);
      if (photoMenu == null) {
        break missingId;
      }

      id = R.id.photo_menu_cancel;
      Button photoMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (photoMenuCancel == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have found their views. The argument order must
      // match the constructor's parameter list, since neighbours such as highTempDown and
      // highTempUp share a type and a swap would still compile.
      return new FragmentEditTempBinding((ConstraintLayout) rootView, backButton,
          clearAllImagesButton, clearTempImagesButton, highTempDown, highTempText, highTempUp,
          lowTempDown, lowTempLayout, lowTempText, lowTempUp, meatImage, meatName, photoDefault,
          photoMenu, photoMenuCancel, resetButton, saveButton);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into a
    // name of the form package:id/entry. For example, when only the last view is absent, the name
    // ends in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

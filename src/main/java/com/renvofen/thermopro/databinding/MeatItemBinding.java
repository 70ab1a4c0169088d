/*
 * Makes one meat_item row's views available as final fields. inflate creates the row without
 * attaching it, optionally adds it to parent, and hands the root to bind. bind resolves the eight
 * children in order and constructs the object only when all of them are present. A returned
 * binding therefore never has a null field, and it keeps no other state.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Holds the views of meat_item, one row of the meat preset list: check mark, picture, name,
 * doneness and temperature, and the add button shown under the last row.
 */
public final class MeatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the row root; bind returns no object if it is absent.
   */
  @NonNull
  public final ImageView checkIcon;

  /**
   * Required like the other children, so every row's layout must contain it, even rows that never
   * show it.
   */
  @NonNull
  public final Button extraButton;

  /**
   * A LinearLayout inside the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView meatImage;

  @NonNull
  public final TextView meatName;

  @NonNull
  public final TextView meatTemp;

  /**
   * The arrow and rareSelectLayout are both required, so bind fails if either is absent.
   */
  @NonNull
  public final ImageView rareArrow;

  @NonNull
  public final LinearLayout rareSelectLayout;

  /**
   * Receives views in the same order bind finds them. Being private, it is reached only through
   * bind.
   */
  private MeatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull Button extraButton, @NonNull LinearLayout itemLayout, @NonNull ImageView meatImage,
      @NonNull TextView meatName, @NonNull TextView meatTemp, @NonNull ImageView rareArrow,
      @NonNull LinearLayout rareSelectLayout) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.extraButton = extraButton;
    this.itemLayout = itemLayout;
    this.meatImage = meatImage;
    this.meatName = meatName;
    this.meatTemp = meatTemp;
    this.rareArrow = rareArrow;
    this.rareSelectLayout = rareSelectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; false keeps the row out of parent until the next
    // step.
    View root = inflater.inflate(R.layout.meat_item, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so the row is already attached while its children are looked
      // up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeatItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Each break jumps to the throw with id naming the view just searched for. If meat_name is
    // missing, lookups for check_icon through meat_image succeed and id holds R.id.meat_name.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.extra_button;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.meat_image;
      ImageView meatImage = ViewBindings.findChildViewById(rootView, id);
      if (meatImage == null) {
        break missingId;
      }

      id = R.id.meat_name;
      TextView meatName = ViewBindings.findChildViewById(rootView, id);
      if (meatName == null) {
        break missingId;
      }

      id = R.id.meat_temp;
      TextView meatTemp = ViewBindings.findChildViewById(rootView, id);
      if (meatTemp == null) {
        break missingId;
      }

      id = R.id.rare_arrow;
      ImageView rareArrow = ViewBindings.findChildViewById(rootView, id);
      if (rareArrow == null) {
        break missingId;
      }

      id = R.id.rare_select_layout;
      LinearLayout rareSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rareSelectLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root of a class other than LinearLayout
      // throws ClassCastException here.
      return new MeatItemBinding((LinearLayout) rootView, checkIcon, extraButton, itemLayout,
          meatImage, meatName, meatTemp, rareArrow, rareSelectLayout);
    }
    // getResourceName turns the failing int into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

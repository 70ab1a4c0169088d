/*
 * Gives typed access to the views of the fragment_contacts_us_new layout: one back image button
 * and thirteen text rows for mail, regional phone numbers and several link entries. inflate
 * creates the tree from the layout and passes its root to bind. bind looks up all fourteen ids
 * beneath that root in a fixed order and builds the holder only when every one is found. The
 * private constructor just stores what bind found, so every field of a built instance refers to a
 * view of that one tree.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Binds the views of the contact layout: back button, mail, phone and social link rows.
 */
public final class FragmentContactsUsNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the rootView given to bind after the cast, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * back is the only AppCompatImageButton and every other handle is an AppCompatTextView;
   * findChildViewById is generic, so a view of another class under one of these ids fails with
   * ClassCastException when assigned to its typed local in bind.
   */
  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatTextView dePhone;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView esPhone;

  @NonNull
  public final AppCompatTextView facebook;

  @NonNull
  public final AppCompatTextView frPhone;

  @NonNull
  public final AppCompatTextView instagram;

  @NonNull
  public final AppCompatTextView itPhone;

  @NonNull
  public final AppCompatTextView tiktok;

  @NonNull
  public final AppCompatTextView twitter;

  @NonNull
  public final AppCompatTextView ukPhone;

  @NonNull
  public final AppCompatTextView usPhone;

  @NonNull
  public final AppCompatTextView usPhoneAlt;

  @NonNull
  public final AppCompatTextView youtube;

  /**
   * Parameters follow the lookup order in bind; adding a view to the holder means a new field, a
   * parameter here and a lookup in bind, kept in the same order.
   */
  private FragmentContactsUsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton back,
      @NonNull AppCompatTextView dePhone,
      @NonNull AppCompatTextView email,
      @NonNull AppCompatTextView esPhone,
      @NonNull AppCompatTextView facebook,
      @NonNull AppCompatTextView frPhone,
      @NonNull AppCompatTextView instagram,
      @NonNull AppCompatTextView itPhone,
      @NonNull AppCompatTextView tiktok,
      @NonNull AppCompatTextView twitter,
      @NonNull AppCompatTextView ukPhone,
      @NonNull AppCompatTextView usPhone,
      @NonNull AppCompatTextView usPhoneAlt,
      @NonNull AppCompatTextView youtube) {
    this.rootView = rootView;
    this.back = back;
    this.dePhone = dePhone;
    this.email = email;
    this.esPhone = esPhone;
    this.facebook = facebook;
    this.frPhone = frPhone;
    this.instagram = instagram;
    this.itPhone = itPhone;
    this.tiktok = tiktok;
    this.twitter = twitter;
    this.ukPhone = ukPhone;
    this.usPhone = usPhone;
    this.usPhoneAlt = usPhoneAlt;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsUsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the layout read parent's layout params while
    // the view is added only once, by the line below.
    View root = inflater.inflate(R.layout.fragment_contacts_us_new, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsUsNewBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a failed one can be named below.
    int id;
    // Each lookup overwrites id before its null check, so a break leaves the failing id behind;
    // for example a layout lacking es_phone passes back, de_phone and email, then stops with
    // R.id.es_phone in id.
    missingId: {
      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.de_phone;
      AppCompatTextView dePhone = ViewBindings.findChildViewById(rootView, id);
      if (dePhone == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.es_phone;
      AppCompatTextView esPhone = ViewBindings.findChildViewById(rootView, id);
      if (esPhone == null) {
        break missingId;
      }

      id = R.id.facebook;
      AppCompatTextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.fr_phone;
      AppCompatTextView frPhone = ViewBindings.findChildViewById(rootView, id);
      if (frPhone == null) {
        break missingId;
      }

      id = R.id.instagram;
      AppCompatTextView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.it_phone;
      AppCompatTextView itPhone = ViewBindings.findChildViewById(rootView, id);
      if (itPhone == null) {
        break missingId;
      }

      id = R.id.tiktok;
      AppCompatTextView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.twitter;
      AppCompatTextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.uk_phone;
      AppCompatTextView ukPhone = ViewBindings.findChildViewById(rootView, id);
      if (ukPhone == null) {
        break missingId;
      }

      id = R.id.us_phone;
      AppCompatTextView usPhone = ViewBindings.findChildViewById(rootView, id);
      if (usPhone == null) {
        break missingId;
      }

      id = R.id.us_phone_alt;
      AppCompatTextView usPhoneAlt = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneAlt == null) {
        break missingId;
      }

      id = R.id.youtube;
      AppCompatTextView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentContactsUsNewBinding((ConstraintLayout) rootView, back, dePhone, email,
          esPhone, facebook, frPhone, instagram, itPhone, tiktok, twitter, ukPhone, usPhone,
          usPhoneAlt, youtube);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

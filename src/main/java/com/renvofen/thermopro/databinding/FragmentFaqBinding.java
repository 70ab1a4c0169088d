/*
 * Gives typed access to the two required children of fragment_faq, the back button and the
 * expandable list, under a ConstraintLayout root. inflate creates the tree and defers to bind,
 * which finds both children or throws before any object is built.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Binds the views of the FAQ layout: back button and the expandable question list.
 */
public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the back_button id constant, which FragmentEditTempBinding reads as an ImageButton.
   * Each binding is checked only against its own layout.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ExpandableListView faqList;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton,
      @NonNull ExpandableListView faqList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqList = faqList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a failed one can be named below.
    int id;
    // If back_button is missing, faq_list is never searched and the error names back_button.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.faq_list;
      ExpandableListView faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      // Both views were found, so the binding is complete. The root cast needs fragment_faq's top
      // element to be a ConstraintLayout.
      return new FragmentFaqBinding((ConstraintLayout) rootView, backButton, faqList);
    }
    // Resolves id, the constant of the failed lookup, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two required children of fragment_warranty_registration, an
 * AppCompatImageButton under back and an AppCompatButton under register, below a ConstraintLayout
 * root. inflate builds the tree and hands it to bind, which either returns a binding holding both
 * views or throws, naming the first one missing.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Binds the views of the warranty registration layout: back button and the register button.
 */
public final class FragmentWarrantyRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from the same back id constant that FragmentTp960TrendBinding uses, but each layout
   * supplies its own view for it.
   */
  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatButton register;

  private FragmentWarrantyRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton back,
      @NonNull AppCompatButton register) {
    this.rootView = rootView;
    this.back = back;
    this.register = register;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only by the check below and never
    // twice.
    View root = inflater.inflate(R.layout.fragment_warranty_registration, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyRegistrationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a failed one can be named below.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Reached only if back was found. If both views are absent, the error names back, not
      // register.
      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast needs the layout's top element to be a ConstraintLayout.
      return new FragmentWarrantyRegistrationBinding((ConstraintLayout) rootView, back, register);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

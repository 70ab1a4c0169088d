/*
 * Gives typed access to the views of the fragment_create_target layout through sixteen
 * single-letter fields: six Button, two EditText, five TextView, one ImageButton, one
 * RoundImageView and one LinearLayout. inflate builds the tree from the layout and passes its root
 * to bind. bind looks up, beneath that root, the id that carries each field's letter. The private
 * constructor runs only after all sixteen are found, so every field refers to a view of that one
 * tree and none is null.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the views of fragment_create_target: cancel b, save c, name d, target e, back f,
 * hints g, h, p and q, unit s, picture i and its panel m with buttons j, k, l and n.
 */
public final class FragmentCreateTargetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field shares its letter with its resource id, for example b with R.id.b, so changing an
   * id means changing the matching field, constructor parameter and lookup in bind together.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final EditText d;

  @NonNull
  public final EditText e;

  @NonNull
  public final ImageButton f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final RoundImageView i;

  @NonNull
  public final Button j;

  @NonNull
  public final Button k;

  @NonNull
  public final Button l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final Button n;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView s;

  /**
   * Arguments arrive in the same order as the lookups in bind and are stored unchanged.
   */
  private FragmentCreateTargetBinding(@NonNull ConstraintLayout rootView, @NonNull Button b,
      @NonNull Button c, @NonNull EditText d, @NonNull EditText e, @NonNull ImageButton f,
      @NonNull TextView g, @NonNull TextView h, @NonNull RoundImageView i, @NonNull Button j,
      @NonNull Button k, @NonNull Button l, @NonNull LinearLayout m, @NonNull Button n,
      @NonNull TextView p, @NonNull TextView q, @NonNull TextView s) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.p = p;
    this.q = q;
    this.s = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can take parent's layout params, then added by hand; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTargetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Lookups go from b to s in letter order; if, say, R.id.i is absent, b through h are found
    // first, id holds R.id.i at the break, and the message names that entry.
    missingId: {
      id = R.id.b;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      EditText e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      ImageButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // i must be a RoundImageView; a plain image view under that id makes the typed assignment
      // throw ClassCastException instead of breaking out.
      id = R.id.i;
      RoundImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      Button j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      Button k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      Button l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      LinearLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      Button n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentCreateTargetBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j,
          k, l, m, n, p, q, s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to the name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds one holder over the fragment_device layout, whose LinearLayout root contains a plain
 * LinearLayout and three sections that each get their own nested binding. inflate creates the tree
 * and passes its root to bind. bind finds each section's view by id and wraps three of them at
 * once with the nested class's bind, so callers get direct views and nested holders from a single
 * pass.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvofen.thermopro.R;

/**
 * Typed handles to fragment_device, one row of the device list holding every card variant.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LayoutTp902Binding although its id is ll_other_device, so it exposes whatever views
   * that binding class holds for this section.
   */
  @NonNull
  public final LayoutTp902Binding llOtherDevice;

  /**
   * The only section kept as a bare LinearLayout, with no nested binding.
   */
  @NonNull
  public final LinearLayout llTp901Tp902;

  @NonNull
  public final LayoutTp960Binding llTp960;

  @NonNull
  public final LayoutTp962Binding llTp962;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTp902Binding llOtherDevice,
      @NonNull LinearLayout llTp901Tp902,
      @NonNull LayoutTp960Binding llTp960,
      @NonNull LayoutTp962Binding llTp962) {
    this.rootView = rootView;
    this.llOtherDevice = llOtherDevice;
    this.llTp901Tp902 = llTp901Tp902;
    this.llTp960 = llTp960;
    this.llTp962 = llTp962;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_device without attaching it, then adds the root to parent when asked.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. The first one missing aborts with its resource name.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw below names the one that came back null.
    int id;
    missingId: {
      id = R.id.ll_other_device;
      View llOtherDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (llOtherDeviceView == null) {
        break missingId;
      }
      // The nested bind runs right after its own view is found and before ll_tp901_tp902 is looked
      // up; it is given the section view, not rootView, so its own lookups start from that
      // section.
      LayoutTp902Binding llOtherDevice = LayoutTp902Binding.bind(llOtherDeviceView);

      id = R.id.ll_tp901_tp902;
      LinearLayout llTp901Tp902 = ViewBindings.findChildViewById(rootView, id);
      if (llTp901Tp902 == null) {
        break missingId;
      }

      id = R.id.ll_tp960;
      View llTp960View = ViewBindings.findChildViewById(rootView, id);
      if (llTp960View == null) {
        break missingId;
      }
      LayoutTp960Binding llTp960 = LayoutTp960Binding.bind(llTp960View);

      id = R.id.ll_tp962;
      View llTp962View = ViewBindings.findChildViewById(rootView, id);
      if (llTp962View == null) {
        break missingId;
      }
      LayoutTp962Binding llTp962 = LayoutTp962Binding.bind(llTp962View);

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new FragmentDeviceBinding((LinearLayout) rootView, llOtherDevice, llTp901Tp902, llTp960, llTp962);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

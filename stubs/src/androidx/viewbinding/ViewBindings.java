// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the members the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Look-ups that the binding classes use. */
public final class ViewBindings {
  private ViewBindings() {}

  /** Finds the first child of {@code rootView} (depth first, the root itself excluded) with the given id. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}

/*
 * Two no-argument callbacks, one for each of a dialog's buttons.
 */
package listener;

/**
 * Told which button of a dialog was pressed: allow (confirm) or refuse (cancel).
 */
public interface DialogClickListener {
  void allowOnClick();

  void refuseOnClick();
}

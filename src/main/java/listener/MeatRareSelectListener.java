/*
 * A single callback giving the picked row's index in the meat list and two flags.
 */
package listener;

/**
 * Told when a meat row is picked: rare when its doneness picker is asked for, add when the
 * list's add button is pressed.
 */
public interface MeatRareSelectListener {
  void meatRareSelect(int meatIndex, boolean rare, boolean add);
}

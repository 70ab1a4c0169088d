/*
 * Joins labels and temperatures into single row texts before passing them to ArrayWheelAdapter;
 * getColor and setColor only forward to the text colour.
 */
package wheel;

import android.content.Context;

/**
 * A wheel of "label temperature" rows, label i paired with temperature i.
 */
public class StringWheelAdapter extends ArrayWheelAdapter {

  public StringWheelAdapter(Context context, String[] labels, String[] temps) {
    super(context, rows(labels, temps));
  }

  private static String[] rows(String[] labels, String[] temps) {
    // The rows follow the labels: labels ["a","b"] with temps ["52"] give ["a 52","b"], and any
    // extra temps are dropped.
    String[] rows = new String[labels.length];
    for (int i = 0; i < labels.length; i++) {
      rows[i] = i < temps.length ? labels[i] + " " + temps[i] : labels[i];
    }
    return rows;
  }

  public int getColor() {
    return getTextColor();
  }

  public void setColor(int color) {
    setTextColor(color);
  }
}

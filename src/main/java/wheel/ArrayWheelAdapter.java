/*
 * Holds a wheel's item texts plus its text size, colour and row height; each setting is read
 * through a getter and can be changed through its setter.
 */
package wheel;

import android.content.Context;

/**
 * The rows of a wheel: one text per item, drawn in one size (sp) and colour. An item height of 0
 * lets the wheel size its rows from the text size.
 */
public class ArrayWheelAdapter {
  private final Context context;
  private final String[] items;
  private int textSize = 24;
  private int textColor = 0xFF101010;
  private int itemHeight = 0;

  public ArrayWheelAdapter(Context context, String[] items) {
    this.context = context;
    // A null array becomes an empty one, so getItemsCount returns 0 and getItemText returns null
    // for every index.
    this.items = items == null ? new String[0] : items;
  }

  public Context getContext() {
    return context;
  }

  public int getItemsCount() {
    return items.length;
  }

  public String getItemText(int index) {
    // An index that is negative or past the end returns null instead of throwing.
    if (index < 0 || index >= items.length) {
      return null;
    }
    return items[index];
  }

  public int getTextSize() {
    return textSize;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public int getItemHeight() {
    return itemHeight;
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }
}

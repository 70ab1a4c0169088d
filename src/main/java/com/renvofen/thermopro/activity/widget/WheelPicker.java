/*
 * Wraps WheelView around a list of strings. setData builds an ArrayWheelAdapter from an array copy
 * of the list and keeps the chosen text colour across adapter changes. The selection is read and
 * set as an index into that list.
 */
package com.renvofen.thermopro.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renvofen.thermopro.activity.widget.wheel.WheelView;

import java.util.ArrayList;

import wheel.ArrayWheelAdapter;

/**
 * A wheel over a list of strings, read back as the selected index.
 */
public class WheelPicker extends WheelView {
  private int textColor = 0xFF101010;
  private ArrayList<String> data;

  public WheelPicker(Context context) {
    super(context);
  }

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Stored first, so adapters built later by setData get it too; it is applied now only if an
   * adapter already exists.
   */
  public void setTextColor(int color) {
    textColor = color;
    if (getViewAdapter() != null) {
      getViewAdapter().setTextColor(color);
      invalidate();
    }
  }

  public void setData(ArrayList<String> data) {
    this.data = data;
    // toArray snapshots the strings, so edits to the list after this call do not reach the wheel.
    ArrayWheelAdapter adapter = new ArrayWheelAdapter(getContext(), data.toArray(new String[0]));
    adapter.setTextColor(textColor);
    setViewAdapter(adapter);
  }

  public int getCurrentSelected() {
    return getCurrentItem();
  }

  /** Shows data (when it is not the list already shown) and selects index in it. */
  public void setSelected(int index, ArrayList<String> data) {
    // Rebuilds only for a different list object or a changed size. The same list edited in place
    // at the same size keeps the texts already shown.
    if (data != this.data || getViewAdapter() == null
        || getViewAdapter().getItemsCount() != data.size()) {
      setData(data);
    }
    setCurrentItem(index);
  }
}

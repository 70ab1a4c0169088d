/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Settings shared by the legend, the axes and the limit lines. Text size is in dp. */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    /** Enables or disables this component. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the text colour. */
    public void setTextColor(int color) {
        textColor = color;
    }

    /** Sets the text size in dp. */
    public void setTextSize(float size) {
        // Stores the size unchanged; MPAndroidChart clamps it to 6–24 dp and keeps it in pixels.
        textSize = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}

/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A horizontal line at a fixed value with a label. Line width is in dp. */
public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Sets the line width. */
    public void setLineWidth(float width) {
        // Stored as given; MPAndroidChart clamps the width to 0.2–12 dp and converts it to pixels.
        lineWidth = width;
    }

    /** Sets the line colour. */
    public void setLineColor(int color) {
        lineColor = color;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }
}

/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The entries of one line and how it is drawn. Line width is in dp. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private float lineWidth = 1f;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;
    private boolean drawCircles = true;
    private boolean drawCircleHole;
    private boolean drawValues;
    private int highLightColor = Color.BLACK;

    public LineDataSet(List<Entry> entries, String label) {
        // Computes no min/max of the entries, unlike MPAndroidChart's constructor.
        this.entries = entries;
        this.label = label;
    }

    /** Sets the line width. */
    public void setLineWidth(float width) {
        // Stored as given; MPAndroidChart clamps the width to 0–10 dp and converts it to pixels.
        lineWidth = width;
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Sets the colour of the circles drawn at the entries. */
    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Draws a circle at each entry or not. */
    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    /** Draws a hole in each circle or not; this stand-in only stores it. */
    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    /** Draws the values at the entries or not; this stand-in only stores it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Sets the colour of the highlight lines; this stand-in only stores it. */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}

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
    private boolean o0;
    private boolean d0;
    private int k0 = Color.BLACK;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets the line width. */
    public void l0(float width) {
        lineWidth = width;
    }

    /** Sets the line colour. */
    public void c0(int color) {
        this.color = color;
    }

    /** Sets the colour of the circles drawn at the entries. */
    public void n0(int color) {
        circleColor = color;
    }

    /** Draws a circle at each entry or not. */
    public void p0(boolean enabled) {
        drawCircles = enabled;
    }

    /** A switch this stand-in only stores. */
    public void o0(boolean enabled) {
        o0 = enabled;
    }

    /** A switch this stand-in only stores. */
    public void d0(boolean enabled) {
        d0 = enabled;
    }

    /** A colour this stand-in only stores. */
    public void k0(int color) {
        k0 = color;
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

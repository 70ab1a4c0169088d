/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

/** A text drawn on the chart at a set position (in px); text size is in dp. */
public class Description {
    /**
     * Empty by default; MPAndroidChart's Description starts with the text "Description Label".
     */
    private String text = "";
    private Paint.Align textAlign = Paint.Align.RIGHT;
    private float textSize = 8f;
    private int textColor = Color.BLACK;
    private float x = Float.NaN;
    private float y = Float.NaN;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Stored as given; the library clamps it to 6–24 dp and converts it to pixels.
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The x position, NaN when none was set. */
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

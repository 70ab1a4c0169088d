/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.listener;

/** Holds the kinds of gesture a chart reports. */
public abstract class ChartTouchListener {
    /**
     * Lacks MPAndroidChart's X_ZOOM, Y_ZOOM and ROTATE.
     */
    public enum ChartGesture { NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING, PINCH_ZOOM }
}

/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** A y axis (left or right of the chart). */
public class YAxis extends AxisBase {
}

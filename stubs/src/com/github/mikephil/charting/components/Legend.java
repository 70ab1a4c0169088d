/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in only holds its settings. */
public class Legend extends ComponentBase {
}

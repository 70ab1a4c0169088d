/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.charts;

/** A static helper the app's unused probe adapters call with each item; it does nothing with it. */
public final class a_2 {
    private a_2() {
    }

    public static void a(Object item) {
    }
}

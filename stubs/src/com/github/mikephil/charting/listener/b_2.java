/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

import o.d;

/** Told when a tap selects a value (b) or selects nothing (c). */
public interface b_2 {
    void b(Entry e, d h);

    void c();
}

/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package o;

import com.github.mikephil.charting.highlight.Highlight;

/** The highlight handed to the value-selected listener. */
public class d extends Highlight {
    public d(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}

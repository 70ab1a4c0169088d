/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package m;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** The line data: the data sets a line chart draws. */
public class j_2 {
    private final List<LineDataSet> dataSets;

    public j_2(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}

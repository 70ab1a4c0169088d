/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Range, labels, grid and limit lines of one axis. An unset minimum or maximum is NaN: the data decides. */
public abstract class AxisBase extends ComponentBase {
    private float minimum = Float.NaN;
    private float maximum = Float.NaN;
    private boolean drawGridLines = true;
    private float granularity = 0f;
    private int labelCount = 6;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private IAxisValueFormatter formatter;
    private final DecimalFormat defaultFormat = new DecimalFormat("#.#");

    /** Sets the axis maximum. */
    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setAxisMaximum(int max) {
        maximum = max;
    }

    /** Sets the axis minimum. */
    public void setAxisMinimum(float min) {
        minimum = min;
    }

    /** Draws grid lines at the labels or not. */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Sets the smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Sets how many labels to draw. */
    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored here; in MPAndroidChart it makes exactly count labels, evenly
        // spread from minimum to maximum.
        labelCount = count;
    }

    /** Adds a limit line. */
    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** Sets the formatter of the labels. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** The label values from min to max: about labelCount of them, at steps that are whole multiples of the granularity. */
    public float[] getLabelValues(float min, float max) {
        float range = max - min;
        if (!(range > 0)) {
            return new float[]{min};
        }
        // Steps are not rounded to readable values as in MPAndroidChart: 0 to 97 with 6 labels
        // gives a step of 19.4 here.
        float step = range / (Math.max(labelCount, 2) - 1);
        if (granularity > 0) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        int count = (int) Math.floor(range / step + 1e-3) + 1;
        float[] values = new float[count];
        for (int n = 0; n < count; n++) {
            values[n] = min + n * step;
        }
        return values;
    }

    /** The label text of a value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : defaultFormat.format(value);
    }
}

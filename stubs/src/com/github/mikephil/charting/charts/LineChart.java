/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws each data set as a line, scaled between the axes' minimum and maximum (the data's own range
 * where an axis has none), with the left axis' limit lines and the axis labels. A tap selects the
 * nearest entry: the value-selected listener is told and the marker is drawn at it.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private Description description = new Description();
    private LineData data;
    private MarkerView marker;
    private boolean drawMarkers = true;
    private OnChartValueSelectedListener selectedListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean autoScaleMinMaxEnabled;
    private Entry highlightedEntry;
    private Highlight highlight;
    private float phase = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Stored but never read: this stub neither zooms nor pans, unlike MPAndroidChart, which scales
     * and drags the chart's view when these are on.
     */
    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * Stored only: the y range here never follows the visible x range, unlike MPAndroidChart,
     * which refits it on zoom or pan when this is on.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * The legend keeps its settings but is never drawn here, unlike MPAndroidChart, which draws it
     * by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    /** Sets the data. A selected entry stays selected when the new data holds its set and x. */
    public void setData(LineData data) {
        this.data = data;
        highlightedEntry = null;
        if (highlight != null && data != null && highlight.getDataSetIndex() < data.getDataSets().size()) {
            for (Entry e : data.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
                if (e.getX() == highlight.getX()) {
                    highlightedEntry = e;
                    highlight = new Highlight(e.getX(), e.getY(), highlight.getDataSetIndex());
                    showMarker();
                    break;
                }
            }
        }
        if (highlightedEntry == null) {
            highlight = null;
        }
    }

    /** Animates the lines in from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** The axis' minimum, or else the data's smallest x (or y). */
    private float min(AxisBase axis, boolean isX) {
        if (!Float.isNaN(axis.getAxisMinimum())) {
            return axis.getAxisMinimum();
        }
        float min = Float.NaN;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = isX ? e.getX() : e.getY();
                    min = Float.isNaN(min) ? v : Math.min(min, v);
                }
            }
        }
        return Float.isNaN(min) ? 0f : min;
    }

    /** The axis' maximum, or else the data's largest x (or y). */
    private float max(AxisBase axis, boolean isX) {
        if (!Float.isNaN(axis.getAxisMaximum())) {
            return axis.getAxisMaximum();
        }
        float max = Float.NaN;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = isX ? e.getX() : e.getY();
                    max = Float.isNaN(max) ? v : Math.max(max, v);
                }
            }
        }
        float min = min(axis, isX);
        return Float.isNaN(max) || max <= min ? min + 1f : max;
    }

    /** Lays out the plot area inside the room the axis labels take. */
    private void computeContent() {
        float pad = px(6f);
        paint.setTextSize(px(axisLeft.getTextSize()));
        float left = axisLeft.isEnabled() ? paint.measureText("0000") + pad * 2 : pad;
        paint.setTextSize(px(axisRight.getTextSize()));
        float right = axisRight.isEnabled() ? paint.measureText("0000") + pad * 2 : pad;
        if (xAxis.isEnabled()) {
            // Room for the right half of the last x label.
            paint.setTextSize(px(xAxis.getTextSize()));
            right = Math.max(right, paint.measureText(xAxis.getFormattedLabel(max(xAxis, true))) / 2 + pad);
        }
        float xLabels = xAxis.isEnabled() ? px(xAxis.getTextSize()) + pad * 2 : pad;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(left, bottom ? pad : xLabels, getWidth() - right, getHeight() - (bottom ? xLabels : pad));
    }

    private float xPx(float x) {
        float min = min(xAxis, true);
        return content.left + (x - min) / (max(xAxis, true) - min) * content.width();
    }

    /**
     * Every y, the right axis' labels included, maps through the left axis' range, unlike
     * MPAndroidChart, where each y axis has its own scale.
     */
    private float yPx(float y) {
        float min = min(axisLeft, false);
        return content.bottom - (y - min) / (max(axisLeft, false) - min) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContent();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        drawYAxis(canvas, axisLeft, content.left - px(6f), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right + px(6f), Paint.Align.LEFT);
        if (xAxis.isEnabled()) {
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? content.bottom + px(6f) + paint.getTextSize() : content.top - px(6f);
            for (float v : xAxis.getLabelValues(min(xAxis, true), max(xAxis, true))) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(v), xPx(v), y, paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(0x33000000);
                    canvas.drawLine(xPx(v), content.top, xPx(v), content.bottom, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        // Only the left axis' limit lines are drawn; MPAndroidChart also draws those of the right
        // and x axes.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = yPx(line.getLimit());
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(px(line.getLineWidth()));
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setColor(line.getTextColor());
            paint.setTextSize(px(line.getTextSize()));
            canvas.drawText(line.getLabel(), content.left + px(4f), y - px(4f), paint);
        }
        if (data != null) {
            canvas.save();
            canvas.clipRect(content.left, content.top, content.left + content.width() * phase, content.bottom);
            for (LineDataSet set : data.getDataSets()) {
                List<Entry> entries = set.getEntries();
                path.reset();
                for (int n = 0; n < entries.size(); n++) {
                    float x = xPx(entries.get(n).getX());
                    float y = yPx(entries.get(n).getY());
                    if (n == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(px(set.getLineWidth()));
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    for (Entry e : entries) {
                        canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), px(3f), paint);
                    }
                }
            }
            canvas.restore();
        }
        String text = description.getText();
        if (text != null && !text.isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(px(description.getTextSize()));
            paint.setTextAlign(description.getTextAlign());
            float x = Float.isNaN(description.getX()) ? content.right : description.getX();
            float y = Float.isNaN(description.getY()) ? content.bottom - px(4f) : description.getY();
            canvas.drawText(text, x, y, paint);
        }
        if (highlightedEntry != null && marker != null && drawMarkers) {
            marker.draw(canvas, xPx(highlightedEntry.getX()), yPx(highlightedEntry.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTextAlign(align);
        for (float v : axis.getLabelValues(min(axis, false), max(axis, false))) {
            float y = yPx(v);
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(v), x, y + paint.getTextSize() / 3, paint);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(0x33000000);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && highlightPerTapEnabled
                || action == MotionEvent.ACTION_MOVE && dragEnabled && highlightPerDragEnabled) {
            highlightNearest(event.getX(), event.getY());
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** Selects the entry nearest to a point (px), tells the listener and shows the marker there. */
    private void highlightNearest(float touchX, float touchY) {
        computeContent();
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        if (data != null) {
            List<LineDataSet> sets = data.getDataSets();
            for (int n = 0; n < sets.size(); n++) {
                for (Entry e : sets.get(n).getEntries()) {
                    float dx = xPx(e.getX()) - touchX;
                    float dy = yPx(e.getY()) - touchY;
                    if (dx * dx + dy * dy < nearestDistance) {
                        nearestDistance = dx * dx + dy * dy;
                        nearest = e;
                        nearestSet = n;
                    }
                }
            }
        }
        highlightedEntry = nearest;
        if (nearest == null) {
            highlight = null;
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (selectedListener != null) {
                selectedListener.onValueSelected(nearest, highlight);
            }
            showMarker();
        }
        invalidate();
    }

    private void showMarker() {
        if (marker != null && drawMarkers) {
            marker.refreshContent(highlightedEntry, highlight);
        }
    }
}

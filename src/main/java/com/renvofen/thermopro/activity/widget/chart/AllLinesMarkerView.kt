/*
 * Shows a chart marker that, for the touched X index, prints elapsed time plus the internal and
 * ambient temperatures from one row of stored minute data. refreshContent fills the three text
 * views from a history chosen by mode and probe, and the base class then sizes the marker.
 * getOffsetForDrawingAtPoint uses that size to put the marker left of the point, flip it to the
 * right near the left edge and keep it inside the chart. Only one of the two round icons is
 * visible, depending on which side was chosen.
 */
package com.renvofen.thermopro.activity.widget.chart

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import app.device.HistoryData
import java.text.DecimalFormat
import java.util.Date

/**
 * startTime only picks the time scale of the X axis, and proSelect picks which probe's history is
 * read outside history mode.
 */
@SuppressLint("ViewConstructor")
class AllLinesMarkerView(
    private val startTime: Date,
    private val proSelect: Int,
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {
    private val tvTime: TextView
    private val tvInt: TextView
    private val tvAmb: TextView
    private val ivLeft: ImageView
    private val ivRight: ImageView
    /**
     * Pads minute values to two digits, so 5 becomes "05" in the time label.
     */
    var decimalFormat: DecimalFormat = DecimalFormat("00")


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            // The X value is truncated to a row index, so x = 12.7 reads row 12.
            val index: Int = e.getX().toInt()
            // In history mode the history currently being viewed is shown; otherwise it is the
            // history found for probe proSelect.
            val history: HistoryData = if (TempHistoryUtil.isHistoryMode()) {
                TempHistoryUtil.getCurrentHistory()
            } else {
                TempHistoryUtil.findHistory(proSelect)
            }
            // Rows past the end leave the previous texts in place. In the one-per-minute branch
            // below, index 125 gives "2H05M".
            if (history.getMinuteTempData().size > index) {

                // Start times above this threshold are read as one sample per 10 s, otherwise one
                // per minute. For example, index = 4000 in 10 s mode gives 11H06M40s (11*360 = 3960,
                // 40/6 = 6, 4000%6 = 4).
                val time: String = if (startTime.getTime() > 1681197900000L) {
                    // time 10s per
                    context.getString(R.string.time) +
                            " " + index / 360 + "H" + decimalFormat.format((index % 360) / 6) + "M" + index % 6 * 10 + "s";
                } else {
                    // time 1min per
                    context.getString(R.string.time) +
                            " " + index / 60 + "H" + decimalFormat.format(index % 60) + "M";
                }
                tvTime.setText(time)

                // Column 1 of the row is ambient and column 0 is internal, both formatted in the
                // unit from the current settings.
                tvAmb.setText(
                    context.getString(R.string.ambient) + " " + TempConverter.formatTempWithUnitAlt(
                        history.getMinuteTempData()[index][1],
                        SettingDataUtil.getSettingData().tempUnit
                    )
                )
                tvInt.setText(
                    context.getString(R.string.internal) + " " + TempConverter.formatTempWithUnitAlt(
                        history.getMinuteTempData()[index][0],
                        SettingDataUtil.getSettingData().tempUnit
                    )
                )
            }
            // Logged even when the row is missing; M is the minute part on the one-per-minute
            // scale.
            AppLogger
                .log("refreshContent", "x:" + e.getX() + " index:" + index + "  M:" + index % 60)
        }
        // The base call measures and lays out the view, so width and height match the new text
        // before the offset is computed.
        super.refreshContent(e, highlight)
    }

    /**
     * Puts the right edge 5 px left of the point, vertically centred on it. Width 200 and height
     * 80 give (-205, -40); the height is halved as an Int first.
     */
    override fun getOffset(): MPPointF =
        MPPointF(
            (-(width + 5)).toFloat(),
            (-height / 2).toFloat()
        )

    /**
     * Writes into offset2 rather than a new point and returns it, so a kept result changes on the
     * next call.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset: MPPointF = getOffset()
        offset2.x = offset.x
        offset2.y = offset.y

        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        // The marker would cross the left edge, so it moves right of the point and overlaps half
        // the left icon's width; a 30 px icon gives x = -15.
        if (posX + offset2.x < 0) {
            offset2.x = -ivLeft.width * 1.0f / 2
            ivLeft.visibility = VISIBLE
            ivRight.visibility = INVISIBLE
        } else {
            // Only when the right edge would pass the chart width is the marker pulled back, to
            // end at the chart edge plus two thirds of the right icon.
            if (chart != null && posX + width + offset2.x > chart.width) {
                offset2.x = chart.width - posX - width + ivRight.width * 1.0f * 2 / 3
            } else {
                // In the normal case the default placement shifts right by two thirds of the left
                // icon's width: -205 + 20 = -185 for a 30 px icon.
                offset2.x = offset.x + ivLeft.width * 1.0f * 2 / 3
            }
            ivLeft.visibility = INVISIBLE
            ivRight.visibility = VISIBLE
        }

        // Vertical clamp: -posY puts the marker's top on the chart's top, and the second branch
        // puts its bottom on the chart's bottom.
        if (posY + offset2.y < 0) {
            offset2.y = -posY
        } else if (chart != null && posY + height + offset2.y > chart.height) {
            offset2.y = chart.height - posY - height
        }

        return offset2
    }

    /**
     * Runs after decimalFormat is set, and each id must be present in layoutResource.
     */
    init {
        tvTime = findViewById(R.id.tv_time)
        tvInt = findViewById(R.id.tv_internal)
        tvAmb = findViewById(R.id.tv_ambient)
        ivLeft = findViewById(R.id.iv_round_left)
        ivRight = findViewById(R.id.iv_round_right)
    }
}

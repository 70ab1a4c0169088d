/*
 * Shows a one-line chart marker with the clock time of the touched point and its Y value in
 * degrees. It sits left of the point and is moved inside the chart near its edges. refreshContent
 * sets the text before the base class sizes the view, and getOffsetForDrawingAtPoint uses that
 * size and swaps the arrow image to match the chosen side.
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
import com.renvofen.thermopro.myutils.AppLogger
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ViewConstructor")
class DetailsMarkerView(context: Context?, layoutResource: Int, private val startTime: Date) : MarkerView(context, layoutResource) {
    private val tvContent: TextView
    private val ivArrow: ImageView

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            val data: String
            // In the 10 s branch, a start of 12:00:00 with x = 9 and y = 72.9 shows "12:01:30
            // 72°", because Y is truncated.
            if (startTime.getTime() > 1681197900000L) {
                // time 10s per
                data = SimpleDateFormat("HH:mm:ss")
                    .format(Date(startTime.getTime() + e.getX().toInt() * 10000)) + "   "
            } else {
                // time 1min per
                data = SimpleDateFormat("HH:mm")
                    .format(Date(startTime.getTime() + e.getX().toInt() * 60000)) + "   "
            }
            tvContent.setText( data + e.getY().toInt() + "°")
            AppLogger
                .log("refreshContent", "x:" + e.getX() + "  wid:" + width)
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF =
        MPPointF(
            (-(width + 5)).toFloat(),
            (-height / 2).toFloat()
        )

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset: MPPointF = getOffset()
        offset2.x = offset.x
        offset2.y = offset.y

        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        // Near the left edge the marker goes 10 px right of the point with R.mipmap.right.
        // Otherwise R.mipmap.left is used, and the marker is pulled back only past the chart's
        // right edge.
        if (posX + offset2.x < 0) {
            offset2.x = 10f
            ivArrow.setImageResource(R.mipmap.right)
        } else {
            if (chart != null && posX + width + offset2.x > chart.width) {
                offset2.x = chart.width - posX - width
            }
            ivArrow.setImageResource(R.mipmap.left)
        }

        // The top is clamped to the chart's top, or the bottom to its bottom.
        if (posY + offset2.y < 0) {
            offset2.y = -posY
        } else if (chart != null && posY + height + offset2.y > chart.height) {
            offset2.y = chart.height - posY - height
        }

        return offset2
    }

    init {
        // find your layout components
        tvContent = findViewById(R.id.tvContent)
        ivArrow = findViewById(R.id.iv_arrow)
    }
}

/*
 * Configures an MPAndroidChart LineChart to plot a probe temperature series and an ambient series
 * against sample index, with a time-style X label formatter and a Y maximum that grows with the
 * data. The primary constructor sets touch, axis and formatter options. The secondary constructor
 * also draws the stored target temperature as a limit line and sizes the Y axis to clear it.
 * refreshData rebuilds both entry lists, grows the shared yLeftAxis and xAxisLabelCount bounds,
 * installs the marker and gives the two data sets to the chart. The formatter reads startTime at
 * draw time, so labels follow whatever the latest refreshData stored.
 */
package app.chart

import android.graphics.Color
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.widget.chart.AllLinesMarkerView
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the chart's value-selection listener, registered in init; the gesture callbacks below
 * only log, and they run only if this object is also set as the chart's gesture listener.
 */
class TemperatureLineChart constructor(private val chart: LineChart) : OnChartValueSelectedListener, OnChartGestureListener {
    /**
     * Highest probe value seen by refreshData; it is not cleared between refreshes, so it keeps
     * the peak across calls.
     */
    private var maxTemperature: Float? = null
    /**
     * Upper bound of the X axis in sample slots; it is 12 until refreshData recomputes it from the
     * data size.
     */
    private var xAxisLabelCount = 12
    /**
     * Assigned only in refreshData, so reading it before the first refresh throws.
     */
    private lateinit var temperatureSet: LineDataSet
    private var temperatureEntries = ArrayList<Entry>()
    private var ambientEntries = ArrayList<Entry>()
    private var startTime = Date()
    private var isCelsius = true
    private var timeFormat = SimpleDateFormat("HH:mm")
    private var numberFormat = DecimalFormat("00")
    /**
     * Running top of the left Y axis in display units; code here only raises it, to 30 above any
     * value that reaches it.
     */
    private var yLeftAxis: Float = 100F
    /**
     * Probe index from the secondary constructor, passed to the marker view; it is 0 when the
     * primary constructor is used.
     */
    private var selectedPosition: Int = 0



    init {
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(true)
        chart.setHighlightPerDragEnabled(true)
        chart.setHighlightPerTapEnabled(true)
        chart.setAutoScaleMinMaxEnabled(true)
        chart.setOnChartValueSelectedListener(this)

        chart.legend.setEnabled(false)


        // 设置左侧Y轴
        val leftAxis = chart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisMinimum(0.0F)
        leftAxis.setGranularity(5f) // 设置Y轴的间隔
        leftAxis.setTextSize(15f) // 设置Y轴数字字体大小
        leftAxis.setTextColor(chart.context.getColor(R.color.new_pro_text_color1))
        leftAxis.setLabelCount(4, false) // 设置Y轴标签数量

        // 设置右侧Y轴
        val rightAxis = chart.axisRight
        rightAxis.setEnabled(false)

        // 设置X轴
        val xAxis = chart.xAxis
        xAxis.setAxisMinimum(0f)
        // Initial X range of 12 slots, replaced on each refreshData.
        xAxis.setAxisMaximum(xAxisLabelCount.toFloat()) // 设置X轴的最大值
        xAxis.setGranularity(1f) // 设置X轴的间隔
        xAxis.setLabelCount(5,false) // 设置X轴标签数量
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置X轴位置
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(chart.context.getColor(R.color.new_pro_text_color1))

        // 设置X轴标签格式化器
        xAxis.setValueFormatter { value, axis ->
            val mill: Long = startTime.time
            // X values are truncated to whole slots, matching granularity 1.
            val index: Int = value.toInt()
            val sb = StringBuilder()
            // For start times after the fixed cutoff, each X index is a 10-second step: 360 per
            // hour and 6 per minute. For example, index 400 gives hour 1, minute (400 % 360) / 6 =
            // 6 and second 400 % 6 * 10 = 40, shown as 01:06:40.
            if (mill > 1681197900000L) {
                val hour = index / 360
                val minute = index % 360 / 6
                val second = index % 6 * 10
                // Hours are shown only once non-zero, so index 72 gives 12:00.
                if (hour > 0) {
                    sb.append(numberFormat.format(hour.toLong()))
                        .append(":")
                        .append(numberFormat.format(minute.toLong()))
                        .append(":")
                        .append(numberFormat.format(second.toLong()))
                } else {
                    sb.append(numberFormat.format(minute.toLong()))
                        .append(":")
                        .append(numberFormat.format(second.toLong()))
                }
            } else {
                // Older start times treat each index as one second, so index 125 gives 02:05;
                // minutes are not wrapped into hours, so 3700 gives 61:40.
                val minute = index / 60
                val second = index % 60
                sb.append(numberFormat.format(minute.toLong()))
                    .append(":")
                    .append(numberFormat.format(second.toLong()))
            }
            sb.toString()
        }
    }

    /**
     * Builds the base chart, then adds a target-temperature limit line for the probe at proSelect,
     * using the current history in history mode or that probe's history otherwise.
     */
    constructor(
        chart: LineChart, proSelect: Int
    ) : this(chart) {
        selectedPosition = proSelect
        var history = if (TempHistoryUtil.instance.isHistoryMode) TempHistoryUtil.instance.getCurrentHistory()!! else TempHistoryUtil.instance.findHistory(proSelect)
        // targetTemp is read at the even slot proSelect * 2 for this probe.
        val targetTemp = history.targetTemp[proSelect * 2]//获取当前历史的目标温度
   
        val leftAxis = chart.axisLeft
        AppLogger.instance.debug("MPLineChart", "proSelect:$proSelect   targetTemp:$targetTemp")
        // A limit line is drawn only for a single plain value; an empty string, a value containing
        // '_' or '--' adds nothing and leaves the axis maximum untouched.
        if (targetTemp.isNotEmpty() && targetTemp.split("_").size == 1 && targetTemp.split("_")[0] != "--") {
            val firstTemp = targetTemp.split("_")[0].toDouble()
            // Line position and label are both converted with the unit from saved settings, not
            // with the isCelsius field.
            val ll = LimitLine(
                TempConverter.instance.toUnitInt(firstTemp, SettingDataUtil.getSettings().isCelsius()).toFloat(), TempConverter.instance.formatTempWithUnitAlt(
                    firstTemp, SettingDataUtil.getSettings().isCelsius()
                )
            )
            ll.setLineWidth(1f) // 设置线宽
            ll.setTextSize(15f)
            ll.setLineColor(chart.context.getColor(R.color.blue)) // 设置线的颜色
            ll.setTextColor(chart.context.getColor(R.color.blue)) // 设置文本颜色
            leftAxis.addLimitLine(ll)
            var target = TempConverter.instance.toUnitInt(firstTemp, SettingDataUtil.getSettings().isCelsius()).toFloat()
            var defaultTop = TempConverter.instance.toUnitInt(100.0, SettingDataUtil.getSettings().isCelsius()).toFloat()
            // The axis top is 100 degrees in the display unit unless the target reaches it; for
            // example, a Celsius target of 120 gives a top of 150, which keeps the line and its
            // label inside the chart.
            yLeftAxis = defaultTop
            if (target >= defaultTop) {
                yLeftAxis = target + 30
                leftAxis.setAxisMaximum(yLeftAxis)
            } else {
                leftAxis.setAxisMaximum(defaultTop)
            }
        }
    }

    /**
     * Selection only logs; values are shown by the marker view set in refreshData.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        AppLogger.instance.debug("onValueSelected", "e:$e    h:$h")
    }


    override fun onNothingSelected() {
        AppLogger.instance.debug("onNothingSelected", "---")
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        AppLogger.instance.debug("onChartGestureStart", "---")
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        AppLogger.instance.debug("onChartGestureEnd", "---")
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        AppLogger.instance.debug("onChartSingleTapped", "---")
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        AppLogger.instance.debug("onChartDoubleTapped", "---")
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        AppLogger.instance.debug("onChartLongPressed", "---")
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        AppLogger.instance.debug("onChartScale", "me:$me  scaleX:$scaleX  scaleY:$scaleY")
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        AppLogger.instance.debug("onNothingSelected", "me:$me  dx:$dX  dy:$dY")
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        AppLogger.instance.debug("onChartFling", "me1:$me1  me2:$me2  velocityX:$velocityX velocityY:$velocityY")
    }

    /**
     * Rebuilds both series from raw readings, converting each to the display unit, and recomputes
     * both axis ranges before assigning new data. Entries use the list index as X, so both lines
     * share the slot scale used by the label formatter.
     */
    fun refreshData(data: List<Number>, ambientData: List<Number>, startTime: Date, isCelsius: Boolean) {
        this.startTime = startTime
        this.isCelsius = isCelsius
        this.temperatureEntries.clear()
        this.ambientEntries.clear()
        var temperature: Float
        // Keeps the Y top at least 100 degrees in the requested unit, even if an earlier call left
        // it lower.
        if (yLeftAxis < TempConverter.instance.toUnitInt(100.0, isCelsius)) {
            yLeftAxis = TempConverter.instance.toUnitInt(100.0, isCelsius).toFloat()
        }
        data.forEachIndexed { index, it ->
            if (it.toDouble() > -300) {
                temperature = TempConverter.instance.toUnitInt(it.toDouble(), isCelsius).toFloat()
            } else {
                temperature = 0f
            }
            if (maxTemperature != null) {
                if (temperature > maxTemperature!!) {
                    maxTemperature = temperature
                }
            } else {
                maxTemperature = temperature
            }
            // Any point at or above the current top lifts it to that value + 30; for example, with
            // a top of 100, a point of 105 gives 135, and a later 120 leaves it at 135.
            if (temperature >= yLeftAxis) {
                yLeftAxis = temperature + 30
            }
            temperatureEntries.add(Entry(index.toFloat(), temperature))
        }
        // Ambient points are converted without the -300 check and can also lift the Y top.
        ambientData.forEachIndexed { index, it ->
            temperature = TempConverter.instance.toUnitInt(it.toDouble(), isCelsius).toFloat()
            if (temperature >= yLeftAxis) {
                yLeftAxis = temperature + 30
            }
            ambientEntries.add(Entry(index.toFloat(), temperature))
        }

        var size = data.size
        // 处理范围
        val highNum =
            if (size < 0) {
                size + 30
            } else if (size >= 0 && size < 12) {
                12
            } else {
                size + 30
            }
        // In 10-second mode, fewer than 67 points show 72 slots, which the formatter labels 12:00
        // at the end; otherwise the range is size + 180, so 100 points give 280.
        if (startTime.time > 1681197900000L) {
            size =
                if (size >= 0 && size < 67) {
                    72
                } else {
                    size + 180
                }
            xAxisLabelCount = size
        } else {
            xAxisLabelCount = highNum
        }

        var xAxis = chart.xAxis
        xAxis.setAxisMaximum(xAxisLabelCount.toFloat()) // 设置X轴的最大值

        // 设置Y轴的最大值
        val leftAxis = chart.axisLeft
        // The Y top set here is the largest yLeftAxis so far, since this method never lowers it.
        leftAxis.setAxisMaximum(yLeftAxis)





        AppLogger.instance.info("refreshData", "size:${temperatureEntries.size}")


        // Horizontal reveal animation over 500 ms.
        chart.animateX(500)

        // A new data set is created on every call from the lists just refilled.
        temperatureSet = LineDataSet(temperatureEntries, "Temperature")
        temperatureSet.setLineWidth(1.5f)
        temperatureSet.setColor(Color.rgb(34, 221, 78))
        temperatureSet.setCircleColor(Color.rgb(34, 221, 78))


        temperatureSet.setDrawCircles(false) // 禁用圆点
        temperatureSet.setDrawCircleHole(false)
        temperatureSet.setDrawValues(false)


        temperatureSet.setHighLightColor(ContextCompat.getColor(chart.context, R.color.black))


        // 设置MarkerView以显示所有数据线的值
        val markerView: MarkerView = AllLinesMarkerView(startTime, selectedPosition,chart.context, R.layout.item_two_chart_highlight)
        markerView.setChartView(chart)
        chart.marker = markerView
        chart.setDrawMarkers(true)


        val ambientSet = LineDataSet(ambientEntries, "Ambient Temperature")
        ambientSet.setLineWidth(1.5f)
        ambientSet.setColor(Color.rgb(230, 30, 33))
        ambientSet.setCircleColor(Color.rgb(230, 30, 33))
        ambientSet.setDrawCircles(false)
        ambientSet.setDrawCircleHole(false)
        ambientSet.setDrawValues(false)
        ambientSet.setHighLightColor(ContextCompat.getColor(chart.context, R.color.black))


        // Temperature is data set 0 and ambient is data set 1.
        val dataSets: MutableList<LineDataSet> = mutableListOf(
            temperatureSet,
            ambientSet,
        )

        chart.data = LineData(dataSets)

        // Forces a redraw so the new ranges, marker and data appear.
        chart.invalidate()

    }

}

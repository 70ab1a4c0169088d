package app.chart

import android.graphics.Color
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.widget.chart.AllLinesMarkerView
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import m.j_2
import o.d
import r.a_2
import com.github.mikephil.charting.listener.b_2

/**
 * Plots probe and ambient readings against sample index on the wrapped LineChart, and sizes both
 * axes from the data.
 */
class TemperatureLineChart constructor(private val chart: LineChart) : b_2, a_2 {
    private var maxTemperature: Float? = null
    private var xAxisLabelCount = 12
    private lateinit var temperatureSet: LineDataSet
    private var temperatureEntries = ArrayList<Entry>()
    private var ambientEntries = ArrayList<Entry>()
    private var startTime = Date()
    private var isF = true
    private var timeFormat = SimpleDateFormat("HH:mm")
    private var numberFormat = DecimalFormat("00")
    private var yLeftAxis: Float = 100F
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

        val l = chart.legend
        l.g(false)


        // 设置左侧Y轴
        val leftAxis = chart.axisLeft
        leftAxis.J(false)
        leftAxis.I(0.0F)
        leftAxis.K(5f) // 设置Y轴的间隔
        leftAxis.i(15f) // 设置Y轴数字字体大小
        leftAxis.h(chart.context.getColor(R.color.new_pro_text_color1))
        leftAxis.M(4, false) // 设置Y轴标签数量

        // 设置右侧Y轴
        val rightAxis = chart.axisRight
        rightAxis.g(false)

        // 设置X轴
        val xAxis = chart.xAxis
        xAxis.I(0f)
        xAxis.H(xAxisLabelCount.toFloat()) // 设置X轴的最大值
        xAxis.K(1f) // 设置X轴的间隔
        xAxis.M(5,false) // 设置X轴标签数量
        xAxis.T(XAxis.XAxisPosition.BOTTOM) // 设置X轴位置
        xAxis.J(false)
        xAxis.h(chart.context.getColor(R.color.new_pro_text_color1))

        // 设置X轴标签格式化器
        xAxis.P { value, axis ->
            val mill: Long = startTime.time
            val value1: Int = value.toInt()
            val sb = StringBuilder()
            // Above this start-time value, each x index is one 10-second step: 6 per minute, 360
            // per hour. For example, 400 gives 1 h, 400%360/6 = 6 min and 400%6*10 = 40 s, shown
            // as "01:06:40".
            if (mill > 1681197900000L) {
                val hour = value1 / 360
                val minute = value1 % 360 / 6
                val second = value1 % 6 * 10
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
                // Otherwise each x index is one second, so 125 becomes "02:05".
                val minute = value1 / 60
                val second = value1 % 60
                sb.append(numberFormat.format(minute.toLong()))
                    .append(":")
                    .append(numberFormat.format(second.toLong()))
            }
            sb.toString()
        }
    }

    /**
     * Also draws the selected probe's target temperature from its history as a limit line.
     */
    constructor(
        chart: LineChart, proSelect: Int
    ) : this(chart) {
        selectedPosition = proSelect
        var history = if (TempHistoryUtil.instance.isHistoryMode) TempHistoryUtil.instance.getCurrentHistory()!! else TempHistoryUtil.instance.findHistory(proSelect)
        // Each probe uses the slot at proSelect*2 for its target. In history mode, `!!` throws
        // when there is no current history.
        val targetTemp = history.targetTemp[proSelect * 2] as String//获取当前历史的目标温度
   
        val leftAxis = chart.axisLeft
        AppLogger.instance.debug("MPLineChart", "proSelect:$proSelect   targetTemp:$targetTemp")
        if (targetTemp.isNotEmpty() && targetTemp.split("_").size == 1 && targetTemp.split("_")[0] != "--") {
            val firstTemp = targetTemp.split("_")[0].toDouble()
            val ll = LimitLine(
                TempConverter.instance.toUnitInt(firstTemp, SettingDataUtil.instance.getSettings().isCelsius()).toFloat(), TempConverter.instance.formatTempWithUnitAlt(
                    firstTemp, SettingDataUtil.instance.getSettings().isCelsius()
                )
            )
            ll.r(1f) // 设置线宽
            ll.i(15f)
            ll.q(chart.context.getColor(R.color.blue)) // 设置线的颜色
            ll.h(chart.context.getColor(R.color.blue)) // 设置文本颜色
            leftAxis.j(ll)
            var temp = TempConverter.instance.toUnitInt(firstTemp, SettingDataUtil.instance.getSettings().isCelsius()).toFloat()
            var temp2 = TempConverter.instance.toUnitInt(100.toDouble(), SettingDataUtil.instance.getSettings().isCelsius()).toFloat()
            yLeftAxis = temp2
            // The axis top is the larger of converted 100 and the target plus 30. If the target
            // converts to 250 and 250 is at least converted 100, the top is 280.
            if (temp >= temp2) {
                yLeftAxis = temp + 30
                leftAxis.H(yLeftAxis)
            } else {
                leftAxis.H(temp2)
            }
        }
    }

    override fun b(e: Entry?, h: d?) {
        AppLogger.instance.debug("onValueSelected", "e:$e    h:$h")
    }


    override fun c() {
        AppLogger.instance.debug("onNothingSelected", "---")
    }

    override fun a(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        AppLogger.instance.debug("onChartGestureStart", "---")
    }

    override fun i(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        AppLogger.instance.debug("onChartGestureEnd", "---")
    }

    override fun h(me: MotionEvent?) {
        AppLogger.instance.debug("onChartSingleTapped", "---")
    }

    override fun d(me: MotionEvent?) {
        AppLogger.instance.debug("onChartDoubleTapped", "---")
    }

    override fun j(me: MotionEvent?) {
        AppLogger.instance.debug("onChartLongPressed", "---")
    }

    override fun e(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        AppLogger.instance.debug("onChartScale", "me:$me  scaleX:$scaleX  scaleY:$scaleY")
    }

    override fun f(me: MotionEvent?, dX: Float, dY: Float) {
        AppLogger.instance.debug("onNothingSelected", "me:$me  dx:$dX  dy:$dY")
    }

    override fun g(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        AppLogger.instance.debug("onChartFling", "me1:$me1  me2:$me2  velocityX:$velocityX velocityY:$velocityY")
    }

    fun refreshData(data: List<Number>, ambientData: List<Number>, startTime: Date, isF: Boolean) {
        // The x-axis label formatter reads this field each time it draws. Replacing it here
        // changes how existing labels render.
        this.startTime = startTime
        this.isF = isF
        // Both entry lists are reused across refreshes and handed to the new data sets below.
        this.temperatureEntries.clear()
        this.ambientEntries.clear()
        var temp1: Float
        // Keeps the top at no less than 100 converted to the current unit. It is raised to that
        // value but never lowered here.
        if (yLeftAxis < TempConverter.instance.toUnitInt(100.toDouble(), isF)) {
            yLeftAxis = TempConverter.instance.toUnitInt(100.toDouble(), isF).toFloat()
        }
        data.forEachIndexed { index, it ->
            if (it.toDouble() > -300) {
                temp1 = TempConverter.instance.toUnitInt(it.toDouble(), isF).toFloat()
            } else {
                temp1 = 0f
            }
            if (maxTemperature != null) {
                if (temp1 > maxTemperature!!) {
                    maxTemperature = temp1
                }
            } else {
                maxTemperature = temp1
            }
            // Any point at or above the current top raises the top to 30 above that point. Within
            // this method the top only ever rises.
            if (temp1 >= yLeftAxis) {
                yLeftAxis = temp1 + 30
            }
            temperatureEntries.add(Entry(index.toFloat(), temp1))
        }
        ambientData.forEachIndexed { index, it ->
            temp1 = TempConverter.instance.toUnitInt(it.toDouble(), isF).toFloat()
            if (temp1 >= yLeftAxis) {
                yLeftAxis = temp1 + 30
            }
            ambientEntries.add(Entry(index.toFloat(), temp1))
        }

        val dataSize: Int = data.size

        var size = dataSize
        // 处理范围
        val highNum =
            if (size < 0) {
                size + 30
            } else if (size >= 0 && size < 12) {
                12
            } else {
                size + 30
            }
        // On the 10-second scale, fewer than 67 points still show 72 steps, which is 12 minutes.
        // Longer runs get 180 steps, or 30 minutes, of space past the data.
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
        xAxis.H(xAxisLabelCount.toFloat()) // 设置X轴的最大值

        // 设置Y轴的最大值
        val leftAxis = chart.axisLeft
        leftAxis.H(yLeftAxis)





        AppLogger.instance.info("refreshData", "size:${temperatureEntries.size}")


        chart.b(500)

        temperatureSet = LineDataSet(temperatureEntries, "Temperature")
        temperatureSet.l0(1.5f)
        temperatureSet.c0(Color.rgb(34, 221, 78))
        temperatureSet.n0(Color.rgb(34, 221, 78))


        temperatureSet.p0(false) // 禁用圆点
        temperatureSet.o0(false)
        temperatureSet.d0(false)


        temperatureSet.k0(ContextCompat.getColor(chart.context, R.color.black))


        // 设置MarkerView以显示所有数据线的值
        val markerView: MarkerView = AllLinesMarkerView(startTime, selectedPosition,chart.context, R.layout.item_two_chart_highlight)
        markerView.setChartView(chart)
        chart.marker = markerView
        chart.setDrawMarkers(true)


        val ambientSet = LineDataSet(ambientEntries, "Ambient Temperature")
        ambientSet.l0(1.5f)
        ambientSet.c0(Color.rgb(230, 30, 33))
        ambientSet.n0(Color.rgb(230, 30, 33))
        ambientSet.p0(false)
        ambientSet.o0(false)
        ambientSet.d0(false)
        ambientSet.k0(ContextCompat.getColor(chart.context, R.color.black))


        // The temperature set is index 0 and the ambient set is index 1.
        val dataSets: MutableList<LineDataSet> = mutableListOf(
            temperatureSet,
            ambientSet,
        )

        val lineData = j_2(dataSets)


        chart.data = lineData

        chart.invalidate()

    }

}

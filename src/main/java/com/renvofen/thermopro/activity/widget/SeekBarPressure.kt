/*
 * A two-thumb range bar. progressLow and progressHigh lie between minValue and maxValue and map
 * linearly onto the bar's x range. A touch picks the nearer thumb and drags it without letting it
 * pass the other. Each step goes to the listener, bracketed by a before call and an after call.
 * Each thumb's value is drawn as text above it, in the unit the app settings hold at drawing time.
 */
package com.renvofen.thermopro.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.myutils.TempConverter

/**
 * 双滑块区间选择条：低温滑块和高温滑块，值为摄氏度（0..300），低值不超过高值。
 */
class SeekBarPressure @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * The order is onProgressBefore on touch down, then onProgressChanged on every move of the
     * dragged thumb, then onProgressAfter on up or cancel. onProgressChanged comes even when the
     * value stayed the same. It starts with the down itself and ends with the up.
     */
    interface OnSeekBarChangeListener {
        fun onProgressBefore()
        fun onProgressChanged(seekBar: SeekBarPressure, progressLow: Double, progressHigh: Double)
        fun onProgressAfter()
    }

    /**
     * Changing these neither re-clamps the current values nor redraws. The values are clamped only
     * when setProgressLow or setProgressHigh is called.
     */
    var minValue = 0.0
    var maxValue = 300.0

    private var progressLow = 0.0
    private var progressHigh = 300.0

    private var listener: OnSeekBarChangeListener? = null

    /**
     * 0 没有拖动，1 拖动低温滑块，2 拖动高温滑块
     */
    private var dragging = 0

    private val density = context.resources.displayMetrics.density
    private val thumbRadius = 12 * density

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.green)
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.progress_red)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
    }

    /**
     * The high value follows upward: setting low 200 while high is 150 moves high to 200 as well.
     */
    fun setProgressLow(low: Double) {
        progressLow = low.coerceIn(minValue, maxValue)
        if (progressLow > progressHigh) progressHigh = progressLow
        invalidate()
    }

    /**
     * The low value follows downward: setting high 50 while low is 80 moves low to 50.
     */
    fun setProgressHigh(high: Double) {
        progressHigh = high.coerceIn(minValue, maxValue)
        if (progressHigh < progressLow) progressLow = progressHigh
        invalidate()
    }

    /**
     * Inset by the thumb radius, so a thumb at either end still fits inside the view.
     */
    private val barLeft get() = paddingLeft + thumbRadius
    private val barRight get() = width - paddingRight - thumbRadius
    /**
     * The bar sits 1.5 thumb radii above the bottom padding, leaving the space above it for the
     * value text.
     */
    private val barY get() = height - paddingBottom - thumbRadius * 1.5f

    private fun valueToX(value: Double): Float =
        (barLeft + (barRight - barLeft) * ((value - minValue) / (maxValue - minValue))).toFloat()

    /**
     * Clamps touches outside the bar to its ends and rounds to whole units. On a 0..300 bar 300 px
     * long, a touch 101.4 px right of barLeft gives a ratio of 0.338, which is 101.4, rounded to
     * 101.
     */
    private fun xToValue(x: Float): Double {
        val ratio = ((x - barLeft) / (barRight - barLeft)).coerceIn(0f, 1f)
        return Math.round(minValue + (maxValue - minValue) * ratio).toDouble()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for three thumb radii plus two text lines and the padding. resolveSize lets the
        // parent's height spec override it.
        val h = (thumbRadius * 3 + textPaint.textSize * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = barY
        val lowX = valueToX(progressLow)
        val highX = valueToX(progressHigh)
        canvas.drawLine(barLeft, y, barRight, y, backPaint)
        canvas.drawLine(lowX, y, highX, y, rangePaint)
        canvas.drawCircle(lowX, y, thumbRadius, thumbPaint)
        canvas.drawCircle(highX, y, thumbRadius, thumbPaint)
        // Read on every draw, so a unit change shows at the next redraw without resetting the bar.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        val textY = y - thumbRadius * 1.5f
        canvas.drawText(TempConverter.formatTempWithUnitAlt(progressLow, isCelsius), lowX, textY, textPaint)
        // When the thumbs are less than three text sizes apart, the high label rises one text size
        // so it does not cover the low label.
        canvas.drawText(TempConverter.formatTempWithUnitAlt(progressHigh, isCelsius), highX,
            textY - if (highX - lowX < textPaint.textSize * 3) textPaint.textSize else 0f, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false hands the touch back to the parent while the bar is disabled.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val lowDistance = Math.abs(event.x - valueToX(progressLow))
                // Equal distances only happen when the thumbs overlap. With both at x 100, a touch
                // at 95 takes the low thumb and one at 105 takes the high thumb.
                val highDistance = Math.abs(event.x - valueToX(progressHigh))
                // 两个滑块重合时，按点击位置决定拖哪一个
                dragging = if (lowDistance < highDistance ||
                    (lowDistance == highDistance && event.x < valueToX(progressLow))) 1 else 2
                // Keeps a scrolling parent from taking over the gesture once a thumb is grabbed.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onProgressBefore()
                // Jumps the chosen thumb to the touch point at once, so a plain tap moves it too.
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                // Cleared after the final move, so any moveTo after this changes nothing until the
                // next down.
                dragging = 0
                listener?.onProgressAfter()
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val value = xToValue(x)
        when (dragging) {
            // Each thumb is clamped against the other, so dragging past it leaves both on the same
            // value instead of swapping them.
            1 -> progressLow = value.coerceAtMost(progressHigh)
            2 -> progressHigh = value.coerceAtLeast(progressLow)
            else -> return
        }
        listener?.onProgressChanged(this, progressLow, progressHigh)
        invalidate()
    }
}

/*
 * Draws a 270-degree progress gauge as a custom view: a background track, a progress arc whose
 * sweep grows with the value, a row of "> " chevrons drawn as text along that arc, and an optional
 * fixed red target marker. The constructor sets up the paints from the CircleProgressView
 * styleable attributes, onMeasure sizes the square drawing rectangle and the text, and onDraw
 * reads that rectangle, so a measure must precede drawing. onDraw also picks the progress color on
 * every frame, red from 90 and green below, which replaces any solid color set through
 * setProgColor.
 */
package com.renvofen.thermopro.activity.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renvofen.thermopro.R
import com.renvofen.thermopro.myutils.AppLogger

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defRes: Int = 0) : View(context, attrs, defRes) {

    /**
     * 背景圆弧画笔
     */
    private val mBackPaint: Paint

    /**
     * 进度圆弧画笔
     */
    private val mProgPaint: Paint
    /**
     * Draws the target marker at 0.9 times the progress width, so 9 with the default 10, in a
     * fixed red resource color.
     */
    private val mTargetPaint: Paint
    /**
     * Paints the chevron text; its size is reset from the content width in onMeasure.
     */
    private val mTextPaint: Paint


    /**
     * 进度画笔渐变颜色数组
     */
    private var mColorArray: IntArray? = null

    /**
     * 进度条的矩形区域
     */
    private var mRectF: RectF? = null

    /**
     * 成员变量：进度条当前的进度
     */
    private var mProgress: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        mBackPaint = Paint()
        mBackPaint.style = Paint.Style.STROKE
        // Round caps extend each drawn arc by half a stroke past both ends of its sweep.
        mBackPaint.strokeCap = Paint.Cap.ROUND
        mBackPaint.isAntiAlias = true        // 设置是否抗锯齿
        mBackPaint.isDither = true           // 设置是否防抖动
        mBackPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_bar_width, 5f)
        mBackPaint.color = ta.getColor(R.styleable.CircleProgressView_back_color, Color.LTGRAY)

        mProgPaint = Paint()
        mProgPaint.style = Paint.Style.STROKE
        mProgPaint.strokeCap = Paint.Cap.ROUND
        mProgPaint.isAntiAlias = true        // 设置是否抗锯齿
        mProgPaint.isDither = true           // 设置是否防抖动
        mProgPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_prog_width, 10f)
        mProgPaint.color = ta.getColor(R.styleable.CircleProgressView_prog_color, Color.BLUE)

        mTargetPaint = Paint()
        mTargetPaint.style = Paint.Style.STROKE
        mTargetPaint.isAntiAlias = true        // 设置是否抗锯齿
        mTargetPaint.isDither = true           // 设置是否防抖动
        mTargetPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_prog_width, 10f)*0.9f
        mTargetPaint.color = ContextCompat.getColor(context, R.color.target_red)

        mTextPaint = Paint()
        mTextPaint.color = Color.WHITE
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = 50f

        //获取设置的渐变颜色
        val startColor = ta.getColor(R.styleable.CircleProgressView_start_color, Color.WHITE)
        val endColor = ta.getColor(R.styleable.CircleProgressView_end_color, Color.WHITE)
        //如果两个的的颜色都设置过
        mColorArray = if (startColor != Color.WHITE && endColor != Color.WHITE) {
            intArrayOf(startColor, endColor)
        } else {
            null
        }
        //获取初始进度值
        mProgress = ta.getInteger(R.styleable.CircleProgressView_start_progress, 0)
        //回收资源
        ta.recycle()
    }

    /**
     * 方法功能：设置进度条的颜色
     */
    fun setProgColor(color: Int) {
        // Takes a packed ARGB color, unlike the overloads that take color resources.
        mProgPaint.color = color
        AppLogger.logDebug("setProgColor", "color:$color, mProgPaint.color:${mProgPaint.color}")
        //设置渐变色前先置空
        mProgPaint.shader = null
        invalidate()
    }

    /**
     * 方法功能：设置进度条渐变的颜色
     */
    fun setProgColor(@ColorRes startColor: Int, @ColorRes firstColor: Int) {
        mColorArray = intArrayOf(
            ContextCompat.getColor(context, startColor),
            ContextCompat.getColor(context, firstColor)
        )
        val linearGradient = LinearGradient(0f, measuredWidth / 2F, measuredHeight.toFloat(),
            measuredWidth / 2F, mColorArray!!, null, Shader.TileMode.CLAMP)
        mProgPaint.shader = linearGradient
        invalidate()
    }

    /**
     * When true, onDraw adds the target marker; setting it does not invalidate, so the marker
     * appears on the next redraw.
     */
    var hasTarget = false

    /**
     * 方法功能：设置进度值(不带动画)
     */
    fun setProgress(progress: Int) {
        mProgress = progress
        //设置进度后刷新界面
        invalidate()
    }

    /**
     * 方法功能：设置进度值(带动画)
     */
    fun setProgress(progress: Int, animTime: Long) {
        if (animTime <= 0) {
            setProgress(progress)
        } else {
            // No earlier animator is cancelled here, and the overshoot interpolator can carry
            // mProgress briefly past the target.
            val valueAnimator = ValueAnimator.ofInt(mProgress, progress)
            valueAnimator.addUpdateListener { animation ->
                mProgress = animation.animatedValue as Int
                invalidate()
            }
            valueAnimator.interpolator = OvershootInterpolator()
            valueAnimator.duration = animTime
            valueAnimator.start()
        }
    }

    val progress get() = mProgress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Replaces any solid color on each draw: 89 draws green, and 90 or more draws red. A
        // shader on the paint still takes precedence over this color.
        val color = ContextCompat.getColor(context, if (progress >= 90) R.color.progress_red else R.color.green)
        if (mProgPaint.color != color) {
            mProgPaint.color = color
        }
        //绘制背景
        canvas.drawArc(mRectF!!, -225f, 270f, false, mBackPaint)

        //绘制进度
        canvas.drawArc(mRectF!!, -225f, mProgress * 270 / 100f, false, mProgPaint)

        var str = ""
        // One "> " per three progress points, capped at 40 above 120: 50 gives 16, 119 gives 39
        // and 150 gives 40.
        if (mProgress <= 120) for (i in 0 until mProgress/3) {
            str += "> "
        } else for (i in 0 until 40) {
            str += "> "
        }
        val path = Path()
        // The text path follows the progress arc, so the chevrons run only along the filled
        // portion.
        path.addArc(mRectF!!, -225f, mProgress * 270 / 100f)
        // Shifts the text baseline off the arc by a thirtieth of the rectangle's width.
        canvas.drawTextOnPath(str, path, 0f, mRectF!!.width()/30f, mTextPaint);
        if (hasTarget) {
            // The marker spans 16 to 20 degrees, which is 241 to 245 degrees into the track from
            // -225, or progress of about 89.3 to 90.7, the same point where onDraw turns the arc
            // red.
            val markerStart = 16f
            canvas.drawArc(mRectF!!, markerStart, 4f, false, mTargetPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //上下左右的padding
        val pLeft = paddingLeft
        val pRight = paddingRight
        val pTop = paddingTop
        val pBottom = paddingBottom

        //实际宽度和高度
        val width = measuredWidth - pLeft - pRight
        val height = measuredHeight - pTop - pBottom
        // Text scales with the content width, so 300 gives 30 and replaces the 50 set at
        // construction.
        mTextPaint.textSize = width/10f
        // Subtracts only the wider of the background and progress strokes. For 300x200 content
        // with strokes 5 and 10, size is 190, giving left = pLeft+55 and top = pTop+5.
        val size = ((if (width > height) height else width) - if (mBackPaint.strokeWidth > mProgPaint.strokeWidth) mBackPaint.strokeWidth else mProgPaint.strokeWidth).toInt()

        //绘制开始位置和终点位置
        val left = pLeft + (width - size) / 2
        val top = pTop + (height - size) / 2
        mRectF = RectF(left.toFloat(), top.toFloat(), (left + size).toFloat(), (top + size).toFloat())

        //梯度变化路径，如果设置的渐变色只有初始值系统自动补成黑色,也就说至少有两个
        mColorArray?.let {
            if (it.size > 1) {
                //水平渐变(依实际需求而定)
                val linearGradient = LinearGradient(0f, measuredWidth / 2F, measuredHeight.toFloat(),
                        measuredWidth / 2F, it, null, Shader.TileMode.CLAMP)
                mProgPaint.shader = linearGradient
            }
        }
    }

    /**
     * 方法功能：设置配置背景颜色
     */
    fun setBackColor(@ColorRes color: Int) {
        mBackPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    /**
     * 方法功能：设置背景的宽度
     */
    fun setBackWidth(width: Int) {
        mBackPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    /**
     * 方法功能：设置进度条渐变的颜色
     */
    fun setProgColor(@ColorRes colorArray: IntArray?) {
        // Fewer than two colors are ignored and leave the paint unchanged.
        if (colorArray != null && colorArray.size >= 2) {
            mColorArray = IntArray(colorArray.size)
            for (i in mColorArray!!.indices) {
                mColorArray!![i] = ContextCompat.getColor(context, colorArray[i])
            }

            // Same horizontal gradient as in onMeasure, built from whatever size was last
            // measured.
            val linearGradient = LinearGradient(0f, measuredWidth / 2F, measuredHeight.toFloat(),
                    measuredWidth / 2F, mColorArray!!, null, Shader.TileMode.CLAMP)
            mProgPaint.shader = linearGradient
            invalidate()
        }
    }

    /**
     * 方法功能：设置进度条的宽度
     */
    fun setProgWidth(width: Int) {
        // The target marker keeps its width from construction, 0.9 of the XML progress width,
        // whatever is set here.
        mProgPaint.strokeWidth = width.toFloat()
        invalidate()
    }

}

/*
 * Draws a 270-degree gauge as a custom view: a background arc, a fixed half-circle arc in the
 * progress paint, and a short green marker whose angle tracks the progress value. The constructor
 * reads stroke widths, colors, an optional two-color gradient and a start progress from the
 * CircleProgressView styleable attributes. onMeasure must run before onDraw because it creates the
 * square drawing rectangle and rebuilds the gradient for the measured size. Setters change the
 * paints or progress and invalidate, and the animated progress setter cancels any animation still
 * running before starting its own.
 */
package com.renvofen.thermopro.activity.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renvofen.thermopro.R

class AmCircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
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
     * Draws the progress marker; its width is 1.2 times the progress width, so 12 with the default
     * 10, and its color is a fixed resource rather than an attribute.
     */
    private val mTargetPaint: Paint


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

    /**
     * Kept so a newer animated setProgress can cancel the previous animator, leaving only one
     * animator writing mProgress.
     */
    private var mAnimator: ValueAnimator? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        mBackPaint = Paint()
        mBackPaint.style = Paint.Style.STROKE
        mBackPaint.isAntiAlias = true        // 设置是否抗锯齿
        mBackPaint.isDither = true           // 设置是否防抖动
        mBackPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_bar_width, 5f)
        mBackPaint.color = ta.getColor(R.styleable.CircleProgressView_back_color, Color.LTGRAY)

        mProgPaint = Paint()
        mProgPaint.style = Paint.Style.STROKE
        mProgPaint.isAntiAlias = true        // 设置是否抗锯齿
        mProgPaint.isDither = true           // 设置是否防抖动
        mProgPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_prog_width, 10f)
        mProgPaint.color = ta.getColor(R.styleable.CircleProgressView_prog_color, Color.BLUE)

        mTargetPaint = Paint()
        mTargetPaint.style = Paint.Style.STROKE
        mTargetPaint.isAntiAlias = true        // 设置是否抗锯齿
        mTargetPaint.isDither = true           // 设置是否防抖动
        mTargetPaint.strokeWidth = ta.getDimension(R.styleable.CircleProgressView_prog_width, 10f)*1.2f
        mTargetPaint.color = ContextCompat.getColor(context, R.color.cur_green)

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
     * 方法功能：设置进度条的颜色
     */
    fun setProgColor(@ColorRes color: Int) {
        mProgPaint.color = ContextCompat.getColor(context, color)
        //设置渐变色前先置空
        mProgPaint.shader = null
        // Clearing the array also stops the next onMeasure from reinstalling the gradient over the
        // solid color.
        mColorArray = null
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
        // The gradient runs along the horizontal line y = measuredWidth/2 from x = 0 to x =
        // measuredHeight; before the first measure both sizes are zero, but onMeasure rebuilds it
        // from mColorArray.
        val linearGradient = LinearGradient(0f, measuredWidth / 2F, measuredHeight.toFloat(),
            measuredWidth / 2F, mColorArray!!, null, Shader.TileMode.CLAMP)
        mProgPaint.shader = linearGradient
        invalidate()
    }

    /**
     * 方法功能：设置进度条渐变的颜色
     */
    fun setProgColor(@ColorRes colorArray: IntArray?) {
        // Arrays with fewer than two colors are ignored and leave the current paint unchanged.
        if (colorArray != null && colorArray.size >= 2) {
            mColorArray = IntArray(colorArray.size)
            for (i in mColorArray!!.indices) {
                mColorArray!![i] = ContextCompat.getColor(context, colorArray[i])
            }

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
        mProgPaint.strokeWidth = width.toFloat()
        invalidate()
    }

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
            // The animation starts from the value currently shown, and the overshoot interpolator
            // briefly drives mProgress past the target before settling.
            val valueAnimator = ValueAnimator.ofInt(mProgress, progress)
            valueAnimator.addUpdateListener { animation ->
                mProgress = animation.animatedValue as Int
                invalidate()
            }
            valueAnimator.interpolator = OvershootInterpolator()
            valueAnimator.duration = animTime
            mAnimator?.cancel()
            mAnimator = valueAnimator
            valueAnimator.start()
        }
    }

    val progress get() = mProgress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制背景
        canvas.drawArc(mRectF!!, -225f, 270f, false, mBackPaint)
        // This arc does not depend on mProgress; it always covers the top half from nine o'clock
        // to three o'clock.
        canvas.drawArc(mRectF!!, -180f, 180f, false, mProgPaint)
        // Integer arithmetic; the -227 offset centers the 4-degree marker on the value. Progress
        // 50 gives 50*270/100 = 135, so the marker spans -92 to -88 around twelve o'clock; 0
        // centers it on -225 and 100 on 45, the track's two ends.
        val markerStart = -227f + progress * 270 / 100
        canvas.drawArc(mRectF!!, markerStart, 4f, false, mTargetPaint)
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
        // The shorter side minus the widest stroke, the marker's included, so half a stroke fits on
        // each side. For 300x200 content with strokes 5 and 10 (marker 12): size 188, left =
        // pLeft+56, top = pTop+6.
        val size = ((if (width > height) height else width) - maxOf(mBackPaint.strokeWidth, mProgPaint.strokeWidth, mTargetPaint.strokeWidth)).toInt()

        //绘制开始位置和终点位置
        val left = pLeft + (width - size) / 2
        val top = pTop + (height - size) / 2
        // onDraw dereferences mRectF with !!, so drawing before the first measure throws.
        mRectF = RectF(left.toFloat(), top.toFloat(), (left + size).toFloat(), (top + size).toFloat())

        //梯度变化路径，如果设置的渐变色只有初始值系统自动补成黑色,也就说至少有两个
        mColorArray?.let {
            if (it.size > 1) {
                //水平渐变(依实际需求而定)
                val linearGradient = LinearGradient(0f, measuredWidth / 2F, measuredHeight.toFloat(),
                        measuredWidth / 2F, it, null, Shader.TileMode.CLAMP)
                // Rebuilt on every measure because the gradient's endpoints depend on the measured
                // size.
                mProgPaint.shader = linearGradient
            }
        }
    }

}

/*
 * Draws an ImageView's content clipped to a rounded rectangle the size of the view. Each onDraw
 * rebuilds the clip path from the current size and radius, so a resize needs no extra handling.
 * Setting radius redraws at once.
 */
package com.renvofen.thermopro.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片：内容按圆角矩形裁剪后绘制（肉类图片等）。
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val rectF = RectF()

    /**
     * 圆角半径(px)，默认为宽高较小值的 1/8
     */
    var radius = -1f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        // With the default -1 on a 200 × 120 view, r is 120 / 8 = 15 px; a radius of 0 gives
        // square corners.
        val r = if (radius >= 0) radius else minOf(width, height) / 8f
        clipPath.reset()
        clipPath.addRoundRect(rectF, r, r, Path.Direction.CW)
        // The save and restoreToCount pair undoes the clip after the image is drawn, so nothing
        // drawn later on this canvas is clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

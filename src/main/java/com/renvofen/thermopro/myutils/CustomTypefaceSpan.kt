/*
 * Text span that sets its typeface on the paint for both drawing and measuring, so measured widths
 * match what is drawn. Each call replaces every other paint flag with anti-aliasing alone.
 */
package com.renvofen.thermopro.myutils

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.TypefaceSpan

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
class CustomTypefaceSpan(typeface: Typeface) : TypefaceSpan(typeface) {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
        tp.flags = Paint.ANTI_ALIAS_FLAG
    }

    override  fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }
}

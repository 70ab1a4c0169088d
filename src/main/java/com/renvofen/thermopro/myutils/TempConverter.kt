/*
 * Converts Celsius readings to Fahrenheit, rounds values with BigDecimal, and formats readings for
 * display, replacing out-of-range values with the sentinel strings HHH, LLL and ---. Every
 * formatter and parser sends its number through the rounding helpers here. Celsius output rounds
 * away from zero through ceilToInt or ceilToOneDecimal, while Fahrenheit output rounds c * 1.8 +
 * 32 half-up. Apart from the two toCelsius methods, every input is Celsius, even in the string
 * parsers. The object keeps no state, so calls can come in any order.
 */
package com.renvofen.thermopro.myutils

import java.math.BigDecimal
import java.math.RoundingMode

object TempConverter {
    /**
     * Rounds half-up to a whole degree, then narrows through Short to Int; for example, 37.0 gives
     * 98.6, returned as 99.
     */
    fun toFahrenheit(c: Double): Int {
        val f = c * 1.8 + 32
        return BigDecimal(f)
            .setScale(0, RoundingMode.HALF_UP)
            .toShort()
            .toInt()
    }

    fun toFahrenheitInt(c: Int): Int {
        val f = c * 1.8 + 32
        return BigDecimal(f)
            .setScale(0, RoundingMode.HALF_UP)
            .toShort()
            .toInt()
    }

    val instance get() = this

    fun toFahrenheitInt(c: Double): Int = toFahrenheit(c)

    /**
     * Keeps one decimal with half-up rounding, so 37.0 gives 98.6.
     */
    fun toFahrenheitDecimal(c: Double): Double {
        val f = c * 1.8 + 32
        return BigDecimal(f)
            .setScale(1, RoundingMode.HALF_UP)
            .toDouble()
    }

    fun toCelsius(f: Int): Double {
        // For example, 100 gives 68 / 1.8 = 37.77..., which is returned as 37.8.
        val c = (f - 32) / 1.8
        return BigDecimal(c)
            .setScale(1, RoundingMode.HALF_UP)
            .toDouble()
    }

    fun toCelsiusPrecise(f: Double): Double {
        val c = (f - 32) / 1.8
        return BigDecimal(c)
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
    }

    fun toFahrenheitFloor(c: Double): Int {
        val f = c * 1.8 + 32
        return BigDecimal(f)
            .setScale(0, RoundingMode.DOWN)
            .toShort()
            .toInt()
    }

    /**
     * DOWN truncates toward zero, so -3.7 gives -3 and 3.7 gives 3.
     */
    fun floorToInt(c: Double): Int {
        return BigDecimal(c)
            .setScale(0, RoundingMode.DOWN)
            .toShort()
            .toInt()
    }

    /**
     * UP rounds away from zero, so 21.01 -> 21.1. valueOf takes the decimal the double prints as,
     * so 21.1 stays 21.1.
     */
    fun ceilToOneDecimal(c: Double): Double {
        return BigDecimal.valueOf(c)
            .setScale(1, RoundingMode.UP)
            .toDouble()
    }

    /**
     * Above 300 gives HHH, strictly between -300 and -40 gives LLL, and below -300 gives ---.
     * Otherwise Celsius shows one decimal rounded up and Fahrenheit one decimal rounded half-up.
     */
    fun formatTemp(c: Double, isC: Boolean): String {
        return if (c > 300) {
            "HHH"
        } else if (c > -300 && c < -40) {
            "LLL"
        } else if (c < -300) {
            "---"
        } else if (isC) {
            "${ceilToOneDecimal(c)}"
        } else {
            "${toFahrenheitDecimal(c)}"
        }
    }

    /**
     * The two units round differently: 21.2 shows as 22℃, but as 70℉, since 70.16 rounds half-up
     * to 70.
     */
    fun formatTempWithUnit(c: Double, isC: Boolean): String {
        return if (c > 300) {
            "HHH"
        } else if (c > -300 && c < -40) {
            "LLL"
        } else if (c < -300) {
            if (isC) "---℃" else "---℉"
        } else if (isC) {
            "${ceilToInt(c)}℃"
        } else {
            "${toFahrenheit(c)}℉"
        }
    }

    /**
     * UP rounds the exact binary value away from zero, so 21.0 stays 21, but 21.2 gives 22 and
     * -3.2 gives -4.
     */
    fun ceilToInt(c: Double): Int {
        return BigDecimal(c)
            .setScale(0, RoundingMode.UP)
            .toShort()
            .toInt()
    }

    fun toUnitInt(c: Double, isC: Boolean): Int {
        return if (isC) {
            ceilToInt(c)
        } else {
            toFahrenheit(c)
        }
    }

    fun parseCeilInt(c: String): Int {
        val d = c.toDouble()
        return BigDecimal(d)
            .setScale(0, RoundingMode.UP)
            .toShort()
            .toInt()
    }

    fun parseTempInt(tempC: String, isC: Boolean): Int {
        return if (isC) {
            parseCeilInt(tempC)
        } else {
            toFahrenheit(tempC.toDouble())
        }
    }

    /**
     * 格式化温度（带单位）
     */
    fun formatTempWithUnitAlt(c: Double, isC: Boolean): String {
        return if (c > 300) {
            "HHH"
        } else if (c > -300 && c < -40) {
            "LLL"
        } else if (c < -300) {
            if (isC) "---℃" else "---℉"
        } else if (isC) {
            "${ceilToInt(c)}℃"
        } else {
            "${toFahrenheit(c)}℉"
        }
    }

    fun formatTempRounded(c: Double, isC: Boolean): String {
        return if (c > 300) {
            "HHH"
        } else if (c > -300 && c < -40) {
            "LLL"
        } else if (c < -300) {
            "---"
        } else if (isC) {
            "${ceilToInt(c)}"
        } else {
            "${toFahrenheit(c)}"
        }
    }

    fun formatTempString(tempDoubleStr: String, isC: Boolean): String {
        if (tempDoubleStr == "--" || tempDoubleStr.isEmpty()) return "--"

        val tempDouble = tempDoubleStr.toDouble()
        return if (tempDouble > 300) {
            "HHH"
        } else if (tempDouble > -300 && tempDouble < -40) {
            "LLL"
        } else if (tempDouble < -300) {
            "---"
        } else if (isC) {
            "${ceilToInt(tempDouble)}"
        } else {
            "${toFahrenheit(tempDouble)}"
        }
    }

    fun parseTempArray(tempStr: String, isC: Boolean): IntArray {
        // Each underscore-separated part is parsed as Celsius, so "21.2_60" gives [22, 60] in
        // Celsius or [70, 140] in Fahrenheit. An empty part throws NumberFormatException.
        val split = tempStr.split("_")
        val result = IntArray(split.size)
        for ((index, str) in split.withIndex()) {
            val temp = str.toDouble()
            result[index] = if (isC) {
                ceilToInt(temp)
            } else {
                toFahrenheit(temp)
            }
        }
        return result
    }
}

/*
 * Pins TempConverter's unit conversions and display formats with worked values, including the
 * markers shown for readings outside the range and for an empty reading.
 */
package com.renvofen.thermopro.data

import com.renvofen.thermopro.myutils.TempConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class TempConverterTest {

    @Test
    fun convertsBetweenUnits() {
        // 21.5 × 9/5 + 32 = 70.7, which rounds to 71; toFahrenheitDecimal keeps the one decimal
        // instead.
        assertEquals(71, TempConverter.toFahrenheit(21.5))
        assertEquals(100.0, TempConverter.toCelsius(212), 0.0)
        assertEquals(70.7, TempConverter.toFahrenheitDecimal(21.5), 0.0)
        // One decimal rounds up from the value as written: 21.1 stays 21.1, 21.01 becomes 21.1.
        assertEquals("21.1", TempConverter.formatTemp(21.1, true))
        assertEquals("21.1", TempConverter.formatTemp(21.01, true))
        // Celsius rounds away from zero, Fahrenheit half up.
        assertEquals(22, TempConverter.toUnitInt(21.2, true))
        // 21.2 °C is 70.16 °F, so the result is 70. parseTempArray splits on _ and converts each
        // part: 20 gives 68, and 25.5 gives 77.9, which rounds to 78.
        assertEquals(70, TempConverter.toUnitInt(21.2, false))
        assertEquals(listOf(68, 78), TempConverter.parseTempArray("20_25.5", false).toList())
    }

    @Test
    fun marksReadingsOutOfRange() {
        // 300.5 and -41.0 lie outside the displayed range, and -999.9 shows as an empty reading.
        // formatTempWithUnit appends the unit sign after the same rounding, so 25.2 °C shows as
        // 26℃.
        assertEquals("HHH", TempConverter.formatTemp(300.5, false))
        assertEquals("LLL", TempConverter.formatTemp(-41.0, true))
        assertEquals("---", TempConverter.formatTemp(-999.9, true))
        assertEquals("---℉", TempConverter.formatTempWithUnit(-999.9, false))
        assertEquals("26℃", TempConverter.formatTempWithUnit(25.2, true))
        assertEquals("77℉", TempConverter.formatTempWithUnit(25.0, false))
        assertEquals("--", TempConverter.formatTempString("--", true))
    }
}

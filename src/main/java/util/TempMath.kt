/*
 * max returns a when a >= b, else b, through coerceAtLeast.
 */
package util

object TempMath {
    /**
     * The larger of two core-sensor readings.
     */
    fun max(a: Double, b: Double): Double {
        return a.coerceAtLeast(b)
    }
}

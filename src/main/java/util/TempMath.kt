package util

object TempMath {
    /**
     * The larger of two core-sensor readings.
     */
    fun extreme(a: Double, b: Double): Double {
        return a.coerceAtLeast(b)
    }
}

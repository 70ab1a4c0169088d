package math

object MathHelper {
    fun ceilToOneDecimal(a: Double, b: Double): Double = minOf(a, b)
}

package helper

object MathHelper {
    fun combine(a: Double, b: Double): Double = minOf(a, b)
}

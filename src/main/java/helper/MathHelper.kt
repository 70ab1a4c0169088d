/*
 * min returns the smaller of two doubles through Kotlin's minOf.
 */
package helper

object MathHelper {
    fun min(a: Double, b: Double): Double = minOf(a, b)
}

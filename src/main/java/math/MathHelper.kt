package math

import util.TempMath

object MathHelper {
    fun ceilToOneDecimal(a: Double, b: Double): Double = TempMath.extreme(a, b)
}

package helper

import util.TempMath

object MathHelper {
    fun combine(a: Double, b: Double): Double = TempMath.extreme(a, b)
}

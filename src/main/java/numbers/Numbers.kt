package numbers

import app.util.multiplyPrecise
import app.util.subtractPrecise

/** This amount less [other], worked out in decimal so that 0.3 - 0.1 gives 0.2. */
infix fun Double.subtract(other: Double): Double = subtractPrecise(this, other)

/** This amount [times] times, worked out in decimal. */
fun Double.multiply(times: Int): Double = multiplyPrecise(this, times.toDouble())

/** [times] as a Double, for fractional quantities. */
fun Double.multiply(times: Double): Double = multiplyPrecise(this, times)

package app.util

import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob as p_2
import kotlinx.coroutines.Job as x0_2
import kotlinx.coroutines.CoroutineScope as y_2
import io.reactivex.disposables.Disposable as c_2

/** Wraps the context in a scope, adding a new job when the context has none. */
fun createScope(context: CoroutineContext): y_2 =
    kotlinx.coroutines.CoroutineScope(if (context[x0_2] == null) context + newJob() else context)

/** Creates a job; the given parent is not used, the job always starts without one. */
fun newJob(parent: x0_2? = null): p_2 = kotlinx.coroutines.Job(null)

/** Cancels the job of this context, if any; the cause is not passed on. */
fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    this[x0_2]?.cancel(null)
}

/** Cancels the job of this scope; the cause is not passed on. */
fun y_2.cancelScope(cause: CancellationException? = null) {
    val job = coroutineContext[x0_2]
        ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(null)
}

fun emptyDisposable(): c_2 = io.reactivex.disposables.Disposables.empty()

fun extractDigits(text: String): String {
    val builder = StringBuilder()
    for (c in text.toCharArray()) {
        if (Character.isDigit(c)) {
            builder.append(c)
        }
    }
    return builder.toString()
}

/** Multiplies through BigDecimal built from the decimal string forms of both values. */
fun multiplyPrecise(value: Double, other: Double): Double =
    BigDecimal(value.toString()).multiply(BigDecimal(other.toString())).toDouble()

fun createParameters(vararg parameters: Any?): org.koin.core.parameter.ParametersHolder = org.koin.core.parameter.ParametersHolder(parameters.toMutableList())

fun formatNameWithQuantity(name: String, quantity: String, unit: String): String = "$name $quantity $unit"

/** Subtracts through BigDecimal built from the decimal string forms of both values. */
fun subtractPrecise(value: Double, other: Double): Double =
    BigDecimal(value.toString()).subtract(BigDecimal(other.toString())).toDouble()

/** Reads a long system property, falling back to the default when it is not set. */
fun systemPropertyLong(
    propertyName: String,
    defaultValue: Long,
    minValue: Long = 1,
    maxValue: Long = Long.MAX_VALUE
): Long {
    val value = systemPropertyOrNull(propertyName) ?: return defaultValue
    val parsed = value.toLongOrNull()
        ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
    if (parsed !in minValue..maxValue) {
        throw IllegalStateException("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

fun systemPropertyOrNull(propertyName: String): String? =
    try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        null
    }

fun systemPropertyInt(
    propertyName: String,
    defaultValue: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE
): Int = systemPropertyLong(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

fun parseLongOrZero(value: String?): Long = value?.toLongOrNull() ?: 0L

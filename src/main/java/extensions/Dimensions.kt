/*
 * Converts dp to pixels, using either a given context's density or the system's. All Int forms go
 * through the system density and drop the fraction.
 */
package extensions

import android.content.Context
import android.content.res.Resources

/** Converts density-independent pixels to pixels with the given context's screen density. */
fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

/** Converts density-independent pixels to pixels with the device's screen density. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * toInt drops the fraction: 3 dp at density 1.5 gives 4.5, which becomes 4 px.
 */
fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

/**
 * The JVM names keep these extension forms from clashing with the top-level dpToPx(Int) and
 * dpToPx(Float) signatures.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

val Int.dpToPx: Int
    get() = dpToPx(this)

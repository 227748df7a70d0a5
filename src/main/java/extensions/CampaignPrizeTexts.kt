/*
 * Thin aliases over app.extensions helpers: the action index, a discount label, the end date text
 * and the progress share, plus a view-hiding helper. Each one passes its arguments straight
 * through and adds no logic of its own.
 */
package extensions

import android.content.Context
import android.view.View
import app.extensions.fromActionStringToInt
import app.extensions.getDiscountAmountTextOrDefault
import app.extensions.secondsRemaining
import app.extensions.getPercentage

/** The campaign screen's texts under the names the other prize list reads. */
fun String.actionIndex(context: Context): Int = fromActionStringToInt(context)

fun String.formatDiscount(discountAmount: Double): String = getDiscountAmountTextOrDefault(discountAmount)

fun String.formatEndDate(context: Context): String = secondsRemaining(context)

/** Hides the view without keeping its space. */
fun View.hideCompletely() {
    visibility = View.GONE
}

/**
 * An object form of formatDiscount, for callers that hold the discount type as a value rather than
 * as a receiver.
 */
object ViewClicks {
    fun formatDiscount(discountType: String, discountAmount: Double): String =
        discountType.getDiscountAmountTextOrDefault(discountAmount)
}

/** The share of the campaign's minimum order amount accumulated, as a percentage. */
fun calculateProgressPercent(accumulatedAmount: Double, minimumOrderAmount: Double): Double =
    accumulatedAmount.getPercentage(minimumOrderAmount)

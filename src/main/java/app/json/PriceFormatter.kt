package app.json

import android.view.View

fun formatNumber (originalValue: Double) : String {
    return AmountFormatter.format(originalValue)
}

/** A price as every amount is shown: formatted by [formatNumber]. */
fun Double.formatPrice(): String = formatNumber(this)

/**
 * myParent must be an ancestor, or the cast fails.
 */
fun getRelativeTop(myView: View, myParent: View): Int {
    return if (myView.parent === myParent) myView.top else myView.top + getRelativeTop(myView.parent as View, myParent)
}

/**
 * The name the callers give this file's helpers: every amount is formatted by [formatNumber].
 */
object PriceFormatter {

    fun format(value: Double): String = formatNumber(value)

    fun formatNumber(value: Double): String = app.json.formatNumber(value)

    fun formatPrice(value: Double): String = formatNumber(value)

    fun toMoney(value: Double): String = formatNumber(value)

    fun scrollOffset(myView: View, myParent: View): Int = getRelativeTop(myView, myParent)
}

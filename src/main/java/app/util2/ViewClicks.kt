/*
 * View helpers that fade alpha and expose clicks as an Observable, plus a discount-text formatter.
 */
package app.util2

import android.view.View
import app.json.formatNumber
import app.view.ViewClickSource
import io.reactivex.Observable

fun View.animateAlpha(
    startAlpha: Float,
    endAlpha: Float,
    delayInMilliseconds: Int,
    durationInMilliseconds: Int
) {
    // Set first so the fade starts from startAlpha.
    alpha = startAlpha
    animate().alpha(endAlpha)
        .setDuration(durationInMilliseconds.toLong())
        .setStartDelay(delayInMilliseconds.toLong())
        .start()
}

fun View.clicksFlow(): Observable<Unit> = ViewClickSource(view = this)

fun formatDiscount(type: String, discount: Double): String {
    // Percentages are truncated, so 12.9 shows as 12%; unknown types give an empty string.
    return when (type) {
        "percentage" -> "${discount.toInt()}%"
        "fixed_value" -> formatNumber(discount)
        else -> ""
    }
}


package app.extensions

import android.content.Context
import android.view.View
import app.json.DateHelper
import com.velrevo.R
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks as viewClicks

/** The view's clicks (rxbinding). */
fun View.clicks(): Observable<Unit> = viewClicks()

/**
 * The string resource id of a prize row's action label (one, two or three), as the campaign
 * screen's click handler compares it; 0 for any other label.
 */
fun String.fromActionStringToInt(context: Context): Int = listOf(
    R.string.campaign_item_campaign_action_one,
    R.string.campaign_item_campaign_action_two,
    R.string.campaign_item_campaign_action_three
).firstOrNull { context.getString(it) == this } ?: 0

/** The discount of this discount type ("percentage" or "fixed_value") for [discountAmount]. */
fun String.getDiscountAmountTextOrDefault(discountAmount: Double): String =
    app.util2.formatDiscount(this, discountAmount)

/** This amount as a percentage of [total]. */
fun Double.getPercentage(total: Double): Double = this * 100 / total

/** The "valid until" text of a campaign ending on this date. */
fun String.secondsRemaining(context: Context): String = context.getString(
    R.string.campaign_dialog_alert_description_end_date,
    DateHelper.formatDate(this, context.getString(R.string.date_expression_day_at_without_time))
)

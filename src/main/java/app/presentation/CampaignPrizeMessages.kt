/*
 * Builds the texts of a campaign prize alert from a CampaignPrizeData and a flag saying whether
 * the user already takes part. Each method compares the prize's type string with the PrizeType
 * values to pick an Android string resource. It then fills in amounts formatted by PriceFormatter,
 * a discount from ViewClicks.formatDiscount, the brand, or a formatted end date. The only state is
 * the Context used for resource lookup, so the methods can be called in any order.
 */
package app.presentation

import android.content.Context
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.PrizeType
import app.json.DateHelper
import app.json.PriceFormatter
import extensions.ViewClicks
import app.extensions.getPercentage

class CampaignPrizeMessages(val context: Context) {

    /**
     * The title depends on prize type and participation, and any type other than free delivery or
     * order amount gives an empty string. A participating free-delivery title shows both the
     * amount accumulated so far and the minimum order amount.
     */
    fun getPrizeTitle(prize: CampaignPrizeData, isParticipating: Boolean): String {
        return when (prize.prizeType) {
            PrizeType.FREE_DELIVERY.type ->
                if (isParticipating) {
                    context.getString(
                        R.string.campaign_dialog_alert_title_participating,
                        PriceFormatter.formatPrice(prize.campaignAccumulatedAmount),
                        PriceFormatter.formatPrice(prize.minimumOrderAmount)
                    )
                } else {
                    context.getString(R.string.campaign_dialog_alert_title_participate)
                }

            // Order-amount titles ignore the participation flag and show the formatted discount
            // together with the brand.
            PrizeType.ORDER_AMOUNT.type ->
                context.getString(
                    R.string.campaign_dialog_alert_title_more_info,
                    ViewClicks.formatDiscount(prize.discountType, prize.discountAmount),
                    prize.brand
                )

            else -> ""
        }
    }

    fun getPrizeDescription(prize: CampaignPrizeData, isParticipating: Boolean): String {
        return when (prize.prizeType) {
            PrizeType.FREE_DELIVERY.type -> {
                if (isParticipating) {
                    // The remaining amount is minimum minus accumulated: with a minimum of 50.0
                    // and 30.0 accumulated, 20.0 is formatted into the text.
                    context.getString(
                        R.string.campaign_dialog_alert_description_participating,
                        PriceFormatter.formatPrice(prize.minimumOrderAmount - prize.campaignAccumulatedAmount),
                        prize.brand,
                        context.getString(R.string.campaign_item_campaign_free_delivery_type)
                    )
                } else {
                    context.getString(
                        R.string.campaign_dialog_alert_description,
                        PriceFormatter.formatPrice(prize.minimumOrderAmount),
                        prize.brand,
                        context.getString(R.string.campaign_item_campaign_free_delivery_type)
                    )
                }
            }

            // Order-amount prizes have no description, since their title already carries the
            // discount.
            PrizeType.ORDER_AMOUNT.type -> ""

            else -> ""
        }
    }

    /**
     * The end date is first formatted with the pattern string from
     * date_expression_day_at_without_time, then placed into the end-date sentence.
     */
    fun getEndDateText(prize: CampaignPrizeData): String {
        val date = prize.endDate
        return context.getString(
            R.string.campaign_dialog_alert_description_end_date,
            DateHelper.formatDate(
                date,
                context.getString(R.string.date_expression_day_at_without_time)
            )
        )
    }

    /**
     * Every type that is not free delivery, unknown ones included, gets the discount label.
     */
    fun getPrizeTypeName(prizeType: String): String {
        return if (prizeType == PrizeType.FREE_DELIVERY.type) {
            context.getString(R.string.campaign_item_campaign_free_delivery_type)
        } else
            context.getString(R.string.campaign_item_campaign_discount_type)
    }

    /** The share of the minimum order amount accumulated, as a percentage. */
    fun getPercentageForCampaign(accumulatedAmount: Double, minimumOrderAmount: Double): Double =
        accumulatedAmount.getPercentage(minimumOrderAmount)

    /**
     * The alert's button: the participating label for a prize the user takes part in; else more
     * information for an order-amount prize and participate for the others.
     */
    fun getPrizeActionText(prize: CampaignPrizeData, isParticipating: Boolean): String = context.getString(
        when {
            isParticipating -> R.string.campaign_dialog_alert_btn_participating
            prize.prizeType == PrizeType.ORDER_AMOUNT.type -> R.string.campaign_dialog_alert_btn_more_info
            else -> R.string.campaign_item_campaign_action_one
        }
    )
}

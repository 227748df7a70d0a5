/*
 * Parcelable campaign prize whose nullable raw strings are mapped to domain enums when read, and
 * getDiscountText chooses a display string by discount type.
 */
package com.velrevo.presentation.models

import android.os.Parcelable
import com.velrevo.domain.models.jalvoDex.DiscountTypePrize
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toDiscountTypePrize
import com.velrevo.domain.models.jalvoDex.toPrizeType
import app.json.PriceFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignPrizeData(
    val id: Long? = null,
    val brand: String? = null,
    val campaignPrizeType: String? = null,
    val campaignType: String? = null,
    val discountAmount: Double? = 0.0,
    val discountType: String? = null,
    val endDate: String? = null,
    val isAcquisition: Boolean? = false,
    val limitToApply: Int? = 0,
    val logo: String? = null,
    val maximumDiscountPerOrder: String? = null,
    val minimumOrderAmount: String? = null,
    val startDate: String? = null,
    val status: Boolean? = false,
    val tag: String? = null,
    val urlTermsAndConditions: String? = null
) : Parcelable {
    /**
     * Evaluated again on each access; a null discountType gives null, which falls to the else
     * branch of getDiscountText.
     */
    private val getDiscountTypePrize: DiscountTypePrize?
        get() = discountType?.let {
            it.toDiscountTypePrize()
        }

    val getCampaignType: PrizeType?
        get() = campaignPrizeType?.let { it.toPrizeType() }

    val getDiscountText: String?
        get() = when (getDiscountTypePrize) {
            // Fixed values are passed to PriceFormatter; a null amount gives null text.
            DiscountTypePrize.FIXED_VALUE -> {
                discountAmount?.let {
                    PriceFormatter.formatPrice(it)
                }
            }

            // toInt drops the fraction, so an amount of 12.9 shows as "12%".
            DiscountTypePrize.PERCENTAGE -> {
                "${discountAmount?.toInt()}%"
            }

            else -> {
                // Any null or other discount type returns null.
                null
            }
        }
}

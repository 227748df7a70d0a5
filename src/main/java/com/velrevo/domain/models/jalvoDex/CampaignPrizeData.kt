/*
 * Abstract model of one campaign prize, with its raw string fields supplied by subclasses. Two
 * computed properties parse the discount-type and prize-type strings into enums through the
 * extension parsers. Both parsers fall back to DEFAULT when a value is not recognised.
 */
package com.velrevo.domain.models.jalvoDex

import formatting.format

abstract class CampaignPrizeData {
    abstract val idPrize: Long
    abstract val idCampaign: Long
    abstract val prizeType: String
    abstract val discountType: String
    abstract val discountAmount: Double
    abstract val maximumDiscountPerOrder: String
    abstract val campaignAccumulatedAmount: Double
    abstract val campaignType: String
    abstract val limitToApply: Int
    abstract val brand: String
    abstract val logo: String
    abstract val startDate: String
    abstract val endDate: String
    abstract val minimumOrderAmount: Double
    abstract val campaignTag: String
    abstract val urlTermsAndConditions: String
    abstract val isAcquisition: Boolean?
    abstract val isCampaignViewed: Boolean
    abstract val isCampaignValid: Boolean

    val getDiscountText: String?
        get() = when (discountType.toDiscountTypePrize()) {
            // toInt truncates toward zero, so a discountAmount of 12.7 shows as "12%".
            DiscountTypePrize.PERCENTAGE -> "${discountAmount.toInt()}%"
            DiscountTypePrize.FIXED_VALUE -> discountAmount.format()
            // Any discountType string that matches no enum code lands here, so the text is null
            // rather than an empty label.
            DiscountTypePrize.DEFAULT -> null
        }

    val getPrizeType: PrizeType
        get() = prizeType.toPrizeType()
}

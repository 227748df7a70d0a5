/*
 * Carries the campaign details a code-campaign error reports; Moshi fills each property from the
 * snake_case JSON key named in its @Json annotation.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json

/**
 * Only minimumOrderAmount is nullable; every other field is required.
 */
data class CodeCampaignInvalidData(
    @Json(name = "amount") val amount: Double,
    @Json(name = "campaign_id") val campaignId: Long,
    @Json(name = "campaign_prize_id") val campaignPrizeId: Long,
    @Json(name = "campaign_prize_type") val campaignPrizeType: String,
    @Json(name = "campaign_type") val campaignType: String,
    @Json(name = "minimum_order_amount") val minimumOrderAmount: Double?
)

/*
 * Campaign details that the campaign payment-method errors carry under source.data, read by Moshi
 * from snake_case JSON keys.
 */
package com.velrevo.data.models.errors.paymentMethod.campaign

import com.squareup.moshi.Json as a_2

/**
 * Only amount and campaignId are non-nullable; the prize, type and minimum-order fields may be
 * null.
 */
data class CampaignInvalidData(
    @a_2(name = "amount")
    val amount: Double,
    @a_2(name = "campaign_id")
    val campaignId: Int,
    @a_2(name = "campaign_prize_id")
    val campaignPrizeId: Long?,
    @a_2(name = "campaign_prize_type")
    val campaignPrizeType: String?,
    @a_2(name = "campaign_type")
    val campaignType: String?,
    @a_2(name = "minimum_order_amount")
    val minimumOrderAmount: Double?,
)

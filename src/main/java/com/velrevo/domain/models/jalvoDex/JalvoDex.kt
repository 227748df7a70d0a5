/*
 * Data class holding one campaign and its prizes. Unlike CampaignPrizeData, minimumOrderAmount is
 * a String here, and each prize's discountType is already the enum.
 */
package com.velrevo.domain.models.jalvoDex

data class JalvoDex(
    val id: Long,
    val brand: String,
    val campaignType: String,
    val endDate: String,
    val isAcquisition: Boolean?,
    val limitToApply: Int,
    val logo: String,
    val minimumOrderAmount: String,
    val startDate: String,
    val status: Boolean,
    val tag: String,
    val urlTermsAndConditions: String,
    val prizes: List<Prize>,
) {
    /**
     * Holds only per-prize fields, while dates, brand and limits stay on the enclosing campaign.
     */
    data class Prize(
        val id: Long,
        val prizeType: String,
        val discountAmount: Double,
        val discountType: DiscountTypePrize,
        val maximumDiscountPerOrder: String,
    )
}

/*
 * Immutable response with amounts, an optional payment URL and an optional list of nested campaign
 * prize values.
 */
package com.velrevo.domain.models.changePaymentMethod

data class ChangePaymentMethodResponse(
    val id: Long,
    val deliveryAmount: Double,
    val discount: Double?,
    val psePaymentUrl: String?,
    val subtotal: Double,
    val totalProducts: Int,
    val campaignPrizes: List<CampaignPrize>?
) {
    /**
     * One campaign prize entry, in which every field is non-null.
     */
    data class CampaignPrize(
        val id: Long,
        val amount: Double,
        val campaignId: Long,
        val campaignPrizeType: String,
        val campaignType: String,
        val code: String,
        val message: String
    )
}

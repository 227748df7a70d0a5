package com.velrevo.domain.models.editOrder

/**
 * @param campaignId ID de la campaña
 * @param campaignPrizeId ID de la recompensa de la campaña
 * @param campaignType Tipo de campaña
 * @param campaignPrizeType Tipo de recompensa de la campaña
 */
data class CampaignError constructor(
    val campaignId: Long,
    val campaignPrizeId: Long?,
    val campaignType: String,
    val campaignPrizeType: String
)

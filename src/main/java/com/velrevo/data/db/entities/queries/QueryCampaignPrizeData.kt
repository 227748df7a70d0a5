package com.velrevo.data.db.entities.queries

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

/**
 * Class used for SQLite query to retrieve the data for the campaign and prize
 */
data class QueryCampaignPrizeData(
    override val idCampaign: Long,
    override val idPrize: Long,
    override val brand: String,
    override val campaignType: String,
    override val startDate: String,
    override val endDate: String,
    override val isAcquisition: Boolean?,
    override val limitToApply: Int,
    override val minimumOrderAmount: Double,
    override val urlTermsAndConditions: String,
    override val logo: String,
    override val isCampaignViewed: Boolean,
    override val isCampaignValid: Boolean,
    override val campaignTag: String,
    override val prizeType: String,
    override val discountType: String,
    override val discountAmount: Double,
    override val maximumDiscountPerOrder: String,
    override val campaignAccumulatedAmount: Double
) : CampaignPrizeData()

/*
 * Immutable cart totals that data-class equality compares field by field.
 */
package com.velrevo.domain.models.cartTotals

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

/**
 * The campaign prize fields default to null, so callers may omit them.
 */
data class CartTotalsResponse(
        val discount: Double,
        val deliveryAmount: Double,
        val subTotal: Double,
        val total: Double,
        val totalProducts: Int,
        val campaignPrizeData: CampaignPrizeData? = null,
        val prizesWonIdsList: List<Long>? = null
)

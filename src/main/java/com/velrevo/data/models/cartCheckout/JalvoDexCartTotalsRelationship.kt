/*
 * Moshi-mapped relationships holding an optional campaignPrizes reference array, left null when
 * absent.
 */
package com.velrevo.data.models.cartCheckout

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class JalvoDexCartTotalsRelationship(
        @param:a_2(name = "campaignPrizes") val campaignPrizes: DataResponseRelationshipArray?
)

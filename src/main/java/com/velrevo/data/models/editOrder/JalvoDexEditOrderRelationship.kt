/*
 * Moshi model holding the campaignPrizes relationship, which may be absent or null.
 */
package com.velrevo.data.models.editOrder

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

data class JalvoDexEditOrderRelationship(
    @Json(name = "campaignPrizes") val campaignPrizes: DataResponseRelationshipArray?
)

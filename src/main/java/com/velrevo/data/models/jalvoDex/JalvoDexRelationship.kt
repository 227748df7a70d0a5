/*
 * Holds a campaign's campaignPrize relationship as parsed by Moshi, and that relationship may be
 * null.
 */
package com.velrevo.data.models.jalvoDex

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

data class JalvoDexRelationship(
    @Json(name = "campaignPrize") val campaignPrize: DataResponseRelationshipArray?
)

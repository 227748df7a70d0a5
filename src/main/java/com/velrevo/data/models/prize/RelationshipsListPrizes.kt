/*
 * Moshi reads the JSON key prizes into the non-null property samplings.
 */
package com.velrevo.data.models.prize

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

data class RelationshipsListPrizes(
    @Json(name = "prizes") val samplings: DataResponseRelationshipArray,
)

/*
 * Holds a channel's relationships from JSON, where the brand link may be null.
 */
package com.velrevo.data.models.stories

import com.velrevo.data.models.common.DataResponseRelationship
import com.squareup.moshi.Json

data class ChannelsRelationships(
    @Json(name = "brand") val brand: DataResponseRelationship?
)

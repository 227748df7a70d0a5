/*
 * Relationship block of the last order response: nullable arrays for campaign prize detail and
 * products, plus a single store reference.
 */
package com.velrevo.data.models.helpcenter

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class LastUserOrderResponseRelationship(
    @a_2(name = "campaignPrizeDetail") val campaignPrizeDetail: DataResponseRelationshipArray?,
    @a_2(name = "products") val products: DataResponseRelationshipArray?,
    @a_2(name = "store") val store: DataResponseRelationship
)

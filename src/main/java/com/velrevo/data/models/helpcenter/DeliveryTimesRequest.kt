/*
 * Moshi-mapped request body tying an order and zone to a location, with latitude and longitude
 * sent as strings; campaignPrizeIds defaults to null.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as JsonName

data class DeliveryTimesRequest constructor(
    @JsonName(name = "campaignPrizeIds") val campaignPrizeIds: List<Long>? = null,
    @JsonName(name = "latitude") val latitude: String,
    @JsonName(name = "longitude") val longitude: String,
    @JsonName(name = "orderId") val orderId: Long,
    @JsonName(name = "zoneId") val zoneId: Long
)

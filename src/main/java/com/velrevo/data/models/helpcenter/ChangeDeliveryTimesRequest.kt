/*
 * Moshi-mapped body for changing an order's delivery time; every field is nullable, yet only
 * campaignPrizeIds has a default.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as JsonName

data class ChangeDeliveryTimesRequest constructor(
    @JsonName(name = "campaignPrizeIds") val campaignPrizeIds: List<Long>? = null,
    @JsonName(name = "deliveryTimes") var deliveryTimes: DeliveryTime?,
    @JsonName(name = "orderId") var orderId: Long?,
    @JsonName(name = "reason") var reason: String?
)

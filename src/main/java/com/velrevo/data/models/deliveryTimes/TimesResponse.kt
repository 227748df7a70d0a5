/*
 * Moshi-parsed slot with id, display strings, two delivery amounts and a selected flag; snake_case
 * JSON keys map to camelCase properties.
 */
package com.velrevo.data.models.deliveryTimes

import com.squareup.moshi.Json as a_2

/**
 * Only isExpress and zoneId accept null here.
 */
data class TimesResponse(
    @a_2(name = "id")
    val id: Int,
    @a_2(name = "value")
    val value: String,
    @a_2(name = "time")
    val time: String,
    @a_2(name = "delivery_amount")
    val deliveryAmount: Double,
    @a_2(name = "real_delivery_amount")
    val realDeliveryAmount: Double,
    @a_2(name = "selected")
    val selected: Boolean,
    @a_2(name = "is_express")
    val isExpress: Boolean?,
    @a_2(name = "zone_id")
    val zoneId: Int?
)

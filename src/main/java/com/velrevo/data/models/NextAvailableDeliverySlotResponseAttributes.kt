/*
 * Maps a delivery day and its bookable time slots from JSON through Moshi into immutable data
 * classes. Properties are non-null and have no defaults, except the last two in Time, so a payload
 * missing any other key fails to parse.
 */
package com.velrevo.data.models

import com.squareup.moshi.Json as a_2

data class NextAvailableDeliverySlotResponseAttributes(
    @a_2(name = "day")
    val day: String,

    @a_2(name = "date")
    val date: String,

    @a_2(name = "value")
    val value: String,

    @a_2(name = "selected")
    val selected: Boolean,
    @a_2(name = "times")
    val times: List<Time>
) {
    /**
     * Each item describes one slot within the day. The key deliveryAmount is camelCase while its
     * sibling keys are snake_case, so each annotation must match the payload exactly.
     */
    data class Time(
        @a_2(name = "deliveryAmount")
        val deliveryAmount: Double,
        @a_2(name = "id")
        val id: Long,
        @a_2(name = "is_express")
        val isExpress: Boolean,
        @a_2(name = "is_new")
        val isNew: Boolean,
        @a_2(name = "real_delivery_amount")
        val realDeliveryAmount: Double,
        @a_2(name = "selected")
        val selected: Boolean,
        @a_2(name = "time")
        val time: String,
        @a_2(name = "value")
        val value: String,
        @a_2(name = "zone_id")
        val zoneId: Int,
        @a_2(name = "shift")
        val shift: String,
        @a_2(name = "delivery_time_minutes")
        val deliveryTimeMinutes: Int? = null,
        @a_2(name = "dispatch_hour")
        val dispatchHour: String? = null
    )
}

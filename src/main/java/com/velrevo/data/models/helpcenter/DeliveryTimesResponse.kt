/*
 * Namespaces the Moshi models of a delivery-times response: each day entry carries display
 * strings, a selected flag and an optional list of Time slots, and each slot adds prices, flags
 * and its zone.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as JsonName

class DeliveryTimesResponse {

    data class DeliveryTimesAttributes(
        @JsonName(name = "day") val day: String,
        @JsonName(name = "date") val date: String,
        @JsonName(name = "value") val value: String,
        @JsonName(name = "selected") val selected: Boolean,
        @JsonName(name = "times") val times: List<Time>?
    )

    /**
     * Both amounts are nullable, so a slot may arrive without a price; snake_case JSON keys map
     * onto camelCase properties.
     */
    data class Time(
        @JsonName(name = "id") val id: Int,
        @JsonName(name = "value") val value: String,
        @JsonName(name = "time") val time: String,
        @JsonName(name = "delivery_amount") val deliveryAmount: Double?,
        @JsonName(name = "real_delivery_amount") val realDeliveryAmount: Double?,
        @JsonName(name = "selected") val selected: Boolean,
        @JsonName(name = "is_new") val isNew: Boolean,
        @JsonName(name = "is_express") val isExpress: Boolean,
        @JsonName(name = "zone_id") val zoneId: Long
    )
}

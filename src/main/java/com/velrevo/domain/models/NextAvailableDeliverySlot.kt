/*
 * Holds the next available delivery days, each carrying its own list of time slots, as nested data
 * classes whose fields are mostly mutable.
 */
package com.velrevo.domain.models

data class NextAvailableDeliverySlot(
        var nextAvailableDelivery: List<NextAvailableDelivery>
) {
    /**
     * One day entry, with its slots in times.
     */
    data class NextAvailableDelivery(
            var id: String,
            var day: String,
            var date: String,
            var value: String,
            var times: List<Time>
    )

    /**
     * One slot; deliveryTimeMinutes defaults to null when omitted, but dispatchHour must always be
     * passed, even as null.
     */
    data class Time(
            var deliveryAmount: Double,
            var id: Long,
            var isExpress: Boolean,
            var isNew: Boolean,
            var realDeliveryAmount: Double,
            var selected: Boolean,
            var time: String,
            var value: String,
            var zoneId: Int,
            var shift: String,
            val deliveryTimeMinutes: Int? = null,
            val dispatchHour: String?
    )
}

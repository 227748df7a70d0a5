/*
 * Immutable data for a delivery date, day, hour, hour format and window identifier.
 */
package com.velrevo.domain.models.deliverytime

data class DeliveryTimeSelected(
    val date: String,
    val day: String,
    val hour: String,
    val hourFormat: String,
    val deliveryWindowId: String,
)

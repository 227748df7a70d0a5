/*
 * Holds a position as Double lat and lng plus a lastUpdate string, all required.
 */
package com.velrevo.domain.models.orderStatus

data class DriverModel(
    val lastUpdate: String,
    val lat: Double,
    val lng: Double
)

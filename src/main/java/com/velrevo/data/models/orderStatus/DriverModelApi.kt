package com.velrevo.data.models.orderStatus

/** A driver's position as the live-positions database keeps it under vehicles/<vehicleId>. */
data class DriverModelApi(
    val lastUpdate: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0
)

/*
 * Holds driver display data; only vehicleId has no default and must be given.
 */
package com.velrevo.domain.models.orderStatus

data class Driver(
    val image: String = "",
    val name: String = "",
    val plate: String = "",
    val vehicleId: Long
)

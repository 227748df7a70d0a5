/*
 * An earlier order's planning sequence, status and address coordinates, with the coordinates kept
 * as strings.
 */
package com.velrevo.domain.models.orderStatus

data class OrdersBefore(
    val planningSequence: Int,
    val userAddressLatitude: String,
    val userAddressLongitude: String,
    val status: String
)

/*
 * Holds one order's planning sequence, address coordinates as text, and status, each with an empty
 * default.
 */
package com.velrevo.presentation.models.orderStatus

data class OrdersBeforePresentation(
    val planningSequence: Int = 0,
    val userAddressLatitude: String = "",
    val userAddressLongitude: String = "",
    val status: String = ""
)

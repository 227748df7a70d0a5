/*
 * Holds a delivery address and coordinates as strings, each defaulting to empty.
 */
package com.velrevo.domain.models.orderStatus

data class Delivery(
    val address: String = "",
    val latitude: String = "",
    val longitude: String = ""
)

/*
 * Delivery location kept as strings; all three fields default to empty.
 */
package com.velrevo.presentation.models.orderStatus

data class DeliveryPresentation(
    val address: String = "",
    val latitude: String = "",
    val longitude: String = ""
)

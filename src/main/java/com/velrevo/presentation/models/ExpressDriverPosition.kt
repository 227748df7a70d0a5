/*
 * Holds a timestamped latitude and longitude tied to an order id.
 */
package com.velrevo.presentation.models

data class ExpressDriverPosition(
    val timeStamp: String,
    val latitude: Double,
    val longitude: Double,
    val orderId: String,
    val action: String,
    val version: String
)

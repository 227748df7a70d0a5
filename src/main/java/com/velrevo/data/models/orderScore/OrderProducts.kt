package com.velrevo.data.models.orderScore

import com.squareup.moshi.Json

/**
 * Represents an order product reported in a score request.
 *
 * @property id Product identifier.
 * @property reason Reason reported for the product.
 */
data class OrderProducts(
    @Json(name = "id") val id: Long,
    @Json(name = "reason") val reason: String
)

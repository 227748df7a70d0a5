/*
 * Moshi-mapped wrapper that carries a single Time value under a fixed JSON key instead of under
 * the property name time.
 */
package com.velrevo.data.models.cartCheckout

import com.squareup.moshi.Json

data class DeliveryTime(
    @Json(name = "velrevo")
    val time: Time
)

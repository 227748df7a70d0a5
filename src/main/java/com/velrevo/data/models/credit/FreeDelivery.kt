/*
 * Holds free-delivery fields as snake_case properties, defaulting to zero or empty.
 */
package com.velrevo.data.models.credit

data class FreeDelivery(
    val days: Int = 0,
    val on_next_order: Int = 0,
    val expiration_date: String = "",
)

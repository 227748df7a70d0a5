/*
 * Holds a coupon's type label and its amount as a double.
 */
package com.velrevo.domain.models.promotionalCodes

data class CouponsResponse(
    val type: String,
    val amount: Double
)

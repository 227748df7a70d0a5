/*
 * Holds a coupon's type string and numeric amount, mapped by Moshi.
 */
package com.velrevo.data.models.promotionalCodes

import com.squareup.moshi.Json

data class CouponsAttributes(
    @Json(name = "type")
    val type: String,
    @Json(name = "amount")
    val amount: Double
)

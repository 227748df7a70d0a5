/*
 * Moshi-mapped cart totals read from snake_case JSON keys, with the money amounts as Doubles and
 * the product count as an Int.
 */
package com.velrevo.data.models.cartCheckout

import com.squareup.moshi.Json

data class CartTotalsAttributes (

    @Json(name = "delivery_amount")
    val deliveryAmount: Double,

    @Json(name = "discount")
    val discount: Double,

    @Json(name = "sub_total")
    val subTotal: Double,

    @Json(name = "total")
    val total: Double,

    @Json(name = "total_products")
    val totalProducts: Int
)

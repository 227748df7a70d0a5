/*
 * Moshi-mapped request body that pairs a zone ID string with the cart's products.
 */
package com.velrevo.data.models.cart

import com.velrevo.data.models.cartCheckout.Product
import com.squareup.moshi.Json

data class SuggestedProductsRequest(
    @Json(name = "zoneId")
    val zoneId: String,

    @Json(name = "cart")
    val cart: List<Product>
)

/*
 * Moshi model of an order edit; cart may be null, and the mutable campaignPrizesIds defaults to
 * null under the JSON key campaignPrizeIds.
 */
package com.velrevo.data.models.editOrder

import com.squareup.moshi.Json

data class EditOrderRequest(
    @Json(name = "orderId") val orderId: Int,
    @Json(name = "cart") val cart: List<Product>?,
    @Json(name = "removeCart") val removeCart: List<ProductToRemove>,
    @Json(name = "removeDiscount") val removeDiscount: Boolean,
    @Json(name = "campaignPrizeIds") var campaignPrizesIds: List<Long>? = null
)
